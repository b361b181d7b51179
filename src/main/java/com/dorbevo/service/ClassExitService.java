package com.dorbevo.service;

import android.content.Context;

import com.dorbevo.bean.BaseBean;
import com.dorbevo.util.ApiClient;

import java.util.Map;

/**
 * Leaves a class (NewApp/ExitClass). Never null: without an answer, status 0 and a message.
 */
public class ClassExitService {

	public BaseBean exitClass(String cid, Context context) {
		Map<String, String> params = ApiClient.tokenParams();
		params.put("cid", cid);
		BaseBean result = ApiClient.request(ApiClient.BASE_URL + "ExitClass", params, BaseBean.class, context);
		if (result == null) {
			result = new BaseBean();
			result.setMsg("请检查您的网络是否畅通");
		}
		return result;
	}
}
