package me.dorbevo.talk.android.phone.db.bean;

import de.greenrobot.dao.DaoException;

import me.dorbevo.talk.android.phone.db.dao.UnitBeanDao;
import me.dorbevo.talk.android.phone.db.dao.DaoSession;

/**
 * Entity mapped to table "LESSON_BEAN": one lesson of a downloaded unit.
 */
public class LessonBean {

    private Long lesson_id;
    private Long unit_id;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * The UnitBean this row points to through unit_id, kept with the key it was loaded for.
     */
    private UnitBean unitBean;
    private Long unitBean__resolvedKey;

    public LessonBean() {
    }

    public LessonBean(Long lesson_id) {
        this.lesson_id = lesson_id;
    }

    public LessonBean(Long lesson_id, Long unit_id) {
        this.lesson_id = lesson_id;
        this.unit_id = unit_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public Long getLesson_id() {
        return lesson_id;
    }

    public void setLesson_id(Long lesson_id) {
        this.lesson_id = lesson_id;
    }

    public Long getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(Long unit_id) {
        this.unit_id = unit_id;
    }

    /** To-one relationship, resolved on first access. */
    public UnitBean getUnitBean() {
        Long __key = this.unit_id;
        // Loads again when nothing is resolved yet or unit_id has changed since the last load.
        if (unitBean__resolvedKey == null || !unitBean__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UnitBeanDao targetDao = daoSession.getUnitBeanDao();
            UnitBean unitBeanNew = targetDao.load(__key);
            synchronized (this) {
                unitBean = unitBeanNew;
            	unitBean__resolvedKey = __key;
            }
        }
        return unitBean;
    }
}
