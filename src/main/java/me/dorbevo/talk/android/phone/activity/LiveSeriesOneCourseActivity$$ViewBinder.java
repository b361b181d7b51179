/*
 * Ties each view field of the course-detail activity to the view with the matching id, and clears
 * those fields again on unbind. bind finds each id in the source through the finder, casts it to
 * the field's type and stores it on the target. unbind nulls the same twelve fields. Both methods
 * call the parent binder before touching this activity's own fields.
 */
package me.dorbevo.talk.android.phone.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.view.FlowTagView;

/**
 * The bound on T gives the binder direct access to the fields assigned below, so those fields
 * cannot be private in the activity.
 */
public class LiveSeriesOneCourseActivity$$ViewBinder<T extends me.dorbevo.talk.android.phone.activity.LiveSeriesOneCourseActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is missing from the
    // source, so a removed or renamed id fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_live_course_name, "field 'tvLiveCourseName'");
    // castView converts the found view to the field's declared type; if the view with this id has
    // an incompatible class, binding fails here with the same field description.
    target.tvLiveCourseName = finder.castView(view, R.id.tv_live_course_name, "field 'tvLiveCourseName'");
    view = finder.findRequiredView(source, R.id.live_container, "field 'liveContainer'");
    target.liveContainer = finder.castView(view, R.id.live_container, "field 'liveContainer'");
    view = finder.findRequiredView(source, R.id.rcy_teacher_introduce, "field 'rcyTeacherIntroduce'");
    target.rcyTeacherIntroduce = finder.castView(view, R.id.rcy_teacher_introduce, "field 'rcyTeacherIntroduce'");
    view = finder.findRequiredView(source, R.id.rcy_teacher_arrange, "field 'rcyTeacherArrange'");
    target.rcyTeacherArrange = finder.castView(view, R.id.rcy_teacher_arrange, "field 'rcyTeacherArrange'");
    view = finder.findRequiredView(source, R.id.live_details_summary, "field 'liveDetailsSummary'");
    target.liveDetailsSummary = finder.castView(view, R.id.live_details_summary, "field 'liveDetailsSummary'");
    view = finder.findRequiredView(source, R.id.live_details_time, "field 'liveDetailsTime'");
    target.liveDetailsTime = finder.castView(view, R.id.live_details_time, "field 'liveDetailsTime'");
    view = finder.findRequiredView(source, R.id.li_curriculum_plan, "field 'liCurriculumPlan'");
    target.liCurriculumPlan = finder.castView(view, R.id.li_curriculum_plan, "field 'liCurriculumPlan'");
    view = finder.findRequiredView(source, R.id.tv_buy_course_left, "field 'tvBuyCourseLeft'");
    target.tvBuyCourseLeft = finder.castView(view, R.id.tv_buy_course_left, "field 'tvBuyCourseLeft'");
    view = finder.findRequiredView(source, R.id.tv_choice_course_right, "field 'tvChoiceCourseRight'");
    target.tvChoiceCourseRight = finder.castView(view, R.id.tv_choice_course_right, "field 'tvChoiceCourseRight'");
    view = finder.findRequiredView(source, R.id.img_not_beginning_live, "field 'imgNotBeginningLive'");
    target.imgNotBeginningLive = finder.castView(view, R.id.img_not_beginning_live, "field 'imgNotBeginningLive'");
    view = finder.findRequiredView(source, R.id.img_back_icon, "field 'imgBackIcon'");
    target.imgBackIcon = finder.castView(view, R.id.img_back_icon, "field 'imgBackIcon'");
    // Every field assigned in bind must also be cleared in unbind, so adding a binding here means
    // adding its null line below.
    view = finder.findRequiredView(source, R.id.li_live_jump_pay, "field 'liLiveJumpPay'");
    target.liLiveJumpPay = finder.castView(view, R.id.li_live_jump_pay, "field 'liLiveJumpPay'");
  }

  @Override
  public void unbind(T target) {
    // Parent cleanup runs first, matching the order used in bind.
    super.unbind(target);
    target.tvLiveCourseName = null;
    target.liveContainer = null;
    target.rcyTeacherIntroduce = null;
    target.rcyTeacherArrange = null;
    target.liveDetailsSummary = null;
    target.liveDetailsTime = null;
    target.liCurriculumPlan = null;
    target.tvBuyCourseLeft = null;
    target.tvChoiceCourseRight = null;
    target.imgNotBeginningLive = null;
    target.imgBackIcon = null;
    target.liLiveJumpPay = null;
  }
}
