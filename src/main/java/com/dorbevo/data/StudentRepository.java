/*
 * Makes a blocking call to GetClassStudents with the token parameters plus cid. Gson maps the data
 * array into Student objects only when the answer is non-null, its status is 1 and data is an
 * array.
 */
package com.dorbevo.data;

import android.content.Context;

import com.dorbevo.bean.Student;
import com.dorbevo.util.ApiClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The members of a class (NewApp/GetClassStudents); an empty list on failure.
 */
public class StudentRepository {

	public List<Student> getStudents(String cid, Context context) {
		Map<String, String> params = ApiClient.tokenParams();
		params.put("cid", cid);
		JSONObject json = ApiClient.request(ApiClient.BASE_URL + "GetClassStudents", params);
		List<Student> students = null;
		// optInt gives 0 when status is missing or not a number, so such an answer counts as a
		// failure.
		if (json != null && json.optInt("status") == 1) {
			JSONArray data = json.optJSONArray("data");
			if (data != null) {
				students = new Gson().fromJson(data.toString(), new TypeToken<List<Student>>() {
				}.getType());
			}
		}
		// When the request fails the result is a fresh empty ArrayList, so callers never receive
		// null.
		return students == null ? new ArrayList<Student>() : students;
	}
}
