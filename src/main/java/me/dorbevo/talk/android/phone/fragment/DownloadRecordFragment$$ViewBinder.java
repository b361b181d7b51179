/*
 * Connects a DownloadRecordFragment's views to its fields after its layout is inflated, and clears
 * them again afterwards. bind looks up each required view by id in source, casts it to the field's
 * type and stores it on the target, then wires the see-exercise button to the target's click
 * method. unbind nulls the same three fields.
 */
package me.dorbevo.talk.android.phone.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.view.RefreshAndLoadMoreView;
import me.dorbevo.talk.android.phone.view.widget.LoadMoreSwipeMenuListView;

public class DownloadRecordFragment$$ViewBinder<T extends DownloadRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_download_record, "field 'downloadRecordRefView'");
    target.downloadRecordRefView = finder.castView(view, R.id.refresh_download_record, "field 'downloadRecordRefView'");
    view = finder.findRequiredView(source, R.id.list_download_record, "field 'downloadRecordList'");
    target.downloadRecordList = finder.castView(view, R.id.list_download_record, "field 'downloadRecordList'");
    view = finder.findRequiredView(source, R.id.ll_empty_record, "field 'emptyRecordLl'");
    target.emptyRecordLl = finder.castView(view, R.id.ll_empty_record, "field 'emptyRecordLl'");
    // The button is never stored in a field; its listener keeps the target and forwards each tap
    // it lets through to click().
    view = finder.findRequiredView(source, R.id.btn_record_see_exercise, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click();
        }
      });
  }

  @Override public void unbind(T target) {
    target.downloadRecordRefView = null;
    target.downloadRecordList = null;
    target.emptyRecordLl = null;
  }
}
