/*
 * Generated view binding for the live-details explain fragment. bind looks up fourteen views in an
 * inflated layout by resource id and stores each one, cast to its field's type, in the fragment's
 * package-visible fields. unbind clears the same fields. The fragment calls bind through
 * ButterKnife.bind right after inflating its layout, and none of its other code can touch these
 * fields safely before that.
 */
package me.dorbevo.talk.android.phone.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.view.FlowTagView;

public class LiveDetailsExplainFragemnt$$ViewBinder<T extends me.dorbevo.talk.android.phone.fragment.LiveDetailsExplainFragemnt> implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup is required. If an id is missing from the source layout, findRequiredView fails
     * with a message built from the quoted field description rather than leaving the field null.
     * castView then turns the plain View into the field's declared type, such as FlowTagView,
     * RecyclerView, TextView or LinearLayout.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // One local is reused for every lookup, because each found view is consumed by the
        // castView call that follows it.
        View view;
        view = finder.findRequiredView(source, R.id.live_container, "field 'liveContainer'");
        target.liveContainer = finder.castView(view, R.id.live_container, "field 'liveContainer'");
        view = finder.findRequiredView(source, R.id.rcy_teacher_introduce, "field 'rcyTeacherIntroduce'");
        target.rcyTeacherIntroduce = finder.castView(view, R.id.rcy_teacher_introduce, "field 'rcyTeacherIntroduce'");
        view = finder.findRequiredView(source, R.id.live_details_summary, "field 'liveDetailsSummary'");
        target.liveDetailsSummary = finder.castView(view, R.id.live_details_summary, "field 'liveDetailsSummary'");
        view = finder.findRequiredView(source, R.id.live_details_time, "field 'liveDetailsTime'");
        target.liveDetailsTime = finder.castView(view, R.id.live_details_time, "field 'liveDetailsTime'");
        view = finder.findRequiredView(source, R.id.rcy_teacher_arrange, "field 'rcyTeacherArrange'");
        target.rcyTeacherArrange = finder.castView(view, R.id.rcy_teacher_arrange, "field 'rcyTeacherArrange'");
        view = finder.findRequiredView(source, R.id.tv_curriculum_picre, "field 'tvCurriculumPicre'");
        target.tvCurriculumPicre = finder.castView(view, R.id.tv_curriculum_picre, "field 'tvCurriculumPicre'");
        view = finder.findRequiredView(source, R.id.li_curriculum_plan, "field 'liCurriculumplan'");
        target.liCurriculumplan = finder.castView(view, R.id.li_curriculum_plan, "field 'liCurriculumplan'");
        view = finder.findRequiredView(source, R.id.tv_live_hint, "field 'tvLiveHint'");
        target.tvLiveHint = finder.castView(view, R.id.tv_live_hint, "field 'tvLiveHint'");
        view = finder.findRequiredView(source, R.id.tv_enrolment_course, "field 'tvEnrolmentCourse'");
        target.tvEnrolmentCourse = finder.castView(view, R.id.tv_enrolment_course, "field 'tvEnrolmentCourse'");
        view = finder.findRequiredView(source, R.id.tv_live_course_name, "field 'tvLiveCourseName'");
        target.tvLiveCourseName = finder.castView(view, R.id.tv_live_course_name, "field 'tvLiveCourseName'");
        view = finder.findRequiredView(source, R.id.li_sign_up_series, "field 'liSignUpSeries'");
        target.liSignUpSeries = finder.castView(view, R.id.li_sign_up_series, "field 'liSignUpSeries'");
        view = finder.findRequiredView(source, R.id.tv_sign_up_section, "field 'tvSignUpSection'");
        target.tvSignUpSection = finder.castView(view, R.id.tv_sign_up_section, "field 'tvSignUpSection'");
        view = finder.findRequiredView(source, R.id.tv_live_enrolment, "field 'tvLiveEnrolment'");
        target.tvLiveEnrolment = finder.castView(view, R.id.tv_live_enrolment, "field 'tvLiveEnrolment'");
        view = finder.findRequiredView(source, R.id.li_buy_series_left, "field 'liBuySeriesLeft'");
        target.liBuySeriesLeft = finder.castView(view, R.id.li_buy_series_left, "field 'liBuySeriesLeft'");
    }

    /**
     * Sets every field that bind filled back to null, so the fragment stops holding views from a
     * layout it no longer shows. Keep this list in step with bind.
     */
    @Override
    public void unbind(T target) {
        target.liveContainer = null;
        target.rcyTeacherIntroduce = null;
        target.liveDetailsSummary = null;
        target.liveDetailsTime = null;
        target.rcyTeacherArrange = null;
        target.tvCurriculumPicre = null;
        target.liCurriculumplan = null;
        target.tvLiveHint = null;
        target.tvEnrolmentCourse = null;
        target.tvLiveCourseName = null;
        target.liSignUpSeries = null;
        target.tvSignUpSection = null;
        target.tvLiveEnrolment = null;
        target.liBuySeriesLeft = null;
    }
}
