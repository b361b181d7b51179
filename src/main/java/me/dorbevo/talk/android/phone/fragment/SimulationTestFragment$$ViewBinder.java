/*
 * Attaches six views from the inflated fragment layout to the matching fields of a
 * SimulationTestFragment, and detaches them again. bind looks up each id through the ButterKnife
 * Finder and casts the result to the field's widget type. unbind sets the same six fields back to
 * null.
 */
package me.dorbevo.talk.android.phone.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.view.MockLoudView;

public class SimulationTestFragment$$ViewBinder<T extends SimulationTestFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found with findRequiredView and then cast; the quoted string names the field that
   * the lookup serves.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.simulation_rview, "field 'simulation_rview'");
    target.simulation_rview = (ListView) finder.castView(view, R.id.simulation_rview, "field 'simulation_rview'");
    // The layout ids and field names differ here: tv_mock_content fills tv_dowork_content,
    // rl_mock_recordbg fills rl_dowork_recordbg and mock_re_img fills exam_re_img.
    view = finder.findRequiredView(source, R.id.tv_mock_content, "field 'tv_dowork_content'");
    target.tv_dowork_content = (TextView) finder.castView(view, R.id.tv_mock_content, "field 'tv_dowork_content'");
    view = finder.findRequiredView(source, R.id.rl_mock_recordbg, "field 'rl_dowork_recordbg'");
    target.rl_dowork_recordbg = (RelativeLayout) finder.castView(view, R.id.rl_mock_recordbg, "field 'rl_dowork_recordbg'");
    view = finder.findRequiredView(source, R.id.mock_re_img, "field 'exam_re_img'");
    target.exam_re_img = (ImageView) finder.castView(view, R.id.mock_re_img, "field 'exam_re_img'");
    view = finder.findRequiredView(source, R.id.tv_rockon_by_timw, "field 'tv_rockon_by_timw'");
    target.tv_rockon_by_timw = (TextView) finder.castView(view, R.id.tv_rockon_by_timw, "field 'tv_rockon_by_timw'");
    view = finder.findRequiredView(source, R.id.mock_exam_loudView, "field 'mock_exam_loudView'");
    target.mock_exam_loudView = (MockLoudView) finder.castView(view, R.id.mock_exam_loudView, "field 'mock_exam_loudView'");
  }

  /**
   * Runs when the fragment calls ButterKnife.unbind in onDestroyView, so the fragment holds no
   * view references between view lifecycles.
   */
  @Override public void unbind(T target) {
    target.simulation_rview = null;
    target.tv_dowork_content = null;
    target.rl_dowork_recordbg = null;
    target.exam_re_img = null;
    target.tv_rockon_by_timw = null;
    target.mock_exam_loudView = null;
  }
}
