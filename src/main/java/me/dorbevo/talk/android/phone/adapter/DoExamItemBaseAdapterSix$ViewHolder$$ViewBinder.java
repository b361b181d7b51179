/*
 * Connects the three views of one true/false row to a DoExamItemBaseAdapterSix.ViewHolder. bind
 * looks up each id in the source through the finder, which requires the view to exist, and casts
 * it to the field's type. unbind sets the same fields back to null so the holder stops referencing
 * the row's views.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;

public class DoExamItemBaseAdapterSix$ViewHolder$$ViewBinder<T extends DoExamItemBaseAdapterSix.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field names only label the error raised when a required view is missing from the
   * inflated row.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_question_content, "field 'tvQuestion'");
    target.tvQuestion = finder.castView(view, R.id.tv_question_content, "field 'tvQuestion'");
    view = finder.findRequiredView(source, R.id.rg_chose, "field 'rg_chose'");
    target.rg_chose = finder.castView(view, R.id.rg_chose, "field 'rg_chose'");
    view = finder.findRequiredView(source, R.id.tv_stu_score, "field 'tv_stu_score'");
    target.tv_stu_score = finder.castView(view, R.id.tv_stu_score, "field 'tv_stu_score'");
  }

  @Override public void unbind(T target) {
    target.tvQuestion = null;
    target.rg_chose = null;
    target.tv_stu_score = null;
  }
}
