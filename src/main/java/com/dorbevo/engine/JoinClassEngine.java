package com.dorbevo.engine;

import android.content.Context;

import com.dorbevo.bean.JoinClassInfo;
import com.dorbevo.util.ApiClient;

import java.util.Map;

/**
 * Applies to join a class (NewApp/JoinClass); null when the server could not be reached.
 */
public class JoinClassEngine {

	public JoinClassInfo joinClass(Context context, String cid) {
		Map<String, String> params = ApiClient.tokenParams();
		params.put("cid", cid);
		return ApiClient.request(ApiClient.BASE_URL + "JoinClass", params, JoinClassInfo.class, context);
	}
}
