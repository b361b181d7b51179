/*
 * Static process-wide session state: preferences, the logged-in user, secret, tokens, saved login
 * data and other shared values, read and written directly by other classes. getUserInfo restores
 * the user lazily from the saved user.data file when nothing is held in memory.
 */
package com.dorbevo;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorbevo.bean.BookContentList;
import com.dorbevo.bean.CommonListInfo;
import com.dorbevo.bean.LoginInfo;
import com.dorbevo.bean.Secret;
import com.dorbevo.bean.UserInfo;
import com.dorbevo.utils.UserDataStore;
import com.dorbevo.myenum.ShowWorkType;

import java.io.File;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class GlobalParams {

	public static SharedPreferences prefs;
	
	public static UserInfo userInfo;
	
	public static Secret secret;
	
	public static String supToken;
	
	public static String sueToken;
	
	public static LoginInfo loginInfo;
	
	public static CommonListInfo commonListInfo;

	public static boolean loggedIn = false; //是否登录了

	public static Map<String, String> extraParams;

	public static ShowWorkType showWorkType = ShowWorkType.ASSIGN;
	
	public static StringBuffer logBuffer;
	
	public static BookContentList bookContentList;
	
	public static boolean flagEnabled;
	
	public static AtomicInteger counter = new AtomicInteger(0);
	
	public static UserInfo getUserInfo(Context mContext) {
		return getUserInfo2(mContext);
	}

	/**
	 * 用户信息为空时，从本地保存的登录数据中恢复
	 */
	public static UserInfo getUserInfo2(Context mContext){
		// Only reloads while userInfo is null; once set it is returned unchanged. A null load
		// leaves userInfo null and returns null without touching the tokens or the flag.
		if (userInfo == null) {			
			loginInfo = UserDataStore.load(LoginInfo.class, new
					File(mContext.getFilesDir(), "user.data"));
			if(loginInfo!=null){
				userInfo = loginInfo.getData().getUserInfo();
				sueToken = loginInfo.getData().getSecret().getSue();
				supToken = loginInfo.getData().getSecret().getSup();
				loggedIn = true;		
			}
					
		}
		return userInfo;
	}
	

}
