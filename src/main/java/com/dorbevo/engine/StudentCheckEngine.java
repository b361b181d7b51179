/*
 * Collects the uids of the students whose isSelect() is true and sends them, with the decision
 * type, to CheckStudent. It returns the raw JSON answer for the caller to check.
 */
package com.dorbevo.engine;

import android.content.Context;
import android.text.TextUtils;

import com.dorbevo.bean.Student;
import com.dorbevo.util.ApiClient;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Passes ("1") or refuses ("0") the selected applicants (NewApp/CheckStudent, uids comma-joined).
 */
public class StudentCheckEngine {

	public JSONObject checkStudents(List<Student> students, String type, Context context) {
		List<String> uids = new ArrayList<String>();
		// The list order is kept, so selected students with uids "a" and "b" send "a,b"; a null
		// list throws here before any request.
		for (Student student : students) {
			if (student.isSelect()) {
				uids.add(student.getUid());
			}
		}
		Map<String, String> params = ApiClient.tokenParams();
		// With no student selected, TextUtils.join gives "", and the request is still sent with an
		// empty uids value.
		params.put("uids", TextUtils.join(",", uids));
		params.put("type", type);
		return ApiClient.request(ApiClient.BASE_URL + "CheckStudent", params);
	}
}
