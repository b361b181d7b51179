/*
 * Binds the fifteen views of the daily exercise screen to the fields of a DayDayExercise and
 * releases them again. bind lets the parent binder attach its own views first, then looks up each
 * id in source and casts the view into the matching field; unbind runs the parent's unbind and
 * then nulls the same fields.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;

/**
 * The type parameter lets the same binder serve DayDayExercise or any subclass of it, while the
 * parent binder handles the fields declared in BaseAppCompatActivity.
 */
public class DayDayExercise$$ViewBinder<T extends DayDayExercise> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The parent binds first, so the inherited fields are set before this screen's own fields.
    super.bind(finder, target, source);

    // One local variable is reused for every lookup; each value is only needed until it is cast
    // into its field.
    View view;
    // findRequiredView does not return null for a missing id: it fails, and the quoted description
    // names the field, so a layout without one of these ids stops binding here.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
    // castView converts the found view to the declared type of the target field, so the field type
    // must match the widget in the layout.
    target.title_tv = finder.castView(view, R.id.title_tv, "field 'title_tv'");
    view = finder.findRequiredView(source, R.id.goback, "field 'goback'");
    target.goback = finder.castView(view, R.id.goback, "field 'goback'");
    view = finder.findRequiredView(source, R.id.tv_exercise_commit_score, "field 'tv_exercise_commit_score'");
    target.tv_exercise_commit_score = finder.castView(view, R.id.tv_exercise_commit_score, "field 'tv_exercise_commit_score'");
    view = finder.findRequiredView(source, R.id.tv_exercise_commit_time, "field 'tv_exercise_commit_time'");
    target.tv_exercise_commit_time = finder.castView(view, R.id.tv_exercise_commit_time, "field 'tv_exercise_commit_time'");
    view = finder.findRequiredView(source, R.id.img_begin_exercise, "field 'img_begin_exercise'");
    target.img_begin_exercise = finder.castView(view, R.id.img_begin_exercise, "field 'img_begin_exercise'");
    view = finder.findRequiredView(source, R.id.tv_rank_total, "field 'tv_rank_total'");
    target.tv_rank_total = finder.castView(view, R.id.tv_rank_total, "field 'tv_rank_total'");
    // The three image views take the avatars of ranks one to three, in the order the activity
    // fills them.
    view = finder.findRequiredView(source, R.id.roundImage_two_border1, "field 'roundImage_two_border1'");
    target.roundImage_two_border1 = finder.castView(view, R.id.roundImage_two_border1, "field 'roundImage_two_border1'");
    view = finder.findRequiredView(source, R.id.roundImage_two_border2, "field 'roundImage_two_border2'");
    target.roundImage_two_border2 = finder.castView(view, R.id.roundImage_two_border2, "field 'roundImage_two_border2'");
    view = finder.findRequiredView(source, R.id.roundImage_two_border3, "field 'roundImage_two_border3'");
    target.roundImage_two_border3 = finder.castView(view, R.id.roundImage_two_border3, "field 'roundImage_two_border3'");
    // These containers wrap the three avatar slots; the activity shows each one only when that
    // rank exists.
    view = finder.findRequiredView(source, R.id.rl_one_head_portrait, "field 'rl_one_head_portrait'");
    target.rl_one_head_portrait = finder.castView(view, R.id.rl_one_head_portrait, "field 'rl_one_head_portrait'");
    view = finder.findRequiredView(source, R.id.rl_two_head_portrait, "field 'rl_two_head_portrait'");
    target.rl_two_head_portrait = finder.castView(view, R.id.rl_two_head_portrait, "field 'rl_two_head_portrait'");
    view = finder.findRequiredView(source, R.id.rl_three_head_portrait, "field 'rl_three_head_portrait'");
    target.rl_three_head_portrait = finder.castView(view, R.id.rl_three_head_portrait, "field 'rl_three_head_portrait'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'");
    target.tv_no_data = finder.castView(view, R.id.tv_no_data, "field 'tv_no_data'");
    view = finder.findRequiredView(source, R.id.li_go_rank, "field 'li_go_rank'");
    target.li_go_rank = finder.castView(view, R.id.li_go_rank, "field 'li_go_rank'");
    view = finder.findRequiredView(source, R.id.tv_every_hint, "field 'tv_every_hint'");
    target.tv_every_hint = finder.castView(view, R.id.tv_every_hint, "field 'tv_every_hint'");
  }

  @Override
  public void unbind(T target) {
    // The parent's fields are cleared first, then this screen's own fields.
    super.unbind(target);

    // Nulling every field drops the activity's references to its views once binding ends.
    target.title_tv = null;
    target.goback = null;
    target.tv_exercise_commit_score = null;
    target.tv_exercise_commit_time = null;
    target.img_begin_exercise = null;
    target.tv_rank_total = null;
    target.roundImage_two_border1 = null;
    target.roundImage_two_border2 = null;
    target.roundImage_two_border3 = null;
    target.rl_one_head_portrait = null;
    target.rl_two_head_portrait = null;
    target.rl_three_head_portrait = null;
    target.tv_no_data = null;
    target.li_go_rank = null;
    target.tv_every_hint = null;
  }
}
