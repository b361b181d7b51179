/*
 * Splash screen that either ends a stale session or shows a start-page advert with a skip
 * countdown, then sends the stored user onward. toStart reads the saved user and requests the
 * advert. onSuccess with code 1229 shows the advert and starts the handler, whose message 291
 * ticks once a second until login() runs. login() checks audio permission and stored login state,
 * then calls the live login; its reply returns to onSuccess under another code and opens a home
 * screen by role, or the advert page when isWeb is set. Once the activity is leaving for a web or
 * home screen, the handler is cleared and set to null, so login() checks it for null.
 */
package me.dorbevo.talk.android.phone.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.BRIMELOR.utils.UIUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.io.File;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.bean.LiveLoginBean;
import me.dorbevo.talk.android.phone.bean.LoginBean;
import me.dorbevo.talk.android.phone.bean.StartPageBean;
import me.dorbevo.talk.android.phone.fragment.factory.HomeFragmentFactory;
import me.dorbevo.talk.android.phone.middle.LiveLoginMiddle;
import me.dorbevo.talk.android.phone.middle.StartPageMiddle;
import me.dorbevo.talk.android.phone.utils.AudioPermissionCheckUtils;
import me.dorbevo.talk.android.phone.utils.DialogUtils;
import me.dorbevo.talk.android.phone.utils.FileUtil;
import me.dorbevo.talk.android.phone.utils.PicassoUtils;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.utils.SaveBeanToFile;
import me.dorbevo.talk.android.phone.utils.Utils;

