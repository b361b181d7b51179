/*
 * Holds the shared part of a phone, SMS code and password form. A subclass calls initForm with its
 * title and submit button; from then on this screen handles back, the code button and its
 * countdown, while validate and formMap give the subclass the checked fields to send. The code
 * request goes through send and answers in onSuccess under SEND_CODE, where only the server's
 * message is shown. onDestroy cancels the timer that initForm creates, so initForm has to run
 * before the screen is destroyed.
 */
package me.dorbevo.talk.android.phone.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.BRIMELOR.base.BaseBean;
import com.BRIMELOR.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.middle.BaseMiddle;

/**
 * 手机号 + 短信验证码 + 密码的表单 (RegistThirdActivity, ResetPasswordActivity): the SMS code button
 * with its 60 s countdown, the checks of the fields and the requests; the subclass sends the form.
 */
public abstract class BaseSmsCodeActivity extends BaseAppCompatActivity implements View.OnClickListener {

    /**
     * Request code under which the SMS code reply reaches onSuccess.
     */
    public static final int SEND_CODE = 11;

    TextView titleTv;
    ImageView goback;
    EditText phoneEdt;
    EditText codeEdt;
    Button getCodeBtn;
    EditText passwordEdt;
    EditText passwordAgainEdt;

    /**
     * Created in initForm; each tick relabels getCodeBtn, so onDestroy cancels it.
     */
    private VerifyCodeTimer countDownTimer;

    /** Finds the form's views; the subclass's own button gets this screen as its click listener. */
    protected void initForm(String title, View submitBtn) {
        titleTv = (TextView) findViewById(R.id.title_tv);
        goback = (ImageView) findViewById(R.id.goback);
        phoneEdt = (EditText) findViewById(R.id.phone_edt);
        codeEdt = (EditText) findViewById(R.id.code_edt);
        getCodeBtn = (Button) findViewById(R.id.get_code_btn);
        passwordEdt = (EditText) findViewById(R.id.password_edt);
        passwordAgainEdt = (EditText) findViewById(R.id.password_again_edt);
        titleTv.setText(title);

        // 总时长60秒，间隔1秒
        countDownTimer = new VerifyCodeTimer(60000, 1000);
        goback.setOnClickListener(this);
        getCodeBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.get_code_btn:
                // The countdown starts before the request is sent, so the button locks at once and
                // stays locked for the full countdown whatever the server answers; an invalid
                // number sends nothing and leaves the button free.
                if (isPhoneValid()) {
                    countDownTimer.start();
                    Map<String, String> map = new HashMap<>();
                    map.put("phone", phoneEdt.getText().toString().trim());
                    send("http://api.service.example/v3_9/user/sendcode", SEND_CODE, map);
                } else {
                    UIUtils.showToastSafe("请输入正确的手机号");
                }
                break;
        }
    }

    /** The phone, the SMS code and the password of the form. */
    protected Map<String, String> formMap() {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phoneEdt.getText().toString().trim());
        map.put("checkcode", codeEdt.getText().toString().trim());
        map.put("password", passwordEdt.getText().toString().trim());
        return map;
    }

    /**
     * A new BaseMiddle takes this screen as both context and callback; the reply comes back to
     * onSuccess under requestCode, and for SEND_CODE it is read as a BaseBean.
     */
    protected void send(String url, int requestCode, Map<String, String> map) {
        new BaseMiddle(this, this).send(url, requestCode, map, new BaseBean());
    }

    /**
     * After trimming, the value must be exactly 11 digits: a 1, then one of 3, 4, 5, 7 or 8, then
     * nine more digits. A number with a second digit of 2, or with only ten digits, fails.
     */
    private boolean isPhoneValid() {
        return phoneEdt.getText().toString().trim().matches("1[34578][0-9]{9}");
    }

    /** Checks the fields, showing the first fault; mismatch is the message for two different passwords. */
    protected boolean validate(String mismatch) {
        // Both passwords are trimmed before the length check and the comparison, so surrounding
        // spaces neither count toward 6–16 nor cause a mismatch.
        String password = passwordEdt.getText().toString().trim();
        if (!isPhoneValid()) {
            UIUtils.showToastSafe("请输入正确的手机号");
        } else if (codeEdt.getText().toString().trim().length() != 4) {
            UIUtils.showToastSafe("请输入正确的验证码");
        } else if (password.length() < 6 || password.length() > 16) {
            UIUtils.showToastSafe("请输入6-16位的密码");
        } else if (!password.equals(passwordAgainEdt.getText().toString().trim())) {
            UIUtils.showToastSafe(mismatch);
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        // Only the code request is answered here; any other request code does nothing in this
        // method.
        if (requestCode == SEND_CODE) {
            UIUtils.showToastSafe(((BaseBean) result).getMsg());
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks so that onTick and onFinish never relabel the button of a destroyed
        // screen.
        countDownTimer.cancel();
        super.onDestroy();
    }

    class VerifyCodeTimer extends CountDownTimer {
        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            getCodeBtn.setText("获取验证码");
            getCodeBtn.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the seconds: 59,400 ms left shows "59秒".
            getCodeBtn.setText(millisUntilFinished / 1000 + "秒");
            // The button stays unclickable on every tick; only onFinish makes it clickable again
            // and restores its label.
            getCodeBtn.setClickable(false);
        }
    }
}
