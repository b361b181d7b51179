/*
 * Binds the activity's list view from the inflated layout into its lv_new field after the
 * superclass binds its own views, and clears that field again on unbind.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;

public class NewCourseActivity$$ViewBinder<T extends NewCourseActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // ButterKnife throws here if the layout lacks this id, so lv_new is non-null once bind
        // returns.
        view = finder.findRequiredView(source, R.id.lv_new, "field 'lv_new'");
        target.lv_new = finder.castView(view, R.id.lv_new, "field 'lv_new'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.lv_new = null;
    }
}
