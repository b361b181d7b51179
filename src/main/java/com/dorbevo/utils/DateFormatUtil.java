package com.dorbevo.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The default homework deadline: the same time tomorrow, as shown and as sent to the server.
 */
public class DateFormatUtil {

	private static final long ONE_DAY = 24L * 60 * 60 * 1000;

	public static String formatTomorrowDate(long nowMillis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(nowMillis + ONE_DAY));
	}

	public static String formatTimeParameter(long nowMillis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(nowMillis + ONE_DAY));
	}
}
