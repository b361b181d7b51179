/*
 * Builds a multipart/form-data body by hand: each token parameter goes in as a text part, followed
 * by the image bytes under "avatar" and the closing boundary. It then reads the JSON answer and,
 * when status is 1, copies data.avatar into GlobalParams.userInfo. Every failure is only logged,
 * and the method returns nothing.
 */
package com.dorbevo.request;

import android.util.Log;

import com.dorbevo.GlobalParams;
import com.dorbevo.util.ApiClient;

import org.json.JSONObject;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;

/**
 * Uploads the new avatar picture (NewApp/UploadAvatar, multipart: sue, sup and the file "avatar";
 * the answer's data holds the new "avatar" URL).
 * Blocking; call it off the main thread.
 */
public class AvatarUploader {

	/**
	 * Parts are split by this string, so it must never occur inside a field value or inside the
	 * image bytes.
	 */
	private static final String BOUNDARY = "----dorbevoAvatarBoundary";

	public void upload(String filePath) {
		HttpURLConnection conn = null;
		DataOutputStream out = null;
		InputStream in = null;
		try {
			File file = new File(filePath);
			conn = (HttpURLConnection) new URL(ApiClient.BASE_URL + "UploadAvatar").openConnection();
			// Connecting and reading each give up after 15 seconds with an exception, which the
			// catch below logs.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			out = new DataOutputStream(conn.getOutputStream());
			// A null value is written as an empty part, so the field is still present with no
			// content.
			for (Map.Entry<String, String> field : ApiClient.tokenParams().entrySet()) {
				out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + field.getKey()
						+ "\"\r\n\r\n" + (field.getValue() == null ? "" : field.getValue()) + "\r\n").getBytes("UTF-8"));
			}
			// The Content-Type is always image/png, whatever format the file has; the file name
			// goes in unescaped.
			out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"avatar\"; filename=\""
					+ file.getName() + "\"\r\nContent-Type: image/png\r\n\r\n").getBytes("UTF-8"));
			in = new FileInputStream(file);
			byte[] buffer = new byte[4096];
			int len;
			// Copies the file in chunks of up to 4096 bytes; read returns -1 only at the end of
			// the file.
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			// The closing boundary ends with "--", which marks the last part; a body without it is
			// incomplete.
			out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
			out.close();
			// getResponseCode sends the request and waits for the status, so it comes after the
			// body is written and closed.
			Log.i("AvatarUploader", "upload " + filePath + " -> HTTP " + conn.getResponseCode());
			// On success the session's user info takes the new picture's URL.
			JSONObject reply = new JSONObject(new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next());
			// For a status of 4xx or above, getInputStream throws, so the catch logs it and
			// userInfo keeps the old avatar.
			if (reply.optInt("status") == 1) {
				// getJSONObject and getString throw when data or avatar is missing, and the catch
				// handles that the same way.
				GlobalParams.userInfo.setAvatar(reply.getJSONObject("data").getString("avatar"));
			}
		} catch (Exception e) {
			// The exception is only logged, so the caller cannot tell a failed upload from a
			// successful one.
			Log.e("AvatarUploader", "upload " + filePath + ": " + e);
		} finally {
			// The streams may already be closed on the success path; closing them again does no
			// harm, and any error from it is ignored.
			if (in != null) {
				try {
					in.close();
				} catch (Exception ignored) {
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (Exception ignored) {
				}
			}
			if (conn != null) {
				// Releases the connection on every path, success or failure.
				conn.disconnect();
			}
		}
	}
}
