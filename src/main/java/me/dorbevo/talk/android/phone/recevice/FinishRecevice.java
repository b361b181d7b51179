/*
 * Broadcast receiver that runs a callback supplied at construction when an intent's action is
 * FINISH_ACTION, and ignores every other action. A null callback makes matching broadcasts do
 * nothing.
 */
package me.dorbevo.talk.android.phone.recevice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class FinishRecevice extends BroadcastReceiver {
    public static final String FINISH_ACTION = "finish_action";

    private DoSomething doSomething;

    public FinishRecevice(DoSomething doSomething){
        this.doSomething=doSomething;
    }



    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Switching on a String throws NullPointerException if the intent has no action.
        switch (action) {
            case FINISH_ACTION:
                if (doSomething!=null){
                    doSomething.doSomething();
                }
                break;
            default:
                break;
        }
    }
    public interface DoSomething{
        void doSomething();
    }

}
