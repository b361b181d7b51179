/*
 * Fills the view fields of a StudentDoExerciseActivity_NEW from its layout and clears them on
 * teardown. bind lets the base binder run first, then finds ten required views by id and casts
 * each to its field's type. unbind clears the base fields and then nulls the same ten fields.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;

public class StudentDoExerciseActivity_NEW$$ViewBinder<T extends StudentDoExerciseActivity_NEW> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Inherited fields are bound before this class's own fields.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.title_left, "field 'title_left'");
    target.title_left = finder.castView(view, R.id.title_left, "field 'title_left'");
    // The id exercise_title_rl feeds the field title_rl; the error text quotes the field name, not
    // the id.
    view = finder.findRequiredView(source, R.id.exercise_title_rl, "field 'title_rl'");
    target.title_rl = finder.castView(view, R.id.exercise_title_rl, "field 'title_rl'");
    view = finder.findRequiredView(source, R.id.title_middle, "field 'title_middle'");
    target.title_middle = finder.castView(view, R.id.title_middle, "field 'title_middle'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
    target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
    // Likewise image_play_icon feeds imageicon, so searching for one name won't find the other.
    view = finder.findRequiredView(source, R.id.image_play_icon, "field 'imageicon'");
    target.imageicon = finder.castView(view, R.id.image_play_icon, "field 'imageicon'");
    view = finder.findRequiredView(source, R.id.lv_exericises, "field 'lv_exericises'");
    target.lv_exericises = finder.castView(view, R.id.lv_exericises, "field 'lv_exericises'");
    view = finder.findRequiredView(source, R.id.ll_exercise_start, "field 'll_exercise_start'");
    target.ll_exercise_start = finder.castView(view, R.id.ll_exercise_start, "field 'll_exercise_start'");
    view = finder.findRequiredView(source, R.id.rl_exercise_recordbg, "field 'rl_exercise_recordbg'");
    target.rl_exercise_recordbg = finder.castView(view, R.id.rl_exercise_recordbg, "field 'rl_exercise_recordbg'");
    view = finder.findRequiredView(source, R.id.tv_exercise_content, "field 'tv_exercise_content'");
    target.tv_exercise_content = finder.castView(view, R.id.tv_exercise_content, "field 'tv_exercise_content'");
    view = finder.findRequiredView(source, R.id.lv_exercise_loudView, "field 'lv_exercise_loudView'");
    target.lv_exercise_loudView = finder.castView(view, R.id.lv_exercise_loudView, "field 'lv_exercise_loudView'");
  }

  @Override public void unbind(T target) {
    // Base teardown first, then this binder's fields.
    super.unbind(target);

    // Only fields bound above are cleared; the list must stay in step with bind.
    target.title_left = null;
    target.title_rl = null;
    target.title_middle = null;
    target.title_right = null;
    target.imageicon = null;
    target.lv_exericises = null;
    target.ll_exercise_start = null;
    target.rl_exercise_recordbg = null;
    target.tv_exercise_content = null;
    target.lv_exercise_loudView = null;
  }
}
