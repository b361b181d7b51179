/*
 * Ties CheckWorkActivity to R.layout.checkwork_activity and to its threads. Creation inflates the
 * layout. The view-change callback then binds the count views, the names view, the title and the
 * grid, sends back-button clicks to onClick, and calls init. fetchJob is moved to the background
 * executor, so the job request blocks a worker. populateViews is posted to the main looper, so the
 * view filling returns to the UI thread.
 */
package com.dorbevo.activity;

import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import me.dorbevo.talk.android.phone.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CheckWorkActivity_ extends CheckWorkActivity
    implements HasViews, OnViewChangedListener {

    /**
     * Fires onViewChanged whenever any setContentView overload replaces the content.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Main-looper handler that moves populateViews from the worker back onto the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current so init_ registers with it, then restores the previous one
        // after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating last makes init run only after the base onCreate and the view lookups.
        setContentView(R.layout.checkwork_activity);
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
        // routed there by hand; super.onKeyDown still receives the key.
        if (SdkVersionHelper.getSdkInt() < VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        totalCountView = ((TextView) hasViews.findViewById(R.id.tvAllNum));
        doingNamesView = ((TextView) hasViews.findViewById(R.id.tvNameList));
        titleView = ((TextView) hasViews.findViewById(R.id.title_tv));
        doneCountView = ((TextView) hasViews.findViewById(R.id.tvDoneNum));
        doneGrid = ((GridView) hasViews.findViewById(R.id.gvDonesList));
        doingCountView = ((TextView) hasViews.findViewById(R.id.tvDoingNum));
        View view_title_goback = hasViews.findViewById(R.id.title_goback);
        if (view_title_goback != null) {
            view_title_goback.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CheckWorkActivity_.this.onClick(view);
                }

            }
            );
        }
        // init calls setupViews, which reads jobId, before loadData queues fetchJob, so the worker
        // sees the id.
        init();
    }

    @Override
    public void populateViews() {
        // populateViews is called from the worker inside fetchJob; posting moves the text updates
        // and the grid adapter setup onto the UI thread.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                CheckWorkActivity_.super.populateViews();
            }
        });
    }

    @Override
    public void fetchJob() {
        // The base fetchJob runs on the executor, and this call returns at once.
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CheckWorkActivity_.super.fetchJob();
                } catch (Throwable e) {
                    // A failed request goes to the default uncaught-exception handler instead of
                    // being dropped by the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
