/*
 * Builds one unit of work over the database. It copies each DAO config from the master's map and
 * gives each copy its own identity scope of the requested type. It then constructs the six DAOs on
 * those copies and registers each one under its entity class. clear() empties the per-session
 * caches, and the getters hand out the DAOs built once in the constructor.
 */
package me.dorbevo.talk.android.phone.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies; their identity scopes are what clear() empties.
     */
    private final DaoConfig homeWorkDaoConfig;
    private final DaoConfig quizDaoConfig;
    private final DaoConfig sentenceDaoConfig;
    private final DaoConfig commentDaoConfig;
    private final DaoConfig workQuizeDaoConfig;
    private final DaoConfig dailyBeanDaoConfig;

    private final HomeWorkDao homeWorkDao;
    private final QuizDao quizDao;
    private final SentenceDao sentenceDao;
    private final CommentDao commentDao;
    private final WorkQuizeDao workQuizeDao;
    private final DailyBeanDao dailyBeanDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that the identity scope set up next belongs to this session alone, and not to
        // other sessions made from the same master.
        homeWorkDaoConfig = daoConfigMap.get(HomeWorkDao.class).clone();
        homeWorkDaoConfig.initIdentityScope(type);

        quizDaoConfig = daoConfigMap.get(QuizDao.class).clone();
        quizDaoConfig.initIdentityScope(type);

        sentenceDaoConfig = daoConfigMap.get(SentenceDao.class).clone();
        sentenceDaoConfig.initIdentityScope(type);

        commentDaoConfig = daoConfigMap.get(CommentDao.class).clone();
        commentDaoConfig.initIdentityScope(type);

        workQuizeDaoConfig = daoConfigMap.get(WorkQuizeDao.class).clone();
        workQuizeDaoConfig.initIdentityScope(type);

        dailyBeanDaoConfig = daoConfigMap.get(DailyBeanDao.class).clone();
        dailyBeanDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its scope, since each DAO takes its
        // config in its constructor.
        homeWorkDao = new HomeWorkDao(homeWorkDaoConfig, this);
        quizDao = new QuizDao(quizDaoConfig, this);
        sentenceDao = new SentenceDao(sentenceDaoConfig, this);
        commentDao = new CommentDao(commentDaoConfig, this);
        workQuizeDao = new WorkQuizeDao(workQuizeDaoConfig,this);
        dailyBeanDao = new DailyBeanDao(dailyBeanDaoConfig,this);

        // Maps each entity class to its DAO, so the session's generic entity methods can find the
        // right DAO from an object's class.
        registerDao(HomeWork.class, homeWorkDao);
        registerDao(Quiz.class, quizDao);
        registerDao(Sentence.class, sentenceDao);
        registerDao(Comment.class, commentDao);
        registerDao(WorkQuize.class, workQuizeDao);
        registerDao(DailyBean.class, dailyBeanDao);
    }
    
    /**
     * Drops the cached entities so that later loads read fresh rows; the database itself is left
     * unchanged.
     */
    public void clear() {
        homeWorkDaoConfig.getIdentityScope().clear();
        quizDaoConfig.getIdentityScope().clear();
        sentenceDaoConfig.getIdentityScope().clear();
        commentDaoConfig.getIdentityScope().clear();
        workQuizeDaoConfig.getIdentityScope().clear();
        dailyBeanDaoConfig.getIdentityScope().clear();
    }

    public HomeWorkDao getHomeWorkDao() {
        return homeWorkDao;
    }

    public QuizDao getQuizDao() {
        return quizDao;
    }

    public SentenceDao getSentenceDao() {
        return sentenceDao;
    }

    public CommentDao getCommentDao() {
        return commentDao;
    }

    public WorkQuizeDao getWorkQuizeDao() {
        return workQuizeDao;
    }

    public DailyBeanDao getDailyBeanDao() {
        return dailyBeanDao;
    }

}
