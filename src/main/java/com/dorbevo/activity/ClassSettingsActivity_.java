/*
 * Binds ClassSettingsActivity's view fields and click handlers once its layout is set, then runs
 * setUp. onCreate registers this activity with its own OnViewChangedNotifier and sets
 * activity_class_settings, and any setContentView overload notifies it, which calls onViewChanged.
 * There the six view fields are looked up and the back, two clear and save views are routed to
 * onButtonClick. setUp runs last, so populateViews finds its fields assigned.
 */
package com.dorbevo.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import me.dorbevo.talk.android.phone.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClassSettingsActivity_
    extends ClassSettingsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier slot is swapped only around init_ and super.onCreate so
        // registerOnViewChangedListener attaches to this instance's notifier; the old one is
        // restored at once.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_class_settings);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView means the views exist when onViewChanged looks them
        // up; calling any overload again repeats the binding and setUp.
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
        // Key code 4 is KeyEvent.KEYCODE_BACK; below SDK 5 its first press calls onBackPressed,
        // and super.onKeyDown still handles the event.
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
        // These fields are assigned without null checks, unlike the click views below; a missing
        // id leaves the field null when setUp runs.
        title_tv = ((TextView) hasViews.findViewById(R.id.title_tv));
        class_name_tv = ((TextView) hasViews.findViewById(R.id.class_name_tv));
        area_tv = ((TextView) hasViews.findViewById(R.id.area_tv));
        class_edit = ((EditText) hasViews.findViewById(R.id.class_edit));
        code_tv = ((TextView) hasViews.findViewById(R.id.code_tv));
        school_edit = ((EditText) hasViews.findViewById(R.id.school_edit));
        {
            View view = hasViews.findViewById(R.id.title_goback);
            if (view!= null) {
                view.setOnClickListener(new DelegatingOnClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.clear_img1);
            if (view!= null) {
                view.setOnClickListener(new DelegatingOnClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.clear_img2);
            if (view!= null) {
                view.setOnClickListener(new DelegatingOnClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.save);
            if (view!= null) {
                view.setOnClickListener(new DelegatingOnClickListener(this));
            }
        }
        // Runs after all fields and listeners are set, since populateViews writes to title_tv and
        // the other labels.
        setUp();
    }

    private static class DelegatingOnClickListener
        implements View.OnClickListener
    {

        private final ClassSettingsActivity_ target_;

        public DelegatingOnClickListener(ClassSettingsActivity_ target) {
            target_ = target;
        }

        @Override
        public void onClick(View view) {
            target_.onButtonClick(view);
        }

    }

}
