/*
 * Connects a DownloadManagerActivity1 to its layout. bind looks up each required view by id, casts
 * it to the field's type and stores it on the target. It also hooks the edit label and the back
 * icon to the target's click method. Parent bindings run first in both bind and unbind, and unbind
 * nulls the same fields that bind set.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.view.widget.NoScrollViewPager;

public class DownloadManagerActivity1$$ViewBinder<T extends DownloadManagerActivity1> extends BaseAppCompatActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws when the id is absent from the source, and the quoted text names
        // the field in that error.
        view = finder.findRequiredView(source, R.id.down_classification_page, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.down_classification_page, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.record_left, "field 'record_left'");
        target.record_left = finder.castView(view, R.id.record_left, "field 'record_left'");
        view = finder.findRequiredView(source, R.id.record_right, "field 'record_right'");
        target.record_right = finder.castView(view, R.id.record_right, "field 'record_right'");
        // This one lookup serves two uses: the view is stored as editDownloadTv and also given a
        // click listener.
        view = finder.findRequiredView(source, R.id.tv_edit_download_manager, "field 'editDownloadTv' and method 'click'");
        target.editDownloadTv = finder.castView(view, R.id.tv_edit_download_manager, "field 'editDownloadTv'");
        // DebouncingOnClickListener drops repeat clicks that arrive before it is re-enabled on the
        // main thread, so a fast double tap reaches click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_download_num, "field 'downloadNumTv'");
        target.downloadNumTv = finder.castView(view, R.id.tv_download_num, "field 'downloadNumTv'");
        view = finder.findRequiredView(source, R.id.head_layout, "field 'headLayout'");
        // No cast is needed here because headLayout is declared as a plain View.
        target.headLayout = view;
        // The back icon only gets a listener; no field keeps a reference to it, so unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.iv_back_download_manager, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.mViewPager = null;
        target.record_left = null;
        target.record_right = null;
        target.editDownloadTv = null;
        target.downloadNumTv = null;
        target.headLayout = null;
    }
}