public class MainActivity2 extends BaseAppCompatActivity {
    @Bind(R.id.imaeview)
    ImageView imaeview;
    @Bind(R.id.tv_count_down)
    TextView tv_count_down;
    /**
     * Seconds left on the skip countdown. Each tick lowers it by one, and a tick that finds it at
     * zero calls login().
     */
    int time = 5;
    /**
     * The advert reply, kept so the isWeb paths can read its link and title.
     */
    StartPageBean bean;
    /**
     * User loaded from the private user.data file in toStart. It is null when reading fails, which
     * login() treats as broken login data.
     */
    LoginBean.DataEntity info;
    boolean isLogin;
    @Bind(R.id.view)
    View view;
    /**
     * Read once when the instance is created, before toStart runs. The field is never reassigned,
     * so only this early value decides the null check in login().
     */
    private LoginBean.DataEntity uerInfo = PreferencesUtils.getUserInfo();
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Trace: starting at 5, the ticks show 4, 3, 2, 1 and 0 seconds. The sixth tick finds
            // 0 and calls login(), about six seconds after the first post.
            if (time > 0) {
                time--;
                tv_count_down.setText("跳过 " + time + "s");
                // 291 is the only message code used, and login() removes it by this code to stop
                // the countdown.
                handler.sendEmptyMessageDelayed(291, 1000);
            } else {
                login();
            }
        }
    };
    /**
     * Set only by the advert click listener, which is attached only when the advert had a
     * non-empty link, so bean is non-null whenever this is true.
     */
    boolean isWeb = false;
    @Bind(R.id.tv_domain_name)
    TextView tvDomainName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main2;
    }

    @Override
    protected void toStart() {
        // The switch subject is a constant, so only the last case matches and the label always
        // reads "v" plus the version name.
        switch ("http://new.api.talkapp-cn.example/") {
            case "http://test.new.api.talkapp-in.example/":
                tvDomainName.setText("内网"+ Utils.getAppVersionName(this));
                break;
            case "http://new.api.talkapp-in.example/":
                tvDomainName.setText("灰度"+ Utils.getAppVersionName(this));
                break;
            case "http://new.api.talkapp-cn.example/":
                tvDomainName.setText("v"+ Utils.getAppVersionName(this));
                break;
        }
        // True when the "isfrist" key in the "IF" preferences is missing or empty; that case ends
        // the session and opens the login screen.
        boolean isFrist = TextUtils.isEmpty(getSharedPreferences("IF", Context.MODE_PRIVATE).getString("isfrist", ""));
        if (isFrist) {
            PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
            // Removes the push alias for the stored uid before the preferences holding that uid
            // are cleared below.
            mPushAgent.removeAlias(PreferencesUtils.getUid(), "uid", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean isSuccess, String message) {
                    Log.i("message", message);
                }
            });
            SharedPreferences sp = getApplicationContext().getSharedPreferences("config", MODE_PRIVATE);

            // For role 2, the class id, name, state and uid are copied into the separate "config"
            // preferences before the main preferences are cleared, so they survive the logout.
            if (PreferencesUtils.getUserInfo().getRole() == 2) {
                sp.edit()
                        .putString("Cid", PreferencesUtils.getUserInfo().getCid())//存值用 edit提交
                        .putString("cName", PreferencesUtils.getUserInfo().getClass_name())//存值用 edit提交
                        .putString("cState", PreferencesUtils.getUserInfo().getState())
                        .putString("cUid", PreferencesUtils.getUid())
                        .commit();
            }
            PreferencesUtils.clean();
            PreferencesUtils.cleanVoice();
            GlobalParams.userInfo = null;
            // This is the same file the else branch reads the user from; deleting it means info
            // will be null on the next start.
            String FileName = getApplicationContext().getDir("user", Context.MODE_PRIVATE).getAbsolutePath() + "/" + "user"; // 文件名
            File file = new File(FileName, "user.data");
            FileUtil.deleteFile(file);
            PreferencesUtils.cleanliveUid();
            HomeFragmentFactory.cleanFragment();
            UIUtils.showToast(context, "登录信息已过期，请重新登录！", 0);
            startActivity(new Intent(MainActivity2.this, LoginActivity.class));
            MainActivity2.this.finish();
        } else {
            //获取广告数据
            new StartPageMiddle(this, this).getHtmlAdv();
            isLogin = getSharedPreferences("userInfo", Context.MODE_PRIVATE).getBoolean("isLogin", false);
            // Any exception while reading or saving the bean, including a missing file, leaves
            // info null. The stored copy and the uid change only when the read succeeds.
            try {
                String FileName = getDir("user", Context.MODE_PRIVATE).getAbsolutePath() + "/" + "user"; // 文件名
                File file = new File(FileName, "user.data");
                info = SaveBeanToFile.readFileToBean(LoginBean.DataEntity.class, file);
                //保存一份到sp
                PreferencesUtils.saveUserInfo(info);
                PreferencesUtils.setUid(info.getUid());
            } catch (Exception e) {
                info = null;
            }
            // Tapping the countdown label skips the wait and runs login() at once.
            tv_count_down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    login();
                }
            });
        }
    }

    private void login() {
        // Removing pending ticks stops the countdown from calling login() a second time. The
        // handler may already be null after a redirect.
        if (handler != null) {
            handler.removeMessages(291);
        }
        // Without audio permission nothing else is checked; only the refusal dialog is shown.
        if (AudioPermissionCheckUtils.checkAudioPermission(this)) {
            if (uerInfo != null) {
                // A live id that is empty or "0" counts as expired. This path opens login but does
                // not finish this activity.
                if (PreferencesUtils.isLiveId().equals("") || PreferencesUtils.isLiveId().equals("0")) {
                    UIUtils.showToast(context, "登录信息已过期，请重新登录！", 0);
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    //获取用户信息
                    LoginBean.DataEntity userInfo = PreferencesUtils.getUserInfo();
                    // When all four sources of login state are empty, the user is treated as not
                    // logged in: open login and close the splash.
                    if (!isLogin && info == null && userInfo == null && PreferencesUtils.isTrueClass().equals("")) {
                        startActivity(new Intent(this, LoginActivity.class));
                        MainActivity2.this.finish();
                    } else {
                        //登录信息有问题
                        if (info == null || userInfo == null) {
                            if (isWeb) {
                                Intent intent = new Intent(this, SkipWebView.class);
                                intent.putExtra("url", bean.getData().getLink());
                                intent.putExtra("title", bean.getData().getTitle());
                                intent.putExtra("souce", 2);
                                startActivity(intent);
                                if (handler != null) {
                                    handler.removeCallbacksAndMessages(null);
                                    handler = null;
                                }
                            } else {
                                startActivity(new Intent(this, LoginActivity.class));
                                MainActivity2.this.finish();
                            }
                        } else {
                            //文件信息注册微吼
                            info.setIs_first_login(false);
                            GlobalParams.userInfo = info;
                            new LiveLoginMiddle(this, this).liveloginV39(info.getUid(), Utils.getAPPInfo(this));
                        }
                    }
                }
            } else {
                DialogUtils.showUserDialog(this);
            }
        }else {
            DialogUtils.userRefusePermissionsDialog(this);
        }


    }

    @Override
    public void init() {
        // On Lollipop and later the content is laid out behind transparent status and navigation
        // bars.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            // finally change the color
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.TRANSPARENT);
            }
        }
    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        // 1229 is the advert reply requested in toStart; every other code is handled as the live
        // login reply.
        if (requestCode == 1229) {
            bean = (StartPageBean) result;
            // Only status 1 shows the image and posts the first tick, so other statuses leave the
            // countdown stopped.
            if (bean.getStatus() == 1) {
                PicassoUtils.show(this, bean.getData().getImage(), imaeview);
                // The advert area becomes clickable only with a non-null, non-empty link, which
                // the isWeb paths rely on.
                if (bean.getData().getLink()!=null&&!bean.getData().getLink().equals(""))
                {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            isWeb = true;
                            login();
                        }
                    });
                }
                handler.sendEmptyMessageDelayed(291, 1000);
            }

        } else {
            // info is non-null here because login() starts the live login only after checking that
            // info is not null.
            LiveLoginBean livelogbean = (LiveLoginBean) result;
            PreferencesUtils.setUid(info.getUid());
            // VIP data comes from the first entry only. An empty or null list leaves the stored
            // VIP values as they were.
            if (livelogbean.getData() != null && livelogbean.getData().size() > 0) {
                GlobalParams.isVip = livelogbean.getData().get(0).getIsVip();
                PreferencesUtils.saveLiveUserInfo(livelogbean);
                PreferencesUtils.setVip(livelogbean.getData().get(0).getIsVip());
                // With no VIP date, the global and stored VIP date, class and ways are cleared, so
                // values from an earlier session don't linger.
                if (livelogbean.getData().get(0).getVip_date().size() > 0) {
                    GlobalParams.vipDate = livelogbean.getData().get(0).getVip_date().get(0);
                    PreferencesUtils.saveVipInfo(livelogbean.getData().get(0).getVip_date().get(0));
                    PreferencesUtils.setVipClass(livelogbean.getData().get(0).getVip_date().get(0).getVip_class());
                    PreferencesUtils.setVipWays(livelogbean.getData().get(0).getVip_date().get(0).getVip_ways());
                } else {
                    GlobalParams.vipDate = null;
                    PreferencesUtils.saveVipInfo(null);
                    PreferencesUtils.setVipClass("");
                    PreferencesUtils.setVipWays("");
                }

            }
            Intent intent=null;
            // Example: role 1 opens the teacher home, role 2 the student home, and any other role
            // the login screen. An advert tap overrides the role and opens the advert page.
            if (isWeb){
                intent = new Intent(MainActivity2.this, SkipWebView.class);
                intent.putExtra("url", bean.getData().getLink());
                intent.putExtra("title", bean.getData().getTitle());
                intent.putExtra("souce", 2);
            }else {
                if (info.getRole() == 1) {
                    intent=new Intent(this, TeacherHomeActivity.class);
                } else if (info.getRole() == 2) {
                    intent= new Intent(this, StudentHomeActivity.class);
                } else {
                    intent=new Intent(this, LoginActivity.class);
                }
            }
            // Both alias calls bind the uid under the alias type "uid"; their results are only
            // logged.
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
            MainActivity2.this.finish();
            // Finishing does not cancel posted messages, so pending ticks are removed and the
            // handler set to null to keep them from calling login() after the activity is gone.
            if (handler!=null)
            {
                handler.removeCallbacksAndMessages(null);
                handler=null;
            }

        }
    }

    @Override
    public void onFailed(int requestCode) {
        super.onFailed(requestCode);
        // A failure of either request only shows the failure toast; this method does nothing else
        // after the base handler.
        UIUtils.showToast(context, getString(R.string.login_failed_info), 0);
    }
}
