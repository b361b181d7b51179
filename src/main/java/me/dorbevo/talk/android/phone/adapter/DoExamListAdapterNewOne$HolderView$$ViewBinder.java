/*
 * Wires each widget in a list row to its field on a DoExamListAdapterNewOne.HolderView, and clears
 * those fields again. bind runs the same two steps for every field: find the view by resource id
 * inside the source, then cast it to the field's declared type. unbind sets the same fields to
 * null. The two methods must cover the same set of fields, so a field added to the holder needs a
 * line in each.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;

/**
 * The type parameter lets this binder serve HolderView or any subclass of it. It assigns the
 * holder's package-private fields directly.
 */
public class DoExamListAdapterNewOne$HolderView$$ViewBinder<T extends DoExamListAdapterNewOne.HolderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the row layout. The quoted field name is
    // only used in the error message, so a missing id is reported by field name rather than by a
    // null field appearing later.
    view = finder.findRequiredView(source, R.id.ivHorn, "field 'ivHorn'");
    // castView narrows the found View to the field's declared type, such as ImageView here. If the
    // layout declares a different widget class under this id, this cast fails.
    target.ivHorn = finder.castView(view, R.id.ivHorn, "field 'ivHorn'");
    view = finder.findRequiredView(source, R.id.tv_pic, "field 'tv_pic'");
    target.tv_pic = finder.castView(view, R.id.tv_pic, "field 'tv_pic'");
    view = finder.findRequiredView(source, R.id.rl_ivHorn, "field 'rl_ivHorn'");
    target.rl_ivHorn = finder.castView(view, R.id.rl_ivHorn, "field 'rl_ivHorn'");
    view = finder.findRequiredView(source, R.id.ivVoice, "field 'ivVoice'");
    target.ivVoice = finder.castView(view, R.id.ivVoice, "field 'ivVoice'");
    view = finder.findRequiredView(source, R.id.tvPosition, "field 'tvPosition'");
    target.tvPosition = finder.castView(view, R.id.tvPosition, "field 'tvPosition'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.llWorkContent, "field 'llWorkContent'");
    target.llWorkContent = finder.castView(view, R.id.llWorkContent, "field 'llWorkContent'");
    view = finder.findRequiredView(source, R.id.rlItem, "field 'rlItem'");
    target.rlItem = finder.castView(view, R.id.rlItem, "field 'rlItem'");
    view = finder.findRequiredView(source, R.id.tvDuration, "field 'tvDuration'");
    target.tvDuration = finder.castView(view, R.id.tvDuration, "field 'tvDuration'");
    view = finder.findRequiredView(source, R.id.tvClickTimes, "field 'tvClickTimes'");
    target.tvClickTimes = finder.castView(view, R.id.tvClickTimes, "field 'tvClickTimes'");
    view = finder.findRequiredView(source, R.id.tv_answer, "field 'tv_answer'");
    target.tv_answer = finder.castView(view, R.id.tv_answer, "field 'tv_answer'");
    view = finder.findRequiredView(source, R.id.tv_stu_score, "field 'tv_stu_score'");
    target.tv_stu_score = finder.castView(view, R.id.tv_stu_score, "field 'tv_stu_score'");
    view = finder.findRequiredView(source, R.id.ll_answer, "field 'll_answer'");
    target.ll_answer = finder.castView(view, R.id.ll_answer, "field 'll_answer'");
    view = finder.findRequiredView(source, R.id.iv_picture, "field 'iv_picture'");
    target.iv_picture = finder.castView(view, R.id.iv_picture, "field 'iv_picture'");
    view = finder.findRequiredView(source, R.id.tv_ask, "field 'tv_ask'");
    // tv_ask is bound last. Binding order carries no meaning, because each field is looked up by
    // its own id.
    target.tv_ask= finder.castView(view, R.id.tv_ask, "field 'tv_ask'");
  }

  @Override public void unbind(T target) {
    // Nulling every bound field drops the holder's references to the row's views. Code that reads
    // a field after unbind sees null.
    target.ivHorn = null;
    target.tv_pic = null;
    target.rl_ivHorn = null;
    target.ivVoice = null;
    target.tvPosition = null;
    target.tvContent = null;
    target.llWorkContent = null;
    target.rlItem = null;
    target.tvDuration = null;
    target.tvClickTimes = null;
    target.tv_answer =null;
    target.tv_stu_score = null;
    target.ll_answer = null;
    target.iv_picture = null;
    target.tv_ask= null;
  }
}
