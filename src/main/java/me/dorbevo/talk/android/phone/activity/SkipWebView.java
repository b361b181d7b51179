/*
 * Shows a web page in a WebView under a title bar whose back and right-hand controls depend on
 * extras from the launching Intent. toStart reads saved login data, applies the extras, enables
 * JavaScript and loads the URL. onClick also handles the system back key and decides where leaving
 * leads, while "more" opens another instance of this activity. The WebView client watches for an
 * application-success URL, then posts an event and closes.
 */
package me.dorbevo.talk.android.phone.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import java.io.File;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.bean.LoginBean;
import me.dorbevo.talk.android.phone.utils.SaveBeanToFile;
import me.dorbevo.talk.android.phone.utils.ToastUtil;

public class SkipWebView extends BaseAppCompatActivity {
    @Bind(R.id.wv_zb_skip)
    WebView wvZbSkip;
    @Bind(R.id.title_student)
    View title_student;

    /**
     * These come from the "left" and "right" extras; mRight is the URL that the "more" button
     * opens.
     */
    private String mLeft, mRight;
    /**
     * Comes from the "souce" extra and is 0 when absent. A value of 1 shows the left text and
     * right title area, and 2 makes back go to a home screen chosen by role.
     */
    private int mSouce;
    @Bind(R.id.tv_go_back)
    TextView mTvLeft;
    @Bind(R.id.more)
    TextView mMore;
    @Bind(R.id.goback)
    View view;
    @Bind(R.id.title_right)
    View mTitleRight;

    @Override
    protected int getLayoutId() {
        ToastUtil.setTheme(this);
        return R.layout.activity_skip_webview;
    }


    /**
     * Saved login data, read by onClick to pick the home screen; the role check is skipped when
     * this is null.
     */
    LoginBean.DataEntity info;

    @Override
    protected void toStart() {
        // The file sits at <private "user" dir>/user/user.data in app-private storage.
        File destDir = new File(this.getDir("user", Context.MODE_PRIVATE).getAbsolutePath() + "/" + "user");
        File destFile = new File(destDir, "user.data");
        info = SaveBeanToFile.readFileToBean(LoginBean.DataEntity.class, destFile);
        ToastUtil.setTitleColor(title_student);
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        mLeft = getIntent().getStringExtra("left");
        mRight = getIntent().getStringExtra("right");
        mSouce = getIntent().getIntExtra("souce", 0);
        if (mSouce == 1) {
            mTvLeft.setVisibility(View.VISIBLE);
            mTitleRight.setVisibility(View.VISIBLE);
            mMore.setText("大赛详情");
        }
        // A non-empty "left" extra shows the left text even when souce is not 1, and it also makes
        // back simply finish.
        if (!TextUtils.isEmpty(mLeft)) {
            mTvLeft.setVisibility(View.VISIBLE);
            mTvLeft.setText(mLeft);
        }
        title_tv.setText(title);
        wvZbSkip.getSettings().setJavaScriptEnabled(true);
        wvZbSkip.setWebViewClient(new MyWebViewClient());
        wvZbSkip.loadUrl(url);
    }

    @OnClick({R.id.goback, R.id.more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goback:
                // For example, souce 2 with an empty "left" falls to the next branch. Role 1 opens
                // TeacherHomeActivity, role 2 opens StudentHomeActivity, and any other role or
                // missing saved data opens LoginActivity, after which this page closes.
                if (mSouce == 1 || !TextUtils.isEmpty(mLeft)) {
                    finish();
                } else if (mSouce == 2) {
                    Intent intent;
                    if (info != null) {
                        if (info.getRole() == 1) {
                            intent = new Intent(SkipWebView.this, TeacherHomeActivity.class);
                        } else if (info.getRole() == 2) {
                            intent = new Intent(SkipWebView.this, StudentHomeActivity.class);
                        } else {
                            intent = new Intent(SkipWebView.this, LoginActivity.class);
                        }
                    } else {
                        intent = new Intent(SkipWebView.this, LoginActivity.class);
                    }
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.more:
                Intent intent = new Intent(SkipWebView.this, SkipWebView.class);
                intent.putExtra("url", mRight);
                intent.putExtra("title", "大赛详情");
                // Souce 3 matches neither the 1 nor the 2 case, so back in the opened copy just
                // finishes it.
                intent.putExtra("souce", 3);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key reuses the goback handler so both follow the same exit rules; the default
        // back behavior is not called.
        onClick(view);
    }


    class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The page still loads normally. After 2000 ms, an event with the same string is
            // posted to EventBus subscribers and the activity closes.
            if (url != null && url.contains("competition/apply_success")) {
                // Notify listeners of the successful application, then close after a short delay
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post("competition/apply_success");
                        finish();
                    }
                }, 2000);
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
