/*
 * Stores and reads sentence rows through a greenDAO CentenceBeanDao taken from DaoFactory at
 * construction. The generic DaoHelperInterface methods cast their beans to CentenceBean, so
 * callers must pass that type. Besides plain reads and writes, it lists one part's sentences. It
 * also writes or clears the answer fields of rows already stored, in one transaction per call, and
 * keeps every other column.
 */
package me.dorbevo.talk.android.phone.db.mdao;

import android.content.Context;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import me.dorbevo.talk.android.phone.db.DaoFactory;
import me.dorbevo.talk.android.phone.db.DaoHelperInterface;
import me.dorbevo.talk.android.phone.db.bean.CentenceBean;
import me.dorbevo.talk.android.phone.db.dao.CentenceBeanDao;

/**
 * Wraps the CentenceBeanDao fetched from DaoFactory.
 */
public class MCentenceDao implements DaoHelperInterface {

    private Context context;
    private CentenceBeanDao centenceBeanDao;

    public MCentenceDao(Context context) {
        this.context = context;
        // Index 3 must yield a CentenceBeanDao, or this cast throws ClassCastException.
        centenceBeanDao = (CentenceBeanDao) DaoFactory.getInstence(context).getDao(3);
    }

    @Override
    public <T> void addData(T bean) {
        CentenceBean centenceBean = (CentenceBean) bean;
        // insertOrReplace overwrites a row with the same key instead of failing, so saving a bean
        // twice keeps one row.
        centenceBeanDao.insertOrReplace(centenceBean);
    }

    @Override
    public void deleteData(long id) {
        // The count query checks that a row with this Centence_id exists before deleting by key;
        // with none, nothing happens.
        if (hasKey(id)) {
            centenceBeanDao.deleteByKey(id);
        }
    }

    @Override
    public <T> void deleteList(List<T> beans) {
        // Each bean is deleted in its own statement, outside a transaction, so a failure part way
        // leaves the earlier deletes done.
        for (int i = 0; i < beans.size(); i++) {
            CentenceBean bean = (CentenceBean) beans.get(i);
            centenceBeanDao.delete(bean);
        }
    }

    @Override
    public <T> T getDataById(long id) {
        // The cast is unchecked, so the caller's T must be CentenceBean; load returns null when no
        // row has this key.
        return (T) centenceBeanDao.load(id);
    }

    @Override
    public List<CentenceBean> getAllData() {
        return centenceBeanDao.loadAll();
    }

    @Override
    public boolean hasKey(long id) {
        QueryBuilder<CentenceBean> qb = centenceBeanDao.queryBuilder();
        qb.where(CentenceBeanDao.Properties.Centence_id.eq(id));
        return qb.buildCount().count() > 0;
    }

    @Override
    public long getTotalCount() {
        return centenceBeanDao.queryBuilder().buildCount().count();
    }

    @Override
    public void deleteAll() {
        centenceBeanDao.deleteAll();
    }

    /** The sentences of a part, ordered by sentence id. */
    public List<CentenceBean> getCentencesByPartId(long partid) {
        return centenceBeanDao.queryBuilder()
                .where(CentenceBeanDao.Properties.Part_id.eq(partid))
                .orderAsc(CentenceBeanDao.Properties.Centence_id)
                .list();
    }

    /**
     * Saves the student's answers: for each bean, the stored sentence with the same id gets its
     * recording (mp3_url), scored audio (url_current), answer details, length, score and done flag.
     * Beans whose sentence is not stored are skipped.
     */
    public void upSentenceData(final List<CentenceBean> centences) {
        // runInTx wraps the whole loop in one database transaction, so all the updates commit
        // together.
        centenceBeanDao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (CentenceBean bean : centences) {
                    // A bean without an id cannot be matched to a stored row and is passed over.
                    if (bean.getCentence_id() == null) {
                        continue;
                    }
                    // Only six fields are copied onto the loaded row, so the sentence content
                    // already stored stays. For example, a bean with id 7 and score 80 changes
                    // only the answer columns of row 7.
                    CentenceBean stored = centenceBeanDao.load(bean.getCentence_id());
                    if (stored == null) {
                        continue;
                    }
                    stored.setMp3_url(bean.getMp3_url());
                    stored.setUrl_current(bean.getUrl_current());
                    stored.setStu_answer(bean.getStu_answer());
                    stored.setSeconds(bean.getSeconds());
                    stored.setStu_score(bean.getStu_score());
                    stored.setDone(bean.getDone());
                    centenceBeanDao.update(stored);
                }
            }
        });
    }

    /**
     * Removes the student's answers from the stored sentences with the ids of the given beans, so
     * the unit can be answered again.
     */
    public void clearSentenceData(final List<CentenceBean> centences) {
        centenceBeanDao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (CentenceBean bean : centences) {
                    if (bean.getCentence_id() == null) {
                        continue;
                    }
                    CentenceBean stored = centenceBeanDao.load(bean.getCentence_id());
                    if (stored == null) {
                        continue;
                    }
                    stored.setMp3_url(null);
                    stored.setUrl_current(null);
                    stored.setStu_answer(null);
                    // Seconds go back to whatever a new CentenceBean starts with, so the reset
                    // follows the bean's own default.
                    stored.setSeconds(new CentenceBean().getSeconds());
                    stored.setStu_score(null);
                    stored.setDone(false);
                    centenceBeanDao.update(stored);
                }
            }
        });
    }
}
