/*
 * Fills the six view fields of DoExamBaseAdapterSix's row holder from an inflated row and clears
 * them in unbind. Each field is found by resource ID with findRequiredView, which makes binding
 * fail when the layout lacks that ID, and is then cast to its declared type.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;

public class DoExamBaseAdapterSix$ViewHolder$$ViewBinder<T extends DoExamBaseAdapterSix.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The listView field maps to lv_do_exam_six, the nested list that shows the sentence pieces.
    view = finder.findRequiredView(source, R.id.lv_do_exam_six, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_do_exam_six, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ivHorn, "field 'ivHorn'");
    target.ivHorn = finder.castView(view, R.id.ivHorn, "field 'ivHorn'");
    view = finder.findRequiredView(source, R.id.tvPosition, "field 'tvPosition'");
    target.tvPosition = finder.castView(view, R.id.tvPosition, "field 'tvPosition'");
    view = finder.findRequiredView(source, R.id.tvClickTimes, "field 'tvClickTimes'");
    target.tvClickTimes = finder.castView(view, R.id.tvClickTimes, "field 'tvClickTimes'");
    view = finder.findRequiredView(source, R.id.tv_answer, "field 'tv_answer'");
    target.tv_answer = finder.castView(view, R.id.tv_answer, "field 'tv_answer'");
    view = finder.findRequiredView(source, R.id.ll_answer, "field 'll_answer'");
    target.ll_answer = finder.castView(view, R.id.ll_answer, "field 'll_answer'");
  }

  /**
   * Nulls the same six fields, so the holder must be bound again before getView uses it.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.ivHorn = null;
    target.tvPosition = null;
    target.tvClickTimes = null;
    target.tv_answer = null;
    target.ll_answer = null;
  }
}
