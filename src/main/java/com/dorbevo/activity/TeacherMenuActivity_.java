/*
 * Subclass that builds the teacher menu screen. onCreate inflates the layout, and that layout
 * change triggers onViewChanged. onViewChanged looks up the buttons, attaches a listener that
 * forwards to onMenuClick on each of seven views, and finally calls initialize to load the intent
 * extras. The per-instance notifier ties setContentView to onViewChanged, so the order of
 * registration in onCreate matters.
 */
package com.dorbevo.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import me.dorbevo.talk.android.phone.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TeacherMenuActivity_
    extends TeacherMenuActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives view-change events for this activity only. Every setContentView overload fires it,
     * so each call rebinds the views and reruns initialize.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped to this instance's one so that init_ registers
        // this activity on it and not on another screen's notifier; the previous one is put back
        // after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here fires notifyViewChanged, so fields and listeners exist only after this
        // line, not during super.onCreate.
        setContentView(R.layout.activity_teacher_menu);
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
        // Below API level 5 the platform has no onBackPressed dispatch, so a first, non-repeated
        // back press calls it by hand; the key event is still passed to super.
        if ((SdkVersionHelper.getSdkInt() <(Build.VERSION_CODES.ECLAIR))&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are filled by id; a view missing from the layout leaves its field null.
        personalCenterButton = ((TextView) hasViews.findViewById(R.id.personal_center_tv));
        checkButton = ((TextView) hasViews.findViewById(R.id.check_tv));
        classMemberButton = ((TextView) hasViews.findViewById(R.id.class__member_tv));
        addClassButton = ((TextView) hasViews.findViewById(R.id.add_class_tv));
        existClassButton = ((TextView) hasViews.findViewById(R.id.exist_class_tv));
        {
            // Each listener block is skipped when the id is not in the layout, so a missing view
            // just gets no click handling.
            View view = hasViews.findViewById(R.id.check_tv);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        TeacherMenuActivity_.this.onMenuClick(view);
                    }
                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.add_class_tv);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        TeacherMenuActivity_.this.onMenuClick(view);
                    }
                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.class__member_tv);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        TeacherMenuActivity_.this.onMenuClick(view);
                    }
                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.personal_center_tv);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        TeacherMenuActivity_.this.onMenuClick(view);
                    }
                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.exist_class_tv);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        TeacherMenuActivity_.this.onMenuClick(view);
                    }
                }
                );
            }
        }
        {
            // The backdrop and cancel views get listeners but no fields, since onMenuClick only
            // needs their ids to close the menu.
            View view = hasViews.findViewById(R.id.teacher_menu_view);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        TeacherMenuActivity_.this.onMenuClick(view);
                    }
                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.tvCancle);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        TeacherMenuActivity_.this.onMenuClick(view);
                    }
                }
                );
            }
        }
        // Runs last, once every field and listener is in place.
        initialize();
    }

}
