/*
 * Subclass of WorkInfoActivity that wires the layout's views and moves work between threads. In
 * onCreate it installs its own OnViewChangedNotifier and registers itself. It then runs the base
 * onCreate, restores the previous notifier and sets the layout. Every setContentView overload
 * notifies onViewChanged, which looks up the views, attaches click listeners and calls init.
 * loadStudentJob and requestStudentJob run on BackgroundExecutor. bindSummary and handleJobResult
 * are posted to the main looper, so fetching happens off the UI thread while view updates happen
 * on it.
 */
package com.dorbevo.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbevo.bean.ReadStudentJob;

import me.dorbevo.talk.android.phone.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WorkInfoActivity_ extends WorkInfoActivity implements HasViews, OnViewChangedListener {
	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

	/**
	 * Bound to the main looper so that posted runnables touch views on the UI thread.
	 */
	private Handler uiHandler = new Handler(Looper.getMainLooper());

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Registrations made during super.onCreate go to this activity's notifier; the previous
		// one is restored right after.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
		attachNotifier(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// This call triggers onViewChanged and thus init; any later setContentView call would run
		// init again.
		setContentView(R.layout.workinfo_activity);
	}

	private void attachNotifier(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		notifier.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		notifier.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		notifier.notifyViewChanged(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Below SDK 5, the first back-key press is handled here by calling onBackPressed; the
		// event still goes on to super.
		if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		nameView = ((TextView) hasViews.findViewById(R.id.workinfo_name_tv));
		timeView = ((TextView) hasViews.findViewById(R.id.workinfo_time_tv));
		jobListView = ((ExpandableListView) hasViews.findViewById(R.id.workinfo_list_lv));
		goBackView = ((ImageView) hasViews.findViewById(R.id.title_goback));
		confirmButton = ((Button) hasViews.findViewById(R.id.workinfo_confirm_btn));
		scoreView = ((TextView) hasViews.findViewById(R.id.workinfo_score_tv));
		titleView = ((TextView) hasViews.findViewById(R.id.title_tv));
		// findViewById returns null for ids missing from the layout, so listeners are attached
		// only to views that exist.
		if (goBackView != null) {
			goBackView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					WorkInfoActivity_.this.handleViewClick(view);
				}
			});
		}
		if (confirmButton != null) {
			confirmButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					WorkInfoActivity_.this.handleViewClick(view);
				}
			});
		}
		// Called last so that every view field is set before init binds data into them.
		init();
	}

	@Override
	public void bindSummary() {
		// loadStudentJob calls this from a background thread; posting also moves the nested
		// bindList onto the UI thread.
		this.uiHandler.post(new Runnable() {
			@Override
			public void run() {
				WorkInfoActivity_.super.bindSummary();
			}
		});
	}

	@Override
	public void handleJobResult(final ReadStudentJob rsj) {
		this.uiHandler.post(new Runnable() {
			@Override
			public void run() {
				WorkInfoActivity_.super.handleJobResult(rsj);
			}
		});
	}

	@Override
	public void loadStudentJob(final String skid) {
		// Errors thrown inside the task are handed to the default uncaught exception handler
		// rather than lost in the executor.
		org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				try {
					WorkInfoActivity_.super.loadStudentJob(skid);
				} catch (Throwable localThrowable) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
				}
			}
		});
	}

	@Override
	public void requestStudentJob() {
		// Runs the network request off the UI thread; its result reaches handleJobResult, which
		// posts back to the main looper.
		org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				try {
					WorkInfoActivity_.super.requestStudentJob();
				} catch (Throwable localThrowable) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
				}
			}
		});
	}
}
