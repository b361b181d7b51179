/*
 * Shows a bundled about page in a WebView under a titled header, with a back button that closes
 * the screen.
 */
package com.dorbevo.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorbevo.base.BaseActivity;
import com.dorbevo.utils.AppManager;

import me.dorbevo.talk.android.phone.R;

public class AboutUsActivity extends BaseActivity {
	TextView titleView;
	
	WebView webView;
	
	/**
	 * Runs after the views are bound; registers the screen with AppManager and loads the asset
	 * page with JavaScript enabled.
	 */
	public void initView(){
		titleView.setText("关于我们");
		AppManager.getInstance().addActivity(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.loadUrl("file:///android_asset/aboutUs.html");
	}
	
	void handleClick(View v) {
		switch (v.getId()) {
			case R.id.title_goback:
				finish();
				break;				
			default:
				break;
		}
	}
	
}
