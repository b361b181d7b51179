/*
 * Asks the server for the child districts of one parent id. The call is synchronous and returns
 * null when the network call or the parsing fails.
 */
package com.dorbevo.service;

import android.content.Context;

import com.dorbevo.bean.DistrictListInfo;
import com.dorbevo.util.ApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * The districts below a district ("0": the top level) (NewApp/GetDistricts).
 */
public class DistrictService {

	public DistrictListInfo getDistricts(String parentId, Context context) {
		Map<String, String> params = new HashMap<String, String>();
		// The form carries only the parent id, without the session tokens from tokenParams.
		params.put("parentid", parentId);
		return ApiClient.request(ApiClient.BASE_URL + "GetDistricts", params, DistrictListInfo.class, context);
	}
}
