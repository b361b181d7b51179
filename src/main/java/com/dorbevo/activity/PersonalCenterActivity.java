/*
 * Personal centre screen that shows the user's name and avatar, plus the school of the class from
 * the "class" extra. It also opens user info, system messages, settings or feedback. refresh loads
 * the data and renders it. onResume repeats both when AppState.needRefresh is set, clearing the
 * flag first so one request gives one reload.
 */
package com.dorbevo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbevo.GlobalParams;
import com.dorbevo.base.BaseActivity;
import com.dorbevo.bean.Classes;
import com.dorbevo.bean.UserInfo;
import com.dorbevo.utils.AppManager;
import com.dorbevo.util.AppState;
import com.dorbevo.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import me.dorbevo.talk.android.phone.R;

/**
 * 个人中心
 */
public class PersonalCenterActivity extends BaseActivity {
	ImageView avatarView;
	TextView nameText;
	TextView schoolText;
	TextView titleText;
	RelativeLayout userInfoLayout;
	RelativeLayout systemMsgLayout;
	RelativeLayout loadingLayout;

	private UserInfo userInfo;
	private Classes classInfo;

	public void refresh() {
		loadArguments();//解析传递过来的数据
		render();
	}

	/**
	 * 加载传递的数据
	 */
	public void loadArguments() {
		/** 加入到栈 */
		AppManager.getInstance().addActivity(this);
		// Requires a logged-in session with GlobalParams.loginInfo set; the class extra may be
		// absent, leaving classInfo null.
		userInfo = GlobalParams.loginInfo.getData().getUserInfo();
		classInfo = (Classes) getIntent().getSerializableExtra("class");
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (AppState.needRefresh) { // 当界面暂停后又唤起时,是否需要刷新
			AppState.needRefresh = false;
			loadArguments();
			render();
		}
	}

	/**
	 * 获取的数据,渲染到布局中
	 */
	public void render() {
		loadingLayout.setVisibility(View.GONE);
		titleText.setText("个人中心");
		nameText.setText(userInfo.getName());
		// With no class the school line is cleared, so no earlier text is left behind.
		if(classInfo!=null){
			schoolText.setText(classInfo.getSchool());
		}else {
			schoolText.setText("");
		}
		ImageLoader.getInstance().displayImage(userInfo.getAvatar(),
				avatarView, ImageOptions.getDisplayOptions());
	}

	void handleClick(View v) {
		switch (v.getId()) {
		case R.id.item_user_view: // 点击个人信息的条目,进入用户信息界面
			Bundle bundle = new Bundle();
			// Passed on as "mClass" only when present, so UserInfoActivity_ may receive an empty
			// bundle.
			if (classInfo != null) {
				bundle.putSerializable("mClass", classInfo);
			}
			openActivityWithBundle(UserInfoActivity_.class, bundle);
			break;
		case R.id.user_sys_msg: // 点击系统消息,进入系统消息界面
			openActivity(SystemMsgActivity_.class);
			break;
		case R.id.user_settings:
			openActivity(MySettingsActivity_.class);
			break;
		case R.id.user_feed_back:
			openActivity(FeedBackActivity_.class);
			break;
		case R.id.title_goback: // 点击返回直接终结该页面
			finish();
			break;
		}
	}
}
