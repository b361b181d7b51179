package com.dorbevo.service;

import com.dorbevo.bean.BaseBean;
import com.dorbevo.util.ApiClient;

import java.util.Map;

/**
 * Sends the user's feedback (NewApp/Feedback). Never null: without an answer, status 0.
 */
public class FeedbackService {

	public BaseBean submit(String content) {
		Map<String, String> params = ApiClient.tokenParams();
		params.put("content", content);
		BaseBean result = ApiClient.request(ApiClient.BASE_URL + "Feedback", params, BaseBean.class);
		if (result == null) {
			result = new BaseBean();
			result.setMsg("请检查您的网络是否畅通");
		}
		return result;
	}
}
