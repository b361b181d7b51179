/*
 * Stores and reads part rows through a greenDAO PartBeanDao, taken from DaoFactory at index 2 at
 * construction. The generic interface methods cast beans to PartBean, and getPartsByLessonid lists
 * one lesson's parts.
 */
package me.dorbevo.talk.android.phone.db.mdao;

import android.content.Context;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import me.dorbevo.talk.android.phone.db.DaoFactory;
import me.dorbevo.talk.android.phone.db.DaoHelperInterface;
import me.dorbevo.talk.android.phone.db.bean.PartBean;
import me.dorbevo.talk.android.phone.db.dao.PartBeanDao;

/**
 * Wraps the PartBeanDao fetched from DaoFactory.
 */
public class MPartDao implements DaoHelperInterface {

    private Context context;
    private PartBeanDao partBeanDao;

    public MPartDao(Context context) {
        this.context = context;
        partBeanDao = (PartBeanDao) DaoFactory.getInstence(context).getDao(2);
    }

    @Override
    public <T> void addData(T bean) {
        PartBean partBean = (PartBean) bean;
        // Replaces any row with the same key instead of adding a second one.
        partBeanDao.insertOrReplace(partBean);
    }

    @Override
    public void deleteData(long id) {
        // Deletes by key only after a count on Part_id finds a matching row.
        if (hasKey(id)) {
            partBeanDao.deleteByKey(id);
        }
    }

    @Override
    public <T> void deleteList(List<T> beans) {
        // Each bean gets its own delete, outside any transaction.
        for (int i = 0; i < beans.size(); i++) {
            PartBean bean = (PartBean) beans.get(i);
            partBeanDao.delete(bean);
        }
    }

    @Override
    public <T> T getDataById(long id) {
        // The cast is unchecked, so the caller must expect a PartBean, or null when the key is
        // absent.
        return (T) partBeanDao.load(id);
    }

    @Override
    public List<PartBean> getAllData() {
        return partBeanDao.loadAll();
    }

    @Override
    public boolean hasKey(long id) {
        QueryBuilder<PartBean> qb = partBeanDao.queryBuilder();
        qb.where(PartBeanDao.Properties.Part_id.eq(id));
        return qb.buildCount().count() > 0;
    }

    @Override
    public long getTotalCount() {
        return partBeanDao.queryBuilder().buildCount().count();
    }

    @Override
    public void deleteAll() {
        partBeanDao.deleteAll();
    }

    /** The parts of a lesson, ordered by their SORT number. */
    public List<PartBean> getPartsByLessonid(long lessonid) {
        // Part_id is a second sort key, so parts that share a Sort value still come out in a fixed
        // order. For example, two parts with Sort 1 appear lower Part_id first.
        return partBeanDao.queryBuilder()
                .where(PartBeanDao.Properties.Lesson_id.eq(lessonid))
                .orderAsc(PartBeanDao.Properties.Sort, PartBeanDao.Properties.Part_id)
                .list();
    }
}
