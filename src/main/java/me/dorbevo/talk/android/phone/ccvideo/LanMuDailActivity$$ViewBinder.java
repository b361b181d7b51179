/*
 * Binds the list, title and refresh layout of LanMuDailActivity after the base activity's binder
 * has bound its own fields. On unbind, the base clears its fields first and then these three are
 * nulled. The quoted names are those ButterKnife reports when a required view is missing.
 */
package me.dorbevo.talk.android.phone.ccvideo;

import android.view.View;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.BaseAppCompatActivity$$ViewBinder;

public class LanMuDailActivity$$ViewBinder<T extends LanMuDailActivity> extends BaseAppCompatActivity$$ViewBinder<T>  {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.lv_lanmu, "field 'listView'");
        target.listView = finder.castView(view, R.id.lv_lanmu, "field 'listView'");
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.swipe_frash, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipe_frash, "field 'swipeRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.listView = null;
        target.titleTv = null;
        target.swipeRefreshLayout = null;
    }
}
