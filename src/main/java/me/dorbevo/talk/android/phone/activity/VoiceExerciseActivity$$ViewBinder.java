/*
 * Binds VoiceExerciseActivity's views for ButterKnife. bind looks up each required view by
 * resource id and casts it into the matching field of the target. It also wires the play/pause
 * button and the chooser row to the target's onViewClicked. unbind clears the same fields. Both
 * calls run the base binder first, so inherited fields are handled before this class's own. bind
 * needs the layout to be in place, since findRequiredView throws when an id is not found in the
 * source.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.dorbevo.talk.android.phone.R;

public class VoiceExerciseActivity$$ViewBinder<T extends VoiceExerciseActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  /**
   * The description strings name the field, and the method where there is one, so a failed lookup
   * reports which binding needed that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_voice_4, "field 'iv_voice_4'");
    target.iv_voice_4 = finder.castView(view, R.id.iv_voice_4, "field 'iv_voice_4'");
    view = finder.findRequiredView(source, R.id.iv_voice_3, "field 'iv_voice_3'");
    target.iv_voice_3 = finder.castView(view, R.id.iv_voice_3, "field 'iv_voice_3'");
    view = finder.findRequiredView(source, R.id.iv_voice_1, "field 'iv_voice_1'");
    target.iv_voice_1 = finder.castView(view, R.id.iv_voice_1, "field 'iv_voice_1'");
    // The play/pause view is both a field and a click target, as is the chooser row below. Each
    // gets its own DebouncingOnClickListener, which ignores further clicks until the one being
    // handled has finished its frame, so a quick double tap does not toggle twice.
    view = finder.findRequiredView(source, R.id.iv_paly_pause, "field 'iv_paly_pause' and method 'onViewClicked'");
    target.iv_paly_pause = finder.castView(view, R.id.iv_paly_pause, "field 'iv_paly_pause'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_choose, "field 'll_choose' and method 'onViewClicked'");
    target.ll_choose = finder.castView(view, R.id.ll_choose, "field 'll_choose'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.seekbar_voice, "field 'seekbar_voice'");
    target.seekbar_voice = finder.castView(view, R.id.seekbar_voice, "field 'seekbar_voice'");
    view = finder.findRequiredView(source, R.id.tv_current_time, "field 'tv_current_time'");
    target.tv_current_time = finder.castView(view, R.id.tv_current_time, "field 'tv_current_time'");
    // Resource id tv_duration binds to field tvDuration, so the id and field names differ here;
    // renaming either side means keeping this pair in step by hand.
    view = finder.findRequiredView(source, R.id.tv_duration, "field 'tvDuration'");
    target.tvDuration = finder.castView(view, R.id.tv_duration, "field 'tvDuration'");
    view = finder.findRequiredView(source, R.id.tv_le_name, "field 'tv_le_name'");
    target.tv_le_name = finder.castView(view, R.id.tv_le_name, "field 'tv_le_name'");
    view = finder.findRequiredView(source, R.id.tv_cen_name, "field 'tv_cen_name'");
    target.tv_cen_name = finder.castView(view, R.id.tv_cen_name, "field 'tv_cen_name'");
    view = finder.findRequiredView(source, R.id.activity_voice_exercise, "field 'activity_voice_exercise'");
    target.activity_voice_exercise = finder.castView(view, R.id.activity_voice_exercise, "field 'activity_voice_exercise'");
  }

  /**
   * Clears every field that bind set, after the base binder's unbind, so the activity keeps no
   * views afterwards; the click listeners stay set on the views themselves.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.iv_voice_4 = null;
    target.iv_voice_3 = null;
    target.iv_voice_1 = null;
    target.iv_paly_pause = null;
    target.ll_choose = null;
    target.seekbar_voice = null;
    target.tv_current_time = null;
    target.tvDuration = null;
    target.tv_le_name = null;
    target.tv_cen_name = null;
    target.activity_voice_exercise = null;
  }
}
