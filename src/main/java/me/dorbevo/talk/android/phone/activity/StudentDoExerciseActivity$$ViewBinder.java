/*
 * Wires the views of the student exercise screen into the fields of a StudentDoExerciseActivity
 * once its layout exists, and clears those fields again when the screen is torn down. bind lets
 * the base binder fill the shared fields first, then looks up fourteen views by resource id and
 * stores each, cast to its field's type, on the target. unbind reverses this: the base binder runs
 * first, then every field set here is nulled. bind has to run before the activity uses any of
 * these fields, and unbind only after it stops using them.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;

public class StudentDoExerciseActivity$$ViewBinder<T extends StudentDoExerciseActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so inherited fields are already set before the fields below
        // are filled in.
        super.bind(finder, target, source);
        View view;
        // ButterKnife's findRequiredView throws when the id is absent from the layout, and the
        // quoted text names the field in that error, so a missing view fails here rather than
        // later as a null field.
        view = finder.findRequiredView(source, R.id.title_left, "field 'title_left'");
        // castView casts the view to the field's declared type; if the layout holds a different
        // view class at this id, it throws an error that names the field.
        target.title_left = finder.castView(view, R.id.title_left, "field 'title_left'");
        view = finder.findRequiredView(source, R.id.title_middle, "field 'title_middle'");
        target.title_middle = finder.castView(view, R.id.title_middle, "field 'title_middle'");
        view = finder.findRequiredView(source, R.id.title_right, "field 'title_right'");
        target.title_right = finder.castView(view, R.id.title_right, "field 'title_right'");
        // The field and id are spelled lv_exericises in both the layout and the activity, so a
        // rename has to change the R.id entry and the field together.
        view = finder.findRequiredView(source, R.id.lv_exericises, "field 'lv_exericises'");
        target.lv_exericises = finder.castView(view, R.id.lv_exericises, "field 'lv_exericises'");
        view = finder.findRequiredView(source, R.id.rl_lesson, "field 'rl_lesson'");
        target.rl_lesson = finder.castView(view, R.id.rl_lesson, "field 'rl_lesson'");
        view = finder.findRequiredView(source, R.id.rl_part, "field 'rl_part'");
        target.rl_part = finder.castView(view, R.id.rl_part, "field 'rl_part'");
        view = finder.findRequiredView(source, R.id.tv_lessonname, "field 'tv_lessonname'");
        target.tv_lessonname = finder.castView(view, R.id.tv_lessonname, "field 'tv_lessonname'");
        view = finder.findRequiredView(source, R.id.tv_partname, "field 'tv_partname'");
        target.tv_partname = finder.castView(view, R.id.tv_partname, "field 'tv_partname'");
        view = finder.findRequiredView(source, R.id.ll_exercise_start, "field 'll_exercise_start'");
        target.ll_exercise_start = finder.castView(view, R.id.ll_exercise_start, "field 'll_exercise_start'");
        view = finder.findRequiredView(source, R.id.rl_exercise_recordbg, "field 'rl_exercise_recordbg'");
        target.rl_exercise_recordbg = finder.castView(view, R.id.rl_exercise_recordbg, "field 'rl_exercise_recordbg'");
        view = finder.findRequiredView(source, R.id.tv_exercise_content, "field 'tv_exercise_content'");
        target.tv_exercise_content = finder.castView(view, R.id.tv_exercise_content, "field 'tv_exercise_content'");
        view = finder.findRequiredView(source, R.id.lv_exercise_loudView, "field 'lv_exercise_loudView'");
        target.lv_exercise_loudView = finder.castView(view, R.id.lv_exercise_loudView, "field 'lv_exercise_loudView'");
        // Each field keeps exactly its id's name, so each description matches both.
        view = finder.findRequiredView(source, R.id.btn_title_left_image, "field 'btn_title_left_image'");
        target.btn_title_left_image = finder.castView(view, R.id.btn_title_left_image, "field 'btn_title_left_image'");
        view = finder.findRequiredView(source, R.id.btn_title_left_tv, "field 'btn_title_left_tv'");
        target.btn_title_left_tv = finder.castView(view, R.id.btn_title_left_tv, "field 'btn_title_left_tv'");
    }

    @Override 
    public void unbind(T target) {
        // The base fields are cleared first, then the fields this binder set, so no reference to a
        // destroyed view stays on the activity.
        super.unbind(target);
        // Nulling drops the activity's hold on the view tree, and any later use of a field gives a
        // NullPointerException instead of touching a stale view.
        target.title_left = null;
        target.title_middle = null;
        target.title_right = null;
        target.lv_exericises = null;
        target.rl_lesson = null;
        target.rl_part = null;
        target.tv_lessonname = null;
        target.tv_partname = null;
        target.ll_exercise_start = null;
        target.rl_exercise_recordbg = null;
        target.tv_exercise_content = null;
        target.lv_exercise_loudView = null;
        target.btn_title_left_image = null;
        target.btn_title_left_tv = null;
    }
}
