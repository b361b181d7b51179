/*
 * Resets a forgotten password. Requesting a reset code starts a countdown, driven by a Handler and
 * a Runnable that posts itself again each second. handleClick validates the form, and
 * validateAndReset checks it again before passwordService.resetPassword is called. The response
 * message is shown, and status 1 closes the screen. codeSent blocks repeat code requests until the
 * countdown ends, and onDestroy removes pending countdown work.
 */
package com.dorbevo.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorbevo.base.BaseActivity;
import com.dorbevo.bean.BaseBean;
import com.dorbevo.service.PasswordService;
import com.dorbevo.util.AppManager;
import com.dorbevo.util.ToastUtil;

import me.dorbevo.talk.android.phone.R;

public class SeekPasswordActivity extends BaseActivity implements
		Handler.Callback {

	LinearLayout rootLayout;//主布局

	ImageView backImage;
	Button  getVerifyButton,submitButton;
	TextView titleView;
	EditText phoneEdit,verifyCodeEdit,passwordEdit,confirmPasswordEdit ;
	InputMethodManager inputMethodManager;

	private PasswordService passwordService;
	private String phoneNumber;
	/**
	 * Seconds shown on the button. countdownTask decrements it, and it resets to 59 when the
	 * countdown ends.
	 */
	private int countdownSeconds = 59;
	/**
	 * True from a code request until the countdown ends. While it is true, clicks on the request
	 * button are ignored.
	 */
	private boolean codeSent = false;
	private Handler handler = new Handler(this);
	private Runnable countdownTask = new Runnable() {

		@Override
		public void run() {
			// Post-decrement sends the old value, but handleMessage reads the field, which already
			// holds the decremented value.
			handler.sendEmptyMessage(countdownSeconds--);

		}
	};
	

	@Override
	public boolean handleMessage(Message msg) {
		// Trace: the first message shows 59 and schedules the task. Each second the field drops by
		// one and is shown, down to 0. The next tick sets it to -1, which lands in the else
		// branch, restores the label and re-enables requests.
		if (countdownSeconds >= 0) {
			getVerifyButton .setText(countdownSeconds + "");
			handler.postDelayed(countdownTask, 1000);
		} else {
			getVerifyButton .setText(ToastUtil.getString(R.string.get_verification_code));
			countdownSeconds = 59;
			codeSent = false;
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}

    public void init() {
        AppManager.getInstance().addActivity(this);
        initData();
        bindTouchToHideKeyboard();
    }

	public void initData() {
        inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		titleView.setText(ToastUtil.getString(R.string.seekpassword));
		// The service is created once here. requestVerifyCode and resetPassword both dereference
		// it, so initData must run before either.
		if (passwordService  == null) {
			passwordService  = new PasswordService();
		}
	}

	public void bindTouchToHideKeyboard() {
		rootLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				hideKeyboard();

				return false;
			}
		});

	}
	// 点击非输入页面隐藏键盘
	protected void hideKeyboard() {
		inputMethodManager.hideSoftInputFromWindow(getWindow().peekDecorView()
				.getWindowToken(), 0);
	}
	
	void handleClick(View view) {
		 hideKeyboard ();
		switch (view .getId()) {
			case R.id.seek_password_but_verify_num:
				if(!codeSent) {
					requestVerifyCode();
				}
				break;
			case R.id.seek_password_but_affirm:
                // Same rules as registration, with the first failure shown: the eleven-digit
                // pattern, a 4-character code, a 6 to 16 character password, and a matching
                // confirmation.
                if (phoneEdit .getText().toString().trim().matches("1[34578][0-9]{9}")) {
                    if (verifyCodeEdit.getText().toString().trim().length() == 4) {
                        if (passwordEdit .getText().toString().trim().length() >= 6
                                && passwordEdit .getText().toString().trim().length() <= 16) {
                            if (confirmPasswordEdit .getText().toString().trim().equals(passwordEdit .getText().toString().trim())) {
                                //重置密码
                                validateAndReset();
                            } else {
                                ToastUtil.show("两次密码不匹配");
                            }
                        } else {
                            ToastUtil.show("请输入正确的密码");
                        }
                    } else {
                        ToastUtil.show("请输入正确的验证码");
                    }
                } else {
                    ToastUtil.show("请输入正确的手机号");
                }
				break;
			case R.id.title_goback:
				Toast.makeText(this,"返回的按钮",Toast.LENGTH_SHORT).show() ;
				this.finish();
				break;
					
		}
	}

    /**
     * 校验输入的数据格式
     */
    public void validateAndReset() {
        // 密码
        String password = passwordEdit.getText().toString().trim();
        // 确认密码
        String affirm_password = confirmPasswordEdit.getText().toString().trim();

        String verify_num = verifyCodeEdit.getText().toString().trim();
        // These checks repeat part of handleClick's validation. There is no 16-character upper
        // bound here, so that limit is enforced only by the caller.
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(affirm_password)) {
            showToast("密码不能为空");
            return;
        }
        if (password.length() < 6) {
            showToast("密码长度必须不小于6位");
            return;
        }
        if (TextUtils.isEmpty(verify_num) || verify_num.length() != 4) {
            showToast("请输入正确的验证码");
            return;
        }
        // The phone number is trimmed here, unlike the raw text the registration screen sends.
        resetPassword(verify_num, password, phoneEdit.getText().toString().trim());
    }

    /**
     * 重置用户密码
     */
    public void resetPassword(String verify_num, String password, String phone) {
        BaseBean resetResponse = passwordService.resetPassword(verify_num, password,phone);
        handleResetResult(resetResponse);
    }

    public void handleResetResult(BaseBean bean) {
        // The server's message is shown whatever the outcome. Only status 1 hides the keyboard and
        // finishes, so on failure the form stays open for correction.
        ToastUtil.show(bean .getMsg());
        if (bean .getStatus() == 1) {
            ToastUtil.hideSoftInput(SeekPasswordActivity.this , passwordEdit);
            this.finish();
        }

    }

    /**
     * 客户端请求手机验证码
     */
    public void requestVerifyCode() {
        phoneNumber = phoneEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(phoneNumber)) { // 检查电话号码是否合法
            if (phoneNumber.matches("1[34578][0-9]{9}")) { // 检查电话号码格式是否正确
                // Starts the countdown at once; handleMessage ignores the value 1 sent here.
                // codeSent is set before the service call, so a second tap cannot send another
                // request.
                handler.sendEmptyMessage(1);
                codeSent = true;

                String message = passwordService.sendResetCode(phoneNumber);
                showToast(message);
            } else {
                showToast("请输入正确的手机号码");
            }
        } else {
            showToast("手机号不能为空");
        }
    }
    public void showToast(String str) {
        ToastUtil.show(str);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, so countdownTask stops and does
        // not touch the button after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
