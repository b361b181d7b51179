package com.dorbevo.service;

import com.dorbevo.bean.BaseBean;
import com.dorbevo.util.ApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for the registration code by SMS (NewApp/SendCheckCode); returns the message to show.
 */
public class SmsCodeService {

	public String sendVerifyCode(String phone) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("phone", phone);
		BaseBean result = ApiClient.request(ApiClient.BASE_URL + "SendCheckCode", params, BaseBean.class);
		return result == null ? "请检查您的网络是否畅通" : result.getMsg();
	}
}
