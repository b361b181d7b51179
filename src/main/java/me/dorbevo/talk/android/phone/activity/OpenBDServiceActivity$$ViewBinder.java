/*
 * Copies view references from the activity's layout into the fields of an OpenBDServiceActivity,
 * and clears them again. bind first lets the superclass binder fill its own fields. It then looks
 * up each of eighteen views by resource id through the ButterKnife Finder and casts each one to
 * its field's declared type. unbind calls the superclass and then nulls the same eighteen fields.
 * The fields are assigned directly from this class, so they must not be private, and the
 * activity's views are null until bind has run.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;

/**
 * The type parameter lets subclasses of OpenBDServiceActivity use this binder. Extending the base
 * activity's binder means super.bind and super.unbind also handle the fields declared higher in
 * the hierarchy.
 */
public class OpenBDServiceActivity$$ViewBinder<T extends OpenBDServiceActivity> extends BaseAppCompatActivity$$ViewBinder<T> {


  /**
   * findRequiredView fails with the given field description when an id is absent from source, so
   * binding stops at that field instead of leaving it null. castView then converts the plain View
   * to the field's type, for example R.id.pay_type1 to RadioButton. The single local view is
   * reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.rv_open_bdvip, "field 'rvOpenBDVip'");
    target.rvOpenBDVip = finder.castView(view, R.id.rv_open_bdvip, "field 'rvOpenBDVip'");
    view = (View) finder.findRequiredView(source, R.id.introduce_tx, "field 'introduceTx'");
    target.introduceTx = finder.castView(view, R.id.introduce_tx, "field 'introduceTx'");
    view = (View) finder.findRequiredView(source, R.id.introduce_detail_tx, "field 'introduceDetailTx'");
    target.introduceDetailTx = finder.castView(view, R.id.introduce_detail_tx, "field 'introduceDetailTx'");
    view = (View) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = (View) finder.findRequiredView(source, R.id.goback, "field 'goBack'");
    target.goBack = finder.castView(view, R.id.goback, "field 'goBack'");
    view = (View) finder.findRequiredView(source, R.id.pay_type1, "field 'payType1'");
    target.payType1 = finder.castView(view, R.id.pay_type1, "field 'payType1'");
    view = (View) finder.findRequiredView(source, R.id.pay_type2, "field 'payType2'");
    target.payType2 = finder.castView(view, R.id.pay_type2, "field 'payType2'");
    view = (View) finder.findRequiredView(source, R.id.rl_pay_ali, "field 'rlPayAli'");
    target.rlPayAli = finder.castView(view, R.id.rl_pay_ali, "field 'rlPayAli'");
    view = (View) finder.findRequiredView(source, R.id.rl_pay_wx, "field 'rlPayWx'");
    target.rlPayWx = finder.castView(view, R.id.rl_pay_wx, "field 'rlPayWx'");
    view = (View) finder.findRequiredView(source, R.id.service_pay_ll, "field 'servicePayll'");
    target.servicePayll = finder.castView(view, R.id.service_pay_ll, "field 'servicePayll'");
    view = (View) finder.findRequiredView(source, R.id.tv_toWeb, "field 'tvToWeb'");
    target.tvToWeb = finder.castView(view, R.id.tv_toWeb, "field 'tvToWeb'");
    view = (View) finder.findRequiredView(source, R.id.li_surplus_coin, "field 'liSurplusCoin'");
    target.liSurplusCoin = finder.castView(view, R.id.li_surplus_coin, "field 'liSurplusCoin'");
    view = (View) finder.findRequiredView(source, R.id.li_rmb_pay, "field 'liRmbPay'");
    target.liRmbPay = finder.castView(view, R.id.li_rmb_pay, "field 'liRmbPay'");
    view = (View) finder.findRequiredView(source, R.id.tv_bd_surplus_coin, "field 'tvBdSurplusCoin'");
    target.tvBdSurplusCoin = finder.castView(view, R.id.tv_bd_surplus_coin, "field 'tvBdSurplusCoin'");
    view = (View) finder.findRequiredView(source, R.id.btn_bd_surplus_coin, "field 'btnBDSurplusCoin'");
    target.btnBDSurplusCoin = finder.castView(view, R.id.btn_bd_surplus_coin, "field 'btnBDSurplusCoin'");
    view = (View) finder.findRequiredView(source, R.id.pay_type3, "field 'payType3'");
    target.payType3 = finder.castView(view, R.id.pay_type3, "field 'payType3'");
    view = (View) finder.findRequiredView(source, R.id.rl_pay_coin, "field 'rlPayCoin'");
    target.rlPayCoin = finder.castView(view, R.id.rl_pay_coin, "field 'rlPayCoin'");
    view = (View) finder.findRequiredView(source, R.id.tv_service_pay_ll, "field 'tvServicePayLl'");
    target.tvServicePayLl = finder.castView(view, R.id.tv_service_pay_ll, "field 'tvServicePayLl'");
  }

  /**
   * The superclass clears its fields first, then each field bound above is set to null, so the
   * activity holds no view references once unbound. Any code that reads these fields afterwards
   * sees null.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.rvOpenBDVip = null;
    target.introduceTx = null;
    target.introduceDetailTx = null;
    target.titleTv = null;
    target.goBack = null;
    target.payType1 = null;
    target.payType2 = null;
    target.rlPayAli = null;
    target.rlPayWx = null;
    target.servicePayll = null;
    target.tvToWeb = null;
    target.liSurplusCoin = null;
    target.liRmbPay = null;
    target.tvBdSurplusCoin = null;
    target.btnBDSurplusCoin = null;
    target.payType3 = null;
    target.rlPayCoin = null;
    target.tvServicePayLl = null;
  }
}
