/*
 * Stores and reads unit rows through a greenDAO UnitBeanDao; when a unit is deleted, it also
 * reaches the lesson, part and sentence DAOs from DaoFactory. The generic interface methods cast
 * beans to UnitBean. deleteData walks from the unit to its lessons, parts and sentences, then
 * deletes from the bottom up. The remaining helpers load one unit by id, change a field and write
 * the row back, and do nothing when the unit is missing.
 */
package me.dorbevo.talk.android.phone.db.mdao;

import android.content.Context;
import android.text.TextUtils;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import me.dorbevo.talk.android.phone.db.DaoFactory;
import me.dorbevo.talk.android.phone.db.DaoHelperInterface;
import me.dorbevo.talk.android.phone.db.bean.CentenceBean;
import me.dorbevo.talk.android.phone.db.bean.LessonBean;
import me.dorbevo.talk.android.phone.db.bean.PartBean;
import me.dorbevo.talk.android.phone.db.bean.UnitBean;
import me.dorbevo.talk.android.phone.db.dao.CentenceBeanDao;
import me.dorbevo.talk.android.phone.db.dao.LessonBeanDao;
import me.dorbevo.talk.android.phone.db.dao.PartBeanDao;
import me.dorbevo.talk.android.phone.db.dao.UnitBeanDao;

/**
 * Wraps the UnitBeanDao fetched from DaoFactory: the downloaded exercise units and their
 * per-unit settings (time and listening limits, done flag, time spent).
 */
public class MUnitDao implements DaoHelperInterface {

    /**
     * Kept so deleteData can reach the other DAOs through DaoFactory.
     */
    private Context context;
    private UnitBeanDao unitBeanDao;

    public MUnitDao(Context context) {
        this.context = context;
        // Index 0 must yield a UnitBeanDao for this cast to hold; deleteData likewise relies on
        // indexes 1, 2 and 3 giving the lesson, part and sentence DAOs.
        unitBeanDao = (UnitBeanDao) DaoFactory.getInstence(context).getDao(0);
    }

    @Override
    public <T> void addData(T bean) {
        UnitBean unitBean = (UnitBean) bean;
        // A unit saved again replaces the row with the same key.
        unitBeanDao.insertOrReplace(unitBean);
    }

    /**
     * Deletes the unit together with its lessons, their parts and the parts' sentences.
     */
    @Override
    public void deleteData(long unitid) {
        LessonBeanDao lessonBeanDao = (LessonBeanDao) DaoFactory.getInstence(context).getDao(1);
        PartBeanDao partBeanDao = (PartBeanDao) DaoFactory.getInstence(context).getDao(2);
        CentenceBeanDao centenceBeanDao = (CentenceBeanDao) DaoFactory.getInstence(context).getDao(3);
        // Children are found before their parents are removed, since the part and sentence queries
        // need the lesson and part ids. Each deleteInTx is its own transaction, so a failure
        // midway leaves the earlier levels deleted.
        List<LessonBean> lessons = lessonBeanDao.queryBuilder()
                .where(LessonBeanDao.Properties.Unit_id.eq(unitid)).list();
        for (LessonBean lesson : lessons) {
            List<PartBean> parts = partBeanDao.queryBuilder()
                    .where(PartBeanDao.Properties.Lesson_id.eq(lesson.getLesson_id())).list();
            for (PartBean part : parts) {
                List<CentenceBean> centences = centenceBeanDao.queryBuilder()
                        .where(CentenceBeanDao.Properties.Part_id.eq(part.getPart_id())).list();
                // For a unit with 2 lessons of 3 parts each, this runs 6 times, once per part.
                centenceBeanDao.deleteInTx(centences);
            }
            partBeanDao.deleteInTx(parts);
        }
        lessonBeanDao.deleteInTx(lessons);
        // Lessons, parts and sentences are removed even when no unit row has this id.
        if (hasKey(unitid)) {
            unitBeanDao.deleteByKey(unitid);
        }
    }

    @Override
    public <T> void deleteList(List<T> beans) {
        // Only the unit rows are deleted; unlike deleteData, this leaves their lessons, parts and
        // sentences in place.
        for (int i = 0; i < beans.size(); i++) {
            UnitBean bean = (UnitBean) beans.get(i);
            unitBeanDao.delete(bean);
        }
    }

    @Override
    public <T> T getDataById(long id) {
        return (T) unitBeanDao.load(id);
    }

    @Override
    public List<UnitBean> getAllData() {
        return unitBeanDao.loadAll();
    }

    @Override
    public boolean hasKey(long id) {
        QueryBuilder<UnitBean> qb = unitBeanDao.queryBuilder();
        qb.where(UnitBeanDao.Properties.Unit_id.eq(id));
        return qb.buildCount().count() > 0;
    }

    @Override
    public long getTotalCount() {
        return unitBeanDao.queryBuilder().buildCount().count();
    }

    @Override
    public void deleteAll() {
        unitBeanDao.deleteAll();
    }

    /**
     * Stores the settings of the "more settings" screen. Each value that is set is written, the
     * others ("" or 0) leave the stored value as it is. timeLimit and numLimit are 1 (no limit)
     * or 2 (limited).
     */
    public void saveExerciseData(long unitid, String allowTime, int previewTime, int timeLimit, int numLimit, int listeningNum) {
        // An unknown unit id makes the call a no-op.
        UnitBean bean = unitBeanDao.load(unitid);
        if (bean == null) {
            return;
        }
        // isEmpty also treats null as unset.
        if (!TextUtils.isEmpty(allowTime)) {
            bean.setAllow_time(allowTime);
        }
        if (previewTime != 0) {
            bean.setPreview_time_user(previewTime);
        }
        if (timeLimit != 0) {
            bean.setTime_unlimited(timeLimit);
        }
        if (numLimit != 0) {
            bean.setNum_unlimited(numLimit);
        }
        if (listeningNum != 0) {
            bean.setListening_num(listeningNum);
        }
        // One update writes all the changed fields. For example, ("", 5, 0, 2, 0) changes only
        // preview_time_user to 5 and time_unlimited to 2.
        unitBeanDao.update(bean);
    }

    /**
     * 1 when answers of this unit are saved locally and not yet submitted, 0 otherwise (also for
     * an unknown unit).
     */
    public int getIsDone(long unitid) {
        UnitBean bean = unitBeanDao.load(unitid);
        // A stored null isdone counts as 0.
        if (bean == null || bean.getIsdone() == null) {
            return 0;
        }
        return bean.getIsdone();
    }

    public void setIsDone(long unitid, int isdone) {
        UnitBean bean = unitBeanDao.load(unitid);
        // Setting the flag on an unknown unit is silently ignored.
        if (bean != null) {
            bean.setIsdone(isdone);
            unitBeanDao.update(bean);
        }
    }

    /**
     * Time spent on the unit so far, in milliseconds; 0 when nothing is stored.
     */
    public long getTotalTime(long unitid) {
        UnitBean bean = unitBeanDao.load(unitid);
        if (bean == null || bean.getTotal_time() == null) {
            return 0;
        }
        return bean.getTotal_time();
    }

    public void setTotalTime(long unitid, int totalTime) {
        UnitBean bean = unitBeanDao.load(unitid);
        if (bean != null) {
            bean.setTotal_time(totalTime);
            unitBeanDao.update(bean);
        }
    }
}
