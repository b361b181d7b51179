/*
 * Connects each view field of LiveFragment2 to its view in a layout and releases it again. bind
 * looks up every id in source through the Finder, casts the view to the field's declared type and
 * stores it on the target. For rl_car, tvPay, ivZbDelete and llWaitPay it also installs a click
 * listener that forwards to target.onClick. unbind nulls the same fourteen fields. The ids, fields
 * and listeners here must match the @Bind and @OnClick annotations in the fragment, or binding and
 * clicks go out of step.
 */
package me.dorbevo.talk.android.phone.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.view.CustomSwipeToRefresh;
import me.dorbevo.talk.android.phone.view.ZBClassListView;

public class LiveFragment2$$ViewBinder<T extends LiveFragment2> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up, cast and stored in turn, and view is reused for the next lookup, so a
   * listener is attached right after the matching find and before view is reassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when source lacks the id, so a layout
    // missing any of these views stops binding at once instead of leaving a null field behind.
    view = finder.findRequiredView(source, R.id.lv_list_class, "field 'listViewClass'");
    // castView converts the found view to the field's type, and reports the description if the
    // view is of another type.
    target.listViewClass = finder.castView(view, R.id.lv_list_class, "field 'listViewClass'");
    view = finder.findRequiredView(source, R.id.image_car, "field 'imageCar'");
    target.imageCar = finder.castView(view, R.id.image_car, "field 'imageCar'");
    view = finder.findRequiredView(source, R.id.ll_zzyg_top, "field 'll_zzyg_top'");
    target.ll_zzyg_top = finder.castView(view, R.id.ll_zzyg_top, "field 'll_zzyg_top'");
    view = finder.findRequiredView(source, R.id.rl_car, "field 'rl_car' and method 'onClick'");
    target.rl_car = finder.castView(view, R.id.rl_car, "field 'rl_car'");
    // The debouncing listener drops a click that comes before the previous one has been handled,
    // so a fast double tap reaches onClick once; target is final so this callback can use it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_addNum, "field 'tv_addNum'");
    target.tv_addNum = finder.castView(view, R.id.tv_addNum, "field 'tv_addNum'");
    view = finder.findRequiredView(source, R.id.tv_pay_num, "field 'tvPayNum'");
    target.tvPayNum = finder.castView(view, R.id.tv_pay_num, "field 'tvPayNum'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_zb_delete, "field 'ivZbDelete' and method 'onClick'");
    target.ivZbDelete = finder.castView(view, R.id.iv_zb_delete, "field 'ivZbDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wait_pay, "field 'llWaitPay' and method 'onClick'");
    target.llWaitPay = finder.castView(view, R.id.ll_wait_pay, "field 'llWaitPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.swipe_frash, "field 'swipe_frash'");
    target.swipe_frash = finder.castView(view, R.id.swipe_frash, "field 'swipe_frash'");
    view = finder.findRequiredView(source, R.id.title_student, "field 'titleStudent'");
    target.titleStudent = finder.castView(view, R.id.title_student, "field 'titleStudent'");
    view = finder.findRequiredView(source, R.id.tv_year, "field 'tvYear'");
    target.tvYear = finder.castView(view, R.id.tv_year, "field 'tvYear'");
    view = finder.findRequiredView(source, R.id.ll_allClass, "field 'llAllClass'");
    target.llAllClass = finder.castView(view, R.id.ll_allClass, "field 'llAllClass'");
    view = finder.findRequiredView(source, R.id.view_zb1, "field 'view_zb1'");
    // The field is a plain View, so the found view is stored without a cast.
    target.view_zb1 = view;
  }

  /**
   * Reached through ButterKnife.unbind in the fragment's onDestroyView; nulling every field lets
   * the old view hierarchy be released while the fragment lives on.
   */
  @Override public void unbind(T target) {
    target.listViewClass = null;
    target.imageCar = null;
    target.ll_zzyg_top = null;
    target.rl_car = null;
    target.tv_addNum = null;
    target.tvPayNum = null;
    target.tvPay = null;
    target.ivZbDelete = null;
    target.llWaitPay = null;
    target.swipe_frash = null;
    target.titleStudent = null;
    target.tvYear = null;
    target.llAllClass = null;
    target.view_zb1 = null;
  }
}
