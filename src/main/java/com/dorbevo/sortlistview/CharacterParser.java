package com.dorbevo.sortlistview;

import java.nio.charset.Charset;

/**
 * Pinyin initials of Chinese text, for the A–Z index: each level-1 GB2312 character becomes the
 * first letter of its pinyin (lower case), other characters stay as they are.
 */
public class CharacterParser {

	/** GB2312 area-position code where each initial's characters begin. */
	private static final int[] SECTION_START = { 1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
			3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590 };
	private static final char[] INITIALS = { 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm', 'n', 'o',
			'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z' };

	private static CharacterParser instance = new CharacterParser();

	private final Charset gb2312 = Charset.forName("GB2312");

	public static CharacterParser getInstance() {
		return instance;
	}

	public String getPinyin(String chinese) {
		StringBuilder sb = new StringBuilder();
		if (chinese == null) {
			return "";
		}
		for (int i = 0; i < chinese.length(); i++) {
			sb.append(initial(chinese.charAt(i)));
		}
		return sb.toString();
	}

	private char initial(char c) {
		if (c < 128) {
			return c;
		}
		byte[] bytes = String.valueOf(c).getBytes(gb2312);
		if (bytes.length != 2) {
			return c;
		}
		int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
		for (int i = 0; i < INITIALS.length; i++) {
			if (code >= SECTION_START[i] && code < SECTION_START[i + 1]) {
				return INITIALS[i];
			}
		}
		return c;
	}
}
