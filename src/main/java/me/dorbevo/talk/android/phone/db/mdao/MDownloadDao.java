/*
 * Stores and reads download rows through a greenDAO DownloadBeanDao, taken from DaoFactory at
 * index 4 at construction. Beans passed to the generic methods are cast to DownloadBean, so any
 * other type throws ClassCastException.
 */
package me.dorbevo.talk.android.phone.db.mdao;

import android.content.Context;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import me.dorbevo.talk.android.phone.db.DaoFactory;
import me.dorbevo.talk.android.phone.db.DaoHelperInterface;
import me.dorbevo.talk.android.phone.db.bean.DownloadBean;
import me.dorbevo.talk.android.phone.db.dao.DownloadBeanDao;

/**
 * Wraps the DownloadBeanDao fetched from DaoFactory.
 */
public class MDownloadDao implements DaoHelperInterface {

    private Context context;
    private DownloadBeanDao downloadBeanDao;

    public MDownloadDao(Context context) {
        this.context = context;
        downloadBeanDao = (DownloadBeanDao) DaoFactory.getInstence(context).getDao(4);
    }

    @Override
    public <T> void addData(T bean) {
        DownloadBean downloadBean = (DownloadBean) bean;
        // An existing row with the same key is replaced rather than duplicated.
        downloadBeanDao.insertOrReplace(downloadBean);
    }

    @Override
    public void deleteData(long id) {
        // Deletes only when counting rows with this Download_id finds at least one.
        if (hasKey(id)) {
            downloadBeanDao.deleteByKey(id);
        }
    }

    @Override
    public <T> void deleteList(List<T> beans) {
        // Beans are deleted one at a time, not in a transaction; a null list throws
        // NullPointerException.
        for (int i = 0; i < beans.size(); i++) {
            DownloadBean bean = (DownloadBean) beans.get(i);
            downloadBeanDao.delete(bean);
        }
    }

    @Override
    public <T> T getDataById(long id) {
        // The cast to the caller's T is unchecked; the result is null when no row has this key.
        return (T) downloadBeanDao.load(id);
    }

    @Override
    public List<DownloadBean> getAllData() {
        return downloadBeanDao.loadAll();
    }

    @Override
    public boolean hasKey(long id) {
        QueryBuilder<DownloadBean> qb = downloadBeanDao.queryBuilder();
        qb.where(DownloadBeanDao.Properties.Download_id.eq(id));
        return qb.buildCount().count() > 0;
    }

    @Override
    public long getTotalCount() {
        return downloadBeanDao.queryBuilder().buildCount().count();
    }

    @Override
    public void deleteAll() {
        downloadBeanDao.deleteAll();
    }
}
