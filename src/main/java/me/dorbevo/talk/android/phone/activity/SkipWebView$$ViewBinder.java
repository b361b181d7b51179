/*
 * Binds the views of the SkipWebView layout to the activity's fields and hooks up click handling,
 * after the parent binder has bound its own views. bind looks up each required view by id, casts
 * it where the field type is narrower than View, and sends clicks on the "more" and "goback" views
 * to target.onClick. unbind calls the parent, then nulls the same six fields so the activity no
 * longer holds the views.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.dorbevo.talk.android.phone.R;

public class SkipWebView$$ViewBinder<T extends SkipWebView> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binds first, so inherited fields are set before this class's fields.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.wv_zb_skip, "field 'wvZbSkip'");
    target.wvZbSkip = finder.castView(view, R.id.wv_zb_skip, "field 'wvZbSkip'");
    view = finder.findRequiredView(source, R.id.title_student, "field 'title_student'");
    target.title_student = view;
    view = finder.findRequiredView(source, R.id.tv_go_back, "field 'mTvLeft'");
    target.mTvLeft = finder.castView(view, R.id.tv_go_back, "field 'mTvLeft'");
    // The description string names both the field and the click method; it labels the lookup in
    // the failure message when the id is absent.
    view = finder.findRequiredView(source, R.id.more, "field 'mMore' and method 'onClick'");
    target.mMore = finder.castView(view, R.id.more, "field 'mMore'");
    // Debouncing drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.goback, "field 'view' and method 'onClick'");
    target.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.title_right, "field 'mTitleRight'");
    target.mTitleRight = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.wvZbSkip = null;
    target.title_student = null;
    target.mTvLeft = null;
    target.mMore = null;
    target.view = null;
    target.mTitleRight = null;
  }
}
