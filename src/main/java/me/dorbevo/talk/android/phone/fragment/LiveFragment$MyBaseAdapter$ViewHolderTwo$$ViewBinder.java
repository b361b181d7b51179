/*
 * Fills the six views of one on-demand list row for a LiveFragment.MyBaseAdapter.ViewHolderTwo and
 * clears them on unbind. The ViewHolderTwo constructor triggers bind with the freshly inflated
 * row, so each lookup searches only that row. A missing id throws rather than leaving a field
 * null.
 */
package me.dorbevo.talk.android.phone.fragment;

import android.view.View;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;

public class LiveFragment$MyBaseAdapter$ViewHolderTwo$$ViewBinder<T extends LiveFragment.MyBaseAdapter.ViewHolderTwo> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_immage, "field 'ivImmage'");
    target.ivImmage = finder.castView(view, R.id.iv_immage, "field 'ivImmage'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
  }

  /**
   * After this the holder's fields are null, so the holder must be bound again before its row is
   * filled.
   */
  @Override public void unbind(T target) {
    target.ivImmage = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvNum = null;
    target.tvPrice = null;
  }
}
