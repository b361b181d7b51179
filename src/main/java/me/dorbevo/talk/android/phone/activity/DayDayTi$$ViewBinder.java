/*
 * Binds the DayDayTi screen's views to its fields. bind runs the parent binder first, then looks
 * up seven views by resource id and casts each to its field's type. It also routes taps on the two
 * image views to the activity's onViewClicked. unbind clears the same fields after the parent
 * clears its own.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.dorbevo.talk.android.phone.R;

public class DayDayTi$$ViewBinder<T extends me.dorbevo.talk.android.phone.activity.DayDayTi> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the field if the id is absent from the layout,
    // so every id bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.iv_start_lianxi, "field 'ivStartLianxi' and method 'onViewClicked'");
    target.ivStartLianxi = finder.castView(view, R.id.iv_start_lianxi, "field 'ivStartLianxi'");
    // Both image views share one handler, which tells them apart by view id; the debouncing
    // listener drops a rapid repeat tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_huikan, "field 'ivHuikan' and method 'onViewClicked'");
    target.ivHuikan = finder.castView(view, R.id.iv_huikan, "field 'ivHuikan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.tv_scro, "field 'tv_scro'");
    target.tv_scro = finder.castView(view, R.id.tv_scro, "field 'tv_scro'");
    view = finder.findRequiredView(source, R.id.tv_ti_type, "field 'tv_ti_type'");
    target.tv_ti_type = finder.castView(view, R.id.tv_ti_type, "field 'tv_ti_type'");
    view = finder.findRequiredView(source, R.id.commit_score, "field 'commit_score'");
    target.commit_score = finder.castView(view, R.id.commit_score, "field 'commit_score'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields lets the views be released once the target is unbound; any later access
    // to these fields sees null.
    target.ivStartLianxi = null;
    target.ivHuikan = null;
    target.tv_type = null;
    target.tv_scro = null;
    target.tv_ti_type = null;
    target.commit_score = null;
    target.tv_time = null;
  }
}
