/*
 * Sends the jobid to GetJobDetail and returns the TeacherJobDetailInfo that ApiClient.request
 * builds, with its done and doing lists.
 */
package com.dorbevo.engine;

import android.content.Context;

import com.dorbevo.bean.TeacherJobDetailInfo;
import com.dorbevo.util.ApiClient;

import java.util.Map;

/**
 * Who has done a job and who not (NewApp/GetJobDetail).
 */
public class TeacherJobEngine {

	public TeacherJobDetailInfo getJobDetail(String jobId, Context context) {
		Map<String, String> params = ApiClient.tokenParams();
		// The parameter key is lowercase "jobid", although the Java parameter is named jobId.
		params.put("jobid", jobId);
		return ApiClient.request(ApiClient.BASE_URL + "GetJobDetail", params, TeacherJobDetailInfo.class, context);
	}
}
