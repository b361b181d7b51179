package com.dorbevo.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbevo.adapter.WorkQuestionAdapter;
import com.dorbevo.base.BaseActivity;
import com.dorbevo.bean.StudentWorkQuestionByQuizsInfo;
import com.dorbevo.bean.Todo;
import com.dorbevo.bean.WorkQuestion;
import com.dorbevo.service.AssetUtil;
import com.dorbevo.service.AudioRecorder;
import com.dorbevo.service.QuizRepository;
import com.dorbevo.service.WorkSubmitter;
import com.dorbevo.util.DebugLog;
import com.dorbevo.util.DialogUtil;
import com.dorbevo.util.ToastUtil;
import com.dorbevo.view.LoudView;
import com.lanvatia.AIEngine;

import java.util.List;

import me.dorbevo.talk.android.phone.R;

/**
 * 说明：做作业页面
 */

@SuppressLint("ClickableViewAccessibility")
public class DoWorkActivity extends BaseActivity {

	ListView workList;

	TextView typeText;

	LinearLayout touchLayout;

	LoudView loudView;

	TextView contentText;

	TextView titleText;

	TextView submitText;

	RelativeLayout titleBar;

	LinearLayout contentLayout;

	TextView progressText;

	RelativeLayout recordBackground;

	private WorkQuestionAdapter adapter;

	private AudioRecorder recorder = null;

	/**
	 * Native engine handle; 0 means none has been created or it has been deleted, which is what
	 * initEngine and onDestroy test.
	 */
	private long engineHandle = 0;

	/**
	 * Pass mark set from scoreLevel in refreshTitle; it stays 0 when the level sets none, so any
	 * non-negative mean score passes.
	 */
	private int passScore = 0;

	private String todoType, skillId, scoreLevel = "0";

	private Todo todo;

	private TodoReceiver receiver;

	private QuizRepository repository;

	/**
	 * Written by the loader thread in loadQuizzes and read back on the UI thread.
	 */
	private StudentWorkQuestionByQuizsInfo quizInfo;

	private boolean fromChapter;

	public void initialize() {
		initEngine();
		readIntentExtras();
		initUi();
		refreshTitle();
		registerTodoReceiver();
		setTouchListeners();
	}

	private void initEngine() {
		// The engine is created only once; the asset files are extracted first because the config
		// passes the provision file's extracted path.
		if (engineHandle == 0) {
			String provisionPath = AssetUtil.extractAsset(getApplicationContext(),
					"aiengine.provision", false);
			AssetUtil
					.extractAsset(getApplicationContext(), "vad.0.10.bin", false);
			DebugLog.log("provisionPath:" + provisionPath);
			String cfg = String
					.format("{\"appKey\": \"%s\", \"secretKey\": \"%s\", \"provision\": \"%s\", "
							+ "\"cloud\": {\"server\": \"ws://cloud.lanvatia.com:8080\"}}",
									"YOUR_APP_KEY", "YOUR_SECRET_KEY",
							provisionPath);
			engineHandle = AIEngine.aiengine_new(cfg, getApplicationContext());
			DebugLog.log("aiengine: " + engineHandle);
		}
		if (recorder == null) {
			recorder = new AudioRecorder();
			DebugLog.log("airecorder: " + recorder);
		}
	}

	public void initUi() {
	}

	/**
	 * Returns an empty string when no adapter exists yet or no question is selected (position
	 * below 0).
	 */
	private String currentQuizContent() {
		return (adapter != null && adapter.getCurrentPosition() >= 0) ? adapter.getContent(adapter
				.getCurrentPosition()) : "";
	}

