/*
 * Extends SystemMsgActivity to bind msg_lv, title_tv and two click targets once activity_sys_msg
 * is set, and then to call init. onCreate registers this instance as a listener on its own
 * notifier, restores the previous static notifier after super.onCreate, and sets the layout. The
 * layout call goes through a setContentView override that fires onViewChanged. loadMessages runs
 * the parent body on BackgroundExecutor, so init returns before any messages arrive. refreshList
 * is posted to the main looper.
 */
package com.dorbevo.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import me.dorbevo.talk.android.phone.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * inject from {@link SystemMsgActivity}
 */
public final class SystemMsgActivity_ extends SystemMsgActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Holds this instance's listener; each setContentView overload notifies it.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to the current static notifier, so this one is installed
        // first and the old one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_sys_msg);
    }

    private void init_(Bundle savedInstanceState) {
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
        // Below SDK 5 only, the first back press is routed to onBackPressed by hand before super
        // handles the key.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The fields are set before init so that setupList finds them; a missing id leaves a field
        // null.
        msgList = (ListView) hasViews.findViewById(R.id.msg_lv);
        titleView = (TextView) hasViews.findViewById(R.id.title_tv);
        {
            View view = hasViews.findViewById(R.id.title_goback);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        SystemMsgActivity_.this.handleClick(view);
                    }
                });
            }
        }
        {
            // delet_btn and title_goback share handleClick, which closes the screen for either
            // one.
            View view = hasViews.findViewById(R.id.delet_btn);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        SystemMsgActivity_.this.handleClick(view);
                    }
                });
            }
        }
        // init runs setupList on the main thread, then loadMessages, which here only queues
        // background work.
        init();
    }

    @Override
    public void refreshList() {
        // Posted to the main looper, so it may be called from any thread.
        handler.post(new Runnable() {

            public void run() {
                SystemMsgActivity_.super.refreshList();
            }
        });
    }

    @Override
    public void loadMessages() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            public void execute() {
                try {
                    // A Throwable from the load goes to the default uncaught exception handler
                    // instead of vanishing on the worker thread.
                    SystemMsgActivity_.super.loadMessages();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
