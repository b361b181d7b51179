/*
 * Connects the five row views of LanMuDetailsAdapter.ViewHodle to the views of a row, by id, and
 * clears them again. bind looks up each id with findRequiredView, which fails with an exception
 * naming the quoted field if the row lacks that id, then casts the view to the field's type.
 * unbind sets every field back to null.
 */
package me.dorbevo.talk.android.phone.ccvideo;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import me.dorbevo.talk.android.phone.R;

public class LanMuDetailsAdapter$ViewHodle$$ViewBinder<T extends LanMuDetailsAdapter.ViewHodle> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_teacher, "field 'tv_teacher'");
    target.tv_teacher = finder.castView(view, R.id.tv_teacher, "field 'tv_teacher'");
    view = finder.findRequiredView(source, R.id.tv_keyword, "field 'tv_keyword'");
    target.tv_keyword = finder.castView(view, R.id.tv_keyword, "field 'tv_keyword'");
    // The id iv_lanmu_dea feeds the field imageView, so renaming either one means changing both
    // here and in the holder's @Bind.
    view = finder.findRequiredView(source, R.id.iv_lanmu_dea, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.iv_lanmu_dea, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
  }

  @Override public void unbind(T target) {
    target.tv_name = null;
    target.tv_teacher = null;
    target.tv_keyword = null;
    target.imageView = null;
    target.tv_num = null;
  }
}
