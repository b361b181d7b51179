/*
 * Connects RegistrationActivity to register_layout and controls which thread each step runs on.
 * onViewChanged assigns every view field, forwards clicks from five views to handleClick, then
 * calls init. register and requestVerifyCode run on a background executor. openRoleSelector and
 * showToast, which those calls reach, are posted back to the main looper, so network work stays
 * off the UI thread while activity and view calls stay on it.
 */
package com.dorbevo.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

import me.dorbevo.talk.android.phone.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegistrationActivity_ extends RegistrationActivity
					implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
	/**
	 * Bound to the main looper, so the posted parent code runs on the UI thread whichever thread
	 * calls the overrides.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Makes this notifier current during the parent's onCreate so that bindNotifier registers
		// on it, then restores the previous one.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
		bindNotifier(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.register_layout);
	}

	private void bindNotifier(Bundle savedInstanceState) {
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
		if (org.androidannotations.api.SdkVersionHelper.getSdkInt()
				< android.os.Build.VERSION_CODES.ECLAIR) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getRepeatCount() == 0) {
				onBackPressed();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// All lookups finish before init is called at the end, because init dereferences titleView
		// and rootLayout.
		phoneEdit = (EditText)hasViews.findViewById(R.id.register_et_phone_num);
		protocolCheckBox = (CheckBox)hasViews.findViewById(R.id.register_cb);
		titleView = (TextView)hasViews.findViewById(R.id.title_tv);
		confirmPasswordEdit = (EditText)hasViews.findViewById(R.id.register_et_confirm_password);
		verifyCodeEdit = (EditText)hasViews.findViewById(R.id.register_et_verify_num);
		backImage = (ImageView)hasViews.findViewById(R.id.title_goback);
		rootLayout = (LinearLayout)hasViews.findViewById(R.id.ll_register_main);
		passwordEdit = (EditText)hasViews.findViewById(R.id.register_et_password);
		getVerifyButton = (Button)hasViews.findViewById(R.id.register_but_get_verify_num);
		protocolText = (TextView)hasViews.findViewById(R.id.register_tv_user_protocol);
		registerButton = (Button)hasViews.findViewById(R.id.register_but_register);
		if (getVerifyButton != null) {
			getVerifyButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					handleClick(view);
				}
			});
		}

		if (registerButton != null) {
			registerButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					handleClick(view);
				}
			});
		}

		if (protocolCheckBox != null) {
			protocolCheckBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					handleClick(view);
				}
			});
		}

		if (protocolText != null) {
			protocolText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					handleClick(view);
				}
			});
		}

		if (backImage != null) {
			backImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					handleClick(view);
				}
			});
		}
		// This must follow the field assignments above, since init and the methods it calls use
		// those views.
		init();
	}

	@Override
	public void openRoleSelector(final Bundle b) {
		// The post is asynchronous, so the background register call returns before the role
		// selector opens.
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				// The qualified super call reaches RegistrationActivity's implementation rather
				// than this override, so the work is not posted again.
				RegistrationActivity_.super.openRoleSelector(b);
			}
		});
	}

	@Override
	public void showToast(final String str) {
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				RegistrationActivity_.super.showToast(str);
			}
		});
	}

	@Override
	public void requestVerifyCode() {
		// The parent's code runs on a background thread, so the SMS request does not block the UI.
		// A throwable is handed to the default uncaught-exception handler, as a crash on that
		// thread would be.
		org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				try {
					RegistrationActivity_.super.requestVerifyCode();
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

	@Override
	public void register(final Map param) {
		org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				try {
					// handleClick calls this on the main thread, and the server request inside the
					// parent's register then runs in the background.
					RegistrationActivity_.super.register(param);
				} catch (Throwable e) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
	}

}
