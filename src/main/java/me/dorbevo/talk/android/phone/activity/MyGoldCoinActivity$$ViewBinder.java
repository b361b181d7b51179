/*
 * Binds the gold-coin screen's title text and back arrow to the activity's titleTv and goback
 * fields by resource id, after the base binder has bound its own fields, and clears both fields
 * again on unbind.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;

public class MyGoldCoinActivity$$ViewBinder<T extends MyGoldCoinActivity>
        extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = (TextView) finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.goback, "field 'goback'");
    target.goback = (ImageView) finder.castView(view, R.id.goback, "field 'goback'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.titleTv = null;
    target.goback = null;
  }
}
