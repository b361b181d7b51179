/*
 * Connects LiveFragment's twelve view fields to views looked up by id in a source, and clears them
 * again. ButterKnife.bind(this, view) in LiveFragment.onCreateView reaches bind. For each id, bind
 * asks the finder for a required view and casts it to the field's declared type. unbind sets every
 * one of those fields back to null, so the fragment must not touch them between unbind and the
 * next bind.
 */
package me.dorbevo.talk.android.phone.fragment;

import android.view.View;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;

public class LiveFragment$$ViewBinder<T extends LiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent from source. The
    // quoted field text is used only to name the field in that error.
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
    target.title_tv = finder.castView(view, R.id.title_tv, "field 'title_tv'");
    view = finder.findRequiredView(source, R.id.title_student, "field 'title_student'");
    // There is no castView here because title_student is declared as a plain View, so the found
    // view is assigned as it is.
    target.title_student = view;
    // The field name and the id differ here: lv_task_order is filled from R.id.mylistview, and the
    // error text uses the field name.
    view = finder.findRequiredView(source, R.id.mylistview, "field 'lv_task_order'");
    target.lv_task_order = finder.castView(view, R.id.mylistview, "field 'lv_task_order'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.btn_more_class, "field 'btn_more_class'");
    target.btn_more_class = finder.castView(view, R.id.btn_more_class, "field 'btn_more_class'");
    view = finder.findRequiredView(source, R.id.ll_choose, "field 'll_choose'");
    target.ll_choose = finder.castView(view, R.id.ll_choose, "field 'll_choose'");
    view = finder.findRequiredView(source, R.id.ll_is_show, "field 'll_is_show'");
    target.ll_is_show = finder.castView(view, R.id.ll_is_show, "field 'll_is_show'");
    view = finder.findRequiredView(source, R.id.tv_choose, "field 'tv_choose'");
    target.tv_choose = finder.castView(view, R.id.tv_choose, "field 'tv_choose'");
    view = finder.findRequiredView(source, R.id.ll_scro, "field 'll_scro'");
    target.ll_scro = finder.castView(view, R.id.ll_scro, "field 'll_scro'");
    view = finder.findRequiredView(source, R.id.tv_add_book, "field 'tv_add_book'");
    target.tv_add_book = finder.castView(view, R.id.tv_add_book, "field 'tv_add_book'");
  }

  @Override public void unbind(T target) {
    target.image = null;
    target.title_tv = null;
    target.title_student = null;
    target.lv_task_order = null;
    target.refreshLayout = null;
    target.scrollView = null;
    target.btn_more_class = null;
    target.ll_choose = null;
    target.ll_is_show = null;
    target.tv_choose = null;
    target.ll_scro = null;
    target.tv_add_book = null;
  }
}
