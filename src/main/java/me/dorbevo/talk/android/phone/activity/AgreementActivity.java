/*
 * Shows a local HTML page from the assets in a WebView, under a title, with a back arrow that
 * finishes the screen. toStart looks up the views and loads the page. title() and page() are the
 * hooks a subclass overrides to show a different asset under a different title.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import me.dorbevo.talk.android.phone.R;

/**
 * The user agreement, opened from the first registration step: shows assets/xieyi.html and goes
 * back with the back arrow.
 */
public class AgreementActivity extends BaseAppCompatActivity {

    TextView titleTv;
    ImageView goback;
    WebView agreementWv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void toStart() {
        titleTv = (TextView) findViewById(R.id.title_tv);
        goback = (ImageView) findViewById(R.id.goback);
        agreementWv = (WebView) findViewById(R.id.agreement_wv);
        titleTv.setText(title());
        goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Sets UTF-8 as the default text encoding, so the asset's text is decoded as UTF-8 when
        // the page does not declare one.
        agreementWv.getSettings().setDefaultTextEncodingName("utf-8");
        agreementWv.loadUrl("file:///android_asset/" + page());
    }

    protected String title() {
        return "用户协议";
    }

    protected String page() {
        return "xieyi.html";
    }
}
