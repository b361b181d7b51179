package com.dorbevo.e;

/**
 * Picks the scorer's core type from the reference text: one word is scored as a word, anything
 * longer as a sentence.
 */
public class CoreTypeHelper {

	public static String getCoreType(String refText) {
		if (refText != null && refText.trim().split("\\s+").length == 1) {
			return "en.word.score";
		}
		return "en.sent.score";
	}
}
