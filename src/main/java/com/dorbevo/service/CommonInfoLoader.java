/*
 * Fetches the shared lists by posting an empty form and keeps the answer only if the server
 * accepted it.
 */
package com.dorbevo.service;

import android.content.Context;

import com.dorbevo.bean.CommonListInfo;
import com.dorbevo.util.ApiClient;

import java.util.HashMap;

/**
 * The shared lists: grades, classes, textbook versions and books (NewApp/GetCommonList).
 */
public class CommonInfoLoader {

	public CommonListInfo load(Context context) {
		CommonListInfo info = ApiClient.request(ApiClient.BASE_URL + "GetCommonList", new HashMap<String, String>(),
				CommonListInfo.class, context);
		// A parsed answer whose status is not 1 counts as a failed call, so callers get null in
		// both cases.
		return info != null && info.getStatus() == 1 ? info : null;
	}
}
