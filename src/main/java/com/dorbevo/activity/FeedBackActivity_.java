/*
 * Binds the feedback screen's views once its layout is set, and moves two FeedBackActivity methods
 * onto other threads. onCreate registers this activity on its own notifier, then setContentView
 * fires onViewChanged. That callback fills the inherited view fields, sends clicks from the back
 * button, submit button and root layout to onClick, and calls initialize. showResult is posted to
 * the main looper, while submitFeedback runs on a background executor.
 */
package com.dorbevo.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.dorbevo.talk.android.phone.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedBackActivity_ extends FeedBackActivity implements HasViews, OnViewChangedListener {
	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

	public void onCreate(Bundle savedInstanceState) {
		// This instance's notifier is current only while the parent's onCreate runs, so the
		// registration just below lands on it and the previous notifier is restored afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
		registerNotifier(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Called after the restore; this call fires onViewChanged, so views and listeners are
		// bound only from here on.
		setContentView(R.layout.activity_feed_back);
	}

	private Handler handler = new Handler(Looper.getMainLooper());

	private void registerNotifier(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
	}

	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		this.viewNotifier.notifyViewChanged((HasViews) this);
	}

	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		this.viewNotifier.notifyViewChanged((HasViews) this);
	}

	public void setContentView(View view) {
		super.setContentView(view);
		this.viewNotifier.notifyViewChanged((HasViews) this);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Activity.onBackPressed appeared in API level 5, so below that level a first,
		// non-repeated press of key code 4 (the back key) calls it by hand; the event still goes
		// on to the parent.
		if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0)) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	public void onViewChanged(HasViews hasViews) {
		// Any id missing from the layout gives null here; the three click bindings below skip null
		// views.
		this.rootLayout = ((RelativeLayout) hasViews.findViewById(R.id.rlRoot));
		this.tipText = ((TextView) hasViews.findViewById(R.id.all_tv));
		this.contentEdit = ((EditText) hasViews.findViewById(R.id.etFeedBack));
		this.titleText = ((TextView) hasViews.findViewById(R.id.title_tv));
		this.countText = ((TextView) hasViews.findViewById(R.id.tvCount));
		View view = hasViews.findViewById(R.id.title_goback);
		if (view != null) {
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					FeedBackActivity_.this.onClick(view);
				}
			});
		}
		view = hasViews.findViewById(R.id.btnSubmit);
		if (view != null) {
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					FeedBackActivity_.this.onClick(view);
				}
			});
		}
		if (this.rootLayout != null) {
			this.rootLayout.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					FeedBackActivity_.this.onClick(view);
				}
			});
		}
		initialize();
	}

	public void showResult(final String msg) {
		this.handler.post(new Runnable() {
			public void run() {
				FeedBackActivity_.super.showResult(msg);
			}
		});
	}

	public void submitFeedback() {
		// Queues the parent method on the background executor, so this call returns at once and
		// the submission runs off the main thread; throwables are handed to the default
		// uncaught-exception handler.
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			public void execute() {
				try {
					FeedBackActivity_.super.submitFeedback();
				} catch (Throwable localThrowable) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
				}
			}
		});
	}
}
