/*
 * Connects the views of ChargeTeachingMaterialActivity's layout to its fields through ButterKnife.
 * bind looks up each required view by resource id in the source, casts it to the field's widget
 * type and stores it on the target; unbind clears the same fields. Both methods first hand off to
 * BaseAppCompatActivity$$ViewBinder for the superclass fields. The activity must therefore be
 * bound before any of these fields are read, and must not touch them after unbind.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;

/**
 * The type parameter T accepts the activity or any subclass of it, and extending the base binder
 * chains binding up the class hierarchy.
 */
public class ChargeTeachingMaterialActivity$$ViewBinder<T extends ChargeTeachingMaterialActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so inherited fields are set before this class's own fields; unbind keeps the same
    // order.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // source, so a layout lacking any of these ids stops binding here rather than leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    // castView checks the found view against the field's type and reports the same field text on a
    // mismatch, for example if title_tv were not a TextView.
    target.titleTv = (TextView) finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.goback, "field 'goBack'");
    target.goBack = (ImageView) finder.castView(view, R.id.goback, "field 'goBack'");
    view = finder.findRequiredView(source, R.id.tv_rmb_number, "field 'tvRmbNumber'");
    target.tvRmbNumber = (TextView) finder.castView(view, R.id.tv_rmb_number, "field 'tvRmbNumber'");
    view = finder.findRequiredView(source, R.id.tv_gold_number, "field 'tvGoldNumber'");
    target.tvGoldNumber = (TextView) finder.castView(view, R.id.tv_gold_number, "field 'tvGoldNumber'");
    view = finder.findRequiredView(source, R.id.tv_explain, "field 'tvExplain'");
    target.tvExplain = (TextView) finder.castView(view, R.id.tv_explain, "field 'tvExplain'");
    view = finder.findRequiredView(source, R.id.tv_introduce, "field 'tvIntroduce'");
    target.tvIntroduce = (TextView) finder.castView(view, R.id.tv_introduce, "field 'tvIntroduce'");
    view = finder.findRequiredView(source, R.id.rl_pay_ali, "field 'rlPayAli'");
    target.rlPayAli = (RelativeLayout) finder.castView(view, R.id.rl_pay_ali, "field 'rlPayAli'");
    view = finder.findRequiredView(source, R.id.rl_pay_wx, "field 'rlPayWx'");
    target.rlPayWx = (RelativeLayout) finder.castView(view, R.id.rl_pay_wx, "field 'rlPayWx'");
    view = finder.findRequiredView(source, R.id.rb_ali, "field 'rbAli'");
    target.rbAli = (RadioButton) finder.castView(view, R.id.rb_ali, "field 'rbAli'");
    view = finder.findRequiredView(source, R.id.rb_wx, "field 'rbWx'");
    target.rbWx = (RadioButton) finder.castView(view, R.id.rb_wx, "field 'rbWx'");
    view = finder.findRequiredView(source, R.id.rl_rmb_pay, "field 'rlRmbPay'");
    target.rlRmbPay = (RelativeLayout) finder.castView(view, R.id.rl_rmb_pay, "field 'rlRmbPay'");
    view = finder.findRequiredView(source, R.id.rl_gold_pay, "field 'rlGoldPay'");
    target.rlGoldPay = (RelativeLayout) finder.castView(view, R.id.rl_gold_pay, "field 'rlGoldPay'");
    view = finder.findRequiredView(source, R.id.li_rmb_pay, "field 'liRmbPay'");
    target.liRmbPay = (LinearLayout) finder.castView(view, R.id.li_rmb_pay, "field 'liRmbPay'");
    view = finder.findRequiredView(source, R.id.li_residual_gold_coins, "field 'liResidualGoldCoins'");
    target.liResidualGoldCoins = (LinearLayout) finder.castView(view, R.id.li_residual_gold_coins, "field 'liResidualGoldCoins'");
    view = finder.findRequiredView(source, R.id.rb_rmb, "field 'rbRmb'");
    target.rbRmb = (RadioButton) finder.castView(view, R.id.rb_rmb, "field 'rbRmb'");
    view = finder.findRequiredView(source, R.id.rb_gold, "field 'rbGold'");
    target.rbGold = (RadioButton) finder.castView(view, R.id.rb_gold, "field 'rbGold'");
    view = finder.findRequiredView(source, R.id.tv_gold_coins, "field 'tvGoldCoins'");
    target.tvGoldCoins = (TextView) finder.castView(view, R.id.tv_gold_coins, "field 'tvGoldCoins'");
    view = finder.findRequiredView(source, R.id.btn_recharge_msg, "field 'btnRechargeMsg'");
    target.btnRechargeMsg = (Button) finder.castView(view, R.id.btn_recharge_msg, "field 'btnRechargeMsg'");
    view = finder.findRequiredView(source, R.id.li_confirm_pay, "field 'liConfirmpay'");
    target.liConfirmpay = (LinearLayout) finder.castView(view, R.id.li_confirm_pay, "field 'liConfirmpay'");
    view = finder.findRequiredView(source, R.id.btn_tv_text, "field 'btnTvName'");
    target.btnTvName = (TextView) finder.castView(view, R.id.btn_tv_text, "field 'btnTvName'");
    view = finder.findRequiredView(source, R.id.ic_title, "field 'icTitle'");
    // icTitle is the last of the 21 fields bound here; the activity recolours it by user role once
    // binding is done.
    target.icTitle = (RelativeLayout) finder.castView(view, R.id.ic_title, "field 'icTitle'");
  }

  @Override public void unbind(T target) {
    // Superclass fields are released first, mirroring the order in bind.
    super.unbind(target);

    // Every one of the 21 fields set in bind is nulled here, so the target stops referencing its
    // old view tree.
    target.titleTv = null;
    target.goBack = null;
    target.tvRmbNumber = null;
    target.tvGoldNumber = null;
    target.tvExplain = null;
    target.tvIntroduce = null;
    target.rlPayAli = null;
    target.rlPayWx = null;
    target.rbAli = null;
    target.rbWx = null;
    target.rlRmbPay = null;
    target.rlGoldPay = null;
    target.liRmbPay = null;
    target.liResidualGoldCoins = null;
    target.rbRmb = null;
    target.rbGold = null;
    target.tvGoldCoins = null;
    target.btnRechargeMsg = null;
    target.liConfirmpay = null;
    target.btnTvName = null;
    target.icTitle = null;
  }
}
