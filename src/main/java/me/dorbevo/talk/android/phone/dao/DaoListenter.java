/*
 * Declares one callback that takes a request code and an untyped result.
 */
package me.dorbevo.talk.android.phone.dao;

/**
 * 结果回调
 */
public interface DaoListenter {
    void dbResult(int requestCode, Object data);
}
