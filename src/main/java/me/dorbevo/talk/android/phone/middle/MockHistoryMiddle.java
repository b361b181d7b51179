/*
 * Requests one page of submission history for a user and exercise, tagged HISTORY and paired with
 * a new MockHistoryBean.
 */
package me.dorbevo.talk.android.phone.middle;

import android.content.Context;

import com.BRIMELOR.base.engine.BaseActivityIF;

import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.bean.MockHistoryBean;

public class MockHistoryMiddle extends BaseMiddle {

	public static final int HISTORY = 1000;

	public MockHistoryMiddle(BaseActivityIF activityIF, Context context) {
		super(activityIF, context);
	}

	public void obtainHistoryData(String userId, String chapterId, int pageSize, int curPage) {
		Map<String, String> data = new HashMap<>();
		data.put("uid", userId);
		// chapterId goes out as exercise_id, and the page size and page number as size and page,
		// so (20, 1) gives size=20 and page=1.
		data.put("exercise_id", chapterId);
		data.put("size", pageSize+"");
		data.put("page", curPage+"");
		send("http://api.service.example/v3_9/chargebook/listofsubmit", HISTORY, data, new MockHistoryBean());
	}
}
