/*
 * Shows the page given in the url extra in a TBS WebView, with a back button, a load progress bar
 * and a header colour chosen by the user's role. getLayoutId sets the theme. toStart initialises
 * TBS for this activity and calls loadWebvieUrl. That method finds the views, enables JavaScript
 * and attaches clients that keep navigation inside the view and drive the progress bar. The back
 * key walks the page history before leaving, and onDestroy tears the view down.
 */
package me.dorbevo.talk.android.phone.activity;

import android.graphics.PixelFormat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.utils.APIWebviewTBS;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.utils.ToastUtil;

public class WebviewVideoActivity extends BaseAppCompatActivity {
    private WebView webView;
    private RelativeLayout rl_webview_video;
    private ProgressBar progressBar;
    private ImageView webview_goback;

    @Override
    protected int getLayoutId() {
        // Role 1 gets AppTheme and every other role gets AppTheme1; the same test picks the header
        // colour in loadWebvieUrl.
        if (PreferencesUtils.getUserInfo().getRole() == 1) {
            setTheme(R.style.AppTheme);
        } else {
            setTheme(R.style.AppTheme1);
        }
        return R.layout.activity_webview_video;
    }

    @Override
    protected void toStart() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        APIWebviewTBS.getAPIWebview().initTBSActivity(this);
        String url = getIntent().getStringExtra("url");
        loadWebvieUrl(url);
    }

    private void loadWebvieUrl(String url) {
        rl_webview_video = (RelativeLayout) findViewById(R.id.rl_webview_video);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView = (WebView) findViewById(R.id.webview_wechat);
        webview_goback = (ImageView) findViewById(R.id.webview_goback);
        webview_goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (PreferencesUtils.getUserInfo().getRole() == 1) {
            rl_webview_video.setBackgroundResource(R.color.title_blue);
        } else {
            rl_webview_video.setBackgroundResource(R.color.green);
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl(url);
        // Loading each link in this same view and returning true keeps navigation inside the
        // activity rather than passing it on.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                progressBar.setVisibility(View.GONE);
                ToastUtil.show("网页加载失败");
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // The bar is shown and updated while progress is below 100, and hidden at 100.
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(progress);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Both clients are detached and the view is destroyed before super.onDestroy, so no client
        // callback reaches this activity's views afterwards. The null check and reset make a
        // repeated call do nothing.
        if (webView != null) {
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page history; only when there is no earlier page does the
        // key fall through to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
