/*
 * Binds the personal-center screen to its layout. onCreate makes this activity's notifier current
 * while the parent's onCreate runs, then inflates activity_personal_center. Each setContentView
 * overload fires the notifier, so onViewChanged looks up the views, attaches click listeners that
 * all forward to handleClick, and then calls refresh.
 */
package com.dorbevo.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.dorbevo.talk.android.phone.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PersonalCenterActivity_ extends PersonalCenterActivity
					implements HasViews, OnViewChangedListener {

	/**
	 * Belongs to this activity alone. It holds the listener registered in bindNotifier, and
	 * setContentView triggers it.
	 */
	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// replaceNotifier makes this notifier the current one, so the registration in bindNotifier
		// lands on it. The previous notifier is restored after super.onCreate, so registrations
		// made elsewhere are not captured here.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
		bindNotifier(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// This inflation comes after the old notifier is restored, yet it still reaches
		// onViewChanged, because setContentView calls this activity's own notifier directly.
		setContentView(R.layout.activity_personal_center);
	}

	private void bindNotifier(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		notifier.notifyViewChanged((HasViews) this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		notifier.notifyViewChanged((HasViews) this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		notifier.notifyViewChanged((HasViews) this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// This runs only on SDK levels below ECLAIR. There, a first back press that is not a key
		// repeat is mapped to onBackPressed, and the key event is still passed to the parent
		// afterwards.
		if (org.androidannotations.api.SdkVersionHelper.getSdkInt()
				< android.os.Build.VERSION_CODES.ECLAIR) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getRepeatCount() == 0) {
				onBackPressed();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Any lookup yields null if the layout lacks that id. The listener blocks below check for
		// null before attaching.
		loadingLayout = (RelativeLayout)hasViews.findViewById(R.id.user_bind  );
		nameText = (TextView)hasViews.findViewById(R.id.user_info_name);
		avatarView = (ImageView)hasViews.findViewById(R.id.user_info_photo);
		schoolText = (TextView)hasViews.findViewById(R.id.user_info_number);
		systemMsgLayout = (RelativeLayout)hasViews.findViewById(R.id.user_sys_msg);
		userInfoLayout = (RelativeLayout)hasViews.findViewById(R.id.item_user_view);
		titleText = (TextView)hasViews.findViewById(R.id.title_tv);
		View view_title_goback = hasViews .findViewById(R.id.title_goback);
		if (view_title_goback	!= null)
        {
            view_title_goback	.setOnClickListener(new View.OnClickListener()
                {
                    @Override
					public void onClick(View view)
                    {
						handleClick(view);
                    }
                });
        }
		
		if (userInfoLayout != null) {
			userInfoLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					handleClick(view);
				}
			});
		}

		if (systemMsgLayout != null) {
			systemMsgLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					handleClick(view);
				}
			});
		}

		View view = hasViews.findViewById(R.id.user_settings);
		if (view != null) {
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					handleClick(view);
				}
			});
		}

		view = hasViews.findViewById(R.id.user_feed_back);
		if (view != null) {
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					handleClick(view);
				}
			});
		}
		// This runs last, so refresh sees every view field already assigned from the inflated
		// layout.
		refresh();
	}
}
