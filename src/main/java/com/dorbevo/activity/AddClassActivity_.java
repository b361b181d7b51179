/*
 * Binds AddClassActivity to the activity_join_class layout and moves its two requests onto
 * background threads. onCreate installs a private notifier, registers this activity on it, runs
 * the parent onCreate, restores the old notifier and sets the layout, which triggers
 * onViewChanged. That callback looks up ten views and sends clicks on the OK button, add-new-class
 * text, back button, clear icon and root layout to handleClick, then calls init. joinClass and
 * queryClass are overridden to run the parent versions on BackgroundExecutor.
 */
package com.dorbevo.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.dorbevo.talk.android.phone.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddClassActivity_ extends AddClassActivity implements HasViews, OnViewChangedListener {
	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// registerNotifier must run between the two replaceNotifier calls so the listener lands on
		// this activity's notifier.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
		registerNotifier(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.activity_join_class);
	}

	private void registerNotifier(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		notifier.notifyViewChanged((HasViews) this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		notifier.notifyViewChanged((HasViews) this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		notifier.notifyViewChanged((HasViews) this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int version = org.androidannotations.api.SdkVersionHelper.getSdkInt();
		// Only on platform levels below 5 does a non-repeated press of key code 4, the back key,
		// call onBackPressed first; the parent handling always follows.
		if (version < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Every field is assigned before init runs, since setupViews dereferences titleView,
		// schoolEdit and okButton; a view absent from the layout stays null and gets no listener.
		okButton = (Button) hasViews.findViewById(R.id.ok_btn);
		clearIcon = (ImageView) hasViews.findViewById(R.id.iv_joinClass_clear);
		schoolEdit = (EditText) hasViews.findViewById(R.id.school_edit);
		cidView = (TextView) hasViews.findViewById(R.id.tvCid);
		rootLayout = (LinearLayout) hasViews.findViewById(R.id.llRoot);
		gradeNameView = (TextView) hasViews.findViewById(R.id.tvGradeAndName);
		addNewClassView = (TextView) hasViews.findViewById(R.id.tvAddNewClass);
		classContentLayout = (LinearLayout) hasViews.findViewById(R.id.llClassContent);
		districtSchoolView = (TextView) hasViews.findViewById(R.id.tvDistrictAndSchool);
		titleView = (TextView) hasViews.findViewById(R.id.title_tv);
		if (okButton != null) {
			okButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					AddClassActivity_.this.handleClick(view);
				}
			});
		}
		if (addNewClassView != null) {
			addNewClassView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					AddClassActivity_.this.handleClick(view);
				}
			});
		}
		View view_title_goback = hasViews.findViewById(R.id.title_goback);
		if (view_title_goback != null) {
			view_title_goback.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					AddClassActivity_.this.handleClick(view);
				}
			});
		}
		if (clearIcon != null) {
			clearIcon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					AddClassActivity_.this.handleClick(view);
				}
			});
		}
		if (rootLayout != null) {
			rootLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					AddClassActivity_.this.handleClick(view);
				}
			});
		}
		init();
	}

	@Override
	public void joinClass() {
		// Submitted with zero delay; any Throwable from the parent method is handed to the default
		// uncaught-exception handler instead of ending inside the executor.
		org.androidannotations.api.BackgroundExecutor.execute(new
		 org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {
					@Override
					public void execute() {
						try {
							AddClassActivity_.super.joinClass();
						} catch (Throwable e) {
							Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
						}
					}
				});
	}

	@Override
	public void queryClass(final String cid) {
		// cid is final so the task can capture it; the lookup and its runOnUiThread posts happen
		// on the executor thread, not the caller's.
		org.androidannotations.api.BackgroundExecutor.execute(new
		 org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {
					@Override
					public void execute() {
						try {
							AddClassActivity_.super.queryClass(cid);
						} catch (Throwable e) {
							Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
						}
					}
				});
	}
}
