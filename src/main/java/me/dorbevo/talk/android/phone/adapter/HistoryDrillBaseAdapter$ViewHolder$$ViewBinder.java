/*
 * Assigns the four annotated fields of the history drill row holder from the row view and clears
 * them again on unbind; each lookup fails with the field's description when its id is absent from
 * the layout.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import me.dorbevo.talk.android.phone.R;

public class HistoryDrillBaseAdapter$ViewHolder$$ViewBinder<T extends HistoryDrillBaseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'tv_class_name'");
    target.tv_class_name = finder.castView(view, R.id.tv_class_name, "field 'tv_class_name'");
    // The field tv_time is bound to the id tv_count_time and cast to CountdownView, so that layout
    // view must be a CountdownView.
    view = finder.findRequiredView(source, R.id.tv_count_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_count_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.pb_over, "field 'pb_over'");
    target.pb_over = finder.castView(view, R.id.pb_over, "field 'pb_over'");
    view = finder.findRequiredView(source, R.id.iv_pingjia, "field 'iv_pingjia'");
    target.iv_pingjia = finder.castView(view, R.id.iv_pingjia, "field 'iv_pingjia'");
  }

  @Override
  public void unbind(final T target) {
    target.tv_class_name = null;
    target.tv_time = null;
    target.pb_over = null;
    target.iv_pingjia = null;
  }
}
