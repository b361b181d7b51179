/*
 * Looks up the name text view and the iv_lanmu image in source and casts them into a
 * LanMuAdapter.ViewHodle; unbind clears both fields. The image id differs from the field name
 * imageView that it fills.
 */
package me.dorbevo.talk.android.phone.ccvideo;

import android.view.View;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;

public class LanMuAdapter$ViewHodle$$ViewBinder<T extends LanMuAdapter.ViewHodle> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.iv_lanmu, "field 'imageView'");
        target.imageView = finder.castView(view, R.id.iv_lanmu, "field 'imageView'");
    }

    @Override
    public void unbind(T target) {
        target.tv_name = null;
        target.imageView = null;
    }
}
