/*
 * Extends StudentWorkActivity so that its views and click handlers are bound once the layout is
 * set, and so that its work methods run on the right threads. onCreate makes this instance's
 * OnViewChangedNotifier current and registers itself as a listener. It then runs the parent
 * onCreate, restores the previous notifier and sets student_home_layout. Each setContentView
 * override fires the notifier, which calls onViewChanged to look up views, attach clicks and call
 * initAll. Load and refresh methods run the parent body on BackgroundExecutor. Show and stop
 * methods post the parent body to the main looper, so a background load can call them directly.
 */
package com.dorbevo.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbevo.bean.JobListDoingInfo;
import com.dorbevo.bean.JobListFinishInfo;
import com.dorbevo.view.XListView;

import me.dorbevo.talk.android.phone.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * inject from {@link StudentWorkActivity}
 * inFlate is {@link R.layout.student_home_layout}
 */
public final class StudentWorkActivity_ extends StudentWorkActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Holds the listener registered in init_; its notifyViewChanged call is what triggers
     * onViewChanged after each setContentView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread whatever thread
     * posts them.
     */
    private Handler handler3 = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, so this instance's one is
        // made current first and the previous one is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout goes through the overridden setContentView, which notifies the
        // listener and so binds the view fields.
        setContentView(R.layout.student_home_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * All three overloads differ only in which super method they call; each one notifies the
     * listener afterwards.
     */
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
        // The back key is mapped to onBackPressed by hand only below SDK 5 and only on the first
        // press, not on key repeats; the event still goes on to super.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout lacks that id, so each listener below is attached
        // only when its view exists.
        finishedList = ((XListView) hasViews.findViewById(R.id.list2));
        titleTv = ((TextView) hasViews.findViewById(R.id.title_tv));
        finishedTab = ((Button) hasViews.findViewById(R.id.btn_done));
        menuImg = ((ImageView) hasViews.findViewById(R.id.menu_img));
        doingList = ((XListView) hasViews.findViewById(R.id.list1));
        doingTab = ((Button) hasViews.findViewById(R.id.btn_no));
        emptyTv = ((TextView) hasViews.findViewById(R.id.tv_refresh));
        if (emptyTv != null) {
            emptyTv.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    StudentWorkActivity_.this.onViewClick(view);
                }
            });
        }
        {
            // title_goback is not kept in a field; it only needs a click handler.
            View view = hasViews.findViewById(R.id.title_goback);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        StudentWorkActivity_.this.onViewClick(view);
                    }
                });
            }
        }
        if (doingTab != null) {
            doingTab.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    StudentWorkActivity_.this.onViewClick(view);
                }
            });
        }
        if (finishedTab != null) {
            finishedTab.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    StudentWorkActivity_.this.onViewClick(view);
                }
            });
        }
        if (menuImg != null) {
            menuImg.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    StudentWorkActivity_.this.onViewClick(view);
                }
            });
        }
        // initAll runs last, after every field is assigned and every listener attached.
        initAll();
    }

    @Override
    public void stopFinishedRefresh() {
        // The parent body runs later on the main thread and this returns at once, so a caller
        // cannot rely on the UI having changed on return.
        handler3.post(new Runnable() {

            public void run() {
                StudentWorkActivity_.super.stopFinishedRefresh();
            }
        });
    }

    @Override
    public void showFinishedJobs(final JobListFinishInfo info2) {
        // info2 is final so the posted runnable can capture it.
        handler3.post(new Runnable() {

            public void run() {
                StudentWorkActivity_.super.showFinishedJobs(info2);
            }
        });
    }

    @Override
    public void handleClassStatus(final boolean ischanged) {
        // ischanged is captured the same way and applied on the UI thread.
        handler3.post(new Runnable() {

            public void run() {
                StudentWorkActivity_.super.handleClassStatus(ischanged);
            }
        });
    }

    @Override
    public void stopDoingRefresh() {
        handler3.post(new Runnable() {

            public void run() {
                StudentWorkActivity_.super.stopDoingRefresh();
            }
        });
    }

    @Override
    public void showDoingJobs(final JobListDoingInfo info) {
        handler3.post(new Runnable() {

            public void run() {
                StudentWorkActivity_.super.showDoingJobs(info);
            }
        });
    }

    @Override
    public void refreshClassStatus() {
        // The parent body runs on a BackgroundExecutor thread and this returns immediately; any
        // Throwable is handed to the default uncaught exception handler rather than dropped.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            public void execute() {
                try {
                    StudentWorkActivity_.super.refreshClassStatus();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadDoingJobs() {
        // The same background pattern as refreshClassStatus; results are expected to come back
        // through the main-thread show and stop methods.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            public void execute() {
                try {
                    StudentWorkActivity_.super.loadDoingJobs();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadFinishedJobs() {
        // The same background pattern, for finished jobs.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            public void execute() {
                try {
                    StudentWorkActivity_.super.loadFinishedJobs();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
