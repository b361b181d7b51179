/*
 * Subclass of DoWorkActivity that binds its views and click handlers through the
 * AndroidAnnotations view-change notifier. onCreate installs its own notifier while the base
 * onCreate runs, restores the previous one, then sets the layout. Each setContentView variant
 * fires the notifier, which calls onViewChanged. onViewChanged looks up every view field, attaches
 * click listeners that forward to onViewClick, and only then calls initialize, so the base setup
 * sees bound views.
 */
package com.dorbevo.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbevo.view.LoudView;

import me.dorbevo.talk.android.phone.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("ClickableViewAccessibility")
public final class DoWorkActivity_ extends DoWorkActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    /**
     * The swap routes listeners registered during the base onCreate to this activity's notifier;
     * restoring it afterwards leaves the global notifier as it was.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_do_work);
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
        // On SDK levels below 5 the first back press is turned into onBackPressed; the event still
        // goes on to the base class.
        if ((SdkVersionHelper.getSdkInt() < 5)&&keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

	@Override
	public void onViewChanged(HasViews hasViews) {
		workList = (ListView) hasViews.findViewById(R.id.lv);
		typeText = (TextView) hasViews.findViewById(R.id.tvType);
		touchLayout = (LinearLayout) hasViews.findViewById(R.id.layout2);
		loudView = (LoudView) hasViews.findViewById(R.id.lv_dowork_loudView);
		contentText = (TextView) hasViews.findViewById(R.id.tv_dowork_content);
		titleText = (TextView) hasViews.findViewById(R.id.title_tv);
		submitText = (TextView) hasViews.findViewById(R.id.all_tv);
		titleBar = (RelativeLayout) hasViews.findViewById(R.id.title_main);
		contentLayout = (LinearLayout) hasViews.findViewById(R.id.layout1);
		progressText = (TextView) hasViews
				.findViewById(R.id.tvCurrCountAndCount);
		recordBackground = (RelativeLayout) hasViews
				.findViewById(R.id.rl_dowork_recordbg);
		{
            View view = hasViews.findViewById(R.id.title_goback);
            // findViewById returns null when the layout lacks the id, so listeners are attached
            // only to views that were found.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						DoWorkActivity_.this.onViewClick(view);
					}
				});
            }
        }
		if (submitText!= null) {
            submitText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					DoWorkActivity_.this.onViewClick(view);
				}
			});
        }
		// Runs last, after every view field is set.
		initialize();
	}
}
