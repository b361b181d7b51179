/*
 * Wires GoldAwardActivity's two text views to their layout views after the base binder has run,
 * and clears them on unbind. Each lookup goes through the finder, which fails with an error naming
 * the field if the view is missing or has a different type.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;

public class GoldAwardActivity$$ViewBinder <T extends GoldAwardActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.tv_jin_count, "field 'tv_jin_count'");
        target.tv_jin_count = finder.castView(view, R.id.tv_jin_count, "field 'tv_jin_count'");
        view = finder.findRequiredView(source, R.id.tv_miaoshu, "field 'tv_miaoshu'");
        target.tv_miaoshu = finder.castView(view, R.id.tv_miaoshu, "field 'tv_miaoshu'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);
        target.tv_jin_count = null;
        target.tv_miaoshu = null;
    }
}
