/*
 * Binds the school-creation screen's views and click handlers once a layout is installed. onCreate
 * makes this instance's notifier current, registers the activity as its listener, runs the
 * superclass creation, restores the previous notifier and then sets the layout. Each
 * setContentView overload calls notifyViewChanged, which reaches onViewChanged. There the title
 * and input fields are looked up, three buttons are routed to the shared onClick, and setUp
 * completes the setup. Registration happens only while this notifier is current, so the listener
 * lands on this instance's notifier and not on whichever one was current before.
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

public final class CreateSchoolActivity_
        extends CreateSchoolActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier that holds the listener registered in onCreate and is fired by every
     * setContentView overload after the superclass has installed the views.
     */
    private final OnViewChangedNotifier viewChangeNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier_);
        registerAnnotationListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers onViewChanged, so the view fields are bound only after
        // super.onCreate has finished.
        setContentView(R.layout.create_school_activity);
    }

    private void registerAnnotationListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangeNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangeNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangeNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the platform does not call onBackPressed itself, so the first back
        // press (repeat count 0) is forwarded by hand; key repeats are ignored and the event still
        // goes to super.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                if (event.getRepeatCount() == 0) {
                    this.onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById gives null when the layout lacks an id, so these fields can end up null,
        // while the click bindings below simply skip missing views.
        title_tv = ((TextView) hasViews.findViewById(R.id.title_tv));
        etInput = ((EditText) hasViews.findViewById(R.id.school_edit));
        {
            View view = hasViews.findViewById(R.id.title_goback);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CreateSchoolActivity_.this.onClick(view);
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.btnSubmit);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CreateSchoolActivity_.this.onClick(view);
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.ivClean);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CreateSchoolActivity_.this.onClick(view);
                    }
                });
            }
        }
        // setUp runs last so it sees the bound fields and the attached listeners.
        setUp();
    }

}
