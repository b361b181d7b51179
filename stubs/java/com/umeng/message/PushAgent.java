// Stand-in for the Umeng push SDK's com.umeng.message.PushAgent: push is not available here, so the
// alias calls do nothing (their callbacks are never called).
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
    }

    public void addExclusiveAlias(String alias, String type, UTrack.ICallBack callBack) {
    }

    public void removeAlias(String alias, String type, UTrack.ICallBack callBack) {
    }
}
