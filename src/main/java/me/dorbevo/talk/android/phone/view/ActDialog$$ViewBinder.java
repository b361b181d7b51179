/*
 * Binds ActDialog's three text views after the base activity binder has bound its own, and clears
 * them again on unbind. findRequiredView fails when the layout lacks one of the ids, and its
 * message names the field.
 */
package me.dorbevo.talk.android.phone.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.BaseAppCompatActivity$$ViewBinder;

public class ActDialog$$ViewBinder<T extends ActDialog> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_re_logged_in, "field 'tvReLoggedIn'");
    target.tvReLoggedIn = finder.castView(view, R.id.tv_re_logged_in, "field 'tvReLoggedIn'");
    view = finder.findRequiredView(source, R.id.tv_inline_password, "field 'tvInlinePassword'");
    target.tvInlinePassword = finder.castView(view, R.id.tv_inline_password, "field 'tvInlinePassword'");
    view = finder.findRequiredView(source, R.id.tv_live_sign_out, "field 'tvLiveSignOut'");
    target.tvLiveSignOut = finder.castView(view, R.id.tv_live_sign_out, "field 'tvLiveSignOut'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // The super call handles the base class's part. These lines release the three views so the
    // target no longer holds them after unbinding.
    target.tvReLoggedIn = null;
    target.tvInlinePassword = null;
    target.tvLiveSignOut = null;
  }
}
