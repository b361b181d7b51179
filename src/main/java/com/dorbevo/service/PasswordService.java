package com.dorbevo.service;

import com.dorbevo.bean.BaseBean;
import com.dorbevo.util.ApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Forgotten password: a code by SMS (NewApp/SendResetCode), then the new password with that code
 * (NewApp/ResetPassword).
 */
public class PasswordService {

	/**
	 * Returns the message to show.
	 */
	public String sendResetCode(String phone) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("phone", phone);
		BaseBean result = ApiClient.request(ApiClient.BASE_URL + "SendResetCode", params, BaseBean.class);
		return result == null ? "请检查您的网络是否畅通" : result.getMsg();
	}

	/**
	 * Never null: without an answer, status 0 and a message.
	 */
	public BaseBean resetPassword(String checkcode, String password, String phone) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("phone", phone);
		params.put("checkcode", checkcode);
		params.put("password", password);
		BaseBean result = ApiClient.request(ApiClient.BASE_URL + "ResetPassword", params, BaseBean.class);
		if (result == null) {
			result = new BaseBean();
			result.setMsg("请检查您的网络是否畅通");
		}
		return result;
	}
}
