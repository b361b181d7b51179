/*
 * Requests one page of the live home feed for the current user and a given type, tagged LIVEHOME
 * and paired with a new LiveHomeBean for the reply.
 */
package me.dorbevo.talk.android.phone.middle;

import android.content.Context;
import android.util.Log;

import com.BRIMELOR.base.engine.BaseActivityIF;

import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.bean.LiveHomeBean;
import me.dorbevo.talk.android.phone.utils.UserUtil;

public class LiveHomeMiddle extends BaseMiddle {
	/**
	 * 直播首页
	 */
	public static final int LIVEHOME = 1127;

	public LiveHomeMiddle(BaseActivityIF activityIF, Context context) {
		super(activityIF, context);
	}

	/**
	 * 获取直播首页信息
	 */
	public void getLiveList(String type, int page) {
		Map<String, String> data = new HashMap<>();
		data.put("uid", UserUtil.getUid());
		data.put("type", type);
		data.put("page", page + "");
		// Logs at error level on every call; a type of "1" with page 2 logs "1===page2".
		Log.e("type---page", type + "===page" + page);
		send("http://api.service.example/v4/live/home", LIVEHOME, data, new LiveHomeBean());
	}
}
