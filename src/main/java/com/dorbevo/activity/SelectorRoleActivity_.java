/*
 * Wires SelectorRoleActivity to its layout and moves its request work off the main thread.
 * onViewChanged binds the views, attaches handleClick to the confirm button, back icon and root
 * layout, and then calls initialize. submitRole is overridden to run the base request on a
 * background executor, and finishWithResult is overridden to post to the main looper. Because the
 * base submitRole calls finishWithResult, a successful request ends the activity on the main
 * thread.
 */
package com.dorbevo.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

import me.dorbevo.talk.android.phone.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectorRoleActivity_ extends SelectorRoleActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Handler on the main looper; finishWithResult posts through it because the call arrives from
     * the background task started by submitRole.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only init_ and super.onCreate run with this activity's notifier installed, so the
        // listener registration in init_ targets it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChangedNotifier_, which runs onViewChanged and thus
        // initialize after the base onCreate.
        setContentView(R.layout.selector_role);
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
        // Below SDK level 5 a first back press calls onBackPressed before the key also goes to the
        // base handler.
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
        goBackView = ((ImageView) hasViews.findViewById(R.id.title_goback));
        studentCheck = ((CheckBox) hasViews.findViewById(R.id.selector_role_cb_student));
        rootLayout = ((LinearLayout) hasViews.findViewById(R.id.llRoot));
        teacherCheck = ((CheckBox) hasViews.findViewById(R.id.selector_role_cb_teacher));
        titleText = ((TextView) hasViews.findViewById(R.id.title_tv));
        confirmButton = ((Button) hasViews.findViewById(R.id.selector_role_but_confirm));
        nameEdit = ((EditText) hasViews.findViewById(R.id.selector_role_et_name));
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                        SelectorRoleActivity_.this.handleClick(view);
                }

            }
            );
        }
        if (goBackView != null) {
            goBackView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                        SelectorRoleActivity_.this.handleClick(view);
                }

            }
            );
        }
        // Clicks on the root layout reach handleClick too, which hides the soft keyboard for them.
        if (rootLayout != null) {
            rootLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                        SelectorRoleActivity_.this.handleClick(view);
                }

            }
            );
        }
        initialize();
    }

    /**
     * Posting instead of calling directly moves setResult and finish onto the main thread,
     * whatever thread called this.
     */
    @Override
    public void finishWithResult() {
        mainHandler.post(new Runnable() {


            @Override
            public void run() {
                SelectorRoleActivity_.super.finishWithResult();
            }

        }
        );
    }

    /**
     * The base submitRole waits for ApiClient.request to return its JSON, so it runs as a task
     * with an empty id and serial and no delay. Any Throwable goes to the default uncaught
     * exception handler rather than staying inside the executor.
     */
    @Override
    public void submitRole(final Map<String, String> map) {
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SelectorRoleActivity_.super.submitRole(map);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
