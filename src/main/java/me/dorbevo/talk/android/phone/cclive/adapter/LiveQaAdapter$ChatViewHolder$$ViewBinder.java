/*
 * Binds the views of a question row into a ChatViewHolder by looking up each id on the source and
 * casting it to the field's type. bind must run before the holder's fields are used, and unbind
 * clears the same four fields. Only tv_question_name may be absent from the layout; the other
 * three lookups are required.
 */
package me.dorbevo.talk.android.phone.cclive.adapter;

import android.view.View;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;

public class LiveQaAdapter$ChatViewHolder$$ViewBinder<T extends LiveQaAdapter.ChatViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Optional lookup: if tv_question_name is missing, questionName is left null instead of
    // failing, matching its @Nullable field.
    view = finder.findOptionalView(source, R.id.tv_question_name, null);
    target.questionName = finder.castView(view, R.id.tv_question_name, "field 'questionName'");
    // A required lookup stops binding with an error when the id is missing from the inflated
    // layout.
    view = finder.findRequiredView(source, R.id.tv_question, "field 'questionContent'");
    target.questionContent = finder.castView(view, R.id.tv_question, "field 'questionContent'");
    view = finder.findRequiredView(source, R.id.rcy_answer, "field 'rcyAnswer'");
    target.rcyAnswer = finder.castView(view, R.id.rcy_answer, "field 'rcyAnswer'");
    view = finder.findRequiredView(source, R.id.img_qa_my_name, "field 'imgQaMyName'");
    target.imgQaMyName = finder.castView(view, R.id.img_qa_my_name, "field 'imgQaMyName'");
  }

  /**
   * Drops every view reference so the holder no longer keeps the row's views alive.
   */
  @Override public void unbind(T target) {
    target.questionName = null;
    target.questionContent = null;
    target.rcyAnswer = null;
    target.imgQaMyName = null;
  }
}
