package me.dorbevo.talk.android.phone.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.BRIMELOR.utils.UIUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.middle.BaseMiddle;
import me.dorbevo.talk.android.phone.bean.LiveLoginBean;
import me.dorbevo.talk.android.phone.bean.LoginBean;
import me.dorbevo.talk.android.phone.middle.LiveLoginMiddle;
import me.dorbevo.talk.android.phone.utils.CacheUtils;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.utils.SaveBeanToFile;
import me.dorbevo.talk.android.phone.utils.Utils;

/**
 * Login: user name (phone) and password are checked by the server; the user is stored the way
 * MainActivity2 reads it back at the next start (the user file, the prefs and the "IF" flag),
 * the live login brings the VIP state, and the home screen of the user's role opens. Shows the
 * guide first on a fresh install.
 */
public class LoginActivity extends BaseAppCompatActivity implements View.OnClickListener {

    /** Request code of the password login. */
    public static final int LOGIN = 1001;

    EditText username_edt;
    EditText password_edt;
    Button login_btn;
    TextView register_tv;
    TextView forget_password_tv;

    /** The user the server answered with; routed by its role once the live login answered. */
    private LoginBean.DataEntity info;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void toStart() {
        // GuideActivity1 marks "isInstall" when it shows; until then this is a fresh install.
        if (TextUtils.isEmpty(CacheUtils.getInstance().getStringCache(this, "isInstall"))) {
            startActivity(new Intent(this, GuideActivity1.class));
            finish();
            return;
        }
        username_edt = (EditText) findViewById(R.id.username_edt);
        password_edt = (EditText) findViewById(R.id.password_edt);
        login_btn = (Button) findViewById(R.id.login_btn);
        register_tv = (TextView) findViewById(R.id.register_tv);
        forget_password_tv = (TextView) findViewById(R.id.forget_password_tv);
        username_edt.setHint("请输入手机号");
        password_edt.setHint("请输入密码");
        password_edt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        login_btn.setText("登录");
        register_tv.setText("注册");
        forget_password_tv.setText("忘记密码");
        login_btn.setOnClickListener(this);
        register_tv.setOnClickListener(this);
        forget_password_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                String name = username_edt.getText().toString().trim();
                String password = password_edt.getText().toString().trim();
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
                    UIUtils.showToast(context, "用户名或密码不能为空", 0);
                } else {
                    login(name, password);
                }
                break;
            case R.id.register_tv:
                startActivity(new Intent(this, RegisterFirstActivity.class));
                break;
            case R.id.forget_password_tv:
                startActivity(new Intent(this, ResetPasswordActivity.class));
                break;
        }
    }

    private void login(String name, String password) {
        showMyprogressDialog("正在登录...");
        Map<String, String> map = new HashMap<>();
        map.put("username", name);
        map.put("password", password);
        new BaseMiddle(this, this).send("http://api.service.example/v3_9/user/login", LOGIN, map, new LoginBean());
    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        if (requestCode == LOGIN) {
            LoginBean bean = (LoginBean) result;
            if (bean.getStatus() != 1 || bean.getData() == null) {
                hideMyprogressDialog();
                UIUtils.showToast(context, bean.getMsg(), 0);
                return;
            }
            info = bean.getData();
            saveUser(info);
            new LiveLoginMiddle(this, this).liveloginV39(info.getUid(), Utils.getAPPInfo(this));
        } else if (requestCode == LiveLoginMiddle.LOGIN) {
            hideMyprogressDialog();
            LiveLoginBean livelogbean = (LiveLoginBean) result;
            if (livelogbean.getData() != null && livelogbean.getData().size() > 0) {
                saveLiveUser(livelogbean);
            }
            toHome();
        }
    }

    @Override
    public void failed(int requestCode) {
        UIUtils.showToast(context, "请检查您的网络是否畅通", 0);
    }

    /**
     * Stores the session where the start screen reads it: the user file
     * (getDir("user")/user/user.data), the prefs copy, the login flag and the "IF" mark that
     * lets MainActivity2 go on to the auto-login next time.
     */
    private void saveUser(LoginBean.DataEntity info) {
        String FileName = getDir("user", Context.MODE_PRIVATE).getAbsolutePath() + "/" + "user";
        SaveBeanToFile.saveBeanToFile(info, new File(FileName, "user.data"));
        GlobalParams.userInfo = info;
        PreferencesUtils.saveUserInfo(info);
        PreferencesUtils.setUid(info.getUid());
        getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putBoolean("isLogin", true).commit();
        getSharedPreferences("IF", Context.MODE_PRIVATE).edit().putString("isfrist", Utils.getAppVersionName(this)).commit();
    }

    /** The VIP state and the live user, stored as MainActivity2 stores them after its auto-login. */
    private void saveLiveUser(LiveLoginBean livelogbean) {
        LiveLoginBean.ListEntity entity = livelogbean.getData().get(0);
        GlobalParams.isVip = entity.getIsVip();
        PreferencesUtils.saveLiveUserInfo(livelogbean);
        PreferencesUtils.setVip(entity.getIsVip());
        if (entity.getVip_date() != null && entity.getVip_date().size() > 0) {
            GlobalParams.vipDate = entity.getVip_date().get(0);
            PreferencesUtils.saveVipInfo(entity.getVip_date().get(0));
            PreferencesUtils.setVipClass(entity.getVip_date().get(0).getVip_class());
            PreferencesUtils.setVipWays(entity.getVip_date().get(0).getVip_ways());
        } else {
            GlobalParams.vipDate = null;
            PreferencesUtils.saveVipInfo(null);
            PreferencesUtils.setVipClass("");
            PreferencesUtils.setVipWays("");
        }
        if (entity.getUser() != null && entity.getUser().size() > 0) {
            LiveLoginBean.ListEntity.userEntity user = entity.getUser().get(0);
            PreferencesUtils.setliveUid(user.getLive_id(), user.getTrueclass());
            PreferencesUtils.setSchool(user.getSchool());
            PreferencesUtils.setAreaCode(user.getArea_code());
        }
    }

    /** Role 1 opens the teacher home, role 2 the student home; any other role stays here. */
    private void toHome() {
        Intent intent;
        if (info.getRole() == 1) {
            intent = new Intent(this, TeacherHomeActivity.class);
        } else if (info.getRole() == 2) {
            intent = new Intent(this, StudentHomeActivity.class);
        } else {
            return;
        }
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.addAlias(info.getUid(), "uid", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                Log.i("message", message);
            }
        });
        mPushAgent.addExclusiveAlias(info.getUid(), "uid", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                Log.i("message", message);
            }
        });
        startActivity(intent);
        finish();
    }
}
