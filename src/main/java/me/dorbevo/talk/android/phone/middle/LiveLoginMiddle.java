/*
 * Posts a live login for a user to the livelogin endpoint under LOGIN with a new LiveLoginBean.
 * Unlike the other middles here, the constructor takes the Context before the BaseActivityIF.
 */
package me.dorbevo.talk.android.phone.middle;

import android.content.Context;
import android.util.Log;

import com.BRIMELOR.base.engine.BaseActivityIF;
import com.BRIMELOR.net.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.bean.LiveLoginBean;

public class LiveLoginMiddle extends BaseMiddle {
	public static final int LOGIN = 1002;
	private Context context;

	public LiveLoginMiddle(Context context, BaseActivityIF activityIF) {
		super(activityIF, context);
		this.context = context;
	}

	public void livelogin(String uid, String device) {
		Map<String, String> data = new HashMap<>();
		data.put("uid", uid);
		data.put("device", device);
		// Logs the string NetworkUtil.mapToDESStr builds from the parameter map before the request
		// is sent.
		Log.i("uid========>", NetworkUtil.mapToDESStr(data));
		send("http://api.service.example/v3_9/user/livelogin", LOGIN, data, new LiveLoginBean());
	}
	
	/**
	 * Same endpoint and request code as livelogin, but the device argument is never put into the
	 * map, so only uid is sent.
	 */
	public void liveloginV39(String uid, String device) {
		Map<String, String> data = new HashMap<>();
		data.put("uid", uid);
		Log.i("uid========>", NetworkUtil.mapToDESStr(data));
		send("http://api.service.example/v3_9/user/livelogin", LOGIN, data, new LiveLoginBean());
	}
}
