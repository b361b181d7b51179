/*
 * Fetches every finished job in one call, with no paging parameters, using only the token
 * parameters.
 */
package com.dorbevo.engine;

import android.content.Context;

import com.dorbevo.bean.JobListFinishInfo;
import com.dorbevo.util.ApiClient;

/**
 * The student's finished jobs (NewApp/GetFinishedJobs).
 */
public class FinishedJobRequest {

	/**
	 * Returns the JobListFinishInfo built by ApiClient.request.
	 */
	public JobListFinishInfo request(Context context) {
		return ApiClient.request(ApiClient.BASE_URL + "GetFinishedJobs", ApiClient.tokenParams(),
				JobListFinishInfo.class, context);
	}
}
