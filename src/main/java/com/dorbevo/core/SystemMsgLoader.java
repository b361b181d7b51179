package com.dorbevo.core;

import android.content.Context;

import com.dorbevo.util.ApiClient;

import org.json.JSONObject;

/**
 * The system messages of the user (NewApp/GetSystemMsg): data.list is the array of Msg.
 */
public class SystemMsgLoader {

	public JSONObject load(Context context) {
		return ApiClient.request(ApiClient.BASE_URL + "GetSystemMsg", ApiClient.tokenParams());
	}
}
