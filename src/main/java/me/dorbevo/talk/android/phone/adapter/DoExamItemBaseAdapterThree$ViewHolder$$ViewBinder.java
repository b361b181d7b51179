/*
 * Connects the four views of one option row to a DoExamItemBaseAdapterThree.ViewHolder: the row
 * container, the letter label, the option text and the tick image. bind looks up each id through
 * the finder, which requires the view to be present, and casts it to the field's type. unbind sets
 * the same four fields back to null so the holder no longer keeps the row's views.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;

public class DoExamItemBaseAdapterThree$ViewHolder$$ViewBinder<T extends DoExamItemBaseAdapterThree.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_choose, "field 'llChoose'");
    target.llChoose = finder.castView(view, R.id.ll_choose, "field 'llChoose'");
    view = finder.findRequiredView(source, R.id.tv_choose_item, "field 'tvChooseItem'");
    target.tvChooseItem = finder.castView(view, R.id.tv_choose_item, "field 'tvChooseItem'");
    view = finder.findRequiredView(source, R.id.tv_item_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_item_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.iv_choosed, "field 'ivChoosed'");
    target.ivChoosed = finder.castView(view, R.id.iv_choosed, "field 'ivChoosed'");
  }

  @Override public void unbind(T target) {
    target.llChoose = null;
    target.tvChooseItem = null;
    target.tvContent = null;
    target.ivChoosed = null;
  }
}
