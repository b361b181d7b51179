package com.dorbevo.engine;

import android.content.Context;

import com.dorbevo.GlobalParams;
import com.dorbevo.util.ApiClient;
import com.dorbevo.utils.UserDataStore;

import org.json.JSONObject;

import java.io.File;
import java.util.Map;

/**
 * Changes the password of the logged-in user (NewApp/ChangePassword). On success the stored
 * password (the "data" preferences and user.data) becomes the new one, so that logging in again
 * (LoginManager.relogin, the start's background log-in) sends it.
 */
public class PasswordChanger {

	public JSONObject changePassword(String oldPassword, String newPassword, Context context) {
		Map<String, String> params = ApiClient.tokenParams();
		params.put("oldpassword", oldPassword);
		params.put("newpassword", newPassword);
		JSONObject result = ApiClient.request(ApiClient.BASE_URL + "ChangePassword", params);
		if (result != null && result.optInt("status") == 1) {
			context.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putString("pass", newPassword).commit();
			GlobalParams.loginInfo.getData().setPid(newPassword);
			UserDataStore.save(GlobalParams.loginInfo, new File(context.getFilesDir(), "user.data"));
		}
		return result;
	}
}
