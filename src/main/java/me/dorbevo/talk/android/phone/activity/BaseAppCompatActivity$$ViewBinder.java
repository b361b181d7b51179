/*
 * Binds the optional title_tv view onto an activity when ButterKnife binds it, and clears the
 * field on unbind. A layout without that view leaves the field null instead of failing.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;

public class BaseAppCompatActivity$$ViewBinder<T extends BaseAppCompatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.title_tv, null);
    target.title_tv = finder.castView(view, R.id.title_tv, "field 'title_tv'");
  }

  @Override public void unbind(T target) {
    target.title_tv = null;
  }
}
