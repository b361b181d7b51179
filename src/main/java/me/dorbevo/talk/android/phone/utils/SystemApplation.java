/*
 * Keeps one process-wide list of registered activities so they can all be finished together.
 * addActivity drops entries that are already finishing before appending, and exit finishes the
 * remaining ones and empties the list. offLineExit does the same but keeps the most recently added
 * entry registered.
 */
package me.dorbevo.talk.android.phone.utils;

import android.app.Activity;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 打开的页面栈, 用来一次关闭所有页面退出应用. 页面在创建时用 addActivity 登记.
 */
public class SystemApplation {
    private static SystemApplation instance;
    private List<Activity> activityList = new LinkedList<Activity>();

    private SystemApplation() {
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized SystemApplation getInstance() {
        if (instance == null) {
            instance = new SystemApplation();
        }
        return instance;
    }

    /**
     * 登记一个页面 (页面的 onCreate 里调用)
     */
    public void addActivity(Activity activity) {
        // Removing through the iterator rather than the list avoids a
        // ConcurrentModificationException while walking it.
        Iterator<Activity> it = activityList.iterator();
        while (it.hasNext()) {
            if (it.next().isFinishing()) {
                it.remove();
            }
        }
        activityList.add(activity);
    }

    /**
     * 退出: isFinish 为 true 时关闭所有登记的页面. 登记表总是清空.
     */
    public void exit(boolean isFinish) {
        if (isFinish) {
            for (Activity activity : activityList) {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
        activityList.clear();
    }

    /**
     * 账号在别处登录后的下线退出: 与 exit 相同, 但留下最后登记的页面 (下线提示页),
     * 由它自己跳转登录页后关闭.
     */
    public void offLineExit(boolean isFinish) {
        // The last entry is taken out before exit, so it is neither finished nor cleared, and is
        // then put back as the list's only entry.
        Activity last = activityList.isEmpty() ? null : activityList.remove(activityList.size() - 1);
        exit(isFinish);
        if (last != null) {
            activityList.add(last);
        }
    }
}
