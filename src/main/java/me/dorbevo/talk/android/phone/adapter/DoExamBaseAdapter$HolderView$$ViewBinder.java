/*
 * Fills the view fields of DoExamBaseAdapter.HolderView through ButterKnife. bind looks up each
 * required view by id in source and casts it into its field, and unbind sets those fields back to
 * null.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;

public class DoExamBaseAdapter$HolderView$$ViewBinder<T extends DoExamBaseAdapter.HolderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The rlItem id fills the llItem field. The quoted field name is used in the message
    // ButterKnife raises when a required view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.rlItem, "field 'llItem'");
    target.llItem = finder.castView(view, R.id.rlItem, "field 'llItem'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvDes, "field 'tvDes'");
    target.tvDes = finder.castView(view, R.id.tvDes, "field 'tvDes'");
    view = finder.findRequiredView(source, R.id.llWorkContent, "field 'llWorkContent'");
    target.llWorkContent = finder.castView(view, R.id.llWorkContent, "field 'llWorkContent'");
    view = finder.findRequiredView(source, R.id.tvDuration, "field 'tvDuration'");
    target.tvDuration = finder.castView(view, R.id.tvDuration, "field 'tvDuration'");
    view = finder.findRequiredView(source, R.id.tvPosition, "field 'tvPosition'");
    target.tvPosition = finder.castView(view, R.id.tvPosition, "field 'tvPosition'");
  }

  /**
   * Clearing the fields drops the holder's hold on the row views once the binding is released.
   */
  @Override public void unbind(T target) {
    target.llItem = null;
    target.tvContent = null;
    target.tvDes = null;
    target.llWorkContent = null;
    target.tvDuration = null;
    target.tvPosition = null;
  }
}
