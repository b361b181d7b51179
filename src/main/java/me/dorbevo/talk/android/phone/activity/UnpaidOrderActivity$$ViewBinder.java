/*
 * Connects UnpaidOrderActivity's fields to views in its layout and wires its two click targets.
 * bind first lets the superclass bind its own views. It then finds each view by id, casts it to
 * the field's type and stores it on the target. The views with ids more and goback also get a
 * debouncing listener that forwards the click to target.onClick. unbind clears the same fields
 * after the superclass has cleared its own.
 */
package me.dorbevo.talk.android.phone.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.dorbevo.talk.android.phone.R;

public class UnpaidOrderActivity$$ViewBinder<T extends me.dorbevo.talk.android.phone.activity.UnpaidOrderActivity> extends me.dorbevo.talk.android.phone.activity.BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    // This view is stored as rightTv and also given the click listener, so the description names
    // both the field and the method for the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.more, "field 'rightTv' and method 'onClick'");
    target.rightTv = finder.castView(view, R.id.more, "field 'rightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_right, "field 'titleRightRl'");
    target.titleRightRl = finder.castView(view, R.id.title_right, "field 'titleRightRl'");
    view = finder.findRequiredView(source, R.id.head_layout, "field 'headLayout'");
    // No cast is needed here because headLayout is declared as a plain View.
    target.headLayout = view;
    view = finder.findRequiredView(source, R.id.swipe_refr_unpaid, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.swipe_refr_unpaid, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_unpaid_order, "field 'unpaidOrderRv'");
    target.unpaidOrderRv = finder.castView(view, R.id.rv_unpaid_order, "field 'unpaidOrderRv'");
    view = finder.findRequiredView(source, R.id.tv_unpaid_order_empty, "field 'unpaidEmptyTv'");
    target.unpaidEmptyTv = finder.castView(view, R.id.tv_unpaid_order_empty, "field 'unpaidEmptyTv'");
    // The back view is looked up only to attach the listener; no field keeps it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.goback, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.titleTv = null;
    target.rightTv = null;
    target.titleRightRl = null;
    target.headLayout = null;
    target.mRefreshLayout = null;
    target.unpaidOrderRv = null;
    target.unpaidEmptyTv = null;
  }
}
