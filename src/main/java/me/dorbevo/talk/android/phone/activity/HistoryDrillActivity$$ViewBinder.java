/*
 * Binds a HistoryDrillActivity's history ListView and its SwipeRefreshLayout into the activity's
 * fields, after the base binder has bound the shared views. On unbind it clears both fields again.
 * Each view is looked up as required and then cast to the type of its field.
 */
package me.dorbevo.talk.android.phone.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;

public class HistoryDrillActivity$$ViewBinder<T extends HistoryDrillActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_history, "field 'll_history'");
    target.ll_history = (ListView) finder.castView(view, R.id.ll_history, "field 'll_history'");
    view = finder.findRequiredView(source, R.id.swipe_frash, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_frash, "field 'swipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // These two fields are cleared only after the base unbind has run, so the activity drops its
    // references to the views.
    target.ll_history = null;
    target.swipeRefreshLayout = null;
  }
}
