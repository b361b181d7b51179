// Stand-in for the Umeng push SDK's com.umeng.message.UmengMessageHandler: the app overrides
// dealWithCustomMessage, which PushAgent.deliver calls with a custom message; by default it does nothing.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }
}
