package me.dorbevo.talk.android.phone.middle;

import android.content.Context;

import com.BRIMELOR.base.engine.BaseActivityIF;
import com.BRIMELOR.net.EasyNetAsyncTask;
import com.BRIMELOR.net.engine.NetCallback;
import com.BRIMELOR.net.param.EasyNetParam;

import java.util.Map;

/**
 * Base of the middles: sends a request and hands the reply to the screen's
 * onSuccess(result, requestCode) / onFailed(requestCode).
 */
public class BaseMiddle implements NetCallback {

    protected BaseActivityIF activityIF;
    protected Context context;

    public BaseMiddle(BaseActivityIF activityIF, Context context) {
        this.activityIF = activityIF;
        this.context = context;
    }

    /** The reply is handed over as the raw String. */
    protected void send(String url, int requestCode, Map<String, String> params) {
        send(url, requestCode, params, null);
    }

    /** The reply is parsed into the class of bean. */
    public void send(String url, int requestCode, Map<String, String> params, Object bean) {
        new EasyNetAsyncTask(requestCode, this).execute(new EasyNetParam(url, params, bean));
    }

    @Override
    public void failed(int requestCode) {
        activityIF.onFailed(requestCode);
    }

    @Override
    public void success(Object obj, int requestCode) {
        activityIF.onSuccess(obj, requestCode);
    }
}
