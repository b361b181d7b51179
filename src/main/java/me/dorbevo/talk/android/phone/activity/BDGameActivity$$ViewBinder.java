/*
 * Connects BDGameActivity's annotated fields to views in its layout, after the base activity's own
 * bindings, and sends clicks on the more view to the activity's onClick; unbind clears the same
 * four fields.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.dorbevo.talk.android.phone.R;

public class BDGameActivity$$ViewBinder<T extends BDGameActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base-class fields are bound first, so the parent's views are in place before this class adds
    // its own.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_go_back, "field 'mTvGoBack'");
    target.mTvGoBack = finder.castView(view, R.id.tv_go_back, "field 'mTvGoBack'");
    // One lookup serves both the field and the click listener. The debouncing listener drops rapid
    // repeat taps before they reach onClick.
    view = finder.findRequiredView(source, R.id.more, "field 'mMore' and method 'onClick'");
    target.mMore = finder.castView(view, R.id.more, "field 'mMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_right, "field 'mRight'");
    target.mRight = view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTvGoBack = null;
    target.mMore = null;
    target.mRight = null;
    target.listView = null;
  }
}
