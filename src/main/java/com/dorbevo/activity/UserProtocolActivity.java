/*
 * Screen that shows the user protocol page from the app's bundled assets in a WebView, with a
 * title and a back button that closes it.
 */
package com.dorbevo.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbevo.base.BaseActivity;
import com.dorbevo.util.AppManager;
import com.dorbevo.util.ToastUtil;

import me.dorbevo.talk.android.phone.R;

public class UserProtocolActivity extends BaseActivity{

	WebView webView;
	
	TextView titleView;
	
	ImageView backButton;
	
	public void loadProtocolPage(){
		AppManager.getInstance().addActivity(this);
		titleView.setText(ToastUtil.getString(R.string.user_protocol));
		webView.getSettings().setJavaScriptEnabled(true);
		// Pages that declare no charset are decoded as GBK.
		webView.getSettings().setDefaultTextEncodingName("gbk");
		webView.loadUrl("file:///android_asset/xieyi.html");
	}
	
	void onBackClick(View view){
		switch(view.getId()){
		case R.id.title_goback:
			finish();
			break;
		}
	}
}