	public void refreshTitle() {
		titleText.setText("做作业");
		submitText.setVisibility(View.VISIBLE);
		submitText.setText(todo.isIslast() ? "完成" : "继续");
		todoType = todo.getType();
		String typeStr = "";
		switch (todoType) {
			case "0": // 跟读
				typeStr = "跟读作业:";
				break;
			case "1": // 背诵
				typeStr = "背诵作业:";
				break;
			case "2": // 朗读
				typeStr = "朗读作业:";
				break;
		}

		// Maps the level to a pass mark: "1" gives 60, "2" gives 80, "3" gives 90; "0" and unknown
		// values leave passScore unchanged.
		switch (scoreLevel) {
			case "0":
				// 0：无
				break;
			case "1":
				passScore = 60;
				break;
			case "2":
				passScore = 80;
				break;
			case "3":
				passScore = 90;
				break;
		}

		typeText.setText(typeStr);
		// Shows the round counter, e.g. now 2 and total 3 give the text for pass 2 of 3.
		progressText.setText("第" + todo.getNow() + "遍/共" + todo.getTotal()
				+ "遍");
		// Starts the first question load.
		loadQuizzes(todo);
	}

	public void readIntentExtras() {
		repository = new QuizRepository();
		todo = (Todo) getIntent().getSerializableExtra("todo");
		skillId = getIntent().getStringExtra("skid");
		scoreLevel = getIntent().getStringExtra("scorelevel");
		fromChapter = getIntent().getBooleanExtra("fromSelectChapterAdapter",
				false);
	}

