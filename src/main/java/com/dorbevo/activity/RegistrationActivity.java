/*
 * Handles sign-up by phone number. Requesting an SMS code starts a 60-second countdown on the
 * request button. handleClick checks the form with validateRegistration, then sends phone, code
 * and password to the server through register. A status of "1" opens the role selector with the
 * same values. When that screen returns RESULT_OK, this activity passes phone and password back to
 * its caller and finishes. View fields are assigned by RegistrationActivity_, which then calls
 * init and runs register and requestVerifyCode on a background thread.
 */
package com.dorbevo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbevo.base.BaseActivity;
import com.dorbevo.service.SmsCodeService;
import com.dorbevo.util.ApiClient;
import com.dorbevo.util.AppManager;
import com.dorbevo.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.R;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationActivity extends BaseActivity {
	LinearLayout rootLayout;//主布局
	TextView titleView,protocolText;
	EditText phoneEdit,verifyCodeEdit,passwordEdit,confirmPasswordEdit;
	CheckBox protocolCheckBox;
	InputMethodManager inputMethodManager;
	ImageView backImage;
	Button getVerifyButton,registerButton;

	/********* 计时器 **********/
	private VerifyCodeTimer countDownTimer;
	private String phoneNumber;
	private SmsCodeService smsService;

    //选择角色页面RequestCode
    private final int selectorRequestCode = 100;

    /**
     * The view fields must already be assigned, because initData dereferences titleView and
     * bindTouchToHideKeyboard dereferences rootLayout.
     */
    public void init() {
        AppManager.getInstance().addActivity(this);
        initData();
        bindTouchToHideKeyboard();
    }

	@SuppressLint("NewApi")
	public void initData() {
        inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		titleView.setText("注册");

		// 初始化计时器，总时长为60秒，间隔时间为1秒
		countDownTimer = new VerifyCodeTimer(60000, 1000);
	}

    public void bindTouchToHideKeyboard() {
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                hideKeyboard();

                // Returning false leaves the touch unconsumed, so the layout's normal touch
                // handling still runs after the keyboard is hidden.
                return false;
            }
        });

    }
	// 点击非输入页面隐藏键盘
	protected void hideKeyboard() {
		// peekDecorView returns null while the window has no decor view, so this call relies on
		// the content view having been set.
		inputMethodManager.hideSoftInputFromWindow(getWindow().peekDecorView()
				.getWindowToken(), 0);
	}
	
	void handleClick(View view) {
		hideKeyboard();
		switch (view.getId()) {
			case R.id.register_cb:
				protocolCheckBox .isChecked();
				break;
			case R.id.title_goback:
				finish();
				break;
			case R.id.register_but_register:
				if (validateRegistration()) {
                    Map<String, String> reg_params = new HashMap<String, String>();
                    // Only the password is trimmed. Phone and code are sent exactly as typed, even
                    // though validation checked their trimmed forms.
                    reg_params.put("phone", phoneEdit.getText().toString());
                    reg_params.put("checkcode", verifyCodeEdit.getText().toString());
                    reg_params.put("password", passwordEdit.getText().toString().trim());

					register(reg_params);
				}
				break;
			case R.id.register_tv_user_protocol:
				openActivity(UserProtocolActivity_ .class);
				break;
			case R.id.register_but_get_verify_num:
				if (isPhoneValid()) {
					requestVerifyCode();
				} else {
					ToastUtil.show("请输入正确的手机号");
				}
				break;
		}
	}

    public void register(Map param) {
        String url = "http://api.example/NewApp/Reg";
        // A null response is treated as failure. Otherwise the "status" field decides success, and
        // on failure the "msg" field supplies the text shown.
        JSONObject getCodeResponse = ApiClient.request(url, param);
        try {
            if (getCodeResponse == null) {
                ToastUtil.show("操作有误");
                return;
            }
            // getString throws JSONException when "status" or "msg" is missing. That exception is
            // only printed, so the user then sees no message at all.
            String statusCode = getCodeResponse.getString("status");
            if (statusCode.equals("1")) {
                ToastUtil.show("成功");
                Bundle bundle = new Bundle();
                bundle.putString("phone", phoneEdit.getText().toString());
                bundle.putString("checkcode", verifyCodeEdit.getText().toString());
                bundle.putString("password", passwordEdit.getText().toString().trim());
                // The bundle repeats the submitted values, and the role selector receives them
                // under the extra key "bun".
                openRoleSelector(bundle);
            } else {
                // 请求数据失败
                String errorMsg = getCodeResponse.getString("msg");
                ToastUtil.show(errorMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    public void openRoleSelector(Bundle b) {
        Intent intent = new Intent(this, SelectorRoleActivity_.class);
        intent.putExtra("bun", b);
        startActivityForResult(intent, selectorRequestCode);
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

        // Registration completes only when the role selector returns RESULT_OK. Any other result
        // leaves this screen open with its fields intact.
        if (requestCode == selectorRequestCode && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("phone", phoneEdit.getText().toString());
            intent.putExtra("password", passwordEdit.getText().toString().trim());
            setResult(RESULT_OK, intent);
            finish();
        }
	}

	/**
	 * Checks run in a fixed order and only the first failure is shown: phone pattern, a
	 * 4-character code, a password of 6 to 16 characters after trimming, a matching confirmation,
	 * then the checked protocol box. For example, a valid phone with code "123" shows the code
	 * error and returns false.
	 */
	private boolean validateRegistration() {
		if (isPhoneValid()) {
			if (verifyCodeEdit.getText() != null
					&& verifyCodeEdit.getText().toString().trim().length() == 4) {
				if (passwordEdit.getText() != null
						&& passwordEdit.getText().toString().trim().length() >= 6
						&& passwordEdit.getText().toString().trim().length() <= 16) {
					if (confirmPasswordEdit.getText() != null
							&& confirmPasswordEdit.getText().toString().trim().equals(passwordEdit.getText().toString().trim())) {
						if (protocolCheckBox .isChecked()) {
						return true;
					}else
						{
							ToastUtil.show("未同意协议");
						}
					}else {
						ToastUtil.show("两次密码输入不同，请输入确认密码");
					}
				}else {
					ToastUtil.show("请输入正确的密码");
				}
			} else {
				ToastUtil.show("请输入正确的验证码");
			}
		} else {
			ToastUtil.show("请输入正确的电话号码");
		}
		return false;
	}
	
	public boolean isPhoneValid() {
		// The number must be eleven digits: a leading 1, then one of 3, 4, 5, 7 or 8, then nine
		// more digits. matches() tests the whole trimmed string, so "13812345678" passes and
		// "12812345678" fails at the second digit.
		return (phoneEdit .getText() != null && phoneEdit
				.getText().toString().trim().matches("1[34578][0-9]{9}"));
	}
	
	/**
	 * 客户端请求手机验证码
	 */
	public void requestVerifyCode() {
		phoneNumber = phoneEdit .getText().toString().trim();
		if (!TextUtils.isEmpty(phoneNumber)) { // 检查电话号码是否合法
			if (phoneNumber.matches("1[34578][0-9]{9}")) { // 检查电话号码格式是否正确
				// The countdown starts before the SMS call, so the button is locked whether or not
				// sending succeeds.
				countDownTimer.start();

				// The service is created on the first request and reused for later ones.
				if (smsService == null) {
					smsService = new SmsCodeService();
				}
				String message = smsService.sendVerifyCode(phoneNumber);
				// This goes through showToast, which RegistrationActivity_ posts to the main
				// looper. That matters because requestVerifyCode runs on a background thread
				// there.
				showToast(message);
			} else {
				showToast("手机号码格式不正确");
			}
		} else {
			showToast("手机号不能为空");
		}
	}
	
	public void showToast(String str) {
		ToastUtil.show(str);
	}
	
	/**
	 * onTick shows the whole seconds left and makes the button unclickable. onFinish restores the
	 * label and clickability after the 60000 ms set in initData.
	 */
	public class VerifyCodeTimer extends CountDownTimer {
		public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			getVerifyButton.setText(R.string.get_verification_code);
			getVerifyButton.setFocusableInTouchMode(true);
			getVerifyButton.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division drops the fraction. For example, 59999 ms left gives 59999 / 1000 =
			// 59, shown as "59秒".
			getVerifyButton.setText(millisUntilFinished / 1000 + "秒");
			getVerifyButton.setFocusableInTouchMode(false);
			getVerifyButton.setClickable(false);
		}
	}
}
