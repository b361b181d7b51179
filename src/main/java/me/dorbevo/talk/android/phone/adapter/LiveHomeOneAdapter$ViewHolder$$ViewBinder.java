/*
 * Fills the view fields of LiveHomeOneAdapter.ViewHolder from a row layout and clears them again.
 * bind looks up each view by its resource id through the finder, fails with the quoted field
 * description if a view is missing, and casts it to the field's declared type. unbind sets the
 * same nine fields back to null so the holder stops referring to the row's views.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

import me.dorbevo.talk.android.phone.R;

public class LiveHomeOneAdapter$ViewHolder$$ViewBinder<T extends LiveHomeOneAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the field in the error reported when the id is absent from the
    // layout or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.iv_imageView, "field 'ivImageView'");
    target.ivImageView = finder.castView(view, R.id.iv_imageView, "field 'ivImageView'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_deail, "field 'tvDeail'");
    target.tvDeail = finder.castView(view, R.id.tv_deail, "field 'tvDeail'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.ll_class_detal, "field 'll_class_detal'");
    target.ll_class_detal = finder.castView(view, R.id.ll_class_detal, "field 'll_class_detal'");
    view = finder.findRequiredView(source, R.id.rl_live_clas, "field 'rl_live_clas'");
    target.rl_live_clas = finder.castView(view, R.id.rl_live_clas, "field 'rl_live_clas'");
    view = finder.findRequiredView(source, R.id.btn_class, "field 'btn_class'");
    target.btn_class = finder.castView(view, R.id.btn_class, "field 'btn_class'");
    view = finder.findRequiredView(source, R.id.id_flowlayout, "field 'flowLayout'");
    target.flowLayout = finder.castView(view, R.id.id_flowlayout, "field 'flowLayout'");
  }

  @Override public void unbind(T target) {
    // Must clear the same fields that bind sets; a field set there but left out here would keep
    // its view reachable from the holder.
    target.ivImageView = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvDeail = null;
    target.tvState = null;
    target.ll_class_detal = null;
    target.rl_live_clas = null;
    target.btn_class = null;
    target.flowLayout = null;
  }
}
