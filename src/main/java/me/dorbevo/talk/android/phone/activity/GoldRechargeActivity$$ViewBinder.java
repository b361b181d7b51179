/*
 * Binds GoldRechargeActivity's thirteen view fields by id after the base binder has bound its own
 * fields, and nulls the same thirteen on unbind. The activity reads these fields in toStart,
 * onClick and onSuccess, so they must be bound before any of those run.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.view.RecyclerViewExt;

public class GoldRechargeActivity$$ViewBinder<T extends GoldRechargeActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
    /**
     * Every view here is required. A missing id, or a view whose class differs from the field's
     * declared type, makes the finder fail with a message naming the field, so layout and field
     * types must change together. The super call comes first so that base fields are set before
     * these.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.rv_recharge_option, "field 'rvRechargeOption'");
        target.rvRechargeOption = finder.castView(view, R.id.rv_recharge_option, "field 'rvRechargeOption'");
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.goback, "field 'goBack'");
        target.goBack = finder.castView(view, R.id.goback, "field 'goBack'");
        // rlAliPay and rlWxPay are the rows the activity listens to for choosing a pay method,
        // while the two radio buttons below only show which method is chosen.
        view = finder.findRequiredView(source, R.id.rl_ali_pay, "field 'rlAliPay'");
        target.rlAliPay = finder.castView(view, R.id.rl_ali_pay, "field 'rlAliPay'");
        view = finder.findRequiredView(source, R.id.rl_wx_pay, "field 'rlWxPay'");
        target.rlWxPay = finder.castView(view, R.id.rl_wx_pay, "field 'rlWxPay'");
        view = finder.findRequiredView(source, R.id.rb_wx_recharge, "field 'rbWxRecharge'");
        target.rbWxRecharge = finder.castView(view, R.id.rb_wx_recharge, "field 'rbWxRecharge'");
        view = finder.findRequiredView(source, R.id.rb_ali_recharge, "field 'rbaliRecharge'");
        target.rbaliRecharge = finder.castView(view, R.id.rb_ali_recharge, "field 'rbaliRecharge'");
        view = finder.findRequiredView(source, R.id.tv_pay_money, "field 'tvPayMoney'");
        target.tvPayMoney = finder.castView(view, R.id.tv_pay_money, "field 'tvPayMoney'");
        view = finder.findRequiredView(source, R.id.tv_recharge_explain, "field 'tvRechargeExplain'");
        target.tvRechargeExplain = finder.castView(view, R.id.tv_recharge_explain, "field 'tvRechargeExplain'");
        view = finder.findRequiredView(source, R.id.tv_my_money, "field 'tvMyMoney'");
        target.tvMyMoney = finder.castView(view, R.id.tv_my_money, "field 'tvMyMoney'");
        view = finder.findRequiredView(source, R.id.tv_money_num, "field 'TvMoneyNum'");
        target.TvMoneyNum = finder.castView(view, R.id.tv_money_num, "field 'TvMoneyNum'");
        view = finder.findRequiredView(source, R.id.li_buy_coin, "field 'liBuyCoin'");
        target.liBuyCoin = finder.castView(view, R.id.li_buy_coin, "field 'liBuyCoin'");
        // rlTitle gets its background colour in the activity's toStart, according to the user's
        // role.
        view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
        target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    }

    /**
     * Unbinding calls super first and then resets each field bound above. Any field added to bind
     * needs a matching line here, or it keeps holding its view after unbind.
     */
    @Override public void unbind(T target) {
        super.unbind(target);
        target.rvRechargeOption = null;
        target.titleTv = null;
        target.goBack = null;
        target.rlAliPay = null;
        target.rlWxPay = null;
        target.rbWxRecharge = null;
        target.rbaliRecharge = null;
        target.tvPayMoney = null;
        target.tvRechargeExplain = null;
        target.tvMyMoney = null;
        target.TvMoneyNum = null;
        target.liBuyCoin = null;
        target.rlTitle = null;
    }
}
