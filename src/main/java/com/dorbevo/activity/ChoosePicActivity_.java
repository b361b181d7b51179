/*
 * Wraps ChoosePicActivity in AndroidAnnotations' view-change plumbing. onCreate registers this
 * activity with its own OnViewChangedNotifier and sets the layout. Every setContentView overload
 * fires that notifier, and onViewChanged then wires the two click sources and calls init. The
 * static current-notifier slot is swapped in only while init_ and super.onCreate run, so the
 * registration lands on this instance's notifier. Below SDK 5 the back key is routed to
 * onBackPressed by hand.
 */
package com.dorbevo.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import me.dorbevo.talk.android.phone.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds clicks on the back button and tv1 to ChoosePicActivity.onClick, then calls init once the
 * activity_head_select views exist.
 */
public final class ChoosePicActivity_
    extends ChoosePicActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; only listeners registered while it is the current static notifier,
     * which is during onCreate, are told of content changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the previous static notifier so it can be put back after
        // super.onCreate; init_ must run after this swap or the registration goes to the wrong
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, which wires the clicks and runs init. Nothing
        // that needs views may run before this.
        setContentView(R.layout.activity_head_select);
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
        // Below SDK 5, a first (repeat count 0) press of key code 4, KeyEvent.KEYCODE_BACK, calls
        // onBackPressed; the event still goes on to super.onKeyDown either way.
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
        {
            View view = hasViews.findViewById(R.id.title_goback);
            // findViewById returns null when the layout lacks the id, so a listener is set only on
            // views that exist.
            if (view!= null) {
                view.setOnClickListener(new DelegatingOnClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv1);
            if (view!= null) {
                view.setOnClickListener(new DelegatingOnClickListener(this));
            }
        }
        init();
    }

    /**
     * Holds the activity strongly and passes each clicked view on to onClick unchanged.
     */
    private static class DelegatingOnClickListener
        implements View.OnClickListener
    {

        private final ChoosePicActivity_ target_;

        public DelegatingOnClickListener(ChoosePicActivity_ target) {
            target_ = target;
        }

        @Override
        public void onClick(View view) {
            target_.onClick(view);
        }

    }

}
