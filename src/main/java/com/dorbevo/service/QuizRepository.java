/*
 * Loads the sentences of one quiz for the logged-in user by posting the session tokens and the
 * quiz id; the result is the parsed answer, or null on failure.
 */
package com.dorbevo.service;

import android.content.Context;

import com.dorbevo.bean.StudentWorkQuestionByQuizsInfo;
import com.dorbevo.util.ApiClient;

import java.util.Map;

/**
 * The sentences of a quiz (NewApp/GetQuizQuestions).
 */
public class QuizRepository {

	public StudentWorkQuestionByQuizsInfo getQuestions(Context context, String quizid) {
		Map<String, String> params = ApiClient.tokenParams();
		// tokenParams builds a new map on each call, so adding the id here leaves other requests
		// untouched.
		params.put("quizid", quizid);
		return ApiClient.request(ApiClient.BASE_URL + "GetQuizQuestions", params,
				StudentWorkQuestionByQuizsInfo.class, context);
	}
}
