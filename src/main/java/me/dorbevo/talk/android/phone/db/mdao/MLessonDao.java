/*
 * Stores and reads lesson rows through a greenDAO LessonBeanDao, taken from DaoFactory at index 1
 * at construction. The generic interface methods cast beans to LessonBean, and getLessonsByUnitid
 * returns the lessons of one unit.
 */
package me.dorbevo.talk.android.phone.db.mdao;

import android.content.Context;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import me.dorbevo.talk.android.phone.db.DaoFactory;
import me.dorbevo.talk.android.phone.db.DaoHelperInterface;
import me.dorbevo.talk.android.phone.db.bean.LessonBean;
import me.dorbevo.talk.android.phone.db.dao.LessonBeanDao;

/**
 * Wraps the LessonBeanDao fetched from DaoFactory.
 */
public class MLessonDao implements DaoHelperInterface {

    private Context context;
    private LessonBeanDao lessonBeanDao;

    public MLessonDao(Context context) {
        this.context = context;
        lessonBeanDao = (LessonBeanDao) DaoFactory.getInstence(context).getDao(1);
    }

    @Override
    public <T> void addData(T bean) {
        LessonBean lessonBean = (LessonBean) bean;
        // insertOrReplace replaces a row with the same key, so a lesson saved again overwrites the
        // old one.
        lessonBeanDao.insertOrReplace(lessonBean);
    }

    @Override
    public void deleteData(long id) {
        // The count query on Lesson_id runs first; an unknown id leaves the table untouched.
        if (hasKey(id)) {
            lessonBeanDao.deleteByKey(id);
        }
    }

    @Override
    public <T> void deleteList(List<T> beans) {
        // Beans are deleted one by one, without a transaction.
        for (int i = 0; i < beans.size(); i++) {
            LessonBean bean = (LessonBean) beans.get(i);
            lessonBeanDao.delete(bean);
        }
    }

    @Override
    public <T> T getDataById(long id) {
        // T must be LessonBean at the call site; load gives null for a missing key.
        return (T) lessonBeanDao.load(id);
    }

    @Override
    public List<LessonBean> getAllData() {
        return lessonBeanDao.loadAll();
    }

    @Override
    public boolean hasKey(long id) {
        QueryBuilder<LessonBean> qb = lessonBeanDao.queryBuilder();
        qb.where(LessonBeanDao.Properties.Lesson_id.eq(id));
        return qb.buildCount().count() > 0;
    }

    @Override
    public long getTotalCount() {
        return lessonBeanDao.queryBuilder().buildCount().count();
    }

    @Override
    public void deleteAll() {
        lessonBeanDao.deleteAll();
    }

    /** The lessons of a unit, in the order they were stored. */
    public List<LessonBean> getLessonsByUnitid(long unitid) {
        // Rows come back sorted ascending by Lesson_id; an unknown unit gives an empty list.
        return lessonBeanDao.queryBuilder()
                .where(LessonBeanDao.Properties.Unit_id.eq(unitid))
                .orderAsc(LessonBeanDao.Properties.Lesson_id)
                .list();
    }
}
