/*
 * Connects each annotated field of the download-record row holder to its view: bind looks each id
 * up in the row view, fails with the field's description when a view is absent, and casts the view
 * to the field's type, while unbind clears the same five fields. ButterKnife.bind in the holder's
 * constructor reaches this class, so the fields are set before getView uses them.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.view.DownLoadButton;

public class DownLoadRecordAdapter$ViewHolder$$ViewBinder<T extends DownLoadRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_unitname_record, "field 'unitNameRecordTv'");
    target.unitNameRecordTv = finder.castView(view, R.id.tv_unitname_record, "field 'unitNameRecordTv'");
    view = finder.findRequiredView(source, R.id.tv_bookname_record, "field 'bookNameRecordTv'");
    target.bookNameRecordTv = finder.castView(view, R.id.tv_bookname_record, "field 'bookNameRecordTv'");
    view = finder.findRequiredView(source, R.id.tv_unit_status_record, "field 'unitStatusTv'");
    target.unitStatusTv = finder.castView(view, R.id.tv_unit_status_record, "field 'unitStatusTv'");
    view = finder.findRequiredView(source, R.id.ll_download_item, "field 'downLoadItemLl'");
    target.downLoadItemLl = finder.castView(view, R.id.ll_download_item, "field 'downLoadItemLl'");
    // The layout view with this id must be a DownLoadButton, or the cast fails when the row is
    // bound.
    view = finder.findRequiredView(source, R.id.tv_download_state, "field 'downloadStateBtn'");
    target.downloadStateBtn = finder.castView(view, R.id.tv_download_state, "field 'downloadStateBtn'");
  }

  @Override
  public void unbind(final T target) {
    target.unitNameRecordTv = null;
    target.bookNameRecordTv = null;
    target.unitStatusTv = null;
    target.downLoadItemLl = null;
    target.downloadStateBtn = null;
  }
}
