/*
 * Connects the five views of a ClassPullWeiAdapter.ViewHodle to their layout ids, tv_flag
 * included. bind finds each required view in source, casts it and stores it on the holder. unbind
 * nulls all five fields. The quoted field text is what ButterKnife reports when a view is missing
 * or of the wrong type.
 */
package me.dorbevo.talk.android.phone.ccvideo;

import android.view.View;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;

public class ClassPullWeiAdapter$ViewHodle$$ViewBinder<T extends ClassPullWeiAdapter.ViewHodle> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.match_league_roung_item_ll, "field 'match_league_roung_item_ll'");
        target.match_league_roung_item_ll = finder.castView(view, R.id.match_league_roung_item_ll, "field 'match_league_roung_item_ll'");
        view = finder.findRequiredView(source, R.id.tv_up_name, "field 'tv_up_name'");
        target.tv_up_name = finder.castView(view, R.id.tv_up_name, "field 'tv_up_name'");
        view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
        target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
        view = finder.findRequiredView(source, R.id.tv_class_name, "field 'tv_class_name'");
        target.tv_class_name = finder.castView(view, R.id.tv_class_name, "field 'tv_class_name'");
        view = finder.findRequiredView(source, R.id.tv_flag, "field 'tv_flag'");
        target.tv_flag = finder.castView(view, R.id.tv_flag, "field 'tv_flag'");
    }

    @Override
    public void unbind(T target) {
        target.match_league_roung_item_ll = null;
        target.tv_up_name = null;
        target.imageView = null;
        target.tv_class_name = null;
        target.tv_flag = null;
    }
}
