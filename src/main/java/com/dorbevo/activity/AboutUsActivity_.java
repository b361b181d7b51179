/*
 * Binds AboutUsActivity to the activity_about_us layout through the AndroidAnnotations view
 * notifier. onCreate installs a private notifier, registers this activity on it, runs the parent
 * onCreate, restores the previous notifier and sets the layout. Each setContentView then notifies
 * the listener, and onViewChanged looks up the title and WebView, routes back-button clicks to
 * handleClick and calls initView.
 */
package com.dorbevo.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import me.dorbevo.talk.android.phone.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AboutUsActivity_ extends AboutUsActivity implements HasViews, OnViewChangedListener {
	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// registerNotifier runs between the two replaceNotifier calls so the listener attaches to
		// this activity's notifier rather than to whichever one was current before.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
		registerNotifier(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.activity_about_us);
	}

	private void registerNotifier(Bundle savedInstanceState) {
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
		int version = org.androidannotations.api.SdkVersionHelper.getSdkInt();
		// Only on platform levels below 5 does a first, non-repeated press of key code 4, the back
		// key, call onBackPressed here; normal key handling follows in every case.
		if (version < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		titleView = (TextView) hasViews.findViewById(R.id.title_tv);
		webView = (WebView) hasViews.findViewById(R.id.webview);
		View view_title_goback = hasViews.findViewById(R.id.title_goback);
		if (view_title_goback != null) {
			view_title_goback.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					AboutUsActivity_.this.handleClick(view);
				}
			});
		}
		initView();
	}
}
