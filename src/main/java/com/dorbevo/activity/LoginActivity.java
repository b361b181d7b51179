/*
 * Login screen that either restores a saved session or logs in with a typed user name and
 * password, then opens a screen chosen by the user's role. initialize runs once the views are
 * bound: it restores the session first, then attaches a touch listener that hides the keyboard. A
 * successful login fills GlobalParams with user info, secret and tokens, and saves the login info
 * to user.data. It then calls navigateByRole and stores name, pass and isLogined through
 * saveString and putBoolean. Registration is started for a result, so a new account is logged in
 * straight away.
 */
package com.dorbevo.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dorbevo.GlobalParams;
import com.dorbevo.base.BaseActivity;
import com.dorbevo.bean.Classes;
import com.dorbevo.bean.LoginInfo;
import com.dorbevo.bean.Secret;
import com.dorbevo.bean.UserInfo;
import com.dorbevo.engine.LoginManager;
import com.dorbevo.utils.AppManager;
import com.dorbevo.util.DialogUtil;
import com.dorbevo.utils.ToastUtil;
import com.dorbevo.utils.UserDataStore;
import com.dorbevo.utils.VersionUtils;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import me.dorbevo.talk.android.phone.R;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {
	EditText userNameEdit;
	EditText passwordEdit;
	LinearLayout loginLayout;
	InputMethodManager inputMethodManager;
	private String userName;
	private LoginManager loginRequester;
	private LoginInfo loginInfo;
	private List<Classes> classes;
	/**
	 * Matched in onActivityResult to recognise the registration screen's result.
	 */
	private final int registrationRequestCode = 100;

	public void initialize() {
		// Order matters: restoreSession sets inputMethodManager, which the keyboard-hiding
		// listener needs.
		restoreSession();
		bindTouchListener();
	}

	protected void hideKeyboard() {
		inputMethodManager.hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 初始化，已登录时按角色跳转
	 */
	public void restoreSession() {
		inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
		loginRequester = new LoginManager();
		/** 加入到栈 */
		AppManager.getInstance().addActivity(this);

		/** 保存当前的版本号 **/
		GlobalParams.prefs.edit().putString("versions", VersionUtils.getVersionName(this)).commit();

		/** 已登录时恢复登录信息 */
		if (GlobalParams.loggedIn) {
			// Requires GlobalParams.loginInfo to be non-null whenever loggedIn is true; its data
			// supplies the classes, user info and secret.
			loginInfo = GlobalParams.loginInfo;
			classes = loginInfo.getData().getClasses();
			UserInfo userInfo = loginInfo.getData().getUserInfo();
			Secret secret = loginInfo.getData().getSecret();
			GlobalParams.userInfo = userInfo;
			GlobalParams.secret = secret;
			/** 从再次进入登陆界面，登陆角色跳转 **/
			navigateByRole();
		}
	}

	/**
	 * 根据身份跳转到不同的界面
	 */
	public void navigateByRole() {
		// Role "1" opens TeacherHomeActivity_ with the class list, and "2" opens
		// StudentWorkActivity_ with the stored ne and pid values. Any other role, including null,
		// opens SelectorRoleActivity_ with phone and password. Only the first two finish this
		// screen, so the last case leaves login on the back stack.
		String role = loginInfo.getData().getUserInfo().getRole();
		if ("1".equals(role)) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("class", (Serializable)classes);
			openActivityWithBundle(TeacherHomeActivity_.class, bundle);
			finish();
		} else if ("2".equals(role)) {
			Bundle bundle = new Bundle();
			bundle.putString("name", loginInfo.getData().getNe());
			bundle.putString("pass", loginInfo.getData().getPid());
			openActivityWithBundle(StudentWorkActivity_.class, bundle);
			finish();
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("phone", loginInfo.getData().getUserInfo().getPhone());
			bundle.putString("password", loginInfo.getData().getPid());
			openActivityWithBundle(SelectorRoleActivity_.class, bundle);
		}
	}

	/**
	 * 点击空白处隐藏软键盘
	 */
	public void bindTouchListener() {
		loginLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hideKeyboard();
				// Returning false lets the touch go on to normal handling, so hiding the keyboard
				// does not swallow taps.
				return false;
			}
		});
	}

	/**
	 * 事件控制
	 */
	void handleClick(View view) {
		switch (view.getId()) {
			case R.id.login_forget_password:
				openActivity(SeekPasswordActivity_.class);
				break;
			case R.id.login_immediate_registration:
				Intent intent = new Intent(this, RegistrationActivity_.class);
				startActivityForResult(intent, registrationRequestCode);
				break;
			case R.id.login_but_trial:
				Intent intent1 = new Intent(this, SelectGradeActivity_.class);
				intent1.putExtra("data","");
				startActivity(intent1);
				break;
			case R.id.login_but_confirm:
				// Both fields are trimmed, so input made only of spaces counts as empty and is
				// rejected below.
				userName = userNameEdit.getText().toString().trim();
				String password = passwordEdit.getText().toString().trim();
				if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
					ToastUtil.show("用户名或密码不能为空");
				} else {
					login(userName, password);
				}
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful registration logs in automatically, using the phone and password the
		// registration screen sends back.
		if (requestCode == registrationRequestCode && resultCode == RESULT_OK) {
			String phone = data.getStringExtra("phone");
			String password = data.getStringExtra("password");
			login(phone, password);
		}
	}

	/**
	 * 在子线程中进行登陆
	 * @param name
	 * @param pass
	 */
	public void login(String name, String pass) {
		// A null result is reported as a network problem; status 1 means success and any other
		// status shows the returned message.
		loginInfo = loginRequester.login(name, pass, this);
		if (loginInfo == null) {
			ToastUtil.show("请检查您的网络是否畅通");
		} else {
			if (loginInfo.getStatus() != 1) { // 登录失败
				ToastUtil.show(loginInfo.getMsg());
			} else { // 登录成功,保存密码和用户名
				classes = loginInfo.getData().getClasses();
				UserInfo userInfo = loginInfo.getData().getUserInfo();
				Secret secret = loginInfo.getData().getSecret();
				GlobalParams.userInfo = userInfo;
				GlobalParams.loggedIn=true;
				GlobalParams.secret = secret;
				GlobalParams.sueToken=loginInfo.getData().getSecret().getSue();
				GlobalParams.supToken=loginInfo.getData().getSecret().getSup();
				/** 将登录信息存到文件中，app保持登陆状态  **/
				UserDataStore.save(loginInfo, new File(getFilesDir(), "user.data"));
				/** 将用户名密码存入loginInfo **/
				loginInfo.getData().setNe(name);
				// navigateByRole reads ne and pid for role "2", so both must be set before it
				// runs.
				loginInfo.getData().setPid(pass);
				GlobalParams.loginInfo=loginInfo;
				/** 根据身份跳转到不同的界面 **/
				navigateByRole();
				/**  用户名和密码的信息保存在本地**/
				saveString("name", name);
				saveString("pass", pass);
				putBoolean("isLogined", true);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Confirming only sets the exit flag on AppManager; no listener is passed for the cancel
		// button.
		DialogUtil.showConfirm(this, "您确定要退出吗?", "取消", "确定", null, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				AppManager.getInstance().setExit(true);
			}
		});
	}
}
