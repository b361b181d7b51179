/*
 * Requests the school list for one district, pairing the reply with a caller-supplied
 * LiveSchoolBean under GET_SCHOOL.
 */
package me.dorbevo.talk.android.phone.middle;

import android.content.Context;

import com.BRIMELOR.base.engine.BaseActivityIF;

import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.bean.LiveSchoolBean;

public class LiveGetSchoolMiddle extends BaseMiddle {

	public static final int GET_SCHOOL = 1212;

	public LiveGetSchoolMiddle(BaseActivityIF activityIF, Context context) {
		super(activityIF, context);
	}

	public void livegetSchool(int parent_id, LiveSchoolBean schoolBean) {
		Map<String, String> data = new HashMap<>();
		// The parent_id argument is sent under the key district_id, as decimal text.
		data.put("district_id", parent_id + "");
		send("http://api.service.example/school/list", GET_SCHOOL, data, schoolBean);
	}
}
