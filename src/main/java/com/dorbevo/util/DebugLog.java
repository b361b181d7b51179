/*
 * Wraps android.util.Log under one fixed tag; log and debug both write at debug level.
 */
package com.dorbevo.util;

import android.util.Log;

public class DebugLog {

	private static final String TAG = "dorbevo";

	public static void log(String msg) {
		Log.d(TAG, msg);
	}

	public static void info(String msg) {
		Log.i(TAG, msg);
	}

	public static void debug(String msg) {
		Log.d(TAG, msg);
	}
}
