/*
 * Submits a user's class information for a live without the inherited send: it builds an
 * EasyNetParam with a plain BaseBean and runs a new EasyNetAsyncTask, given the PERFECT code and
 * this middle, itself.
 */
package me.dorbevo.talk.android.phone.middle;

import android.content.Context;
import android.util.Log;

import com.BRIMELOR.base.BaseBean;
import com.BRIMELOR.base.engine.BaseActivityIF;
import com.BRIMELOR.net.EasyNetAsyncTask;
import com.BRIMELOR.net.NetworkUtil;
import com.BRIMELOR.net.param.EasyNetParam;

import java.util.HashMap;
import java.util.Map;

public class PerfectInformationMiddle extends BaseMiddle {

	/**
	 * A package-private instance field rather than a static constant like the other middles'
	 * codes; its value 8 is the code handed to the task.
	 */
	int PERFECT = 8;

	public PerfectInformationMiddle(BaseActivityIF activityIF, Context context) {
		super(activityIF, context);
	}

	public void submitInformation(String live_id, String school) {
		Map<String, String> data = new HashMap<>();
		data.put("live_id", live_id);
		// The school argument is sent under the key trueClass.
		data.put("trueClass", school);
		Log.i("school", NetworkUtil.mapToDESStr(data));
		EasyNetParam param = new EasyNetParam("http://api.service.example/live/user/change" , data, new BaseBean());
		EasyNetAsyncTask task = new EasyNetAsyncTask(PERFECT, this);
		task.execute(param);
	}
}
