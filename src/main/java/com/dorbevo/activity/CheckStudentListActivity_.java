/*
 * Attaches CheckStudentListActivity to R.layout.activity_check_student and splits its work across
 * threads. After inflation the view-change callback binds the title, list and select-all views. It
 * routes select-all, back, pass and refuse clicks to handleClick and row taps to toggleSelection,
 * then calls init. loadStudents and submitCheck run their base versions on the background
 * executor, so both requests block a worker. refreshList and handleResult are posted to the main
 * looper, so view updates and finish happen on the UI thread; a submit therefore runs its request
 * on a worker and shows its result on the UI thread.
 */
package com.dorbevo.activity;

import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import me.dorbevo.talk.android.phone.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.json.JSONObject;

public final class CheckStudentListActivity_ extends CheckStudentListActivity
    implements HasViews, OnViewChangedListener {

    /**
     * Fires onViewChanged whenever any setContentView overload replaces the content.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Main-looper handler used to move refreshList and handleResult onto the UI thread.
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
        setContentView(R.layout.activity_check_student);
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
        titleView = ((TextView) hasViews.findViewById(R.id.title_tv));
        studentList = ((ListView) hasViews.findViewById(R.id.check_student_lv));
        selectAllView = ((TextView) hasViews.findViewById(R.id.all_tv));
        // Select-all is kept as a field and also used as a click source, because handleClick reads
        // and changes its text.
        if (selectAllView != null) {
            selectAllView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CheckStudentListActivity_.this.handleClick(view);
                }

            }
            );
        }
        View view_title_goback = hasViews.findViewById(R.id.title_goback);
        if (view_title_goback != null) {
            view_title_goback.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CheckStudentListActivity_.this.handleClick(view);
                }

            }
            );
        }
        View view_pass = hasViews.findViewById(R.id.pass);
        if (view_pass != null) {
            view_pass.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CheckStudentListActivity_.this.handleClick(view);
                }

            }
            );
        }
        View view_refruse = hasViews.findViewById(R.id.refruse);
        if (view_refruse!= null) {
            view_refruse.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CheckStudentListActivity_.this.handleClick(view);
                }

            }
            );
        }
        // The row position goes to toggleSelection, which indexes students with it; the row id
        // argument is not used.
        if (studentList!= null) {
            studentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    CheckStudentListActivity_.this.toggleSelection(((int) i));
                }

            }
            );
        }
        // init runs setupViews and then loadStudents, which returns at once here because the load
        // is queued on a worker.
        init();
    }

    @Override
    public void refreshList() {
        // Posted to the main looper; even main-thread callers get the refresh later, not at once.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                CheckStudentListActivity_.super.refreshList();
            }
        });
    }

    @Override
    public void handleResult(final JSONObject msg) {
        // handleResult is reached from the worker inside submitCheck, so posting keeps its toasts
        // and finish on the UI thread.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                CheckStudentListActivity_.super.handleResult(msg);
            }
        });
    }

    @Override
    public void submitCheck(final String type) {
        // The base submitCheck, including its request, runs on the executor, and the click handler
        // returns immediately.
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CheckStudentListActivity_.super.submitCheck(type);
                } catch (Throwable e) {
                    // Exceptions go to the default uncaught-exception handler instead of being
                    // dropped by the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void loadStudents() {
        // The student request runs on a worker; the students are added and shown on the main
        // thread.
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CheckStudentListActivity_.super.loadStudents();
                } catch (Throwable e) {
                    // Same handling as for submitCheck: a failed load reaches the default
                    // uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}
