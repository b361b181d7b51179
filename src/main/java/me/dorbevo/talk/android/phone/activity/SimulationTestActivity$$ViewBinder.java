/*
 * Connects the activity's seven view fields to views in its inflated layout, and clears them
 * again. bind lets the parent binder fill its own fields, then looks up each id and casts the view
 * to the field's type. unbind runs the parent first, then nulls the same seven fields. bind must
 * run before any code reads these fields.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.view.MyViewPager;

public class SimulationTestActivity$$ViewBinder<T extends SimulationTestActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so fields declared on the base activity are filled before this
    // class's own.
    super.bind(finder, target, source);
    View view;
    // findRequiredView throws, rather than returning null, when the id is absent from the layout;
    // the quoted field name goes into that error.
    view = (View) finder.findRequiredView(source, R.id.simulation_test_pagr, "field 'simulation_test_pagr'");
    // castView also throws, naming the field, when the found view is not the field's type, e.g. a
    // plain View where MyViewPager is expected.
    target.simulation_test_pagr = (MyViewPager) finder.castView(view, R.id.simulation_test_pagr, "field 'simulation_test_pagr'");
    view = (View) finder.findRequiredView(source, R.id.mock_progressbar, "field 'mock_progressbar'");
    target.mock_progressbar = (ProgressBar) finder.castView(view, R.id.mock_progressbar, "field 'mock_progressbar'");
    view = (View) finder.findRequiredView(source, R.id.mock_exam_time, "field 'mock_exam_time'");
    target.mock_exam_time = (CountdownView) finder.castView(view, R.id.mock_exam_time, "field 'mock_exam_time'");
    view = (View) finder.findRequiredView(source, R.id.title_course, "field 'title_course'");
    target.title_course = (RelativeLayout) finder.castView(view, R.id.title_course, "field 'title_course'");
    view = (View) finder.findRequiredView(source, R.id.tv_qid, "field 'tv_qid'");
    target.tv_qid = (TextView) finder.castView(view, R.id.tv_qid, "field 'tv_qid'");
    view = (View) finder.findRequiredView(source, R.id.mock_home_back, "field 'mock_home_back'");
    target.mock_home_back = (ImageView) finder.castView(view, R.id.mock_home_back, "field 'mock_home_back'");
    view = (View) finder.findRequiredView(source, R.id.history_title, "field 'history_title'");
    target.history_title = (TextView) finder.castView(view, R.id.history_title, "field 'history_title'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.simulation_test_pagr = null;
    target.mock_progressbar = null;
    target.mock_exam_time = null;
    target.title_course = null;
    target.tv_qid = null;
    target.mock_home_back = null;
    target.history_title = null;
  }
}
