/*
 * Connects the six views of WeiCourePlayAdapter.ViewHodle to the views of a row, by id, and clears
 * them again. bind finds each id with findRequiredView, which throws an exception naming the
 * quoted field when the row lacks it, then casts the view to the field's type. unbind nulls every
 * field.
 */
package me.dorbevo.talk.android.phone.ccvideo;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import me.dorbevo.talk.android.phone.R;

public class WeiCourePlayAdapter$ViewHodle$$ViewBinder<T extends WeiCourePlayAdapter.ViewHodle> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // match_league_roung_item_ll is the container whose height the adapter resizes, so it must be
    // bound before getView reads its layout params.
    view = finder.findRequiredView(source, R.id.match_league_roung_item_ll, "field 'match_league_roung_item_ll'");
    target.match_league_roung_item_ll = finder.castView(view, R.id.match_league_roung_item_ll, "field 'match_league_roung_item_ll'");
    view = finder.findRequiredView(source, R.id.tv_up_name, "field 'tv_up_name'");
    target.tv_up_name = finder.castView(view, R.id.tv_up_name, "field 'tv_up_name'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'tv_class_name'");
    target.tv_class_name = finder.castView(view, R.id.tv_class_name, "field 'tv_class_name'");
    view = finder.findRequiredView(source, R.id.tv_flag, "field 'tv_flag'");
    target.tv_flag = finder.castView(view, R.id.tv_flag, "field 'tv_flag'");
    // rl_ZBZ is the overlay the adapter shows only on rows whose course id matches the one it was
    // given.
    view = finder.findRequiredView(source, R.id.rl_ZBZ, "field 'rl_ZBZ'");
    target.rl_ZBZ = finder.castView(view, R.id.rl_ZBZ, "field 'rl_ZBZ'");
  }

  @Override public void unbind(T target) {
    target.match_league_roung_item_ll = null;
    target.tv_up_name = null;
    target.imageView = null;
    target.tv_class_name = null;
    target.tv_flag = null;
    target.rl_ZBZ = null;
  }
}
