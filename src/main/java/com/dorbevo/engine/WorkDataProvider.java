/*
 * Makes a blocking call to GetMonthWorks for a class, and Gson maps the data array into MonthWork
 * objects, one per element, in the server's order.
 */
package com.dorbevo.engine;

import android.content.Context;

import com.dorbevo.bean.MonthWork;
import com.dorbevo.util.ApiClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The jobs published to a class, by month (NewApp/GetMonthWorks); an empty list on failure.
 */
public class WorkDataProvider {

	public List<MonthWork> getMonthWorks(String cid, Context context) {
		Map<String, String> params = ApiClient.tokenParams();
		params.put("cid", cid);
		JSONObject json = ApiClient.request(ApiClient.BASE_URL + "GetMonthWorks", params);
		List<MonthWork> works = null;
		// Parsing happens only when the answer is non-null, its status is 1 and data is a JSON
		// array; any other answer leaves works null.
		if (json != null && json.optInt("status") == 1) {
			JSONArray data = json.optJSONArray("data");
			if (data != null) {
				works = new Gson().fromJson(data.toString(), new TypeToken<List<MonthWork>>() {
				}.getType());
			}
		}
		// Failure gives a fresh empty list, so the caller can tell no data apart from an error
		// only by other means.
		return works == null ? new ArrayList<MonthWork>() : works;
	}
}
