/*
 * Loads child regions for the live section from the same region list endpoint as GetRegionMiddle,
 * but under request code 1314 and into a LiveAddressBean the caller supplies.
 */
package me.dorbevo.talk.android.phone.middle;

import android.content.Context;

import com.BRIMELOR.base.engine.BaseActivityIF;

import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.bean.LiveAddressBean;

public class LiveGetRegionMiddle extends BaseMiddle {

	public static final int GET_REGION = 1314;

	public LiveGetRegionMiddle(BaseActivityIF activityIF, Context context) {
		super(activityIF, context);
	}

	public void getRegion(int parent_id, LiveAddressBean addressBean) {
		Map<String, String> data = new HashMap<>();
		data.put("parent_id", parent_id + "");
		send("http://api.service.example/region/list", GET_REGION, data, addressBean);
	}
}
