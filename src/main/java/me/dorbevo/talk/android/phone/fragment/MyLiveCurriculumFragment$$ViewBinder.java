/*
 * Wires the fragment's four layout views into its fields and clears them again. bind looks up each
 * id in source through the finder and casts the found view to the field's type. unbind nulls the
 * same four fields so the fragment holds no view references after release.
 */
package me.dorbevo.talk.android.phone.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.view.smilerefresh.LFRecyclerView;
import me.dorbevo.talk.android.phone.view.smilerefresh.PullToRefreshView;

public class MyLiveCurriculumFragment$$ViewBinder<T extends MyLiveCurriculumFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field description is passed to both lookup and cast so that a missing view or a wrong
    // type reports which field failed.
    view = finder.findRequiredView(source, R.id.rcy_classification_list, "field 'rcyClassificationlist'");
    target.rcyClassificationlist = (LFRecyclerView) finder.castView(view, R.id.rcy_classification_list, "field 'rcyClassificationlist'");
    view = finder.findRequiredView(source, R.id.refresh_more_my_live, "field 'refreshMoreMyLive'");
    target.refreshMoreMyLive = (PullToRefreshView) finder.castView(view, R.id.refresh_more_my_live, "field 'refreshMoreMyLive'");
    view = finder.findRequiredView(source, R.id.rl_my_course_empty, "field 'rlMyCourseEmpty'");
    target.rlMyCourseEmpty = (RelativeLayout) finder.castView(view, R.id.rl_my_course_empty, "field 'rlMyCourseEmpty'");
    view = finder.findRequiredView(source, R.id.btn_buy_my_course, "field 'btnBuyMyCourse'");
    target.btnBuyMyCourse = (Button) finder.castView(view, R.id.btn_buy_my_course, "field 'btnBuyMyCourse'");
  }

  /**
   * Must clear exactly the fields bind sets; a field bound above but left out here would keep a
   * stale view reachable.
   */
  @Override public void unbind(T target) {
    target.rcyClassificationlist = null;
    target.refreshMoreMyLive = null;
    target.rlMyCourseEmpty = null;
    target.btnBuyMyCourse = null;
  }
}
