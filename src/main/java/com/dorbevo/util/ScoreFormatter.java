package com.dorbevo.util;

/**
 * Score text of a job result: the teacher sees the student's score, the student his own.
 */
public class ScoreFormatter {

	public static String formatScore(String score) {
		return "得分：" + (score == null ? "0" : score) + "分";
	}

	public static String formatStudentScore(String score) {
		return "我的得分：" + (score == null ? "0" : score) + "分";
	}
}
