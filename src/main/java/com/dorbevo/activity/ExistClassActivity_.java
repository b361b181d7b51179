/*
 * Subclass of ExistClassActivity that binds views and clicks through the AndroidAnnotations
 * notifier and moves the exit flow across threads. exitClass and finishAfterExit run their base
 * bodies on BackgroundExecutor, while onExitResult posts its base body to the main looper. A
 * delete click therefore calls the exit service off the UI thread and shows the result on the UI
 * thread. On success it logs in again off the UI thread before the base class posts the close
 * back.
 */
package com.dorbevo.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbevo.bean.BaseBean;

import me.dorbevo.talk.android.phone.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExistClassActivity_ extends ExistClassActivity implements HasViews, OnViewChangedListener {
	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
	/**
	 * Handler on the main looper, used to move onExitResult onto the UI thread.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	@Override
	public void onCreate(Bundle savedInstanceState) {
        // Listeners registered during the base onCreate go to this notifier; the previous one is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_exist_class);
    }

	private void registerNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

	@Override
	public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

	@Override
	public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 the first back press is turned into onBackPressed; the base class still
        // receives the event.
        if ((SdkVersionHelper.getSdkInt() < 5)&&keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

	@Override
	public void onViewChanged(HasViews hasViews) {
		addressText = (TextView) hasViews.findViewById(R.id.tvAddress);
		cidText = (TextView) hasViews.findViewById(R.id.tvCid);
		classNameText = (TextView) hasViews.findViewById(R.id.tvClassName);
		titleText = (TextView) hasViews.findViewById(R.id.title_tv);
		schoolText = (TextView) hasViews.findViewById(R.id.tvSchoolName);
		{
            View view = hasViews.findViewById(R.id.title_goback);
            // Listeners are set only for views present in the layout.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						ExistClassActivity_.this.onViewClick(view);
					}
				});
            }
        }
		{
            View view = hasViews.findViewById(R.id.delet_btn);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						ExistClassActivity_.this.onViewClick(view);
					}
				});
            }
        }
		// Runs once all views are bound, since loadClassInfo fills them.
		initialize();
	}

	@Override
	public void onExitResult(final BaseBean out) {
        // The result arrives from a worker thread; the base method updates views and finishes, so
        // it is posted to the UI thread.
        mainHandler.post(new Runnable() {
			@Override
			public void run() {
				ExistClassActivity_.super.onExitResult(out);
			}
		});
    }

	@Override
	public void exitClass() {
        // Runs the service call off the UI thread; any Throwable goes to the default
        // uncaught-exception handler rather than being lost in the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				try {
					ExistClassActivity_.super.exitClass();
				} catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
    }

	@Override
	public void finishAfterExit() {
        // The login also runs in the background; the base method then posts finish to the UI
        // thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
			@Override
			public void execute() {
				try {
					ExistClassActivity_.super.finishAfterExit();
				} catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
				}
			}
		});
    }

}
