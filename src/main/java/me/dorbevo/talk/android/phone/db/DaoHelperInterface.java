/*
 * Declares generic add, delete, lookup, clear and count operations over one table's rows, keyed by
 * long ids, with implementations choosing the entity type T.
 */
package me.dorbevo.talk.android.phone.db;

import java.util.List;

/**
 * GreenDao的数据库操作接口
 *
 */
public interface DaoHelperInterface {

    <T> void addData(T b);

    <T> void deleteList(List<T> userBeans);

    void deleteData(long id);

    <T> List<T> getAllData();

    <T> T getDataById(long id);

    void deleteAll();

    boolean hasKey(long key);

    /**
     * 返回表中数据的行数
     */
    long getTotalCount();

}
