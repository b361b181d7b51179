package me.dorbevo.talk.android.phone.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import me.dorbevo.talk.android.phone.R;

/**
 * The VIP service agreement, opened from the VIP purchase screens: the same page as
 * AgreementActivity, showing assets/vipxieyi.html.
 */
public class AgreementVipActivity extends BaseAppCompatActivity {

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
        titleTv.setText("会员服务协议");
        goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        agreementWv.getSettings().setDefaultTextEncodingName("utf-8");
        agreementWv.loadUrl("file:///android_asset/vipxieyi.html");
    }
}
