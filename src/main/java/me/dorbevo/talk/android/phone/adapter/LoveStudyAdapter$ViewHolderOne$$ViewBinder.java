/*
 * Binds the six ButterKnife fields of LoveStudyAdapter.ViewHolderOne. For each field, bind finds
 * the view with the matching id in source, casts it to the field's declared type (Button,
 * LinearLayout or TextView) and stores it, and unbind later sets every field back to null.
 * ViewHolderOne's constructor reaches this through ButterKnife.bind, so the fields are set before
 * the adapter touches them.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;

public class LoveStudyAdapter$ViewHolderOne$$ViewBinder<T extends LoveStudyAdapter.ViewHolderOne> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order. A missing id stops binding with an error naming that field, and
   * castView fails the same way if the found view is not of the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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

  /**
   * Sets exactly the six fields that bind filled back to null, so after this the holder keeps no
   * view references.
   */
  @Override public void unbind(T target) {
    target.btn_more_class = null;
    target.ll_choose = null;
    target.ll_is_show = null;
    target.tv_choose = null;
    target.ll_scro = null;
    target.tv_add_book = null;
  }
}
