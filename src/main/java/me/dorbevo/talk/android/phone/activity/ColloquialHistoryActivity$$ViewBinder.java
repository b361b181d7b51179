/*
 * Binds the history list, title text and back icon of ColloquialHistoryActivity after the base
 * binder's own fields. unbind calls the base class, then clears the same three fields.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.view.RecyclerViewExt;

public class ColloquialHistoryActivity$$ViewBinder<T extends ColloquialHistoryActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // The list is cast to the custom RecyclerViewExt type to match the field; a view of
        // another class fails the cast with this description.
        view = finder.findRequiredView(source, R.id.my_history_list, "field 'myHistoryList'");
        target.myHistoryList = (RecyclerViewExt) finder.castView(view, R.id.my_history_list, "field 'myHistoryList'");
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = (TextView) finder.castView(view, R.id.title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.goback, "field 'goBack'");
        target.goBack = (ImageView) finder.castView(view, R.id.goback, "field 'goBack'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.myHistoryList = null;
        target.titleTv = null;
        target.goBack = null;
    }
}
