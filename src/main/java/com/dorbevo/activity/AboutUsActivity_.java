package com.dorbevo.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import me.dorbevo.talk.android.phone.R;

import org.androidannotations.api.a.a_2;
import org.androidannotations.api.a.b;
import org.androidannotations.api.a.c;

public final class AboutUsActivity_ extends AboutUsActivity implements a_2, b {
	private final c notifier = new c();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		c previousNotifier = c.a(notifier);
		registerNotifier(savedInstanceState);
		super.onCreate(savedInstanceState);
		c.a(previousNotifier);
		setContentView(R.layout.activity_about_us);
	}

	private void registerNotifier(Bundle savedInstanceState) {
		c.a((b) this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		notifier.a((a_2) this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		notifier.a((a_2) this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		notifier.a((a_2) this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int version = org.androidannotations.api.b.a();
		if (version < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void a(a_2 hasViews) {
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
