/*
 * Shows one class's details, taken from the intent extra "class", and lets the user leave that
 * class. The delete button calls ClassExitService with the class id and feeds the result to
 * onExitResult. That method marks the class list as changed and either logs in again before
 * closing or shows the server message and closes.
 */
package com.dorbevo.activity;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dorbevo.base.BaseActivity;
import com.dorbevo.bean.BaseBean;
import com.dorbevo.bean.Classes;
import com.dorbevo.service.ClassExitService;
import com.dorbevo.engine.LoginManager;
import com.dorbevo.util.AppManager;
import com.dorbevo.util.AppState;
import com.dorbevo.util.ToastUtil;

import me.dorbevo.talk.android.phone.R;

/**
 * 功能：已存在班级信息
 */
public class ExistClassActivity extends BaseActivity {

	TextView titleText;

	TextView classNameText;

	TextView cidText;

	TextView addressText;

	TextView schoolText;

	private Classes classInfo;

	private final String logTag = "com.dorbevo.activity.ExistClassActivity";

	public void initialize() {
		loadClassInfo();
	}

	/**
	 * Also registers the screen with AppManager; the extra must be present, because its fields are
	 * read directly.
	 */
	public void loadClassInfo() {
		AppManager.getInstance().addActivity(this);
		titleText.setText("班级信息");
		classInfo = (Classes) getIntent().getSerializableExtra("class");
		classNameText.setText(classInfo.getTitleName());
		cidText.setText(classInfo.getCid());
		addressText.setText(classInfo.getDistrict());
		schoolText.setText(classInfo.getSchool());
	}

	void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.title_goback:
			finish();
			break;
		case R.id.delet_btn:
			exitClass();
			break;
		default:
			break;
		}
	}

	public void exitClass() {
		ClassExitService service = new ClassExitService();
		BaseBean out = service.exitClass( classInfo.getCid(), this);
		onExitResult(out);

	}

	/**
	 * classesChanged is set whatever the status. On success the user logs in again before the screen
	 * closes; on failure the server message is shown and the screen closes.
	 */
	public void onExitResult(BaseBean out) {
		Log.i(logTag, "退出班级:" + out.toString());
		AppState.classesChanged = true;
		if (out.getStatus() == 1) {
			finishAfterExit();
		} else {
			ToastUtil.show(out.getMsg());
			finish();
		}
	}

	/**
	 * The login runs first; the close is posted to the UI thread because this method may run on a
	 * worker thread.
	 */
	public void finishAfterExit() {
		LoginManager login = new LoginManager();
		login.login(this);
		ToastUtil.runOnUi(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		});
	}

}
