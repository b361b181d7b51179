package com.dorbevo.data;

import android.content.Context;

import com.dorbevo.util.ApiClient;

import java.util.Map;

/**
 * A student's answers to one job as the raw JSON (NewApp/GetStudentJob), parsed by the caller
 * into StudentJobBean; null on failure.
 */
public class StudentJobFetcher {

	public String fetch(String skid, Context context) {
		Map<String, String> params = ApiClient.tokenParams();
		params.put("skid", skid);
		return ApiClient.post(ApiClient.BASE_URL + "GetStudentJob", params);
	}
}
