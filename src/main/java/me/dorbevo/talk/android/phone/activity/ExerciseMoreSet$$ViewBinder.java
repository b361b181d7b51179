/*
 * Connects ExerciseMoreSet's views to its layout and routes their clicks. bind first runs the
 * parent binder, then finds the view for each id. It assigns the views that have fields and wraps
 * click targets in a DebouncingOnClickListener. That listener forwards the view to
 * target.onViewClicked, which tells the buttons apart by id. Eleven ids get the listener: four of
 * them are also fields, while goback and the six step buttons are looked up only to attach it.
 * unbind clears the ten fields.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.dorbevo.talk.android.phone.R;

public class ExerciseMoreSet$$ViewBinder<T extends ExerciseMoreSet>
    extends BaseAppCompatActivity$$ViewBinder<T> { 
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, and
    // castView fails with it if the view's class does not match the field's type.
    view = finder.findRequiredView(source, R.id.cb_time, "field 'cbTime'");
    target.cbTime = finder.castView(view, R.id.cb_time, "field 'cbTime'");
    // The description names both the field and onViewClicked because this view is stored and also
    // receives clicks.
    view = finder.findRequiredView(source, R.id.tv_exercise_time, "field 'tvExerciseTime' and method 'onViewClicked'");
    target.tvExerciseTime = finder.castView(view, R.id.tv_exercise_time, "field 'tvExerciseTime'");
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap on a step button counts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_look_time, "field 'tvLookTime' and method 'onViewClicked'");
    target.tvLookTime = finder.castView(view, R.id.tv_look_time, "field 'tvLookTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_count, "field 'cbCount'");
    target.cbCount = finder.castView(view, R.id.cb_count, "field 'cbCount'");
    view = finder.findRequiredView(source, R.id.tv_listen_count, "field 'tvListenCount' and method 'onViewClicked'");
    target.tvListenCount = finder.castView(view, R.id.tv_listen_count, "field 'tvListenCount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_count, "field 'rl_count'");
    target.rl_count = finder.castView(view, R.id.rl_count, "field 'rl_count'");
    view = finder.findRequiredView(source, R.id.ll_time, "field 'll_time'");
    target.ll_time = finder.castView(view, R.id.ll_time, "field 'll_time'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.tv_look_all_content, "field 'tv_look_all_content' and method 'onViewClicked'");
    target.tv_look_all_content = finder.castView(view, R.id.tv_look_all_content, "field 'tv_look_all_content'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_layout, "field 'head_layout'");
    target.head_layout = finder.castView(view, R.id.head_layout, "field 'head_layout'");
    // goback has no field; it is looked up only to attach the click route, and the same holds for
    // the six step buttons below.
    view = finder.findRequiredView(source, R.id.goback, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_exeri_jian, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_exeri_add, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_look_jian, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_look_add, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_count_jian, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_count_add, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only fields are nulled; the listeners set in bind stay on their views, including views that
   * have no field.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.cbTime = null;
    target.tvExerciseTime = null;
    target.tvLookTime = null;
    target.cbCount = null;
    target.tvListenCount = null;
    target.rl_count = null;
    target.ll_time = null;
    target.titleTv = null;
    target.tv_look_all_content = null;
    target.head_layout = null;
  }
}
