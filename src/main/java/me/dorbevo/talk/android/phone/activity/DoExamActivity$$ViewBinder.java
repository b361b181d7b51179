/*
 * Binds the exam screen's views into DoExamActivity fields and sends its clicks to a single
 * handler. bind runs the parent binder first, then looks up each view by resource id and casts it
 * into the matching target field. Four of these views also get a debouncing click listener that
 * forwards to onViewClicked, which tells them apart by view id. unbind clears the fields again
 * after the parent has cleared its own.
 */
package me.dorbevo.talk.android.phone.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.iwgang.countdownview.CountdownView;

import me.dorbevo.talk.android.phone.R;

public class DoExamActivity$$ViewBinder<T extends DoExamActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  /**
   * findRequiredView throws an exception naming the quoted field or method when the id is missing
   * from the layout. Every lookup here uses it, so each of these ids must exist in the activity
   * layout, including the one bound only for its click.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.exam_viewPager, "field 'examViewPager'");
    target.examViewPager = finder.castView(view, R.id.exam_viewPager, "field 'examViewPager'");
    view = finder.findRequiredView(source, R.id.iv_do_exam_select, "field 'ivDoExamSelect' and method 'onViewClicked'");
    target.ivDoExamSelect = finder.castView(view, R.id.iv_do_exam_select, "field 'ivDoExamSelect'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous one
    // has been handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cv_countdown, "field 'cv_countdown'");
    target.cv_countdown = finder.castView(view, R.id.cv_countdown, "field 'cv_countdown'");
    view = finder.findRequiredView(source, R.id.img_schedule_back, "field 'img_schedule_back' and method 'onViewClicked'");
    target.img_schedule_back = finder.castView(view, R.id.img_schedule_back, "field 'img_schedule_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cv_yulan_countdown, "field 'cv_yulan_countdown'");
    target.cv_yulan_countdown = finder.castView(view, R.id.cv_yulan_countdown, "field 'cv_yulan_countdown'");
    view = finder.findRequiredView(source, R.id.ll_contime, "field 'll_contime'");
    target.ll_contime = finder.castView(view, R.id.ll_contime, "field 'll_contime'");
    view = finder.findRequiredView(source, R.id.ll_do_exam_title, "field 'doExamTitleLl'");
    target.doExamTitleLl = finder.castView(view, R.id.ll_do_exam_title, "field 'doExamTitleLl'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_baocun, "field 'tv_baocun' and method 'onViewClicked'");
    target.tv_baocun = finder.castView(view, R.id.tv_baocun, "field 'tv_baocun'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.li_title_color, "field 'li_title_color'");
    target.li_title_color = finder.castView(view, R.id.li_title_color, "field 'li_title_color'");
    // The root layout is looked up only to attach a click listener. It has no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.activity_do_exam, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are nulled here. The click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.examViewPager = null;
    target.ivDoExamSelect = null;
    target.cv_countdown = null;
    target.img_schedule_back = null;
    target.cv_yulan_countdown = null;
    target.ll_contime = null;
    target.doExamTitleLl = null;
    target.tv_title = null;
    target.tv_baocun = null;
    target.li_title_color = null;
  }
}
