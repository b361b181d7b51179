/*
 * Fetches the schools of one district with a form that has no tokens; the call is synchronous, so
 * it must run off the main thread, and it returns null on failure.
 */
package com.dorbevo.service;

import com.dorbevo.bean.SchoolListInfo;
import com.dorbevo.util.ApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * The primary and middle schools of a district (NewApp/GetSchools).
 */
public class SchoolService {

	public SchoolListInfo getSchools(String district) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("district", district);
		return ApiClient.request(ApiClient.BASE_URL + "GetSchools", params, SchoolListInfo.class);
	}
}
