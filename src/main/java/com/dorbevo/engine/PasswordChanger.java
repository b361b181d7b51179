package com.dorbevo.engine;

import android.content.Context;

import com.dorbevo.util.ApiClient;

import org.json.JSONObject;

import java.util.Map;

/**
 * Changes the password of the logged-in user (NewApp/ChangePassword).
 */
public class PasswordChanger {

	public JSONObject changePassword(String oldPassword, String newPassword, Context context) {
		Map<String, String> params = ApiClient.tokenParams();
		params.put("oldpassword", oldPassword);
		params.put("newpassword", newPassword);
		return ApiClient.request(ApiClient.BASE_URL + "ChangePassword", params);
	}
}
