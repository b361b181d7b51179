/*
 * Connects the pay screen's layout views to fields on the target activity and sends their taps to
 * its onClick. bind lets the parent binder run first. It then looks up each view by id from source
 * and casts it into the matching field. For five ids it also attaches a DebouncingOnClickListener
 * that forwards the tap to target.onClick. unbind clears the seven bound fields after the parent
 * has cleared its own.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.view.MyScrollList;

public class OpenServiceActivity$$ViewBinder<T extends OpenServiceActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  /**
   * findRequiredView fails if an id is absent from source, and the quoted text names the field or
   * method in that failure. A single view variable is reused for each lookup, so every listener is
   * attached right after its own lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.vip_type_list, "field 'vip_type_list'");
    target.vip_type_list = finder.castView(view, R.id.vip_type_list, "field 'vip_type_list'");
    view = finder.findRequiredView(source, R.id.pay_num_tx, "field 'pay_num_tx'");
    target.pay_num_tx = finder.castView(view, R.id.pay_num_tx, "field 'pay_num_tx'");
    view = finder.findRequiredView(source, R.id.introduce_tx, "field 'introduce_tx'");
    target.introduce_tx = finder.castView(view, R.id.introduce_tx, "field 'introduce_tx'");
    view = finder.findRequiredView(source, R.id.introduce_detail_tx, "field 'introduce_detail_tx'");
    target.introduce_detail_tx = finder.castView(view, R.id.introduce_detail_tx, "field 'introduce_detail_tx'");
    // pay_type1 and service_pay_ll are stored in a field and also given a click listener, so their
    // description string mentions both.
    view = finder.findRequiredView(source, R.id.pay_type1, "field 'pay_type1' and method 'onClick'");
    target.pay_type1 = finder.castView(view, R.id.pay_type1, "field 'pay_type1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_type2, "field 'pay_type2'");
    target.pay_type2 = finder.castView(view, R.id.pay_type2, "field 'pay_type2'");
    view = finder.findRequiredView(source, R.id.service_pay_ll, "field 'service_pay_ll' and method 'onClick'");
    target.service_pay_ll = finder.castView(view, R.id.service_pay_ll, "field 'service_pay_ll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two payment rows and the agreement link get a listener only and are not stored, so
    // unbind has nothing to clear for them.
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
    view = finder.findRequiredView(source, R.id.tv_toWeb, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the field references are nulled; the listeners set in bind stay on the views.
    target.vip_type_list = null;
    target.pay_num_tx = null;
    target.introduce_tx = null;
    target.introduce_detail_tx = null;
    target.pay_type1 = null;
    target.pay_type2 = null;
    target.service_pay_ll = null;
  }
}
