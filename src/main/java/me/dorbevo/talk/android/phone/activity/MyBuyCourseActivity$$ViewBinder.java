/*
 * Connects the purchased-course screen's layout views to the activity's fields through
 * ButterKnife. The base binder runs first in both directions, so inherited fields are bound before
 * these seven and cleared before them.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.view.LoadMoreListView;
import me.dorbevo.talk.android.phone.view.RefreshAndLoadMoreView;

public class MyBuyCourseActivity$$ViewBinder<T extends MyBuyCourseActivity>
        extends BaseAppCompatActivity$$ViewBinder<T> {
  /**
   * Each required view is found by resource id in the source and cast to its field's type; the
   * quoted field name is used only in the error ButterKnife raises when the id is absent or the
   * view has another type. The lookups must succeed before the activity uses any of these fields.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rl_buy_course_empty, "field 'rl_buy_course_empty'");
    target.rl_buy_course_empty = (RelativeLayout) finder.castView(view, R.id.rl_buy_course_empty, "field 'rl_buy_course_empty'");
    view = finder.findRequiredView(source, R.id.refresh_and_buy_course, "field 'refresh_and_buy_course'");
    target.refresh_and_buy_course = (RefreshAndLoadMoreView) finder.castView(view, R.id.refresh_and_buy_course, "field 'refresh_and_buy_course'");
    view = finder.findRequiredView(source, R.id.load_buy_course_list, "field 'load_buy_course_list'");
    target.load_buy_course_list = (LoadMoreListView) finder.castView(view, R.id.load_buy_course_list, "field 'load_buy_course_list'");
    view = finder.findRequiredView(source, R.id.buy_course_goback, "field 'buy_course_goback'");
    target.buy_course_goback = (ImageView) finder.castView(view, R.id.buy_course_goback, "field 'buy_course_goback'");
    view = finder.findRequiredView(source, R.id.title_buy_completed, "field 'title_buy_completed'");
    target.title_buy_completed = (TextView) finder.castView(view, R.id.title_buy_completed, "field 'title_buy_completed'");
    view = finder.findRequiredView(source, R.id.btn_buy_my_course, "field 'btn_buy_my_course'");
    target.btn_buy_my_course = (Button) finder.castView(view, R.id.btn_buy_my_course, "field 'btn_buy_my_course'");
    view = finder.findRequiredView(source, R.id.title_my_buy, "field 'title_my_buy'");
    target.title_my_buy = (RelativeLayout) finder.castView(view, R.id.title_my_buy, "field 'title_my_buy'");
  }

  /**
   * Nulls the same seven fields bind set, so the activity keeps no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.rl_buy_course_empty = null;
    target.refresh_and_buy_course = null;
    target.load_buy_course_list = null;
    target.buy_course_goback = null;
    target.title_buy_completed = null;
    target.btn_buy_my_course = null;
    target.title_my_buy = null;
  }
}
