/*
 * Binds ChangePasswordActivity to its layout and its threads. Creation makes this activity's
 * notifier current and inflates R.layout.activity_change_password. The resulting view-change
 * callback fills the title and the three password fields, routes both the back and save buttons to
 * handleClick, and then calls initViews. changePassword is moved onto the AndroidAnnotations
 * background executor, so the blocking PasswordChanger call stays off the main thread.
 * exitOnSuccess is posted back to the main looper, so finish runs there.
 */
package com.dorbevo.activity;

import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.dorbevo.talk.android.phone.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChangePasswordActivity_ extends ChangePasswordActivity
    implements HasViews, OnViewChangedListener {

    /**
     * Fires onViewChanged each time any setContentView overload replaces the content.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whichever thread
     * posts it.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current so that init_ registers with it, then restores the previous
        // one once the base onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating after the base onCreate means initViews runs only once the views are bound and
        // the base setup is done.
        setContentView(R.layout.activity_change_password);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 onBackPressed is not called by the platform, so a first back press is
        // routed there by hand; super.onKeyDown still sees every key.
        if (SdkVersionHelper.getSdkInt() < VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mainLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_changeps_main));
        newPasswordEdit = ((EditText) hasViews.findViewById(R.id.new_pass));
        oldPasswordEdit = ((EditText) hasViews.findViewById(R.id.old_pass));
        titleView = ((TextView) hasViews.findViewById(R.id.title_tv));
        confirmPasswordEdit = ((EditText) hasViews.findViewById(R.id.new_pass1));
        View view_title_goback = hasViews.findViewById(R.id.title_goback);
        if (view_title_goback != null) {
            view_title_goback.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ChangePasswordActivity_.this.handleClick(view);
                }

            }
            );
        }
        // Save and back share handleClick, which tells them apart by view id.
        View view_save = hasViews.findViewById(R.id.save);
        if (view_save!= null) {
            view_save.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ChangePasswordActivity_.this.handleClick(view);
                }

            }
            );
        }
        // initViews uses titleView and mainLayout, so it must come after the lookups above.
        initViews();
    }

    @Override
    public void exitOnSuccess() {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                // Calls the base finish logic directly, skipping this override so it is not posted
                // a second time.
                ChangePasswordActivity_.super.exitOnSuccess();
            }
        });
    }

    @Override
    public void changePassword(final String oldPassword, final String newPassword) {
        // Runs the base changePassword on the background executor; the click handler returns at
        // once, without waiting for the request.
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ChangePasswordActivity_.super.changePassword(oldPassword, newPassword);
                } catch (Throwable e) {
                    // Any failure, including one from the password request, goes to the default
                    // uncaught-exception handler instead of being dropped by the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
