/*
 * Fetches one page from the liveclass endpoint for a given grade_id through the inherited send,
 * tagged GET_ZBYG and paired with a new GetZBYGBean.
 */
package me.dorbevo.talk.android.phone.middle;

import android.content.Context;

import com.BRIMELOR.base.engine.BaseActivityIF;

import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.bean.GetZBYGBean;

public class GetBroadcastZBYGMiddle extends BaseMiddle {

	public static final int GET_ZBYG = 4;

	public GetBroadcastZBYGMiddle(BaseActivityIF activityIF, Context context) {
		super(activityIF, context);
	}

	public void getZBYGs(int pagesize, int grade_id) {
		Map<String, String> data = new HashMap<>();
		// The first argument goes out as curPage while pageSize is always 10, so getZBYGs(2, 5)
		// sends curPage=2, pageSize=10 and grade_id=5.
		data.put("pageSize","10");
		data.put("grade_id",""+grade_id);
		data.put("curPage",pagesize+"");
		send("http://api.service.example/live/liveclass/liveclass", GET_ZBYG, data, new GetZBYGBean());
	}


}
