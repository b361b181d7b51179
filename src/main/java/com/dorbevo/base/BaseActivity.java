/*
 * Abstract activity base with helpers to start activities, optionally with a bundle under "bun".
 * It also lazily caches the private "data" SharedPreferences and one shared editor. putString2 and
 * putBoolean commit right away, and saveString passes through to putString2.
 */
package com.dorbevo.base;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

public abstract class BaseActivity extends FragmentActivity {
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	/**
	 * 
	 * 启动相应activity方法
	 */
	public void openActivity(Class<?> pClass) {
		Intent intent = new Intent(this, pClass);
		startActivity(intent);
	}

	/**
	 * 
	 * 携带对象启动相应activity方法
	 */
	public void openActivityWithBundle(Class<?> pClass, Bundle bundle) {
		Intent intent = new Intent(this, pClass);
		// The bundle sits under the key "bun", so the started activity must read it with that same
		// key.
		intent.putExtra("bun", bundle);
		startActivity(intent);
	}

	/**
	 * 获取文件
	 */
	public SharedPreferences getPrefs() {
		// Opened on first use and cached for the life of the activity.
		if (prefs == null) {
			prefs = getSharedPreferences("data", Context.MODE_PRIVATE);
		}
		return prefs;
	}

	/**
	 * 获取文件的操作者
	 */
	public SharedPreferences.Editor getEditor() {
		if (editor == null) {
			// One editor is shared by all writes, so each commit also flushes any earlier edits
			// still pending on it.
			editor = getPrefs().edit();
		}
		return editor;
	}

	/**
	 * 
	 * 根据key，value存string
	 */
	public void putString2(String KEY, String VALUE) {
		editor = getEditor();
		editor.putString(KEY, VALUE);
		// commit writes synchronously and returns a success flag, which is ignored here.
		editor.commit();
	}

	/**
	 * 
	 * 根据key，value存boolean
	 */
	public void putBoolean(String KEY, boolean VALUE) {
		editor = getEditor();
		editor.putBoolean(KEY, VALUE);
		editor.commit();
	}

	/**
	 * 
	 * 根据key，value存string
	 */
	public void saveString(String KEY, String VALUE) {
		putString2(KEY, VALUE);
	}

	@Override
	public View findViewById(int id) {
		return super.findViewById(id);
	}
}
