/*
 * Concrete fragment that binds CheckHomeWorkFragment to its layout and decides which thread each
 * parent method runs on. onCreate registers this object as the view-changed listener while its own
 * notifier is installed. After the view is created, onViewCreated notifies it, and onViewChanged
 * looks up the expandable list and calls refresh. loadWorks runs the parent fetch on the
 * AndroidAnnotations BackgroundExecutor, while notifyAdapter posts to the main looper.
 * contentView_ holds the inflated root from onCreateView until onDestroyView, and findViewById
 * reads from it.
 */
package com.dorbevo.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import me.dorbevo.talk.android.phone.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CheckHomeWorkFragment_ extends CheckHomeWorkFragment implements HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in only around restoreState and super.onCreate, so the
        // registration in restoreState attaches this listener to onViewChangedNotifier_. The
        // previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root view, so every lookup
        // returns null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent's onCreateView is kept. Only when it is null is
        // fragment_check_homework inflated, without attaching it to container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_check_homework, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    private void restoreState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // expandList must be assigned before refresh, because initAdapter calls setGroupIndicator
        // and setAdapter on it.
        expandList = (ExpandableListView) hasViews.findViewById(R.id.expand_tv);
        refresh();
    }

    @Override
    public void notifyAdapter() {
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                // Posted to the main looper, so it may be called from any thread.
                CheckHomeWorkFragment_.super.notifyAdapter();
            }
        }
        ;
        handler_.post(runnable);
    }

    @Override
    public void loadWorks() {
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    CheckHomeWorkFragment_.super.loadWorks();
                } catch (Throwable e) {
                    // Any throwable from the background fetch goes to the default
                    // uncaught-exception handler instead of being dropped.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }
}
