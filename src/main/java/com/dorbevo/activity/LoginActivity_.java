/*
 * Binds the login screen's views once its layout is set, and puts LoginActivity's login and
 * navigation on the right threads. onCreate registers this activity on its own notifier during the
 * parent's onCreate. setContentView then fires onViewChanged, which fills three view fields, sends
 * four buttons' clicks to handleClick and calls initialize. login runs the parent's network call
 * on a background executor. navigateByRole is posted to the main looper because the parent calls
 * it from inside login.
 */
package com.dorbevo.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import me.dorbevo.talk.android.phone.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_ extends LoginActivity implements HasViews, OnViewChangedListener {
	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
		registerNotifier(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Runs after the previous notifier is restored; view binding and initialize both happen
		// inside this call.
		setContentView(R.layout.loging_layout);
	}

	private Handler handler = new Handler(Looper.getMainLooper());

	private void registerNotifier(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
	}

	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		this.notifier.notifyViewChanged((HasViews) this);
	}

	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		this.notifier.notifyViewChanged((HasViews) this);
	}

	public void setContentView(View view) {
		super.setContentView(view);
		this.notifier.notifyViewChanged((HasViews) this);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Below API level 5 a first press of key code 4 (back) is sent to onBackPressed by hand,
		// which here opens the exit confirmation; the event still goes to the parent.
		if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0)) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	public void onViewChanged(HasViews hasViews) {
		// bindTouchListener uses loginLayout without a check, so the layout must contain llLogin.
		this.passwordEdit = ((EditText) hasViews.findViewById(R.id.login_et_password));
		this.userNameEdit = ((EditText) hasViews.findViewById(R.id.login_et_user_name));
		this.loginLayout = ((LinearLayout) hasViews.findViewById(R.id.llLogin));
		View view = hasViews.findViewById(R.id.login_forget_password);
		if (view != null) {
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					LoginActivity_.this.handleClick(view);
				}
			});
		}
		view = hasViews.findViewById(R.id.login_immediate_registration);
		if (view != null) {
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					LoginActivity_.this.handleClick(view);
				}
			});
		}
		view = hasViews.findViewById(R.id.login_but_trial);
		if (view != null) {
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					LoginActivity_.this.handleClick(view);
				}
			});
		}
		view = hasViews.findViewById(R.id.login_but_confirm);
		if (view != null) {
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					LoginActivity_.this.handleClick(view);
				}
			});
		}
		// Last, so restoreSession and bindTouchListener see the bound views.
		initialize();
	}

	public void navigateByRole() {
		this.handler.post(new Runnable() {
			public void run() {
				// Deferred to the main thread, so a caller on the background thread returns before
				// the next screen opens or this one finishes.
				LoginActivity_.super.navigateByRole();
			}
		});
	}

	public void login(final String name, final String pass) {
		BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			public void execute() {
				try {
					// The parent login, with its toasts and GlobalParams writes, runs on the
					// executor thread; throwables go to the default uncaught-exception handler.
					LoginActivity_.super.login(name, pass);
				} catch (Throwable localThrowable) {
					Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
				}
			}
		});
	}
}
