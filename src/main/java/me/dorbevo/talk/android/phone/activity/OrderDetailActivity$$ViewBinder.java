/*
 * Binds the order-detail screen's views to fields of an OrderDetailActivity and routes clicks on
 * the pay button and the back button to its onClick. unbind clears the same fields again. bind
 * defers to the base binder first. It then looks up each view by id in the source and casts it to
 * the field's type.
 */
package me.dorbevo.talk.android.phone.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.dorbevo.talk.android.phone.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  /**
   * findRequiredView fails when the id is absent from the layout, and the quoted description names
   * the field in that error. A layout missing any of these ids therefore stops binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'ordetailTitleTv'");
    target.ordetailTitleTv = finder.castView(view, R.id.title_tv, "field 'ordetailTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_ordetail_id, "field 'orderIdTv'");
    target.orderIdTv = finder.castView(view, R.id.tv_ordetail_id, "field 'orderIdTv'");
    view = finder.findRequiredView(source, R.id.tv_ordetail_money, "field 'orderMoneyTv'");
    target.orderMoneyTv = finder.castView(view, R.id.tv_ordetail_money, "field 'orderMoneyTv'");
    view = finder.findRequiredView(source, R.id.tv_ordetail_status, "field 'orderStatusTv'");
    target.orderStatusTv = finder.castView(view, R.id.tv_ordetail_status, "field 'orderStatusTv'");
    view = finder.findRequiredView(source, R.id.tv_ordetail_create_time, "field 'orderCreateTimeTv'");
    target.orderCreateTimeTv = finder.castView(view, R.id.tv_ordetail_create_time, "field 'orderCreateTimeTv'");
    view = finder.findRequiredView(source, R.id.head_layout, "field 'headLayout'");
    // headLayout, payTitleView and courseTitleView are declared as plain View, so the found view
    // is stored without a cast.
    target.headLayout = view;
    view = finder.findRequiredView(source, R.id.view_pay_title, "field 'payTitleView'");
    target.payTitleView = view;
    view = finder.findRequiredView(source, R.id.view_course_title, "field 'courseTitleView'");
    target.courseTitleView = view;
    view = finder.findRequiredView(source, R.id.rv_ordetail, "field 'ordetailRecycView'");
    target.ordetailRecycView = finder.castView(view, R.id.rv_ordetail, "field 'ordetailRecycView'");
    // This one view serves as both a field and a click target, so its description names both.
    view = finder.findRequiredView(source, R.id.tv_ordetail_pay, "field 'orderPayTv' and method 'onClick'");
    target.orderPayTv = finder.castView(view, R.id.tv_ordetail_pay, "field 'orderPayTv'");
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding the click to
    // target.onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button has no field and only gets a click listener.
    view = finder.findRequiredView(source, R.id.goback, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field set in bind so the activity no longer holds these views. The click listeners
   * are not removed here.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.ordetailTitleTv = null;
    target.orderIdTv = null;
    target.orderMoneyTv = null;
    target.orderStatusTv = null;
    target.orderCreateTimeTv = null;
    target.headLayout = null;
    target.payTitleView = null;
    target.courseTitleView = null;
    target.ordetailRecycView = null;
    target.orderPayTv = null;
  }
}
