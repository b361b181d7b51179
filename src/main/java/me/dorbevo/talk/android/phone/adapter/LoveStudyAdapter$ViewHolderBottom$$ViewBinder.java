/*
 * Fills and clears the two footer layout fields of a LoveStudyAdapter.ViewHolderBottom. It looks
 * up each view by id in the bound source and casts it to the field's type.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;

public class LoveStudyAdapter$ViewHolderBottom$$ViewBinder<T extends LoveStudyAdapter.ViewHolderBottom> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted field description if its id is absent from
   * source, so the footer layout must contain both ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_footer_history_no, "field 'll_footer_history_no'");
    target.ll_footer_history_no = finder.castView(view, R.id.ll_footer_history_no, "field 'll_footer_history_no'");
    view = finder.findRequiredView(source, R.id.ll_footer, "field 'll_footer'");
    target.ll_footer = finder.castView(view, R.id.ll_footer, "field 'll_footer'");
  }

  /**
   * Sets both view references back to null so the holder no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.ll_footer_history_no = null;
    target.ll_footer = null;
  }
}
