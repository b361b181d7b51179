/*
 * Reads and writes a per-class string value through a ClassBeanDao obtained from DaoFactory.
 * getClassNum and setClassNum build on getDataById, which loads the ClassBean row stored under the
 * class id. getClassNum returns that row's time_numerical_order text. setClassNum edits the loaded
 * row, or builds a new one carrying just the id and value, and writes it with insertOrReplace.
 */
package me.dorbevo.talk.android.phone.db.mdao;

import android.content.Context;

import java.util.List;

import me.dorbevo.talk.android.phone.db.DaoFactory;
import me.dorbevo.talk.android.phone.db.DaoHelperInterface;
import me.dorbevo.talk.android.phone.db.bean.ClassBean;
import me.dorbevo.talk.android.phone.db.dao.ClassBeanDao;

public class MClassBeanDao implements DaoHelperInterface {

    private Context context;
    private ClassBeanDao classBeanDao;

    public MClassBeanDao(Context context) {
        this.context = context;
        // The object returned by getDao(6) is cast to ClassBeanDao, so a different type there
        // throws ClassCastException when this helper is constructed.
        classBeanDao = (ClassBeanDao) DaoFactory.getInstence(context).getDao(6);
    }

    @Override
    public <T> void addData(T bean) {
        // Any non-ClassBean argument throws ClassCastException; insertOrReplace overwrites an
        // existing row with the same key.
        ClassBean classBean = (ClassBean) bean;
        classBeanDao.insertOrReplace(classBean);
    }

    @Override
    public void deleteData(long id) {

    }

    @Override
    public <T> void deleteList(List<T> list) {

    }

    @Override
    public <T> T getDataById(long id) {
        // Unchecked cast to the caller's T; greenDAO's load returns null when no row has this key.
        return (T) classBeanDao.load(id);
    }

    @Override
    public <T> List<T> getAllData() {
        return null;
    }

    @Override
    public boolean hasKey(long id) {
        return false;
    }

    @Override
    public long getTotalCount() {
        return 0;
    }

    @Override
    public void deleteAll() {

    }

    public String getClassNum(Long class_id) {
        // class_id is unboxed to long for getDataById, so a null id throws NullPointerException.
        ClassBean bean = getDataById(class_id);
        if (bean != null) {
            return bean.getTime_numerical_order();
        } else {
            // With no stored row the count defaults to the string "0".
            return "0";
        }
    }

    public void setClassNum(Long class_id, String num) {
        ClassBean bean = getDataById(class_id);
        if (bean != null) {
            bean.setTime_numerical_order(num);
        } else {
            // No row exists yet, so a fresh bean is built with only its id and value set.
            bean = new ClassBean();
            bean.setClass_id(class_id);
            bean.setTime_numerical_order(num);
        }
        // a new bean has no row yet, so it must be inserted rather than updated
        classBeanDao.insertOrReplace(bean);
    }
}
