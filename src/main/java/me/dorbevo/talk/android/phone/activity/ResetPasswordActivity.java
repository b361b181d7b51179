package me.dorbevo.talk.android.phone.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.BRIMELOR.base.BaseBean;
import com.BRIMELOR.net.EasyNetAsyncTask;
import com.BRIMELOR.net.engine.NetCallback;
import com.BRIMELOR.net.param.EasyNetParam;
import com.BRIMELOR.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.R;

/**
 * 重置密码: phone number, SMS code and the new password. Opened from the forced-logout dialog and
 * the login screen; closes itself once the password is reset.
 */
public class ResetPasswordActivity extends BaseAppCompatActivity implements View.OnClickListener {

    public static final int SEND_CODE = 11;
    public static final int RESET_PASSWORD = 13;

    TextView titleTv;
    ImageView goback;
    EditText phoneEdt;
    EditText codeEdt;
    Button getCodeBtn;
    EditText passwordEdt;
    EditText passwordAgainEdt;
    Button resetBtn;

    private VerifyCodeTimer countDownTimer;

    /**
     * Replies of this screen's requests come back through onSuccess/onFailed (the base hides the
     * progress dialog on failure).
     */
    private NetCallback callback = new NetCallback() {
        @Override
        public void success(Object result, int requestCode) {
            onSuccess(result, requestCode);
        }

        @Override
        public void failed(int requestCode) {
            onFailed(requestCode);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void toStart() {
        titleTv = (TextView) findViewById(R.id.title_tv);
        goback = (ImageView) findViewById(R.id.goback);
        phoneEdt = (EditText) findViewById(R.id.phone_edt);
        codeEdt = (EditText) findViewById(R.id.code_edt);
        getCodeBtn = (Button) findViewById(R.id.get_code_btn);
        passwordEdt = (EditText) findViewById(R.id.password_edt);
        passwordAgainEdt = (EditText) findViewById(R.id.password_again_edt);
        resetBtn = (Button) findViewById(R.id.reset_btn);
        titleTv.setText("重置密码");

        // 总时长60秒，间隔1秒
        countDownTimer = new VerifyCodeTimer(60000, 1000);
        goback.setOnClickListener(this);
        getCodeBtn.setOnClickListener(this);
        resetBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.get_code_btn:
                if (isPhoneValid()) {
                    countDownTimer.start();
                    Map<String, String> map = new HashMap<>();
                    map.put("phone", phoneEdt.getText().toString().trim());
                    send("http://api.service.example/v3_9/user/sendcode", SEND_CODE, map);
                } else {
                    UIUtils.showToastSafe("请输入正确的手机号");
                }
                break;
            case R.id.reset_btn:
                if (validate()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("phone", phoneEdt.getText().toString().trim());
                    map.put("checkcode", codeEdt.getText().toString().trim());
                    map.put("password", passwordEdt.getText().toString().trim());
                    showMyprogressDialog();
                    send("http://api.service.example/v3_9/user/resetpassword", RESET_PASSWORD, map);
                }
                break;
        }
    }

    private void send(String url, int requestCode, Map<String, String> map) {
        new EasyNetAsyncTask(requestCode, callback).execute(new EasyNetParam(url, map, new BaseBean()));
    }

    private boolean isPhoneValid() {
        return phoneEdt.getText().toString().trim().matches("1[3|4|5|7|8|][0-9]{9}");
    }

    private boolean validate() {
        String password = passwordEdt.getText().toString().trim();
        if (!isPhoneValid()) {
            UIUtils.showToastSafe("请输入正确的手机号");
        } else if (codeEdt.getText().toString().trim().length() != 4) {
            UIUtils.showToastSafe("请输入正确的验证码");
        } else if (password.length() < 6 || password.length() > 16) {
            UIUtils.showToastSafe("请输入6-16位的密码");
        } else if (!password.equals(passwordAgainEdt.getText().toString().trim())) {
            UIUtils.showToastSafe("两次密码不匹配");
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        BaseBean bean = (BaseBean) result;
        if (requestCode == SEND_CODE) {
            UIUtils.showToastSafe(bean.getMsg());
        } else if (requestCode == RESET_PASSWORD) {
            hideMyprogressDialog();
            UIUtils.showToastSafe(bean.getMsg());
            if (bean.getStatus() == 1) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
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
            getCodeBtn.setText(millisUntilFinished / 1000 + "秒");
            getCodeBtn.setClickable(false);
        }
    }
}
