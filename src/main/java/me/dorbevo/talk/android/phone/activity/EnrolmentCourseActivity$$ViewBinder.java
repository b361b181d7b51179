/*
 * Connects EnrolmentCourseActivity's view fields to its layout and releases them again. bind first
 * lets the BaseAppCompatActivity binder fill the inherited fields. It then looks up each id in
 * source, casts the view to the field's type and assigns it. unbind clears the same eight fields
 * after the parent's unbind. No click listeners are attached here; the activity registers its own
 * in initView.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;

public class EnrolmentCourseActivity$$ViewBinder<T extends EnrolmentCourseActivity>
    extends BaseAppCompatActivity$$ViewBinder<T> { 
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so every one
    // of these views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.rcv_enrolment_list, "field 'rcvEnrolmentList'");
    target.rcvEnrolmentList = finder.castView(view, R.id.rcv_enrolment_list, "field 'rcvEnrolmentList'");
    view = finder.findRequiredView(source, R.id.tv_selected_num, "field 'tvSelectedNum'");
    target.tvSelectedNum = finder.castView(view, R.id.tv_selected_num, "field 'tvSelectedNum'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight'");
    target.titleRight = finder.castView(view, R.id.title_right, "field 'titleRight'");
    view = finder.findRequiredView(source, R.id.more, "field 'more'");
    target.more = finder.castView(view, R.id.more, "field 'more'");
    view = finder.findRequiredView(source, R.id.tv_course_coin_pay, "field 'tvCourseCoinPay'");
    target.tvCourseCoinPay = finder.castView(view, R.id.tv_course_coin_pay, "field 'tvCourseCoinPay'");
    view = finder.findRequiredView(source, R.id.goback, "field 'goBack'");
    target.goBack = finder.castView(view, R.id.goback, "field 'goBack'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the fields are cleared; the views and any listeners set on them are left as they are.
    target.rcvEnrolmentList = null;
    target.tvSelectedNum = null;
    target.titleTv = null;
    target.titleRight = null;
    target.more = null;
    target.tvCourseCoinPay = null;
    target.goBack = null;
    target.rlTitle = null;
  }
}
