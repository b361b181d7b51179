/*
 * Wires each view of one exam row into the fields of DoExamBaseAdapterEight.ViewHolder: bind looks
 * up every view by its resource id in the inflated row and casts it to its field's type, while
 * unbind clears those same eight fields. ButterKnife.bind in the holder's constructor reaches this
 * class, so it must run after the row layout has been inflated.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.view.MyGridView;

/**
 * The generic bound lets the binder fill any subclass of the holder as well as the holder itself.
 */
public class DoExamBaseAdapterEight$ViewHolder$$ViewBinder<T extends DoExamBaseAdapterEight.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required, so a row layout lacking one of these ids fails here, and the quoted
    // text names the field in that error.
    view = finder.findRequiredView(source, R.id.gv_do_exam_item_seven_item, "field 'myGridView'");
    target.myGridView = finder.castView(view, R.id.gv_do_exam_item_seven_item, "field 'myGridView'");
    view = finder.findRequiredView(source, R.id.ivHorn, "field 'ivHorn'");
    target.ivHorn = finder.castView(view, R.id.ivHorn, "field 'ivHorn'");
    view = finder.findRequiredView(source, R.id.tvPosition, "field 'tvPosition'");
    target.tvPosition = finder.castView(view, R.id.tvPosition, "field 'tvPosition'");
    view = finder.findRequiredView(source, R.id.tvClickTimes, "field 'tvClickTimes'");
    target.tvClickTimes = finder.castView(view, R.id.tvClickTimes, "field 'tvClickTimes'");
    view = finder.findRequiredView(source, R.id.iv_exam_eight, "field 'ivItem'");
    target.ivItem = finder.castView(view, R.id.iv_exam_eight, "field 'ivItem'");
    view = finder.findRequiredView(source, R.id.tv_answer, "field 'tv_answer'");
    target.tv_answer = finder.castView(view, R.id.tv_answer, "field 'tv_answer'");
    view = finder.findRequiredView(source, R.id.tv_stu_score, "field 'tv_stu_score'");
    target.tv_stu_score = finder.castView(view, R.id.tv_stu_score, "field 'tv_stu_score'");
    view = finder.findRequiredView(source, R.id.ll_answer, "field 'll_answer'");
    target.ll_answer = finder.castView(view, R.id.ll_answer, "field 'll_answer'");
  }

  /**
   * Dropping the references lets the row's views be released even if the holder object is kept
   * alive.
   */
  @Override
  public void unbind(T target) {
    target.myGridView = null;
    target.ivHorn = null;
    target.tvPosition = null;
    target.tvClickTimes = null;
    target.ivItem = null;
    target.tv_answer = null;
    target.tv_stu_score = null;
    target.ll_answer = null;
  }
}
