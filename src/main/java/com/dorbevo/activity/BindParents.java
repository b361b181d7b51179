/*
 * Shows the signed-in user's bind code under a bind-parents title, with a back button that closes
 * the screen.
 */
package com.dorbevo.activity;

import android.view.View;
import android.widget.TextView;

import com.dorbevo.GlobalParams;
import com.dorbevo.base.BaseActivity;
import com.dorbevo.utils.ToastUtil;

import me.dorbevo.talk.android.phone.R;

/**
 * Title:绑定父母
 */
public class BindParents extends BaseActivity {
	TextView titleView;
	TextView bindCodeView;

	void handleClick(View v) {
		switch (v.getId()) {
			case R.id.title_goback:
				finish();
				break;			
			default:
				break;
		}
	}
	
	public void initView(){
		titleView.setText(ToastUtil.getString(R.string.bind_parents));
		// Needs GlobalParams.loginInfo with its data and user info already loaded; a null anywhere
		// in that chain throws here.
		bindCodeView.setText(GlobalParams.loginInfo.getData().getUserInfo().getBindCode());
	}
}
