/*
 * Dialog-styled activity that offers three ways out of the current session. A link in the message
 * text opens password reset. One button clears the stored session and opens the login screen, and
 * another clears it and only closes. The back key is blocked with a toast, so one of these must be
 * chosen. In both buttons, cleanUserInfo holds the shared clearing steps and runs before
 * offLineExit and finish.
 */
package me.dorbevo.talk.android.phone.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.BRIMELOR.utils.UIUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.io.File;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.BaseStudentActivity;
import me.dorbevo.talk.android.phone.activity.LoginActivity;
import me.dorbevo.talk.android.phone.activity.ResetPasswordActivity;
import me.dorbevo.talk.android.phone.fragment.factory.HomeFragmentFactory;
import me.dorbevo.talk.android.phone.utils.FileUtil;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.utils.SystemApplation;

public class ActDialog extends BaseStudentActivity {
    @Bind(R.id.tv_re_logged_in)
    TextView tvReLoggedIn;
    @Bind(R.id.tv_inline_password)
    TextView tvInlinePassword;
    @Bind(R.id.tv_live_sign_out)
    TextView tvLiveSignOut;

    @Override
    public void initView() {

    }

    @Override
    public void setListeners() {

    }

    @Override
    public void setData() {

    }

    @Override
    protected int getLayoutId() {
        // The theme is applied inside getLayoutId, so it takes effect at the point the layout id
        // is requested.
        setTheme(R.style.dialog_style01);
        return R.layout.off_line_pop_up;
    }

    @Override
    protected void toStart() {
        String str = "如果这不是您本人的操作，那么您的密码很可能已经泄漏了。建议您通过重设密码来重置。";
        SpannableString mStyledText = new SpannableString(str);
        NoLineCllikcSpan span = new NoLineCllikcSpan() {
            @Override
            public void onClick(View widget) {
                super.onClick(widget);
                startActivity(new Intent(ActDialog.this, ResetPasswordActivity.class));//重置密码

            }
        };
        // Both indexOf calls find the same character, because its first occurrence lies past index
        // 1. The span therefore covers that character and the three after it, the four-character
        // reset-password phrase. If the text is edited, the character must still occur with three
        // characters after it, or setSpan gets an invalid range.
        mStyledText.setSpan(span, str.indexOf("重"), str.indexOf("重", 1) + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvInlinePassword.setText(mStyledText);
        // Without LinkMovementMethod, the ClickableSpan would be drawn but would not receive taps.
        tvInlinePassword.setMovementMethod(LinkMovementMethod.getInstance());
        //重新登录
        tvReLoggedIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the stored session first, then calls the app-wide offline exit. The login
                // screen is started before this activity finishes.
                cleanUserInfo();
                SystemApplation.getInstance().offLineExit(true);
                startActivity(new Intent(ActDialog.this, LoginActivity.class));
                ActDialog.this.finish();
            }
        });
        tvLiveSignOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cleanUserInfo();
                SystemApplation.getInstance().offLineExit(true);
                ActDialog.this.finish();
            }
        });
    }

    /**
     * Clickable span drawn in the green colour resource with no underline. Anonymous subclasses
     * supply the click action.
     */
    public class NoLineCllikcSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.green));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed with a toast asking the user to log in again, and super is not
        // called for it, so the default back handling never runs. Other keys go to super.
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UIUtils.showToastSafe("请重新登录");
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * Clears all stored user state. For a role-2 user, the class details are copied to the
     * "config" preferences before PreferencesUtils is cleaned.
     */
    private void cleanUserInfo() {
        /* 移除别名 */
        PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
        // Removes the push alias registered under the user id with type "uid". The callback only
        // logs the result, so a failure does not stop the rest of the clean-up.
        mPushAgent.removeAlias(PreferencesUtils.getUid(), "uid", new UTrack.ICallBack() {

            @Override
            public void onMessage(boolean isSuccess, String message) {
                Log.i("message", message);
            }
        });

        SharedPreferences sp = getApplicationContext().getSharedPreferences("config", MODE_PRIVATE);
        if (PreferencesUtils.getUserInfo().getRole() ==2) {//保存班级信息
            // commit writes synchronously, so the saved class values are on disk before the
            // clean-up continues.
            sp.edit().putString("Cid", PreferencesUtils.getUserInfo().getCid())
                    .putString("cName", PreferencesUtils.getUserInfo().getClass_name())
                    .putString("cState", PreferencesUtils.getUserInfo().getState())
                    .putString("cUid", PreferencesUtils.getUid()).commit();
        }
        PreferencesUtils.clean();
        PreferencesUtils.cleanVoice();
        GlobalParams.userInfo = null;
        // getDir creates or returns the app's private "user" directory. The data file sits in a
        // "user" subfolder inside it.
        String path = getApplicationContext().getDir("user", MODE_PRIVATE).getAbsolutePath() + "/user";
        FileUtil.deleteFile(new File(path, "user.data"));
        SystemApplation.getInstance().exit(true);
        PreferencesUtils.cleanliveUid();
        HomeFragmentFactory.cleanFragment();
    }
}
