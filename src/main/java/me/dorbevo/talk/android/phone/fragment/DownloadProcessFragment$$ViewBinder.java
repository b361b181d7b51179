/*
 * Looks up the fragment's list view, empty-state layout and see-exercise button in the given
 * source view. It assigns the first two to the target's fields and sends button clicks to the
 * target's click method. unbind clears only the two fields, because the button listener is never
 * stored on the target.
 */
package me.dorbevo.talk.android.phone.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.dorbevo.talk.android.phone.R;

public class DownloadProcessFragment$$ViewBinder<T extends DownloadProcessFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_download_process, "field 'downloadProcessLv'");
    target.downloadProcessLv = finder.castView(view, R.id.lv_download_process, "field 'downloadProcessLv'");
    view = finder.findRequiredView(source, R.id.ll_empty_process, "field 'emptyLl'");
    target.emptyLl = finder.castView(view, R.id.ll_empty_process, "field 'emptyLl'");
    view = finder.findRequiredView(source, R.id.btn_process_see_exercise, "method 'click'");
    // DebouncingOnClickListener ignores taps that follow one another too quickly, so a fast double
    // tap runs click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override public void unbind(T target) {
    target.downloadProcessLv = null;
    target.emptyLl = null;
  }
}
