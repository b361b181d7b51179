/*
 * Binds the nine view fields of DoExamBaseAdapterFour.ViewHolder to views in a row layout by
 * resource id, and clears them again. bind looks up each id in source through the ButterKnife
 * finder, which reports an error when a required view is absent, and then casts the view to the
 * field's declared type. unbind sets the same fields to null so the holder stops referring to the
 * row's views.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.view.MyGridView;

public class DoExamBaseAdapterFour$ViewHolder$$ViewBinder<T extends DoExamBaseAdapterFour.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds the view by id, then casts it to the field's type. The quoted
   * text names the field in any error the finder raises for a missing or mistyped view. No lookup
   * depends on another, so their order has no effect.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_do_exam_item_four_item, "field 'myGridView'");
    target.myGridView = finder.castView(view, R.id.gv_do_exam_item_four_item, "field 'myGridView'");
    view = finder.findRequiredView(source, R.id.ivHorn, "field 'ivHorn'");
    target.ivHorn = finder.castView(view, R.id.ivHorn, "field 'ivHorn'");
    view = finder.findRequiredView(source, R.id.tvPosition, "field 'tvPosition'");
    target.tvPosition = finder.castView(view, R.id.tvPosition, "field 'tvPosition'");
    view = finder.findRequiredView(source, R.id.tvClickTimes, "field 'tvClickTimes'");
    target.tvClickTimes = finder.castView(view, R.id.tvClickTimes, "field 'tvClickTimes'");
    view = finder.findRequiredView(source, R.id.tv_answer, "field 'tv_answer'");
    target.tv_answer = finder.castView(view, R.id.tv_answer, "field 'tv_answer'");
    view = finder.findRequiredView(source, R.id.tv_stu_score, "field 'tv_stu_score'");
    target.tv_stu_score = finder.castView(view, R.id.tv_stu_score, "field 'tv_stu_score'");
    view = finder.findRequiredView(source, R.id.ll_answer, "field 'll_answer'");
    target.ll_answer = finder.castView(view, R.id.ll_answer, "field 'll_answer'");
    view = finder.findRequiredView(source, R.id.tv_item_title, "field 'tv_item_title'");
    target.tv_item_title = finder.castView(view, R.id.tv_item_title, "field 'tv_item_title'");
    view = finder.findRequiredView(source, R.id.ll_Horn, "field 'll_Horn'");
    target.ll_Horn = finder.castView(view, R.id.ll_Horn, "field 'll_Horn'");
  }

  /**
   * Clears every field that bind assigns, so a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.myGridView = null;
    target.ivHorn = null;
    target.tvPosition = null;
    target.tvClickTimes = null;
    target.tv_answer = null;
    target.tv_stu_score = null;
    target.ll_answer = null;
    target.tv_item_title = null;
    target.ll_Horn = null;
  }
}
