/*
 * Shows a web page in a ProgressWebView under a title bar with a back button, where the page and
 * the title come from the launching intent. toStart reads the "state" extra: "1" loads the
 * "contestDetail" URL under a fixed title, and any other value loads "url" titled with the "name"
 * extra.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.view.ProgressWebView;

public class ContestWebview extends BaseAppCompatActivity {
    @Bind(R.id.goback)
    ImageView goback;
    @Bind(R.id.contest_pro_webview)
    ProgressWebView contest_pro_webview;
    @Bind(R.id.title_tv)
    TextView title_tv;
    String state;
    String url;
    String titleName;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_contest_webview;
    }

    @Override
    protected void toStart() {

        titleName = getIntent().getStringExtra("name");
       // The "state" extra decides which extra supplies the URL and how the title is chosen.
       state = getIntent().getStringExtra("state");
        if (state.equals("1")) {
            url = getIntent().getStringExtra("contestDetail");
            title_tv.setText("大赛详情");
        }else {
            url = getIntent().getStringExtra("url");
            title_tv.setText(titleName);
        }
        goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // JavaScript is on and scripts may open windows, but with multiple windows off, such
        // requests do not create separate windows.
        contest_pro_webview.getSettings().setJavaScriptEnabled(true);
        contest_pro_webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        contest_pro_webview.getSettings().setSupportMultipleWindows(false);
        // Setting a plain WebViewClient keeps link navigation inside this view instead of handing
        // it to an external browser.
        contest_pro_webview.setWebViewClient(new WebViewClient());
        contest_pro_webview.setWebChromeClient(new WebChromeClient());
        contest_pro_webview.loadUrl(url);
    }
}
