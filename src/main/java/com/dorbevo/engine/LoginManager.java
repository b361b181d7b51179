package com.dorbevo.engine;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorbevo.BaseApplication;
import com.dorbevo.GlobalParams;
import com.dorbevo.bean.Classes;
import com.dorbevo.bean.LoginInfo;
import com.dorbevo.util.ApiClient;
import com.dorbevo.utils.UserDataStore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Login (NewApp/Login, fields phone and password). Blocking; call it off the main thread. After a
 * successful login the session is in GlobalParams, the answer (with the name and password) in
 * user.data, and name/pass/isLogined in the "data" preferences.
 */
public class LoginManager {

	public LoginInfo login(String phone, String pass) {
		return login(phone, pass, BaseApplication.getAppContext());
	}

	/**
	 * Returns the answer (status 1 on success), or null when the server could not be reached.
	 */
	public LoginInfo login(String phone, String pass, Context context) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("phone", phone);
		params.put("password", pass);
		LoginInfo loginInfo = ApiClient.request(ApiClient.BASE_URL + "Login", params, LoginInfo.class);
		if (loginInfo != null && loginInfo.getStatus() == 1 && loginInfo.getData() != null) {
			if (loginInfo.getData().getClasses() == null) {
				loginInfo.getData().setClasses(new ArrayList<Classes>());
			}
			loginInfo.getData().setNe(phone);
			loginInfo.getData().setPid(pass);
			GlobalParams.loginInfo = loginInfo;
			GlobalParams.userInfo = loginInfo.getData().getUserInfo();
			GlobalParams.secret = loginInfo.getData().getSecret();
			GlobalParams.sueToken = loginInfo.getData().getSecret().getSue();
			GlobalParams.supToken = loginInfo.getData().getSecret().getSup();
			GlobalParams.loggedIn = true;
			if (context != null) {
				UserDataStore.save(loginInfo, new File(context.getFilesDir(), "user.data"));
				context.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putString("name", phone)
						.putString("pass", pass).putBoolean("isLogined", true).commit();
			}
		}
		return loginInfo;
	}

	/**
	 * Logs in again with the stored name and password, so that GlobalParams and user.data hold the
	 * server's current classes and profile.
	 */
	public void login(Context context) {
		relogin(context);
	}

	/**
	 * Logs in again with the stored name and password; true when the class list (or the pending
	 * application) changed.
	 */
	public boolean relogin(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("data", Context.MODE_PRIVATE);
		String name = prefs.getString("name", null);
		String pass = prefs.getString("pass", null);
		LoginInfo old = GlobalParams.loginInfo;
		if ((name == null || pass == null) && old != null && old.getData() != null) {
			name = old.getData().getNe();
			pass = old.getData().getPid();
		}
		if (name == null || pass == null) {
			return false;
		}
		String before = classKey(old);
		LoginInfo loginInfo = login(name, pass, context);
		if (loginInfo == null || loginInfo.getStatus() != 1) {
			return false;
		}
		return !before.equals(classKey(loginInfo));
	}

	private String classKey(LoginInfo info) {
		if (info == null || info.getData() == null) {
			return "";
		}
		List<String> cids = new ArrayList<String>();
		if (info.getData().getClasses() != null) {
			for (Classes c : info.getData().getClasses()) {
				cids.add(c.getCid());
			}
		}
		return cids + "|" + (info.getData().getWatting() == null ? "" : info.getData().getWatting().getCid());
	}
}
