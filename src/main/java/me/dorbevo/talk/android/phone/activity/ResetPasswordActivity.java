/*
 * Resets a password through the SMS-code form it inherits. The reset button runs validate and,
 * only if it passes, posts formMap() to the reset endpoint under RESET_PASSWORD. onSuccess matches
 * that code, hides the progress dialog, shows the server's message and closes the screen when the
 * status is 1.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;
import android.widget.Button;

import com.BRIMELOR.base.BaseBean;
import com.BRIMELOR.utils.UIUtils;

import me.dorbevo.talk.android.phone.R;

/**
 * 重置密码: phone number, SMS code and the new password. Opened from the forced-logout dialog and
 * the login screen; closes itself once the password is reset.
 */
public class ResetPasswordActivity extends BaseSmsCodeActivity {

    /**
     * Request code that lets onSuccess tell this screen's reset reply from other replies passed up
     * to the superclass.
     */
    public static final int RESET_PASSWORD = 13;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void toStart() {
        initForm("重置密码", (Button) findViewById(R.id.reset_btn));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.reset_btn) {
            // The argument is the message shown when the two passwords differ. Nothing is sent
            // unless validate returns true.
            if (validate("两次密码不匹配")) {
                showMyprogressDialog();
                send("http://api.service.example/v3_9/user/resetpassword", RESET_PASSWORD, formMap());
            }
        } else {
            super.onClick(view);
        }
    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        super.onSuccess(result, requestCode);
        if (requestCode == RESET_PASSWORD) {
            BaseBean bean = (BaseBean) result;
            hideMyprogressDialog();
            UIUtils.showToastSafe(bean.getMsg());
            // The message is shown for any status, but only status 1 closes the screen. After a
            // failed reset the form stays open for another try.
            if (bean.getStatus() == 1) {
                finish();
            }
        }
    }
}
