package com.dorbevo.util;

/**
 * Seconds to "mm:ss".
 */
public class TimeFormatter {

	/**
	 * For example, 125 gives "02:05"; minutes have no cap, so 6000 gives "100:00".
	 */
	public static String format(int seconds) {
		return String.format("%02d:%02d", seconds / 60, seconds % 60);
	}
}
