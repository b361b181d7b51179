package com.dorbevo.util;

import com.dorbevo.BaseApplication;

/**
 * dp to px with the application's screen density.
 */
public class DensityUtil {

	public static int dip2px(float dpValue) {
		float scale = BaseApplication.getAppContext().getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public static int dpToPx(float dpValue) {
		return dip2px(dpValue);
	}
}
