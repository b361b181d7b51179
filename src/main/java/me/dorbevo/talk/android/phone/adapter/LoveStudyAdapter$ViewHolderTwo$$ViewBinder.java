/*
 * Wires the six views of a LoveStudyAdapter.ViewHolderTwo row. bind finds each id in source, casts
 * it to the field type (a RoundedImageView for ivImmage and TextViews for the rest) and assigns
 * it, while unbind nulls the same six fields. The descriptions quote the Java field names rather
 * than the ids, so errors name fields such as ivImmage.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import me.dorbevo.talk.android.phone.R;

public class LoveStudyAdapter$ViewHolderTwo$$ViewBinder<T extends LoveStudyAdapter.ViewHolderTwo> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id is required: the layout inflated for this holder must hold iv_immage, tv_title,
   * tv_name, tv_time, tv_num and tv_price, or bind throws.
   */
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
   * Clears the same six fields in the same order bind set them.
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
