/*
 * Binds the payment screen's views to the fields of AllBDPayActivity and routes its clickable
 * views to that activity's single onClick method. bind looks up each view through the ButterKnife
 * Finder, casts it into the matching target field and, for clickable ids, attaches a listener.
 * unbind clears the same fields so the activity no longer holds views after unbinding. The base
 * binder runs first in both directions, so its fields are handled before this class's own.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.dorbevo.talk.android.phone.R;

public class AllBDPayActivity$$ViewBinder<T extends AllBDPayActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted description when an id is missing from
   * the layout, so every id listed here must exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each pair looks the view up once and then casts it to the field's declared type; the same id
    // and description are passed to both so a failure names the right field.
    view = finder.findRequiredView(source, R.id.rb_ali, "field 'rbAli'");
    target.rbAli = finder.castView(view, R.id.rb_ali, "field 'rbAli'");
    view = finder.findRequiredView(source, R.id.rb_wx, "field 'rbWx'");
    target.rbWx = finder.castView(view, R.id.rb_wx, "field 'rbWx'");
    view = finder.findRequiredView(source, R.id.rb_rmb, "field 'rbRmb'");
    target.rbRmb = finder.castView(view, R.id.rb_rmb, "field 'rbRmb'");
    view = finder.findRequiredView(source, R.id.rb_gold, "field 'rbGold'");
    target.rbGold = finder.castView(view, R.id.rb_gold, "field 'rbGold'");
    view = finder.findRequiredView(source, R.id.btn_tv_text, "field 'btnTvName'");
    target.btnTvName = finder.castView(view, R.id.btn_tv_text, "field 'btnTvName'");
    view = finder.findRequiredView(source, R.id.tv_gold_coins, "field 'tvGoldCoins'");
    target.tvGoldCoins = finder.castView(view, R.id.tv_gold_coins, "field 'tvGoldCoins'");
    view = finder.findRequiredView(source, R.id.tv_introduce, "field 'tvIntroduce'");
    target.tvIntroduce = finder.castView(view, R.id.tv_introduce, "field 'tvIntroduce'");
    view = finder.findRequiredView(source, R.id.tv_explain, "field 'tvExplain'");
    target.tvExplain = finder.castView(view, R.id.tv_explain, "field 'tvExplain'");
    view = finder.findRequiredView(source, R.id.tv_gold_number, "field 'tvGoldNumber'");
    target.tvGoldNumber = finder.castView(view, R.id.tv_gold_number, "field 'tvGoldNumber'");
    view = finder.findRequiredView(source, R.id.tv_rmb_number, "field 'tvRmbNumber'");
    target.tvRmbNumber = finder.castView(view, R.id.tv_rmb_number, "field 'tvRmbNumber'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.li_rmb_pay, "field 'liRmbPay'");
    target.liRmbPay = finder.castView(view, R.id.li_rmb_pay, "field 'liRmbPay'");
    view = finder.findRequiredView(source, R.id.li_residual_gold_coins, "field 'liResidualGoldCoins'");
    target.liResidualGoldCoins = finder.castView(view, R.id.li_residual_gold_coins, "field 'liResidualGoldCoins'");
    view = finder.findRequiredView(source, R.id.ic_title, "field 'icTitle'");
    target.icTitle = finder.castView(view, R.id.ic_title, "field 'icTitle'");
    view = finder.findRequiredView(source, R.id.li_confirm_pay, "field 'liConfirmpay' and method 'onClick'");
    target.liConfirmpay = finder.castView(view, R.id.li_confirm_pay, "field 'liConfirmpay'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on confirm
    // produces one onClick call and one payment request instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_recharge_msg, "field 'btnRechargeMsg' and method 'onClick'");
    target.btnRechargeMsg = finder.castView(view, R.id.btn_recharge_msg, "field 'btnRechargeMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // goback and the four rl_ rows are bound only for clicks and get no field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.goback, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_pay_ali, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_pay_wx, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_rmb_pay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_gold_pay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are nulled; listeners stay on the views and still point to target, which is
   * harmless once the views are gone with the activity.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.rbAli = null;
    target.rbWx = null;
    target.rbRmb = null;
    target.rbGold = null;
    target.btnTvName = null;
    target.tvGoldCoins = null;
    target.tvIntroduce = null;
    target.tvExplain = null;
    target.tvGoldNumber = null;
    target.tvRmbNumber = null;
    target.titleTv = null;
    target.liRmbPay = null;
    target.liResidualGoldCoins = null;
    target.icTitle = null;
    target.liConfirmpay = null;
    target.btnRechargeMsg = null;
  }
}
