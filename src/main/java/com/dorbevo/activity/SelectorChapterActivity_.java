/*
 * Binds SelectorChapterActivity to its layout and click handlers through the AndroidAnnotations
 * view-change notifier. onCreate installs this activity's own notifier, registers the activity
 * with it, runs the base onCreate, restores the previous notifier and then sets the layout. Each
 * setContentView overload fires the notifier, whose onViewChanged looks up the views, wires the
 * back and confirm clicks to handleClick and only then calls initialize, so initialize runs after
 * the view fields are assigned.
 */
package com.dorbevo.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import me.dorbevo.talk.android.phone.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectorChapterActivity_ extends SelectorChapterActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped only around init_ and super.onCreate, so the registration lands
        // on this activity's notifier rather than on whichever one was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers onViewChanged, so binding and initialize happen after
        // the base onCreate has finished.
        setContentView(R.layout.selector_chapter_layout);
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
        // On SDK levels below 5 the first, non-repeated back key press is routed to onBackPressed;
        // the key is then still passed to the base handler.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        confirmButton = ((Button) hasViews.findViewById(R.id.select_chapter_confirm_btn));
        goBackView = ((ImageView) hasViews.findViewById(R.id.title_goback));
        titleText = ((TextView) hasViews.findViewById(R.id.title_tv));
        chapterList = ((ListView) hasViews.findViewById(R.id.selector_chapter_lv));
        if (goBackView != null) {
            goBackView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                        SelectorChapterActivity_.this.handleClick(view);
                }

            }
            );
        }
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                        SelectorChapterActivity_.this.handleClick(view);
                }

            }
            );
        }
        initialize();
    }

}
