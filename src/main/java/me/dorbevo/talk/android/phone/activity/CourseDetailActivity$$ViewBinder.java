/*
 * Binds the course detail screen's view fields to views found by resource id, and sends clicks
 * from five of those views to the activity's single onClick. bind first runs the parent binder.
 * For each id it then calls findRequiredView and, for typed fields, castView to assign the field.
 * The quoted description is what the error names if the view is missing or has the wrong type.
 * unbind runs the parent unbind first, then clears every field that bind assigned; the listeners
 * stay on the views themselves.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.dorbevo.talk.android.phone.R;

public class CourseDetailActivity$$ViewBinder<T extends me.dorbevo.talk.android.phone.activity.CourseDetailActivity> extends me.dorbevo.talk.android.phone.activity.BaseAppCompatActivity$$ViewBinder<T> {
  /**
   * finder hides where views come from: the source object is searched for each id. Because every
   * lookup is required, a layout lacking any of these ids fails here with an exception naming the
   * field, rather than failing later on a null field.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder's bindings run before this class's own, so inherited fields are already
    // set when the lines below execute.
    super.bind(finder, target, source);

    View view;
    // One local view is reused for every lookup. castView converts it to the field's declared
    // type, such as TextView or LinearLayout, and reports the description if the cast does not
    // fit.
    view = finder.findRequiredView(source, R.id.tv_detail_price, "field 'tvDetailPrice'");
    target.tvDetailPrice = finder.castView(view, R.id.tv_detail_price, "field 'tvDetailPrice'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.iv_detail_live_img_path, "field 'ivDetailLiveImgPath'");
    target.ivDetailLiveImgPath = finder.castView(view, R.id.iv_detail_live_img_path, "field 'ivDetailLiveImgPath'");
    view = finder.findRequiredView(source, R.id.tv_detail_live_title, "field 'tvDetailLiveTitle'");
    target.tvDetailLiveTitle = finder.castView(view, R.id.tv_detail_live_title, "field 'tvDetailLiveTitle'");
    view = finder.findRequiredView(source, R.id.tv_detail_live_course_begin, "field 'tvDetailLiveCourseBegin'");
    target.tvDetailLiveCourseBegin = finder.castView(view, R.id.tv_detail_live_course_begin, "field 'tvDetailLiveCourseBegin'");
    view = finder.findRequiredView(source, R.id.tv_detail_live_description, "field 'tvDetailLiveDescription'");
    target.tvDetailLiveDescription = finder.castView(view, R.id.tv_detail_live_description, "field 'tvDetailLiveDescription'");
    view = finder.findRequiredView(source, R.id.tv_cource_live_teacher_img, "field 'tvLiveTeacherImg'");
    target.tvLiveTeacherImg = finder.castView(view, R.id.tv_cource_live_teacher_img, "field 'tvLiveTeacherImg'");
    view = finder.findRequiredView(source, R.id.tv_detail_techer_name, "field 'tvDetailTecherName'");
    target.tvDetailTecherName = finder.castView(view, R.id.tv_detail_techer_name, "field 'tvDetailTecherName'");
    view = finder.findRequiredView(source, R.id.tv_detail_live_teacher_descripe, "field 'tvDetailLiveTeacherDescripe'");
    target.tvDetailLiveTeacherDescripe = finder.castView(view, R.id.tv_detail_live_teacher_descripe, "field 'tvDetailLiveTeacherDescripe'");
    // The description names both the field and the method because this view is stored and also
    // gets a click listener.
    view = finder.findRequiredView(source, R.id.iv_detail_back, "field 'ivDetailBack' and method 'onClick'");
    target.ivDetailBack = finder.castView(view, R.id.iv_detail_back, "field 'ivDetailBack'");
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks and calls doClick for the
    // rest. doClick forwards the view, so the activity tells the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_jinru, "field 'tvJinru'");
    target.tvJinru = finder.castView(view, R.id.tv_jinru, "field 'tvJinru'");
    view = finder.findRequiredView(source, R.id.ll_jinru, "field 'llJinru' and method 'onClick'");
    target.llJinru = finder.castView(view, R.id.ll_jinru, "field 'llJinru'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add_pay_prise, "field 'llAddPayPrise'");
    target.llAddPayPrise = finder.castView(view, R.id.ll_add_pay_prise, "field 'llAddPayPrise'");
    view = finder.findRequiredView(source, R.id.activity_course_detail, "field 'activityCourseDetail'");
    target.activityCourseDetail = finder.castView(view, R.id.activity_course_detail, "field 'activityCourseDetail'");
    view = finder.findRequiredView(source, R.id.rl_course_detail_car, "field 'rlCourseDetailCar' and method 'onClick'");
    target.rlCourseDetailCar = finder.castView(view, R.id.rl_course_detail_car, "field 'rlCourseDetailCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_course_car, "field 'tvCourseCar'");
    target.tvCourseCar = finder.castView(view, R.id.tv_course_car, "field 'tvCourseCar'");
    view = finder.findRequiredView(source, R.id.tv_addCar, "field 'tv_addCar' and method 'onClick'");
    target.tv_addCar = finder.castView(view, R.id.tv_addCar, "field 'tv_addCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    // The field type is plain View, so no castView step is needed; findRequiredView already
    // returns a View.
    target.view2 = view;
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view1 = view;
    // This id has only a click method and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_buy_course_detail, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling each field drops the activity's references to the bound views.
   */
  public void unbind(T target) {
    super.unbind(target);

    target.tvDetailPrice = null;
    target.llBottom = null;
    target.ivDetailLiveImgPath = null;
    target.tvDetailLiveTitle = null;
    target.tvDetailLiveCourseBegin = null;
    target.tvDetailLiveDescription = null;
    target.tvLiveTeacherImg = null;
    target.tvDetailTecherName = null;
    target.tvDetailLiveTeacherDescripe = null;
    target.ivDetailBack = null;
    target.tvJinru = null;
    target.llJinru = null;
    target.llAddPayPrise = null;
    target.activityCourseDetail = null;
    target.rlCourseDetailCar = null;
    target.tvCourseCar = null;
    target.tv_addCar = null;
    target.view2 = null;
    target.view1 = null;
  }
}
