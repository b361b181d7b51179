/*
 * ButterKnife view binder for AloneCourseActivity: bind looks up each annotated view by its layout
 * id in source and stores it in the matching package-visible field of the target, and unbind
 * clears those same fields. The superclass binder runs first in both methods, so the base
 * activity's own views are handled before these ten. findRequiredView throws if an id is absent
 * from the inflated layout, and castView throws if the view is not of the field's type. The quoted
 * description is used only to name the field in those error messages.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.view.LoadMoreListView;
import me.dorbevo.talk.android.phone.view.RefreshAndLoadMoreView;

public class AloneCourseActivity$$ViewBinder<T extends AloneCourseActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  /**
   * Called once the layout is inflated; after this returns, every field listed below is non-null
   * or binding has already thrown.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.lv_along_name, "field 'lv_along_name'");
    target.lv_along_name = (TextView) finder.castView(view, R.id.lv_along_name, "field 'lv_along_name'");
    view = finder.findRequiredView(source, R.id.along_course_back, "field 'along_course_back'");
    target.along_course_back = (ImageView) finder.castView(view, R.id.along_course_back, "field 'along_course_back'");
    view = finder.findRequiredView(source, R.id.refresh_and_along_list, "field 'refresh_and_along_list'");
    target.refresh_and_along_list = (RefreshAndLoadMoreView) finder.castView(view, R.id.refresh_and_along_list, "field 'refresh_and_along_list'");
    view = finder.findRequiredView(source, R.id.along_course_list, "field 'along_course_list'");
    target.along_course_list = (LoadMoreListView) finder.castView(view, R.id.along_course_list, "field 'along_course_list'");
    view = finder.findRequiredView(source, R.id.img_along_schedule_car, "field 'imageCar'");
    target.imageCar = (ImageView) finder.castView(view, R.id.img_along_schedule_car, "field 'imageCar'");
    view = finder.findRequiredView(source, R.id.tv_along_schedule_addNum, "field 'tv_addNum'");
    target.tv_addNum = (TextView) finder.castView(view, R.id.tv_along_schedule_addNum, "field 'tv_addNum'");
    view = finder.findRequiredView(source, R.id.title_course, "field 'title_course'");
    target.title_course = (RelativeLayout) finder.castView(view, R.id.title_course, "field 'title_course'");
    view = finder.findRequiredView(source, R.id.rl_along_course_empty, "field 'rl_along_course_empty'");
    target.rl_along_course_empty = (RelativeLayout) finder.castView(view, R.id.rl_along_course_empty, "field 'rl_along_course_empty'");
    view = finder.findRequiredView(source, R.id.btn_along_course, "field 'btn_along_course'");
    target.btn_along_course = (Button) finder.castView(view, R.id.btn_along_course, "field 'btn_along_course'");
    // No cast is needed here because the target field is declared as a plain View.
    view = finder.findRequiredView(source, R.id.along_course_view, "field 'along_course_view'");
    target.along_course_view = view;
  }

  /**
   * Clearing the fields drops the activity's references to the views, so the layout can be
   * released after the activity is destroyed.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.lv_along_name = null;
    target.along_course_back = null;
    target.refresh_and_along_list = null;
    target.along_course_list = null;
    target.imageCar = null;
    target.tv_addNum = null;
    target.title_course = null;
    target.rl_along_course_empty = null;
    target.btn_along_course = null;
    target.along_course_view = null;
  }
}
