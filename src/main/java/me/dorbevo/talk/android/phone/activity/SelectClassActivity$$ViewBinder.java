/*
 * Binds the grade-selection screen's list, texts and confirm button onto its fields after the base
 * activity's views are bound. It also routes confirm taps to onViewClicked. unbind() clears the
 * same four fields that bind() sets.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SelectClassActivity$$ViewBinder<T extends me.dorbevo.talk.android.phone.activity.SelectClassActivity> extends me.dorbevo.talk.android.phone.activity.BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, me.dorbevo.talk.android.phone.R.id.gv_relect_class, "field 'gv_relect_class'");
    target.gv_relect_class = finder.castView(view, me.dorbevo.talk.android.phone.R.id.gv_relect_class, "field 'gv_relect_class'");
    view = finder.findRequiredView(source, me.dorbevo.talk.android.phone.R.id.tv_des, "field 'tv_des'");
    target.tv_des = finder.castView(view, me.dorbevo.talk.android.phone.R.id.tv_des, "field 'tv_des'");
    view = finder.findRequiredView(source, me.dorbevo.talk.android.phone.R.id.now_class, "field 'now_class'");
    target.now_class = finder.castView(view, me.dorbevo.talk.android.phone.R.id.now_class, "field 'now_class'");
    // The confirm button is both stored in a field and given a click listener, so this one lookup
    // serves both.
    view = finder.findRequiredView(source, me.dorbevo.talk.android.phone.R.id.btn_sure, "field 'btn_sure' and method 'onViewClicked'");
    target.btn_sure = finder.castView(view, me.dorbevo.talk.android.phone.R.id.btn_sure, "field 'btn_sure'");
    // ButterKnife's DebouncingOnClickListener drops clicks that come in quick succession, so a
    // fast double tap leads to one onViewClicked call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0
          );
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.gv_relect_class = null;
    target.tv_des = null;
    target.now_class = null;
    target.btn_sure = null;
  }
}
