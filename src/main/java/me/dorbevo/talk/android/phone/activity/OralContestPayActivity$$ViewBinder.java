/*
 * Binds the pay screen's ten views into the activity's fields after the base class binds its own,
 * and clears the same fields on unbind. Each lookup uses findRequiredView, so a layout missing any
 * of these ids fails at bind time with the quoted field name in the message. castView then
 * converts the view to the field's declared type.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;

public class OralContestPayActivity$$ViewBinder<T extends me.dorbevo.talk.android.phone.activity.OralContestPayActivity> extends me.dorbevo.talk.android.phone.activity.BaseAppCompatActivity$$ViewBinder<T> {
  /**
   * The superclass runs first so the fields BaseAppCompatActivity declares are filled before
   * these; with ButterKnife.bind(this), source is the activity itself.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // One local is reused for every lookup; each found view is held only until its cast result is
    // stored in the target.
    View view;
    view = finder.findRequiredView(source, R.id.rl_contest_aili, "field 'rl_contest_aili'");
    target.rl_contest_aili = finder.castView(view, R.id.rl_contest_aili, "field 'rl_contest_aili'");
    view = finder.findRequiredView(source, R.id.rl_contest_wx, "field 'rl_contest_wx'");
    target.rl_contest_wx = finder.castView(view, R.id.rl_contest_wx, "field 'rl_contest_wx'");
    view = finder.findRequiredView(source, R.id.pay_type1, "field 'pay_type1'");
    target.pay_type1 = finder.castView(view, R.id.pay_type1, "field 'pay_type1'");
    view = finder.findRequiredView(source, R.id.pay_type2, "field 'pay_type2'");
    target.pay_type2 = finder.castView(view, R.id.pay_type2, "field 'pay_type2'");
    view = finder.findRequiredView(source, R.id.btn_contest_pay, "field 'btn_contest_pay'");
    target.btn_contest_pay = finder.castView(view, R.id.btn_contest_pay, "field 'btn_contest_pay'");
    view = finder.findRequiredView(source, R.id.tv_contest_explain, "field 'tv_contest_explain'");
    target.tv_contest_explain = finder.castView(view, R.id.tv_contest_explain, "field 'tv_contest_explain'");
    view = finder.findRequiredView(source, R.id.tv_contest_content, "field 'tv_contest_content'");
    target.tv_contest_content = finder.castView(view, R.id.tv_contest_content, "field 'tv_contest_content'");
    view = finder.findRequiredView(source, R.id.tv_pay_price, "field 'tv_pay_price'");
    target.tv_pay_price = finder.castView(view, R.id.tv_pay_price, "field 'tv_pay_price'");
    view = finder.findRequiredView(source, R.id.tv_pat_content, "field 'tv_pat_content'");
    target.tv_pat_content = finder.castView(view, R.id.tv_pat_content, "field 'tv_pat_content'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
    target.title_tv = finder.castView(view, R.id.title_tv, "field 'title_tv'");
  }

  /**
   * Nulls every field that bind set, after the superclass clears its own, so the activity no
   * longer holds these views once unbound.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.rl_contest_aili = null;
    target.rl_contest_wx = null;
    target.pay_type1 = null;
    target.pay_type2 = null;
    target.btn_contest_pay = null;
    target.tv_contest_explain = null;
    target.tv_contest_content = null;
    target.tv_pay_price = null;
    target.tv_pat_content = null;
    target.title_tv = null;
  }
}
