/*
 * Connects RegisterSecondActivity's view fields to its inflated layout and releases them again.
 * bind lets the base binder fill inherited fields first, then looks up each of thirteen ids, casts
 * the found view to the field's declared type and stores it on the target. Four tappable rows and
 * the next button all forward taps to the single target.click method. unbind reverses this by
 * nulling the same thirteen fields after the base class has cleared its own.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.dorbevo.talk.android.phone.R;

public class RegisterSecondActivity$$ViewBinder<T extends me.dorbevo.talk.android.phone.activity.RegisterSecondActivity> extends me.dorbevo.talk.android.phone.activity.BaseAppCompatActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base binding runs first, so inherited fields are set before this class binds its own.
    super.bind(finder, target, source);

    // One local is reused for every lookup; each listener captures target, not view, so reusing it
    // is harmless.
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so every
    // id below must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    // The description names both the field and the click method, so a missing view is reported
    // against both.
    view = finder.findRequiredView(source, R.id.area_rl, "field 'areaRl' and method 'click'");
    target.areaRl = finder.castView(view, R.id.area_rl, "field 'areaRl'");
    // The debouncing listener filters rapid repeat taps, so a quick double tap does not call click
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.area_tv, "field 'areaTv'");
    target.areaTv = finder.castView(view, R.id.area_tv, "field 'areaTv'");
    view = finder.findRequiredView(source, R.id.school_rl, "field 'schoolRl' and method 'click'");
    target.schoolRl = finder.castView(view, R.id.school_rl, "field 'schoolRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.school_tv, "field 'schoolTv'");
    target.schoolTv = finder.castView(view, R.id.school_tv, "field 'schoolTv'");
    // castView converts to whatever type the target field declares, here ImageView, and reports a
    // mismatch by field name.
    view = finder.findRequiredView(source, R.id.student_rb, "field 'studentRb'");
    target.studentRb = finder.castView(view, R.id.student_rb, "field 'studentRb'");
    view = finder.findRequiredView(source, R.id.teacher_rb, "field 'teacherRb'");
    target.teacherRb = finder.castView(view, R.id.teacher_rb, "field 'teacherRb'");
    view = finder.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'click'");
    target.nextBtn = finder.castView(view, R.id.next_btn, "field 'nextBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.teacher_rl, "field 'teacherRl' and method 'click'");
    target.teacherRl = finder.castView(view, R.id.teacher_rl, "field 'teacherRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.student_rl, "field 'studentRl' and method 'click'");
    target.studentRl = finder.castView(view, R.id.student_rl, "field 'studentRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_role, "field 'll_role'");
    target.ll_role = finder.castView(view, R.id.ll_role, "field 'll_role'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tv_des'");
    target.tv_des = finder.castView(view, R.id.tv_des, "field 'tv_des'");
    view = finder.findRequiredView(source, R.id.goback, "field 'goback'");
    target.goback = finder.castView(view, R.id.goback, "field 'goback'");
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared after the base class so that both inherited and own bindings are
    // released.
    super.unbind(target);

    target.titleTv = null;
    target.areaRl = null;
    target.areaTv = null;
    target.schoolRl = null;
    target.schoolTv = null;
    target.studentRb = null;
    target.teacherRb = null;
    target.nextBtn = null;
    target.teacherRl = null;
    target.studentRl = null;
    target.ll_role = null;
    target.tv_des = null;
    target.goback = null;
  }
}
