package com.dorbevo.e;

import com.dorbevo.bean.AIParam;
import com.google.gson.Gson;

/**
 * AIParam to the JSON start parameter of the speech scorer.
 */
public class AIParamSerializer {

	public static String serialize(AIParam param) {
		return new Gson().toJson(param);
	}
}
