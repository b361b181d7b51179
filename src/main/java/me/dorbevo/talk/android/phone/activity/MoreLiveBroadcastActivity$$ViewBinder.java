/*
 * Binds the MoreLiveBroadcastActivity views to their fields after the base class binds its own,
 * and nulls them again on unbind. Each view is looked up as required and cast to its field's type.
 * A missing id raises an error that names the quoted field. Note that the field goBack is bound
 * from the id goback.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;

import me.dorbevo.talk.android.phone.R;

public class MoreLiveBroadcastActivity$$ViewBinder<T extends me.dorbevo.talk.android.phone.activity.MoreLiveBroadcastActivity> extends me.dorbevo.talk.android.phone.activity.BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Binding happens in the order written, and a missing view stops it at that point with an
    // error naming the field.
    view = finder.findRequiredView(source, R.id.rcv_broadcast_list, "field 'rcvBroadcastList'");
    target.rcvBroadcastList = finder.castView(view, R.id.rcv_broadcast_list, "field 'rcvBroadcastList'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.goback, "field 'goBack'");
    target.goBack = finder.castView(view, R.id.goback, "field 'goBack'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.refresh_more_live, "field 'refreshMoreLive'");
    target.refreshMoreLive = finder.castView(view, R.id.refresh_more_live, "field 'refreshMoreLive'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing these five fields drops the references to the views after unbinding.
    target.rcvBroadcastList = null;
    target.titleTv = null;
    target.goBack = null;
    target.rlTitle = null;
    target.refreshMoreLive = null;
  }
}
