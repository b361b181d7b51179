/*
 * Stores, looks up, counts and removes ErrorBean rows through an ErrorBeanDao obtained from
 * DaoFactory. Writes go through insertOrReplace, so adding a bean whose key already exists
 * replaces that row. deleteData first calls hasKey, which runs a count query filtered on Id, and
 * deletes by key only when that count is above zero. getTotalCount runs the same kind of count
 * query with no filter.
 */
package me.dorbevo.talk.android.phone.db.mdao;

import android.content.Context;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import me.dorbevo.talk.android.phone.db.DaoFactory;
import me.dorbevo.talk.android.phone.db.DaoHelperInterface;
import me.dorbevo.talk.android.phone.db.bean.ErrorBean;
import me.dorbevo.talk.android.phone.db.dao.ErrorBeanDao;

public class MErrorBeanDao implements DaoHelperInterface {
    private Context context;
    private ErrorBeanDao errorBeanDao;

    public MErrorBeanDao(Context context) {
        this.context = context;
        // The object returned by getDao(5) is cast to ErrorBeanDao, so a different type there
        // fails construction with ClassCastException.
        errorBeanDao = (ErrorBeanDao) DaoFactory.getInstence(context).getDao(5);
    }

    @Override
    public <T> void addData(T bean) {
        ErrorBean unitBean = (ErrorBean) bean;
        errorBeanDao.insertOrReplace(unitBean);
    }

    @Override
    public void deleteData(long unitid) {

        // Costs one count query; deleteByKey runs only when a row with this id exists.
        if (hasKey(unitid)) {
            errorBeanDao.deleteByKey(unitid);
        }
    }

    @Override
    public <T> void deleteList(List<T> beans) {
        for (int i = 0; i < beans.size(); i++) {
            if (beans.size() > i) {
                // Each element is cast to ErrorBean and deleted by its key, so a list holding
                // other types throws ClassCastException at that element.
                ErrorBean bean = (ErrorBean) beans.get(i);
                errorBeanDao.delete(bean);
            }
        }
    }

    public <T> void delete(ErrorBean bean) {
        // Deletes the given bean directly, without the existence check that deleteData performs.
        errorBeanDao.delete(bean);
    }

    @Override
    public <T> T getDataById(long id) {
        return (T) errorBeanDao.load(id);
    }

    @Override
    public List<ErrorBean> getAllData() {
        // loadAll returns every stored row as a list.
        return errorBeanDao.loadAll();
    }

    @Override
    public boolean hasKey(long id) {
        // Returns false when the dao is null. Otherwise it counts matches instead of loading rows.
        boolean flag = false;
        if (errorBeanDao != null) {
            QueryBuilder<ErrorBean> qb = errorBeanDao.queryBuilder();
            qb.where(ErrorBeanDao.Properties.Id.eq(id));
            if (qb.buildCount().count() > 0) {
                flag = true;
            } else {
                flag = false;
            }
        }
        return flag;
    }

    @Override
    public long getTotalCount() {
        QueryBuilder<ErrorBean> qb = errorBeanDao.queryBuilder();
        // A count query without a where clause, so it counts every row in the table.
        return qb.buildCount().count();
    }

    @Override
    public void deleteAll() {
        // Removes every ErrorBean row.
        errorBeanDao.deleteAll();
    }

}
