/*
 * Binds CreateClassViewPagerActivity's pager, title and tab labels once
 * create_class_viewpager_activity is set, routes the back, all_tv and both tab views to onClick,
 * and runs setUp. It splits the school load across threads. fetchSchools runs the base fetch on a
 * BackgroundExecutor thread, and that fetch's call to setUpAdapters lands in the override here,
 * which posts the adapter setup to the main looper. So getSchools runs off the UI thread while
 * every view change in setUpAdapters runs on it.
 */
package com.dorbevo.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.dorbevo.talk.android.phone.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CreateClassViewPagerActivity_
    extends CreateClassViewPagerActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Handler on the main looper, used only to run setUpAdapters on the UI thread whatever thread
     * calls it.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap lets init_ register this activity on its own notifier; the previous static
        // notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.create_class_viewpager_activity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the views exist; calling one again reruns onViewChanged and
        // setUp.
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
        // Below SDK 5, a first press of key code 4 (KeyEvent.KEYCODE_BACK) calls onBackPressed,
        // then the event goes on to super.onKeyDown.
        if (SdkVersionHelper.getSdkInt()< 5) {
            switch (keyCode) {
                case 4: {
                    if (event.getRepeatCount() == 0) {
                        this.onBackPressed();
                    }
                    break;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        TvlittleSchool = ((TextView) hasViews.findViewById(R.id.TvlittleSchool));
        vpSchool = ((ViewPager) hasViews.findViewById(R.id.vpSchool));
        title_tv = ((TextView) hasViews.findViewById(R.id.title_tv));
        all_tv = ((TextView) hasViews.findViewById(R.id.all_tv));
        TvmiddleSchool = ((TextView) hasViews.findViewById(R.id.TvmiddleSchool));
        {
            View view = hasViews.findViewById(R.id.title_goback);
            if (view!= null) {
                view.setOnClickListener(new DelegatingOnClickListener(this));
            }
        }
        // These labels were looked up above, so their fields are null-checked instead of calling
        // findViewById again.
        if (all_tv!= null) {
            all_tv.setOnClickListener(new DelegatingOnClickListener(this));
        }
        if (TvmiddleSchool!= null) {
            TvmiddleSchool.setOnClickListener(new DelegatingOnClickListener(this));
        }
        if (TvlittleSchool!= null) {
            TvlittleSchool.setOnClickListener(new DelegatingOnClickListener(this));
        }
        // Runs after every field is assigned because initViews writes to title_tv and all_tv, and
        // setUpAdapters later uses vpSchool and both tabs.
        setUp();
    }

    private static class DelegatingOnClickListener
        implements View.OnClickListener
    {

        private final CreateClassViewPagerActivity_ target_;

        public DelegatingOnClickListener(CreateClassViewPagerActivity_ target) {
            target_ = target;
        }

        @Override
        public void onClick(View view) {
            target_.onClick(view);
        }

    }

    @Override
    public void setUpAdapters() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Called from the background fetch, so the base body waits until the UI thread
                // runs it; this call returns before the adapters are set.
                CreateClassViewPagerActivity_.super.setUpAdapters();
            }
        });
    }

    @Override
    public void fetchSchools() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    // The base body calls getSchools and then setUpAdapters on this thread; any
                    // Throwable goes to the default uncaught-exception handler.
                    CreateClassViewPagerActivity_.super.fetchSchools();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
