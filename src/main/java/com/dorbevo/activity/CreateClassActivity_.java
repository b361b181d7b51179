/*
 * Binds CreateClassActivity's list, title and district label after create_class_activity is set,
 * routes back-view clicks to onClick and runs setUp. showDistricts is overridden to run the
 * district fetch on a BackgroundExecutor thread, which keeps getDistricts off the UI thread. The
 * adapter is still set through the base class's runOnUiThread. Any Throwable from that task is
 * passed to the default uncaught-exception handler.
 */
package com.dorbevo.activity;

import android.os.Bundle;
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

public final class CreateClassActivity_
    extends CreateClassActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped only for init_ and super.onCreate so this activity
        // registers on its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.create_class_activity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any overload fires onViewChanged once the views exist; a repeat call would rebind and
        // rerun setUp.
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
        // Below SDK 5, the first press of key code 4 (KeyEvent.KEYCODE_BACK) calls onBackPressed;
        // super.onKeyDown runs regardless.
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
        districtList = ((ListView) hasViews.findViewById(R.id.lvDistrictList));
        titleTv = ((TextView) hasViews.findViewById(R.id.title_tv));
        districtTv = ((TextView) hasViews.findViewById(R.id.tvDistrict));
        {
            View view = hasViews.findViewById(R.id.title_goback);
            if (view!= null) {
                view.setOnClickListener(new DelegatingOnClickListener(this));
            }
        }
        // Runs after the fields are set. setUp's loadData then reaches the background
        // showDistricts below, so this returns before the districts load.
        setUp();
    }

    private static class DelegatingOnClickListener
        implements View.OnClickListener
    {

        private final CreateClassActivity_ target_;

        public DelegatingOnClickListener(CreateClassActivity_ target) {
            target_ = target;
        }

        @Override
        public void onClick(View view) {
            target_.onClick(view);
        }

    }

    @Override
    public void showDistricts() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    // Calls the base body, which does the fetch here on the background thread and
                    // posts only setAdapter back to the UI thread.
                    CreateClassActivity_.super.showDistricts();
                } catch (Throwable e) {
                    // Errors are handed to the default handler rather than lost inside the
                    // executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
