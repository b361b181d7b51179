/*
 * Looks up a class by the cid the user entered and returns the GetClassInfo that ApiClient.request
 * builds from the answer.
 */
package com.dorbevo.engine;

import android.content.Context;

import com.dorbevo.bean.GetClassInfo;
import com.dorbevo.util.ApiClient;

import java.util.Map;

/**
 * Looks a class up by its number (NewApp/GetClassInfo).
 */
public class GetClassEngine {

	public GetClassInfo getClassInfo(String cid, Context context) {
		Map<String, String> params = ApiClient.tokenParams();
		// cid is sent as given, with no trimming or check, after the token parameters.
		params.put("cid", cid);
		return ApiClient.request(ApiClient.BASE_URL + "GetClassInfo", params, GetClassInfo.class, context);
	}
}