	/**
	 * Back closes the screen. The submit button ends a trial run without submitting when opened
	 * from chapter selection; otherwise it submits only once the adapter reports no unfinished
	 * question, and does nothing before the questions have loaded.
	 */
	void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.title_goback:
			finish();
			break;
		case R.id.all_tv:
			if (fromChapter) {
				ToastUtil.show("试用完毕");
				finish();
				return;
			}
			if (adapter != null) {
				if (!adapter.hasUnfinished()) {
					confirmSubmit();
				} else {
					ToastUtil.show("作业尚未完成");
				}
			}
			break;
		default:
			break;
		}
	}

	public void setTouchListeners() {
		// Press-and-hold recording: ACTION_DOWN starts on the selected question, and ACTION_UP or
		// ACTION_CANCEL stops it.
		touchLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						// 开始录音
						if (adapter != null) {
							int currPosition = adapter.getCurrentPosition();
							// No selection yet: prompt the user and start nothing.
							if (currPosition < 0) {
								ToastUtil.show("请选择题目");
								break;
							}

							String content = currentQuizContent();
							String quizid = adapter.getQuizId(currPosition);
							startRecording(currPosition,
									adapter.getItemView(currPosition), content, quizid);
						}
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						if (adapter != null) {
							int currPosition = adapter.getCurrentPosition();
							// Stops only when a question is selected, matching the start condition
							// on ACTION_DOWN.
							if (currPosition >= 0) {
								onRecordRelease();
							}
						}
						break;
				}

				// Consuming every event keeps the gesture on this view, so the matching UP or
				// CANCEL arrives here.
				return true;
			}
		});

		// 录音背景拦截所有触摸事件
		recordBackground.setOnTouchListener(new View.OnTouchListener() {

			// While the recording overlay is visible it swallows all touches, so views beneath it
			// cannot react.
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each resource is freed once and its field reset, so a repeated check sees it as gone.
		if (engineHandle != 0) {
			AIEngine.aiengine_delete(engineHandle);
			engineHandle = 0;
		}
		if (recorder != null) {
			recorder.release();
			recorder = null;
		}
		// The receiver is null only if initialize never reached registration.
		if (receiver != null)
			unregisterReceiver(receiver);
	}

	/**
	 * Undoes showRecordingState and tells the adapter to stop recording.
	 */
	protected void onRecordRelease() {
		//隐藏录音界面背景
		recordBackground.setVisibility(View.GONE);
		touchLayout.setBackgroundColor(getResources().getColor(R.color.white));
		loudView.stop();
		resetQuizzes();
	}

	protected void startRecording(int position, View view, String content,
			String quizid) {
		showRecordingState(content);
		loudView.start();
		beginRecording(position, view, content, quizid);
	}

	private void showRecordingState(String content) {
		touchLayout.setBackgroundColor(getResources().getColor(
				R.color.transparent));
		//显示录音界面背景
		recordBackground.setVisibility(View.VISIBLE);
		// For type "1" the text is hidden and a larger recording notice shows instead; other types
		// show the question content to read.
		if ("1".equals(todoType)) {
			contentText.setTextSize(40.0f);
			contentText.setText("正在录音");
		} else {
			contentText.setTextSize(30.0f);
			contentText.setText(content);
		}
	}

	private void resetQuizzes() {
		adapter.stopRecord();
	}

	private void beginRecording(int position, View view, String content,
			String quizid) {
		adapter.startRecord(position, view, content, quizid);
	}

	public void loadQuizzes(Todo todo) {
		final String quizid = todo.getQuizid();
		final String type = todo.getType();
		// The fetch runs on a new thread, and the result is handed back to the UI thread, where
		// the adapter and list are touched.
		new Thread() {
			public void run() {
				quizInfo = repository.getQuestions(DoWorkActivity.this, quizid);
				ToastUtil.runOnUi(new Runnable() {

					@Override
					public void run() {
						onQuizzesLoaded(quizInfo, type);
					}
				});
			}
		}.start();
	}

	private void onQuizzesLoaded(StudentWorkQuestionByQuizsInfo quizs,
			String type) {
		// A missing result or a status other than 1 leaves the old adapter in place and the list
		// unchanged.
		if (quizs != null && quizs.getStatus() == 1) {
			List<WorkQuestion> list = quizs.getData().getList();
			// The adapter receives the shared engine handle and recorder, so recording and scoring
			// go through them.
			adapter = new WorkQuestionAdapter(this, engineHandle, recorder,
					list, type, skillId, workList);
			workList.setAdapter(adapter);
			// For types "1" and "2" the first question is selected after one second; type "0"
			// waits for the user to pick.
			if ("1".equals(type) || "2".equals(type)) {
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						adapter.selectItem(0);
					}
				}, 1000);
			}
		}
	}

	private void updateTodo(Todo todo) {
		submitText.setText(todo.isIslast() ? "完成" : "继续");
		progressText.setText("第" + todo.getNow() + "遍/共" + todo.getTotal()
				+ "遍");
		todoType = todo.getType();
		String typeStr = "";
		switch (todoType) {
			case "0": // 跟读
				typeStr = "跟读作业:";
				break;
			case "1": // 背诵
				typeStr = "背诵作业:";
				break;
			case "2": // 朗读
				typeStr = "朗读作业:";
				break;
		}

		typeText.setText(typeStr);
	}

	private void confirmSubmit() {
		int meanScore = adapter.getMeanScore();
		// Example: level "2" sets passScore to 80, so a mean of 75 asks for confirmation and a
		// mean of 85 submits at once.
		if (meanScore < passScore) {
			DialogUtil.showConfirm(this, "提示",
					"作业未达到要求,确认提交吗?", "确定", "取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							submitWork();
						}
					}, null);
		} else {
			submitWork();
		}
	}

	/**
	 * Shows LoadingActivity with the title text, then hands the adapter's results, mean score,
	 * skill id, quiz id and type to WorkSubmitter.
	 */
	private void submitWork() {
		Intent intent = new Intent();
		final String toastTitle = "提交作业";
		intent.putExtra("content", toastTitle);
		intent.setClass(DoWorkActivity.this, LoadingActivity.class);
		startActivity(intent);
		WorkSubmitter.submit(this, adapter.getResults(),
				adapter.getMeanScore(), skillId, todo.getQuizid(), todo.getType());
	}

	private void registerTodoReceiver() {
		receiver = new TodoReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("get_todo");
		filter.addAction("get_todo_is_null");
		registerReceiver(receiver, filter);
	}

	////==============================receiver
	public class TodoReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			switch (intent.getAction()) {
			// Nothing is left to do, so other screens are asked by broadcast to refresh their job
			// list before this one closes.
			case "get_todo_is_null":
				ToastUtil.show("作业已经完成");
				Intent intent2 = new Intent();
				intent2.setAction("student_refresh_data_pull_job");
				context.sendBroadcast(intent2);
				finish();
				break;

			case "get_todo":
				todo = (Todo) intent.getSerializableExtra("todo");
				updateTodo(todo);
				// Playback and any recording are stopped and the old data cleared before the new
				// load replaces the adapter.
				if(adapter!=null){
					adapter.stopPlayer();
					adapter.cancelRecord();
					adapter.clearData();
				}
				loadQuizzes(todo);
				break;
			}
		}
	}

}
