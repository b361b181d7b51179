/*
 * Binds the views of DailyCatalogActivity's layout to the activity's fields by resource id, and
 * sends taps on four of them to the activity's single onClick handler. The parent binder runs
 * first in both bind and unbind. unbind clears exactly the nine fields that bind sets, so the two
 * lists must be changed together.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.dorbevo.talk.android.phone.R;

public class DailyCatalogActivity$$ViewBinder<T extends DailyCatalogActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids makes binding fail rather than
   * leave a field null. The quoted text only names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
    target.title_tv = finder.castView(view, R.id.title_tv, "field 'title_tv'");
    view = finder.findRequiredView(source, R.id.tv_dowork, "field 'tv_dowork' and method 'onClick'");
    target.tv_dowork = finder.castView(view, R.id.tv_dowork, "field 'tv_dowork'");
    // The debouncing listener ignores a tap repeated within the same short window. The activity's
    // onClick, which can start screens or uploads, therefore runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rank, "field 'tv_rank' and method 'onClick'");
    target.tv_rank = finder.castView(view, R.id.tv_rank, "field 'tv_rank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_last, "field 'tv_last'");
    target.tv_last = finder.castView(view, R.id.tv_last, "field 'tv_last'");
    view = finder.findRequiredView(source, R.id.commit_image, "field 'commit_image' and method 'onClick'");
    target.commit_image = finder.castView(view, R.id.commit_image, "field 'commit_image'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.commit_score, "field 'commit_score' and method 'onClick'");
    target.commit_score = finder.castView(view, R.id.commit_score, "field 'commit_score'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.last_time, "field 'last_time'");
    target.last_time = finder.castView(view, R.id.last_time, "field 'last_time'");
    // The commit_icon container is stored in the field named layout, the one field here whose name
    // differs from its id.
    view = finder.findRequiredView(source, R.id.commit_icon, "field 'layout'");
    target.layout = finder.castView(view, R.id.commit_icon, "field 'layout'");
  }

  /**
   * Clears the fields that bind set, after the parent clears its own, so the activity no longer
   * references these views once it is unbound.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.title_right = null;
    target.title_tv = null;
    target.tv_dowork = null;
    target.tv_rank = null;
    target.tv_last = null;
    target.commit_image = null;
    target.commit_score = null;
    target.last_time = null;
    target.layout = null;
  }
}
