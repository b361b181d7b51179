/*
 * Connects CourseContentFragment's four view fields to views found by id in its layout, and routes
 * clicks on ll_hint to onViewClicked. findRequiredView throws when an id is absent, so the layout
 * must contain all four views. unbind nulls the same fields.
 */
package me.dorbevo.talk.android.phone.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.dorbevo.talk.android.phone.R;

public class CourseContentFragment$$ViewBinder<T extends CourseContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_course_content, "field 'llCourseContent'");
    // castView casts to the field's declared type; a view of another class under this id throws.
    target.llCourseContent = finder.castView(view, R.id.ll_course_content, "field 'llCourseContent'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.tv_tis, "field 'tv_tis'");
    target.tv_tis = finder.castView(view, R.id.tv_tis, "field 'tv_tis'");
    view = finder.findRequiredView(source, R.id.ll_hint, "field 'll_hint' and method 'onViewClicked'");
    target.ll_hint = finder.castView(view, R.id.ll_hint, "field 'll_hint'");
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Nulling the fields keeps the fragment from holding views after its view is destroyed.
   */
  @Override public void unbind(T target) {
    target.llCourseContent = null;
    target.tv_num = null;
    target.tv_tis = null;
    target.ll_hint = null;
  }
}
