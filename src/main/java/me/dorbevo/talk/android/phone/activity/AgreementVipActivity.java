package me.dorbevo.talk.android.phone.activity;

/**
 * The VIP service agreement, opened from the VIP purchase screens: the same page as
 * AgreementActivity, showing assets/vipxieyi.html.
 */
public class AgreementVipActivity extends AgreementActivity {

    @Override
    protected String title() {
        return "会员服务协议";
    }

    @Override
    protected String page() {
        return "vipxieyi.html";
    }
}
