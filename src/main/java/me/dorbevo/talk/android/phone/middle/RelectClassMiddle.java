/*
 * Fetches the current user's class list and sends a chosen class to the change endpoint. Both
 * methods read uid from GlobalParams.userInfo; change also reads the class id from
 * SelectClassActivity's static cid, so that field must hold the selection before change is called.
 */
package me.dorbevo.talk.android.phone.middle;

import android.content.Context;

import com.BRIMELOR.base.BaseBean;
import com.BRIMELOR.base.engine.BaseActivityIF;

import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.activity.SelectClassActivity;
import me.dorbevo.talk.android.phone.bean.RelectClassBean;

public class RelectClassMiddle extends BaseMiddle {

	public static final int RELECTCLASS = 912;
	public static final int CHANGCLASS = 911;
	Context context;

	public RelectClassMiddle(BaseActivityIF activityIF, Context context) {
		super(activityIF, context);
		this.context = context;
	}

	public void relect() {
		Map<String, String> data = new HashMap<>();
		data.put("uid", GlobalParams.userInfo.getUid() + "");
		send("http://api.service.example/v3_9_1/vip/getvipclassnew", RELECTCLASS, data, new RelectClassBean());
	}

	public void change() {
		Map<String, String> data = new HashMap<>();
		data.put("uid", GlobalParams.userInfo.getUid() + "");
		// Read at call time; a null cid is stored as a null map value.
		data.put("cid", SelectClassActivity.cid);
		// The reply is paired with a plain BaseBean here, against RelectClassBean in relect.
		send("http://api.service.example/v3_9_1/user/changevip", CHANGCLASS, data, new BaseBean());
	}
}
