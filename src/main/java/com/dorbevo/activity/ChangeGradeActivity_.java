/*
 * Binds the grade-change screen to its layout. On creation it makes its own view-change notifier
 * current, registers itself with it and inflates R.layout.create_class_activity. Each
 * setContentView overload then fires the notifier, which calls onViewChanged. That callback looks
 * up the title, action text and list views, sends back-button clicks to handleClick and list taps
 * to selectGrade, then calls init, so init only runs once the views are bound.
 */
package com.dorbevo.activity;

import android.os.Build.VERSION_CODES;
import android.os.Bundle;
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

public final class ChangeGradeActivity_ extends ChangeGradeActivity
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this one so that init_ and anything
        // registered during super.onCreate attach here; it is restored straight after, which
        // limits the swap to this creation step.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating last means onViewChanged, and with it init, runs only after the base onCreate
        // has finished.
        setContentView(R.layout.create_class_activity);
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
        // Below API level 5 the platform does not call onBackPressed itself, so a first,
        // non-repeated back press is routed there by hand; the key event still reaches
        // super.onKeyDown in every case.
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
        actionView = ((TextView) hasViews.findViewById(R.id.tvDistrict));
        gradeList = ((ListView) hasViews.findViewById(R.id.lvDistrictList));
        View view_title_goback = hasViews.findViewById(R.id.title_goback);
        // Each listener is attached only if its view exists in the layout, so a missing id leaves
        // that control without a handler instead of throwing.
        if (view_title_goback != null) {
            view_title_goback.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ChangeGradeActivity_.this.handleClick(view);
                }

            }
            );
        }
        if (gradeList!= null) {
            gradeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The tapped row's position goes to selectGrade; the row id argument is not
                    // used.
                    ChangeGradeActivity_.this.selectGrade(((int) i));
                }

            }
            );
        }
        init();
    }

}
