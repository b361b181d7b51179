// Stand-in for the Umeng push SDK's com.umeng.message.PushAgent: no push service here, so the
// alias calls do nothing (their callbacks are never called). The push side is deliver(): a custom
// message that arrives for this device goes to the handler the app registered, as the service does.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class PushAgent {

    private static PushAgent instance;
    private Context context;
    private UmengMessageHandler messageHandler;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
    }

    public void addExclusiveAlias(String alias, String type, UTrack.ICallBack callBack) {
    }

    public void removeAlias(String alias, String type, UTrack.ICallBack callBack) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    /** The push service's side: hands a custom message for this device to the registered handler. */
    public void deliver(UMessage message) {
        if (messageHandler != null) {
            messageHandler.dealWithCustomMessage(context, message);
        }
    }
}
