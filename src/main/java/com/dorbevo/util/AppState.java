/*
 * Static flags that screens set and read to coordinate refreshes, plus a first-launch flag stored
 * in the preferences file "config".
 */
package com.dorbevo.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide flags shared by the screens.
 */
public class AppState {

	public static String TAG = "dorbevo";

	/** 返回界面时是否需要刷新 */
	public static boolean needRefresh = false;

	/** 班级列表是否改变了 */
	public static boolean classesChanged = false;

	/** 用户信息是否改变了 */
	public static boolean userInfoChanged = false;

	/** 当前选中的班级 */
	public static int currentClassIndex = 0;

	/**
	 * 是否是第一次启动
	 */
	public static boolean isFirstRun(Context context) {
		// Returns true until setFirstRun stores false.
		SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		return sp.getBoolean("firstRun", true);
	}

	public static void setFirstRun(Context context, boolean firstRun) {
		SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		// commit writes synchronously, so the flag is on disk before this returns.
		sp.edit().putBoolean("firstRun", firstRun).commit();
	}
}
