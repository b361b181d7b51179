/*
 * ButterKnife binder for SeeWorkFatherHolderView: bind finds two required views by id under
 * source, casts each to TextView and stores it in the target's public fields; unbind clears them.
 */
package me.dorbevo.talk.android.phone.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;

public class SeeWorkFatherHolderView$$ViewBinder<T extends me.dorbevo.talk.android.phone.viewholder.SeeWorkFatherHolderView> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent, naming the field in its message, so the layout
   * must contain both ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tvQuizName, "field 'tvQuizName'");
    target.tvQuizName = (TextView) finder.castView(view, R.id.tvQuizName, "field 'tvQuizName'");
    view = (View) finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = (TextView) finder.castView(view, R.id.tvCount, "field 'tvCount'");
  }

  /**
   * Dropping the references lets the target stop holding the row's views.
   */
  @Override public void unbind(T target) {
    target.tvQuizName = null;
    target.tvCount = null;
  }
}
