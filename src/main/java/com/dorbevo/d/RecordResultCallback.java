package com.dorbevo.d;

import android.view.View;

/**
 * Result of one scored recording, on the main thread: the scorer's JSON result (or its error
 * JSON {"errId","error"}), the WAV file, the quiz and the row (view, tag = position) it belongs
 * to.
 */
public interface RecordResultCallback {

	void onResult(String resultJson, String wavPath, String quizid, View view, int tag);

	void onError(String errorJson, String wavPath, String quizid, View view, int tag);
}
