/*
 * Connects CourseDetailsFragment's eight view fields (title, tag flow layout, purchase text,
 * description, teacher container, hint text, scroll view and hint row) to views found by id in its
 * layout. It also routes clicks on ll_hint to onViewClicked through a debouncing listener.
 * findRequiredView throws when any id is missing, so the layout must contain every one of these
 * views. unbind nulls the same eight fields so the fragment drops its view references.
 */
package me.dorbevo.talk.android.phone.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.view.flowlayout.TagFlowLayout;

import me.dorbevo.talk.android.phone.R;

public class CourseDetailsFragment$$ViewBinder<T extends CourseDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tittle, "field 'tvTittle'");
    target.tvTittle = finder.castView(view, R.id.tv_tittle, "field 'tvTittle'");
    view = finder.findRequiredView(source, R.id.id_flowlayout, "field 'idFlowlayout'");
    // castView casts to the field's declared type, here TagFlowLayout; a view of another class
    // under this id throws.
    target.idFlowlayout = finder.castView(view, R.id.id_flowlayout, "field 'idFlowlayout'");
    view = finder.findRequiredView(source, R.id.tv_buy_ok, "field 'tvBuyOk'");
    target.tvBuyOk = finder.castView(view, R.id.tv_buy_ok, "field 'tvBuyOk'");
    view = finder.findRequiredView(source, R.id.tv_course_details, "field 'tvCourseDetails'");
    target.tvCourseDetails = finder.castView(view, R.id.tv_course_details, "field 'tvCourseDetails'");
    view = finder.findRequiredView(source, R.id.ll_teacher, "field 'llTeacher'");
    target.llTeacher = finder.castView(view, R.id.ll_teacher, "field 'llTeacher'");
    view = finder.findRequiredView(source, R.id.tv_tis, "field 'tv_tis'");
    target.tv_tis = finder.castView(view, R.id.tv_tis, "field 'tv_tis'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // This id is looked up once, and the result is used both to fill ll_hint and to attach the
    // click listener.
    view = finder.findRequiredView(source, R.id.ll_hint, "field 'll_hint' and method 'onViewClicked'");
    target.ll_hint = finder.castView(view, R.id.ll_hint, "field 'll_hint'");
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so
    // onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Clears exactly the fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.tvTittle = null;
    target.idFlowlayout = null;
    target.tvBuyOk = null;
    target.tvCourseDetails = null;
    target.llTeacher = null;
    target.tv_tis = null;
    target.scrollView = null;
    target.ll_hint = null;
  }
}
