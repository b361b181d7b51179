/*
 * Settings screen that toggles do-not-disturb, opens the password and about screens, and logs out
 * after confirmation. The switch state is read from this activity's preferences in loadSettings
 * and written back on each toggle. logout, the SettingsActionListener callback handed to
 * ConfirmDialog, clears the session before returning to login.
 */
package com.dorbevo.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbevo.GlobalParams;
import com.dorbevo.dialog.ConfirmDialog;
import com.dorbevo.base.BaseActivity;
import com.dorbevo.listener.SettingsActionListener;
import com.dorbevo.utils.AppManager;
import com.dorbevo.utils.UserDataStore;

import java.io.File;

import me.dorbevo.talk.android.phone.R;

public class MySettingsActivity extends BaseActivity implements
		SettingsActionListener {

	TextView titleText;
	ImageView switchImage;

	private ConfirmDialog exitDialog;
	private SharedPreferences.Editor prefsEditor;
	private boolean disturbMode = false;

	public void initialize() {
		loadSettings();
	}

	public void loadSettings() {
		/** 加入到栈 */
		AppManager.getInstance().addActivity(this);
		titleText.setText("我的设置");
		// getPreferences is scoped to this activity class, so the "disturbmode" key lives in a
		// file of its own.
		SharedPreferences sp = getPreferences(MODE_PRIVATE);
		disturbMode = sp.getBoolean("disturbmode", false);
		prefsEditor = sp.edit();
		updateSwitchImage();
	}

	void handleClick(View v) {
		switch (v.getId()) {
		case R.id.change_password:
			openActivity(ChangePasswordActivity_.class);
			break;
		case R.id.switch_img:
			// Toggle first, then redraw, so the icon matches the value just saved.
			toggleDisturbMode();
			updateSwitchImage();
			break;
		case R.id.about_us_rl:
			openActivity(AboutUsActivity_.class);
			break;
		case R.id.exist_btn:
			exitDialog = new ConfirmDialog(this, this);
			exitDialog.show("确定退出？", "确定", "取消");
			break;
		case R.id.title_goback:
			finish();
			break;
		}
	}

	private void toggleDisturbMode() {
		if (disturbMode) {
			disturbMode = false;
		} else {
			disturbMode = true;
		}
		prefsEditor.putBoolean("disturbmode", disturbMode);
		// commit writes synchronously on the calling thread, here the click's UI thread.
		prefsEditor.commit();
	}

	private void updateSwitchImage() {
		if (disturbMode) {
			switchImage.setImageResource(R.drawable.open);
		} else {
			switchImage.setImageResource(R.drawable.close);
		}
	}

	@Override
	public void logout() {
		// All session fields in GlobalParams are reset and user.data deleted, so the new login
		// screen's restoreSession sees loggedIn false and stays put.
		AppManager.getInstance().setExit(false);
		Intent intent = new Intent(this, LoginActivity_.class);
		GlobalParams.loggedIn=false;
		GlobalParams.sueToken="";
		GlobalParams.supToken="";
		GlobalParams.loginInfo=null;
		GlobalParams.userInfo=null;
		GlobalParams.secret=null;
		UserDataStore.delete(new File(getFilesDir(), "user.data"));
		putBoolean("isLogined", false);
		startActivity(intent);
		finish();
	}
}
