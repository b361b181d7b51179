/*
 * Builds one session over a database. It clones each of the eight DAO configurations from the
 * shared map and gives each clone its own identity scope of the requested type. It then creates
 * one DAO per clone, bound to this session, and registers each DAO under its entity class.
 * Entities attached by these DAOs can be given this session, and the bean relation getters use it
 * to reach the matching DAO. clear empties every identity scope, so later loads build new
 * instances instead of returning cached ones.
 */
package me.dorbevo.talk.android.phone.db.dao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import me.dorbevo.talk.android.phone.db.bean.UnitBean;
import me.dorbevo.talk.android.phone.db.bean.LessonBean;
import me.dorbevo.talk.android.phone.db.bean.PartBean;
import me.dorbevo.talk.android.phone.db.bean.CentenceBean;
import me.dorbevo.talk.android.phone.db.bean.DownloadBean;
import me.dorbevo.talk.android.phone.db.bean.MyWrodBean;
import me.dorbevo.talk.android.phone.db.bean.ErrorBean;
import me.dorbevo.talk.android.phone.db.bean.ClassBean;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session clones; the identity scopes live on these configs, which is why clear goes
     * through them.
     */
    private final DaoConfig unitBeanDaoConfig;
    private final DaoConfig lessonBeanDaoConfig;
    private final DaoConfig partBeanDaoConfig;
    private final DaoConfig centenceBeanDaoConfig;
    private final DaoConfig downloadBeanDaoConfig;
    private final DaoConfig myWrodBeanDaoConfig;
    private final DaoConfig errorBeanDaoConfig;
    private final DaoConfig classBeanDaoConfig;

    private final UnitBeanDao unitBeanDao;
    private final LessonBeanDao lessonBeanDao;
    private final PartBeanDao partBeanDao;
    private final CentenceBeanDao centenceBeanDao;
    private final DownloadBeanDao downloadBeanDao;
    private final MyWrodBeanDao myWrodBeanDao;
    private final ErrorBeanDao errorBeanDao;
    private final ClassBeanDao classBeanDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The map must hold a config for each of the eight DAO classes; for a missing one, get
        // returns null and the clone call throws NullPointerException.
        super(db);

        // Each session clones the master's configs, so every session has its own identity scope.
        unitBeanDaoConfig = daoConfigMap.get(UnitBeanDao.class).clone();
        // The identity scope is created on the clone only, so sessions built from the same map do
        // not share cached entities.
        unitBeanDaoConfig.initIdentityScope(type);

        lessonBeanDaoConfig = daoConfigMap.get(LessonBeanDao.class).clone();
        lessonBeanDaoConfig.initIdentityScope(type);

        partBeanDaoConfig = daoConfigMap.get(PartBeanDao.class).clone();
        partBeanDaoConfig.initIdentityScope(type);

        centenceBeanDaoConfig = daoConfigMap.get(CentenceBeanDao.class).clone();
        centenceBeanDaoConfig.initIdentityScope(type);

        downloadBeanDaoConfig = daoConfigMap.get(DownloadBeanDao.class).clone();
        downloadBeanDaoConfig.initIdentityScope(type);

        myWrodBeanDaoConfig = daoConfigMap.get(MyWrodBeanDao.class).clone();
        myWrodBeanDaoConfig.initIdentityScope(type);

        errorBeanDaoConfig = daoConfigMap.get(ErrorBeanDao.class).clone();
        errorBeanDaoConfig.initIdentityScope(type);

        classBeanDaoConfig = daoConfigMap.get(ClassBeanDao.class).clone();
        classBeanDaoConfig.initIdentityScope(type);

        // Each DAO is built on its own cloned config and receives this session, which
        // CentenceBeanDao passes to the entities it attaches.
        unitBeanDao = new UnitBeanDao(unitBeanDaoConfig, this);
        lessonBeanDao = new LessonBeanDao(lessonBeanDaoConfig, this);
        partBeanDao = new PartBeanDao(partBeanDaoConfig, this);
        centenceBeanDao = new CentenceBeanDao(centenceBeanDaoConfig, this);
        downloadBeanDao = new DownloadBeanDao(downloadBeanDaoConfig, this);
        myWrodBeanDao = new MyWrodBeanDao(myWrodBeanDaoConfig, this);
        errorBeanDao = new ErrorBeanDao(errorBeanDaoConfig, this);
        classBeanDao = new ClassBeanDao(classBeanDaoConfig, this);

        // Registering by entity class lets the base session's generic calls, such as insert or
        // load, pick the DAO that matches an entity's class.
        registerDao(UnitBean.class, unitBeanDao);
        registerDao(LessonBean.class, lessonBeanDao);
        registerDao(PartBean.class, partBeanDao);
        registerDao(CentenceBean.class, centenceBeanDao);
        registerDao(DownloadBean.class, downloadBeanDao);
        registerDao(MyWrodBean.class, myWrodBeanDao);
        registerDao(ErrorBean.class, errorBeanDao);
        registerDao(ClassBean.class, classBeanDao);
    }
    
    public void clear() {
        // Drops the cached entities from each scope; instances callers already hold are left
        // untouched, but later loads no longer return them.
        unitBeanDaoConfig.getIdentityScope().clear();
        lessonBeanDaoConfig.getIdentityScope().clear();
        partBeanDaoConfig.getIdentityScope().clear();
        centenceBeanDaoConfig.getIdentityScope().clear();
        downloadBeanDaoConfig.getIdentityScope().clear();
        myWrodBeanDaoConfig.getIdentityScope().clear();
        errorBeanDaoConfig.getIdentityScope().clear();
        classBeanDaoConfig.getIdentityScope().clear();
    }

    /**
     * Returns the same instance on every call; LessonBean.getUnitBean loads its parent unit
     * through this DAO.
     */
    public UnitBeanDao getUnitBeanDao() {
        return unitBeanDao;
    }

    /**
     * PartBean.getLessonBean loads its parent lesson through this DAO.
     */
    public LessonBeanDao getLessonBeanDao() {
        return lessonBeanDao;
    }

    public PartBeanDao getPartBeanDao() {
        return partBeanDao;
    }

    public CentenceBeanDao getCentenceBeanDao() {
        return centenceBeanDao;
    }

    public DownloadBeanDao getDownloadBeanDao() {
        return downloadBeanDao;
    }

    public MyWrodBeanDao getMyWrodBeanDao() {
        return myWrodBeanDao;
    }

    public ErrorBeanDao getErrorBeanDao() {
        return errorBeanDao;
    }

    public ClassBeanDao getClassBeanDao() {
        return classBeanDao;
    }

}
