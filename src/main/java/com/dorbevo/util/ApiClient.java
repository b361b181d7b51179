/*
 * Sends form-encoded POSTs and reads the answer as UTF-8 text. That text is returned as it is,
 * parsed into a JSONObject, or mapped by Gson onto a bean class. tokenParams gives callers a fresh
 * map that already holds the session tokens, and they add their own fields to it. Every failure
 * (connection, non-200 status, parse) is logged under one tag and turned into null, so callers
 * test only for null.
 */
package com.dorbevo.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.dorbevo.GlobalParams;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Synchronous HTTP client of the module: form POST (UTF-8) to NewApp/&lt;Action&gt;, the answer is
 * the JSON envelope {"status":..,"msg":..,"data":..}. Call it off the main thread. Every request
 * method returns null when the call or the parsing fails.
 */
public class ApiClient {

	public static final String BASE_URL = "http://api.service.example/NewApp/";

	private static final String TAG = "ApiClient";

	/**
	 * New form fields holding the session tokens of the logged-in user (sue, sup).
	 */
	public static Map<String, String> tokenParams() {
		// The tokens are read from GlobalParams on each call, so a later login is picked up.
		Map<String, String> params = new HashMap<String, String>();
		params.put("sue", GlobalParams.sueToken);
		params.put("sup", GlobalParams.supToken);
		return params;
	}

	/**
	 * POSTs the params as form fields and returns the body, or null on failure.
	 */
	public static String post(String url, Map<String, String> params) {
		HttpURLConnection conn = null;
		try {
			StringBuilder body = new StringBuilder();
			// A null map sends an empty body.
			if (params != null) {
				for (Map.Entry<String, String> entry : params.entrySet()) {
					if (body.length() > 0) {
						body.append('&');
					}
					// Keys and values are URL-encoded as UTF-8. A null value is sent as an empty
					// field, so "a"→null becomes "a=".
					body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
				}
			}
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Connecting and reading may each take up to 15 s before the call fails with null.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			// The body must be fully written and the stream closed before the response code is
			// read.
			out.close();
			// Any status other than 200 yields null, even if the server sent a body.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Log.e(TAG, url + " -> HTTP " + conn.getResponseCode());
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, len);
			}
			in.close();
			// The answer is decoded as UTF-8, the same charset used for the form.
			return bytes.toString("UTF-8");
		} catch (Exception e) {
			Log.e(TAG, url + " -> " + e);
			return null;
		} finally {
			// Runs on every path, including the early null returns.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	@SuppressWarnings("unchecked")
	public static JSONObject request(String url, Map params) {
		String body = post(url, params);
		if (body == null) {
			return null;
		}
		try {
			return new JSONObject(body);
		} catch (Exception e) {
			Log.e(TAG, url + " -> " + e);
			return null;
		}
	}

	public static <T> T request(String url, Map<String, String> params, Class<T> cls) {
		String body = post(url, params);
		if (body == null) {
			return null;
		}
		try {
			// Fields missing from the JSON keep the bean's defaults, and invalid JSON becomes
			// null.
			return new Gson().fromJson(body, cls);
		} catch (Exception e) {
			Log.e(TAG, url + " -> " + e);
			return null;
		}
	}

	/**
	 * Gives the same result as the three-argument overload.
	 */
	public static <T> T request(String url, Map<String, String> params, Class<T> cls, Context context) {
		return request(url, params, cls);
	}

	/**
	 * Returns false when there is no connectivity service or no active connected network.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
