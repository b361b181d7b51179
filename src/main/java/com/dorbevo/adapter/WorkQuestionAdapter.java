/*
 * Drives one practice pass over a list of sentences. selectItem marks the current row, scrolls to
 * it and, for type "0", plays the sentence's model audio. startRecord stops that audio and starts
 * a scored recording. The score is parsed on the UI thread and stored in the superclass's results
 * under the sentence position. For types "1" and "2" each score then selects the next sentence, so
 * the pass runs through in order. getView highlights the current row, and for type "1" it hides
 * the English text. hasUnfinished and getResults expose the score state to the screen.
 */
package com.dorbevo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbevo.bean.ResutlInfo;
import com.dorbevo.bean.WorkQuestion;
import com.dorbevo.c.AudioRecorder;
import com.dorbevo.d.RecordResultCallback;
import com.dorbevo.util.DebugLog;
import com.dorbevo.util.ToastUtil;
import com.lanvatia.AIEngine;
import com.lanvatia.tools.LanvatiaTools;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import me.dorbevo.talk.android.phone.R;

/**
 * The sentences of one pass. The user picks a sentence (跟读: its model audio plays), records it,
 * and the scorer's overall score is kept per sentence; for 背诵/朗读 the next sentence is picked
 * after each score. Results: key = position, content = score.
 */
public class WorkQuestionAdapter extends QuestionScoresAdapter {

	private Context context;
	private long engine;
	private AudioRecorder recorder;
	private String type;
	private String skid;
	private ListView listView;
	private LanvatiaTools tools;
	private MediaPlayer player;
	/**
	 * -1 means no row is selected. selectItem sets it, clearData resets it, and getView highlights
	 * the row at this index.
	 */
	private int currentPosition = -1;

	public WorkQuestionAdapter(Context context, long engine, AudioRecorder recorder, List<WorkQuestion> questions,
			String type, String skid, ListView listView) {
		// A null question list becomes an empty one, so the size checks and clearData never meet
		// null.
		super(questions == null ? new ArrayList<WorkQuestion>() : questions);
		this.context = context;
		this.engine = engine;
		this.recorder = recorder;
		this.type = type;
		this.skid = skid;
		this.listView = listView;
		// tools is built on the same engine handle and recorder that cancelRecord uses directly.
		this.tools = new LanvatiaTools(engine, recorder, context);
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	public String getContent(int position) {
		return questions.get(position).getEn();
	}

	public String getQuizId(int position) {
		return questions.get(position).getQuizid();
	}

	/**
	 * The row view of the position while it is on screen, else null.
	 */
	public View getItemView(int position) {
		return listView.getChildAt(position - listView.getFirstVisiblePosition());
	}

	public boolean hasUnfinished() {
		return !allScored();
	}

	public List<ResutlInfo> getResults() {
		return results;
	}

	/**
	 * Out-of-range positions are ignored; this is also what ends the automatic advance after the
	 * last sentence. setSelection scrolls the row into view, and notifyDataSetChanged redraws the
	 * highlight.
	 */
	public void selectItem(int position) {
		if (position < 0 || position >= questions.size()) {
			return;
		}
		currentPosition = position;
		listView.setSelection(position);
		notifyDataSetChanged();
		if ("0".equals(type)) {
			play(questions.get(position).getMp3());
		}
	}

	/**
	 * The earlier player is released first, so at most one plays at a time; a null or empty url
	 * therefore only stops playback. Playback starts in onPrepared after prepareAsync, and errors
	 * from setDataSource are only logged.
	 */
	private void play(String url) {
		stopPlayer();
		if (url == null || url.length() == 0) {
			return;
		}
		try {
			player = new MediaPlayer();
			player.setDataSource(url);
			player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.start();
				}
			});
			player.prepareAsync();
		} catch (Exception e) {
			DebugLog.log("play " + url + ": " + e);
		}
	}

	/**
	 * Releasing and clearing the field makes repeated calls harmless.
	 */
	public void stopPlayer() {
		if (player != null) {
			player.release();
			player = null;
		}
	}

	/**
	 * Stops the model audio before recording so it is not picked up. The result is handed to the
	 * UI thread because onScored changes the results and calls notifyDataSetChanged. onScored
	 * treats tag as the sentence position.
	 */
	public void startRecord(int position, View view, String content, String quizid) {
		stopPlayer();
		tools.start(content, quizid, view, position, new RecordResultCallback() {
			@Override
			public void onResult(final String resultJson, String wavPath, String quizid, View view, final int tag) {
				ToastUtil.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						onScored(resultJson, tag);
					}
				});
			}

			@Override
			public void onError(final String errorJson, String wavPath, String quizid, View view, int tag) {
				ToastUtil.show("评分失败:" + errorJson);
			}
		});
	}

	/**
	 * Reads result.overall from the scorer's JSON. Bad JSON or a missing key shows a failure toast
	 * and keeps any earlier score. Example: {"result":{"overall":85}} with position 2 sets content
	 * "85" on the result whose key is 2; that result is created on the first score and overwritten
	 * on later ones.
	 */
	private void onScored(String resultJson, int position) {
		int score;
		try {
			score = new JSONObject(resultJson).getJSONObject("result").getInt("overall");
		} catch (Exception e) {
			ToastUtil.show("评分失败");
			return;
		}
		ResutlInfo info = result(position);
		if (info == null) {
			info = new ResutlInfo();
			info.key = position;
			results.add(info);
		}
		info.content = String.valueOf(score);
		notifyDataSetChanged();
		// With 3 sentences, a score at position 1 selects 2, while a score at position 2 stops
		// because 3 < 3 fails.
		if (("1".equals(type) || "2".equals(type)) && position + 1 < questions.size()) {
			selectItem(position + 1);
		}
	}

	public void stopRecord() {
		tools.stop();
	}

	/**
	 * Drops the running recording without scoring it.
	 */
	public void cancelRecord() {
		// Does nothing unless a recording is running.
		if (recorder != null && recorder.isRecording()) {
			AIEngine.aiengine_cancel(engine);
			recorder.stop();
		}
	}

	/**
	 * Also resets the selection, so no stale highlight index outlives the data.
	 */
	public void clearData() {
		questions.clear();
		results.clear();
		currentPosition = -1;
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.work_question_item, parent, false);
		}
		WorkQuestion question = questions.get(position);
		ResutlInfo result = result(position);
		TextView enView = (TextView) convertView.findViewById(R.id.tvEn);
		// 背诵: the text to recite is not shown
		enView.setText("1".equals(type) ? "" : question.getEn());
		((TextView) convertView.findViewById(R.id.tvZh)).setText(question.getZh());
		((TextView) convertView.findViewById(R.id.tvScore)).setText(result == null ? "" : result.content + "分");
		// Both colors are set on every bind because rows are recycled; without the transparent
		// case, an old highlight would stay on a reused row.
		convertView.setBackgroundColor(position == currentPosition ? Color.parseColor("#3399ff") : Color.TRANSPARENT);
		// The listener is rebound each time so a recycled row selects its current position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectItem(position);
			}
		});
		return convertView;
	}
}
