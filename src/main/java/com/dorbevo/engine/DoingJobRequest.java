/*
 * Asks GetDoingJobs for one page of unfinished jobs and returns whatever ApiClient.request maps
 * into JobListDoingInfo.
 */
package com.dorbevo.engine;

import android.content.Context;

import com.dorbevo.bean.JobListDoingInfo;
import com.dorbevo.util.ApiClient;

import java.util.Map;

/**
 * One page of the student's unfinished jobs (NewApp/GetDoingJobs, page from 1).
 */
public class DoingJobRequest {

	public JobListDoingInfo request(Context context, int pageNo, int pageSize) {
		Map<String, String> params = ApiClient.tokenParams();
		// Both values go out as decimal strings, so pageNo 2 with pageSize 10 sends page "2" and
		// pagesize "10".
		params.put("page", String.valueOf(pageNo));
		params.put("pagesize", String.valueOf(pageSize));
		return ApiClient.request(ApiClient.BASE_URL + "GetDoingJobs", params, JobListDoingInfo.class, context);
	}
}
