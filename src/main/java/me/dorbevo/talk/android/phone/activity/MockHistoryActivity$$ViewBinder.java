/*
 * Binds the MockHistoryActivity views by resource id after the base class binds its own, and
 * clears them on unbind. Each id is looked up as a required view and then cast to its field's
 * type. The quoted field name is only the label used in the error raised when a view is missing.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;

import me.dorbevo.talk.android.phone.R;

public class MockHistoryActivity$$ViewBinder<T extends me.dorbevo.talk.android.phone.activity.MockHistoryActivity> extends me.dorbevo.talk.android.phone.activity.BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // A layout that lacks any of these four ids makes findRequiredView throw, so the activity
    // fails to bind as soon as it starts.
    view = finder.findRequiredView(source, R.id.refresh_and_mock_history, "field 'refresh_and_mock_history'");
    target.refresh_and_mock_history = finder.castView(view, R.id.refresh_and_mock_history, "field 'refresh_and_mock_history'");
    view = finder.findRequiredView(source, R.id.lv_mock_history, "field 'lv_mock_history'");
    target.lv_mock_history = finder.castView(view, R.id.lv_mock_history, "field 'lv_mock_history'");
    view = finder.findRequiredView(source, R.id.history_back, "field 'history_back'");
    target.history_back = finder.castView(view, R.id.history_back, "field 'history_back'");
    view = finder.findRequiredView(source, R.id.title_my_buy, "field 'title_my_buy'");
    target.title_my_buy = finder.castView(view, R.id.title_my_buy, "field 'title_my_buy'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields lets the views be released after unbind.
    target.refresh_and_mock_history = null;
    target.lv_mock_history = null;
    target.history_back = null;
    target.title_my_buy = null;
  }
}
