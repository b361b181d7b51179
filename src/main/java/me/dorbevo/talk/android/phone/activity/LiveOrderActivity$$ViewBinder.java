/*
 * Binds the order confirmation activity's view fields from its layout, sends clicks on the pay and
 * back views to the activity's onClick, and clears the fields again on unbind.
 */
package me.dorbevo.talk.android.phone.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.dorbevo.talk.android.phone.R;

public class LiveOrderActivity$$ViewBinder<T extends LiveOrderActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so the fields of the parent activity are bound before these.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted field name is
    // used in that error message.
    view = (View) finder.findRequiredView(source, R.id.title_tv, "field 'orderTitleTv'");
    target.orderTitleTv = (TextView) finder.castView(view, R.id.title_tv, "field 'orderTitleTv'");
    view = (View) finder.findRequiredView(source, R.id.recyc_live_order, "field 'orderRecycView'");
    target.orderRecycView = (RecyclerView) finder.castView(view, R.id.recyc_live_order, "field 'orderRecycView'");
    view = (View) finder.findRequiredView(source, R.id.tv_live_order_course_num, "field 'orderCourseNumTv'");
    target.orderCourseNumTv = (TextView) finder.castView(view, R.id.tv_live_order_course_num, "field 'orderCourseNumTv'");
    view = (View) finder.findRequiredView(source, R.id.tv_live_order_original_cost, "field 'orderOriginCost'");
    target.orderOriginCost = (TextView) finder.castView(view, R.id.tv_live_order_original_cost, "field 'orderOriginCost'");
    view = (View) finder.findRequiredView(source, R.id.tv_live_order_disco_cost, "field 'orderDiscountCost'");
    target.orderDiscountCost = (TextView) finder.castView(view, R.id.tv_live_order_disco_cost, "field 'orderDiscountCost'");
    view = (View) finder.findRequiredView(source, R.id.tv_order_disco_desc, "field 'orderDiscountDesc'");
    target.orderDiscountDesc = (TextView) finder.castView(view, R.id.tv_order_disco_desc, "field 'orderDiscountDesc'");
    view = (View) finder.findRequiredView(source, R.id.head_layout, "field 'headLayout'");
    target.headLayout = view;
    // The pay view is only wired for clicks and is not kept in a field.
    view = (View) finder.findRequiredView(source, R.id.tv_live_order_pay, "method 'onClick'");
    // The debouncing listener drops a repeat click that comes right after the first one, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.goback, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the fields are cleared here, and the click listeners stay on their views.
    target.orderTitleTv = null;
    target.orderRecycView = null;
    target.orderCourseNumTv = null;
    target.orderOriginCost = null;
    target.orderDiscountCost = null;
    target.orderDiscountDesc = null;
    target.headLayout = null;
  }
}
