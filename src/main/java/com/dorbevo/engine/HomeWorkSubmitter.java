package com.dorbevo.engine;

import android.content.Context;
import android.text.TextUtils;

import com.dorbevo.bean.BaseBean;
import com.dorbevo.util.ApiClient;

import java.util.Map;

/**
 * Publishes a job to a class (NewApp/CreateJobs): the fields of the CreateJobs bean, uids
 * comma-joined and sent only when the teacher picked the students (empty: the whole class).
 */
public class HomeWorkSubmitter {

	public BaseBean createJobs(Context context, String timeline, String cid, String[] uids, String bookId,
			String scoreLevel, String description, String quizList, boolean onlySelected) {
		Map<String, String> params = ApiClient.tokenParams();
		params.put("timeline", timeline);
		params.put("cid", cid);
		params.put("uids", onlySelected && uids != null ? TextUtils.join(",", uids) : "");
		params.put("bookid", bookId);
		params.put("scorelevel", scoreLevel);
		params.put("description", description);
		params.put("quizlist", quizList);
		return ApiClient.request(ApiClient.BASE_URL + "CreateJobs", params, BaseBean.class, context);
	}
}
