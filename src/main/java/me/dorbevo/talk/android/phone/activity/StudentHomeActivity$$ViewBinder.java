/*
 * Looks up the student home screen's views by resource id, stores them in the activity's fields,
 * and sends clicks on eight of them to one handler. bind first lets the parent binder attach the
 * inherited views, then performs lookups that are all required, so it must run only once the
 * activity's layout is in place. unbind runs the parent's unbind, then clears the same fields, so
 * the activity keeps no view references after teardown. Every click listener calls checkBottom, so
 * that method has to tell the views apart by the View it receives.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.dorbevo.talk.android.phone.R;

/**
 * The type parameter lets this binder serve StudentHomeActivity or any subclass, and extending the
 * parent binder chains binding up the activity hierarchy.
 */
public class StudentHomeActivity$$ViewBinder<T extends StudentHomeActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Calling super first binds the inherited fields before this class adds its own.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the id is absent, quoting this description so the error names the
    // field and method involved; castView likewise reports a type mismatch using its own
    // description.
    view = finder.findRequiredView(source, R.id.title_rl, "field 'title_rl' and method 'checkBottom'");
    target.title_rl = finder.castView(view, R.id.title_rl, "field 'title_rl'");
    // A DebouncingOnClickListener ignores a click that arrives before an earlier click has been
    // re-enabled on the next main-thread pass, and that state is shared by all these listeners.
    // Two quick taps on different tabs therefore reach checkBottom only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkBottom(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_middle, "field 'title_middle'");
    target.title_middle = finder.castView(view, R.id.title_middle, "field 'title_middle'");
    view = finder.findRequiredView(source, R.id.tvStudentExercise, "field 'tvStudentExercise'");
    target.tvStudentExercise = finder.castView(view, R.id.tvStudentExercise, "field 'tvStudentExercise'");
    view = finder.findRequiredView(source, R.id.tvStudentWork, "field 'tvStudentWork'");
    target.tvStudentWork = finder.castView(view, R.id.tvStudentWork, "field 'tvStudentWork'");
    view = finder.findRequiredView(source, R.id.tvMyInfo, "field 'tvMyInfo'");
    target.tvMyInfo = finder.castView(view, R.id.tvMyInfo, "field 'tvMyInfo'");
    view = finder.findRequiredView(source, R.id.ivStudentExercise, "field 'ivStudentExercise'");
    target.ivStudentExercise = finder.castView(view, R.id.ivStudentExercise, "field 'ivStudentExercise'");
    view = finder.findRequiredView(source, R.id.ivStudentWork, "field 'ivStudentWork'");
    target.ivStudentWork = finder.castView(view, R.id.ivStudentWork, "field 'ivStudentWork'");
    view = finder.findRequiredView(source, R.id.ivMyInfo, "field 'ivMyInfo'");
    target.ivMyInfo = finder.castView(view, R.id.ivMyInfo, "field 'ivMyInfo'");
    // The field names do not follow the ids here: redTv holds the view with id red_point, while
    // redTvB holds the view whose id is redTv. Keep this pairing when renaming either one.
    view = finder.findRequiredView(source, R.id.red_point, "field 'redTv'");
    target.redTv = finder.castView(view, R.id.red_point, "field 'redTv'");
    view = finder.findRequiredView(source, R.id.redTv, "field 'redTvB'");
    target.redTvB = finder.castView(view, R.id.redTv, "field 'redTvB'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'rightImg' and method 'checkBottom'");
    target.rightImg = finder.castView(view, R.id.title_right, "field 'rightImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkBottom(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_left_iv, "field 'title_left_iv'");
    target.title_left_iv = finder.castView(view, R.id.title_left_iv, "field 'title_left_iv'");
    view = finder.findRequiredView(source, R.id.title_left_tv, "field 'title_left_tv'");
    target.title_left_tv = finder.castView(view, R.id.title_left_tv, "field 'title_left_tv'");
    view = finder.findRequiredView(source, R.id.title_left_rl, "field 'title_left_rl' and method 'checkBottom'");
    target.title_left_rl = finder.castView(view, R.id.title_left_rl, "field 'title_left_rl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkBottom(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlStudentWork, "field 'rlStudentWork' and method 'checkBottom'");
    target.rlStudentWork = finder.castView(view, R.id.rlStudentWork, "field 'rlStudentWork'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkBottom(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlBDDoctor, "field 'rlBDDoctor' and method 'checkBottom'");
    target.rlBDDoctor = finder.castView(view, R.id.rlBDDoctor, "field 'rlBDDoctor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkBottom(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvBDDoctor, "field 'tvBDDoctor'");
    target.tvBDDoctor = finder.castView(view, R.id.tvBDDoctor, "field 'tvBDDoctor'");
    view = finder.findRequiredView(source, R.id.tvStudentLive, "field 'tvStudentLive'");
    target.tvStudentLive = finder.castView(view, R.id.tvStudentLive, "field 'tvStudentLive'");
    view = finder.findRequiredView(source, R.id.ivStudentLive, "field 'ivStudentLive'");
    target.ivStudentLive = finder.castView(view, R.id.ivStudentLive, "field 'ivStudentLive'");
    view = finder.findRequiredView(source, R.id.ivBDDoctor, "field 'ivBDDoctor'");
    target.ivBDDoctor = finder.castView(view, R.id.ivBDDoctor, "field 'ivBDDoctor'");
    view = finder.findRequiredView(source, R.id.rlMyInfo, "field 'myInfoRl' and method 'checkBottom'");
    target.myInfoRl = finder.castView(view, R.id.rlMyInfo, "field 'myInfoRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkBottom(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlStudentExercise, "field 'rlStudentExercise' and method 'checkBottom'");
    target.rlStudentExercise = finder.castView(view, R.id.rlStudentExercise, "field 'rlStudentExercise'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkBottom(p0);
      }
    });
    // rlStudentLive is looked up only to attach its click listener, and no field receives it, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rlStudentLive, "method 'checkBottom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkBottom(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only fields are cleared, not listeners, so each view keeps a reference to target through its
    // click listener for as long as the view itself is reachable.
    super.unbind(target);

    // These 22 assignments mirror the 22 fields set in bind, so a field added there needs a
    // matching line here.
    target.title_rl = null;
    target.title_middle = null;
    target.tvStudentExercise = null;
    target.tvStudentWork = null;
    target.tvMyInfo = null;
    target.ivStudentExercise = null;
    target.ivStudentWork = null;
    target.ivMyInfo = null;
    target.redTv = null;
    target.redTvB = null;
    target.rightImg = null;
    target.title_left_iv = null;
    target.title_left_tv = null;
    target.title_left_rl = null;
    target.rlStudentWork = null;
    target.rlBDDoctor = null;
    target.tvBDDoctor = null;
    target.tvStudentLive = null;
    target.ivStudentLive = null;
    target.ivBDDoctor = null;
    target.myInfoRl = null;
    target.rlStudentExercise = null;
  }
}
