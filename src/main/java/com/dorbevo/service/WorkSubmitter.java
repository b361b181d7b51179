package com.dorbevo.service;

import android.content.Context;
import android.content.Intent;

import com.dorbevo.bean.ResutlInfo;
import com.dorbevo.bean.Todo;
import com.dorbevo.util.ApiClient;
import com.dorbevo.util.ToastUtil;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * Submits one pass of a job (NewApp/SubmitJob) on its own thread. The answer's data.todo is the
 * next pass: it is broadcast as "get_todo" (extra "todo"), or "get_todo_is_null" when the job is
 * done; "close_loading_activity" closes the loading screen either way.
 */
public class WorkSubmitter {

	public static void submit(final Context context, final List<ResutlInfo> results, final int meanScore,
			final String skid, final String quizid, final String type) {
		final Context appContext = context.getApplicationContext();
		new Thread() {
			@Override
			public void run() {
				Map<String, String> params = ApiClient.tokenParams();
				params.put("skid", skid);
				params.put("quizid", quizid);
				params.put("type", type);
				params.put("score", String.valueOf(meanScore));
				params.put("results", new Gson().toJson(results));
				JSONObject json = ApiClient.request(ApiClient.BASE_URL + "SubmitJob", params);
				appContext.sendBroadcast(new Intent("close_loading_activity"));
				if (json == null) {
					ToastUtil.show("提交失败,请检查网络是否畅通");
					return;
				}
				if (json.optInt("status") != 1) {
					ToastUtil.show(json.optString("msg"));
					return;
				}
				JSONObject data = json.optJSONObject("data");
				JSONObject next = data == null ? null : data.optJSONObject("todo");
				if (next == null) {
					appContext.sendBroadcast(new Intent("get_todo_is_null"));
				} else {
					Intent intent = new Intent("get_todo");
					intent.putExtra("todo", new Gson().fromJson(next.toString(), Todo.class));
					appContext.sendBroadcast(intent);
				}
			}
		}.start();
	}
}
