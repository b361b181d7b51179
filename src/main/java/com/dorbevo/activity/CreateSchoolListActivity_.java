/*
 * Binds the school-list screen's views, moves list loading and confirmation work off the main
 * thread, and brings screen closing back onto it. onCreate registers this activity with its own
 * notifier while that notifier is current and then sets the layout. That fires onViewChanged,
 * which binds the list and title views, routes the back button to onClick and calls init.
 * loadSchoolList and onConfirmed are run by BackgroundExecutor, so the loader and login calls stay
 * off the UI thread. closeScreen posts finish through a main-looper handler because onConfirmed
 * calls it from that background thread.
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

public final class CreateSchoolListActivity_
        extends CreateSchoolListActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

    /**
     * Bound to the main looper at construction, so runnables posted here run on the UI thread
     * whatever thread posts them.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        registerAnnotationListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the previous notifier is restored; notification goes through
        // this instance's notifier field, so the listener registered above still fires.
        setContentView(R.layout.create_class_activity);
    }

    private void registerAnnotationListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangeNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangeNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangeNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the first back press (repeat count 0) is turned into onBackPressed by
        // hand; the event still reaches super.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                if (event.getRepeatCount() == 0) {
                    this.onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        schoolListView = ((ListView) hasViews.findViewById(R.id.lvDistrictList));
        titleView = ((TextView) hasViews.findViewById(R.id.all_tv));
        {
            View view = hasViews.findViewById(R.id.title_goback);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CreateSchoolListActivity_.this.onClick(view);
                    }
                });
            }
        }
        // init needs titleView and schoolListView, so it runs only after both lookups.
        init();
    }

    @Override
    public void closeScreen() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Calls the superclass finish path directly; calling closeScreen here would reach
                // this override and post again without end.
                CreateSchoolListActivity_.super.closeScreen();
            }
        });
    }

    @Override
    public void onConfirmed() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    CreateSchoolListActivity_.super.onConfirmed();
                } catch (Throwable e) {
                    // A failure in the background task is handed to the default uncaught-exception
                    // handler instead of being lost on the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadSchoolList() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    CreateSchoolListActivity_.super.loadSchoolList();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
