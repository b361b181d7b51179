/*
 * Extends TeacherHomeActivity to look up its tab strip, pager, title bar views and root layout
 * once teacher_home_layout is set, attach the menu click and then call init. onCreate installs
 * this instance's notifier while registering, restores the previous one after super.onCreate, and
 * sets the layout. Every setContentView overload then fires onViewChanged.
 */
package com.dorbevo.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbevo.view.PagerSlidingTabStrip;

import me.dorbevo.talk.android.phone.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * inject from {@link TeacherHomeActivity}
 */
public final class TeacherHomeActivity_ extends TeacherHomeActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Receives the listener registered in init_; the setContentView overloads notify it.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to the current static notifier, so this one is made current around
        // init_ and super.onCreate, then the previous one returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.teacher_home_layout);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each overload calls super first, so the views exist before onViewChanged looks them up.
     */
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
        // Below SDK 5 only, the first back press calls onBackPressed, which here shows the exit
        // dialog.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All six fields are assigned before init, which uses each one; a missing id leaves its
        // field null.
        tabStrip = (PagerSlidingTabStrip) hasViews.findViewById(R.id.teacher_home_tabs);
        viewPager = (ViewPager) hasViews.findViewById(R.id.pager);
        menuButton = (ImageView) hasViews.findViewById(R.id.menu_img);
        backButton = (ImageView) hasViews.findViewById(R.id.title_goback);
        titleView = (TextView) hasViews.findViewById(R.id.title_tv);
        rootLayout = (RelativeLayout) hasViews.findViewById(R.id.parentLayout);
        // Only menu_img gets a click handler, routed to onMenuClick.
        if (menuButton != null) {
            menuButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    TeacherHomeActivity_.this.onMenuClick(view);
                }
            });
        }
        // init runs only after every field is assigned and the menu listener is attached.
        init();
    }
}
