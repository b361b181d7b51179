/*
 * Binds each annotated widget field of DorbeVoDoctorFragment to the view with the matching
 * resource id in an inflated layout, and clears those fields again. bind goes through the fields
 * in a fixed order. For each one it looks the id up in the source through the ButterKnife Finder,
 * casts the view to the field's declared type and assigns it onto the target. unbind sets the same
 * fields back to null. Every lookup is a required one, so this list of ids must stay in step with
 * the fragment's @Bind annotations and with the views present in its layout.
 */
package me.dorbevo.talk.android.phone.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.view.MyScrollList;
import me.dorbevo.talk.android.phone.view.smilerefresh.PullToRefreshView;

/**
 * Typed on T extends DorbeVoDoctorFragment so the same binder can fill a subclass instance. It
 * writes straight into package-visible fields, which is why the fragment's bound fields carry no
 * private modifier and why this class sits in the fragment's package.
 */
public class DorbeVoDoctorFragment$$ViewBinder<T extends DorbeVoDoctorFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Fills every bound field of target from source, one field per pair of statements. The Finder
   * decides how source is searched, so the same code serves whatever root the fragment passes to
   * ButterKnife.bind.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for every lookup. It only carries the found view from
    // findRequiredView to the castView call on the next statement.
    View view;
    // findRequiredView fails with an exception carrying the description when the id is absent from
    // source, so a missing view stops binding at that field: fields assigned above stay set and
    // the ones below stay null. The id and the field differ here, since title_tv is filled from
    // R.id.bd_tv, and the quoted description names the field, not the id.
    view = (View) finder.findRequiredView(source, R.id.bd_tv, "field 'title_tv'");
    // castView checks the found view against the field's type. A layout that puts some other
    // widget under bd_tv makes binding fail here with the same description instead of leaving a
    // wrongly typed field.
    target.title_tv = (TextView) finder.castView(view, R.id.bd_tv, "field 'title_tv'");
    view = (View) finder.findRequiredView(source, R.id.refreshView, "field 'refreshView'");
    target.refreshView = (PullToRefreshView) finder.castView(view, R.id.refreshView, "field 'refreshView'");
    view = (View) finder.findRequiredView(source, R.id.tv_max_score, "field 'tv_max_score'");
    target.tv_max_score = (TextView) finder.castView(view, R.id.tv_max_score, "field 'tv_max_score'");
    view = (View) finder.findRequiredView(source, R.id.tv_total_days, "field 'tv_total_days'");
    target.tv_total_days = (TextView) finder.castView(view, R.id.tv_total_days, "field 'tv_total_days'");
    view = (View) finder.findRequiredView(source, R.id.tv_topic_name, "field 'tv_topic_name'");
    target.tv_topic_name = (TextView) finder.castView(view, R.id.tv_topic_name, "field 'tv_topic_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_time_difference, "field 'tv_time_difference'");
    target.tv_time_difference = (TextView) finder.castView(view, R.id.tv_time_difference, "field 'tv_time_difference'");
    view = (View) finder.findRequiredView(source, R.id.tv_stage_name, "field 'tv_stage_name'");
    target.tv_stage_name = (TextView) finder.castView(view, R.id.tv_stage_name, "field 'tv_stage_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_statg_time, "field 'tv_statg_time'");
    target.tv_statg_time = (TextView) finder.castView(view, R.id.tv_statg_time, "field 'tv_statg_time'");
    view = (View) finder.findRequiredView(source, R.id.li_day_day_lian, "field 'li_day_day_lian'");
    target.li_day_day_lian = (LinearLayout) finder.castView(view, R.id.li_day_day_lian, "field 'li_day_day_lian'");
    view = (View) finder.findRequiredView(source, R.id.li_day_day_ti, "field 'li_day_day_ti'");
    target.li_day_day_ti = (RelativeLayout) finder.castView(view, R.id.li_day_day_ti, "field 'li_day_day_ti'");
    view = (View) finder.findRequiredView(source, R.id.rl_phase_train, "field 'rl_phase_train'");
    target.rl_phase_train = (RelativeLayout) finder.castView(view, R.id.rl_phase_train, "field 'rl_phase_train'");
    view = (View) finder.findRequiredView(source, R.id.li_phase_train, "field 'li_phase_train'");
    target.li_phase_train = (LinearLayout) finder.castView(view, R.id.li_phase_train, "field 'li_phase_train'");
    view = (View) finder.findRequiredView(source, R.id.pro_do_exercise, "field 'pro_do_exercise'");
    target.pro_do_exercise = (ProgressBar) finder.castView(view, R.id.pro_do_exercise, "field 'pro_do_exercise'");
    // Both CountdownView fields come from the countdown library. dorbevo_countdowntime is the
    // daily-question timer and statg_ctdown the staged-training timer, and the fragment's
    // onSuccess starts both.
    view = (View) finder.findRequiredView(source, R.id.dorbevo_countdowntime, "field 'dorbevo_countdowntime'");
    target.dorbevo_countdowntime = (CountdownView) finder.castView(view, R.id.dorbevo_countdowntime, "field 'dorbevo_countdowntime'");
    view = (View) finder.findRequiredView(source, R.id.statg_ctdown, "field 'statg_ctdown'");
    target.statg_ctdown = (CountdownView) finder.castView(view, R.id.statg_ctdown, "field 'statg_ctdown'");
    view = (View) finder.findRequiredView(source, R.id.sv_bd_doctor, "field 'sv_bd_doctor'");
    target.sv_bd_doctor = (ScrollView) finder.castView(view, R.id.sv_bd_doctor, "field 'sv_bd_doctor'");
    view = (View) finder.findRequiredView(source, R.id.btn_bd_share, "field 'btn_bd_share'");
    target.btn_bd_share = (Button) finder.castView(view, R.id.btn_bd_share, "field 'btn_bd_share'");
    // sv_bd_doctor and myscroll are both bound as plain ScrollView. The fragment toggles their
    // visibility separately, so each needs its own id in the layout.
    view = (View) finder.findRequiredView(source, R.id.myscroll, "field 'myscroll'");
    target.myscroll = (ScrollView) finder.castView(view, R.id.myscroll, "field 'myscroll'");
    view = (View) finder.findRequiredView(source, R.id.tv_historical_training, "field 'tv_historical_training'");
    target.tv_historical_training = (TextView) finder.castView(view, R.id.tv_historical_training, "field 'tv_historical_training'");
    view = (View) finder.findRequiredView(source, R.id.btn_again_select_class, "field 'btn_again_select_class'");
    target.btn_again_select_class = (Button) finder.castView(view, R.id.btn_again_select_class, "field 'btn_again_select_class'");
    view = (View) finder.findRequiredView(source, R.id.probation_btn, "field 'probation_btn'");
    target.probation_btn = (Button) finder.castView(view, R.id.probation_btn, "field 'probation_btn'");
    view = (View) finder.findRequiredView(source, R.id.probation_level_rl, "field 'probation_level_rl'");
    target.probation_level_rl = (RelativeLayout) finder.castView(view, R.id.probation_level_rl, "field 'probation_level_rl'");
    view = (View) finder.findRequiredView(source, R.id.img_illustration_hide, "field 'img_illustration_hide'");
    target.img_illustration_hide = (ImageView) finder.castView(view, R.id.img_illustration_hide, "field 'img_illustration_hide'");
    view = (View) finder.findRequiredView(source, R.id.probation_top_rl, "field 'probation_top_rl'");
    target.probation_top_rl = (RelativeLayout) finder.castView(view, R.id.probation_top_rl, "field 'probation_top_rl'");
    // The cast target is the app's MyScrollList, so the layout must declare that class, or a
    // subclass of it, under vip_service_list, or castView fails.
    view = (View) finder.findRequiredView(source, R.id.vip_service_list, "field 'vip_service_list'");
    target.vip_service_list = (MyScrollList) finder.castView(view, R.id.vip_service_list, "field 'vip_service_list'");
    view = (View) finder.findRequiredView(source, R.id.open_top_rl, "field 'open_top_rl'");
    target.open_top_rl = (RelativeLayout) finder.castView(view, R.id.open_top_rl, "field 'open_top_rl'");
    view = (View) finder.findRequiredView(source, R.id.enter_rl, "field 'enter_rl'");
    target.enter_rl = (RelativeLayout) finder.castView(view, R.id.enter_rl, "field 'enter_rl'");
    view = (View) finder.findRequiredView(source, R.id.probation_tip, "field 'probation_tip'");
    target.probation_tip = (TextView) finder.castView(view, R.id.probation_tip, "field 'probation_tip'");
    view = (View) finder.findRequiredView(source, R.id.probation_level_tv, "field 'probation_level_tv'");
    target.probation_level_tv = (TextView) finder.castView(view, R.id.probation_level_tv, "field 'probation_level_tv'");
    view = (View) finder.findRequiredView(source, R.id.open_name_tx, "field 'open_name_tx'");
    target.open_name_tx = (TextView) finder.castView(view, R.id.open_name_tx, "field 'open_name_tx'");
    view = (View) finder.findRequiredView(source, R.id.open_head_im, "field 'open_head_im'");
    target.open_head_im = (ImageView) finder.castView(view, R.id.open_head_im, "field 'open_head_im'");
    view = (View) finder.findRequiredView(source, R.id.open_status_iv, "field 'open_status_iv'");
    target.open_status_iv = (ImageView) finder.castView(view, R.id.open_status_iv, "field 'open_status_iv'");
    view = (View) finder.findRequiredView(source, R.id.vip_type, "field 'vip_type'");
    target.vip_type = (TextView) finder.castView(view, R.id.vip_type, "field 'vip_type'");
    view = (View) finder.findRequiredView(source, R.id.img_vip_expire, "field 'img_vip_expire'");
    target.img_vip_expire = (ImageView) finder.castView(view, R.id.img_vip_expire, "field 'img_vip_expire'");
    view = (View) finder.findRequiredView(source, R.id.enter_btn, "field 'enter_btn'");
    target.enter_btn = (LinearLayout) finder.castView(view, R.id.enter_btn, "field 'enter_btn'");
    view = (View) finder.findRequiredView(source, R.id.open_start_time, "field 'open_start_time'");
    target.open_start_time = (TextView) finder.castView(view, R.id.open_start_time, "field 'open_start_time'");
    view = (View) finder.findRequiredView(source, R.id.open_end_time, "field 'open_end_time'");
    target.open_end_time = (TextView) finder.castView(view, R.id.open_end_time, "field 'open_end_time'");
    // progressBar and pro_do_exercise are two separate ProgressBar widgets. The fragment fills the
    // first with the elapsed share of the VIP period and the second with the staged-training
    // percent.
    view = (View) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = (View) finder.findRequiredView(source, R.id.rl_bd_show, "field 'rl_bd_show'");
    target.rl_bd_show = (RelativeLayout) finder.castView(view, R.id.rl_bd_show, "field 'rl_bd_show'");
    view = (View) finder.findRequiredView(source, R.id.tv_select_nj, "field 'tv_select_nj'");
    target.tv_select_nj = (TextView) finder.castView(view, R.id.tv_select_nj, "field 'tv_select_nj'");
    view = (View) finder.findRequiredView(source, R.id.li_remaining_time, "field 'li_remaining_time'");
    target.li_remaining_time = (LinearLayout) finder.castView(view, R.id.li_remaining_time, "field 'li_remaining_time'");
    view = (View) finder.findRequiredView(source, R.id.img_ti_is_hide, "field 'img_ti_is_hide'");
    target.img_ti_is_hide = (ImageView) finder.castView(view, R.id.img_ti_is_hide, "field 'img_ti_is_hide'");
    view = (View) finder.findRequiredView(source, R.id.rl_training, "field 'rl_training'");
    target.rl_training = (RelativeLayout) finder.castView(view, R.id.rl_training, "field 'rl_training'");
    view = (View) finder.findRequiredView(source, R.id.li_current_grade, "field 'li_current_grade'");
    target.li_current_grade = (LinearLayout) finder.castView(view, R.id.li_current_grade, "field 'li_current_grade'");
    // The horizontal RecyclerView is only bound here. Its layout manager and adapter are attached
    // afterwards in the fragment's setup, so bind has to run before that setup.
    view = (View) finder.findRequiredView(source, R.id.bd_recyclerview_horizontal, "field 'bd_recyclerview_horizontal'");
    target.bd_recyclerview_horizontal = (RecyclerView) finder.castView(view, R.id.bd_recyclerview_horizontal, "field 'bd_recyclerview_horizontal'");
    view = (View) finder.findRequiredView(source, R.id.li_more_micro_lessons, "field 'li_more_micro_lessons'");
    target.li_more_micro_lessons = (LinearLayout) finder.castView(view, R.id.li_more_micro_lessons, "field 'li_more_micro_lessons'");
    view = (View) finder.findRequiredView(source, R.id.li_cc_video, "field 'li_cc_video'");
    target.li_cc_video = (LinearLayout) finder.castView(view, R.id.li_cc_video, "field 'li_cc_video'");
    // Like title_tv, these two fields have names that differ from their ids: ll_all fills mLlAll
    // and ll_no_vip fills mLlNoVip. The fragment later inserts a MegagameView at index 0 of one of
    // them.
    view = (View) finder.findRequiredView(source, R.id.ll_all, "field 'mLlAll'");
    target.mLlAll = (LinearLayout) finder.castView(view, R.id.ll_all, "field 'mLlAll'");
    view = (View) finder.findRequiredView(source, R.id.ll_no_vip, "field 'mLlNoVip'");
    target.mLlNoVip = (LinearLayout) finder.castView(view, R.id.ll_no_vip, "field 'mLlNoVip'");
  }

  /**
   * Sets every field assigned in bind back to null, in the same order, so the fragment stops
   * holding views of a layout that is gone. This list has to match the one in bind, field for
   * field.
   */
  @Override
  public void unbind(T target) {
    // After this line runs, any fragment code that reads a bound field before the next bind gets
    // null.
    target.title_tv = null;
    target.refreshView = null;
    target.tv_max_score = null;
    target.tv_total_days = null;
    target.tv_topic_name = null;
    target.tv_time_difference = null;
    target.tv_stage_name = null;
    target.tv_statg_time = null;
    target.li_day_day_lian = null;
    target.li_day_day_ti = null;
    target.rl_phase_train = null;
    target.li_phase_train = null;
    target.pro_do_exercise = null;
    target.dorbevo_countdowntime = null;
    target.statg_ctdown = null;
    target.sv_bd_doctor = null;
    target.btn_bd_share = null;
    target.myscroll = null;
    target.tv_historical_training = null;
    target.btn_again_select_class = null;
    target.probation_btn = null;
    target.probation_level_rl = null;
    target.img_illustration_hide = null;
    target.probation_top_rl = null;
    target.vip_service_list = null;
    target.open_top_rl = null;
    target.enter_rl = null;
    target.probation_tip = null;
    target.probation_level_tv = null;
    target.open_name_tx = null;
    target.open_head_im = null;
    target.open_status_iv = null;
    target.vip_type = null;
    target.img_vip_expire = null;
    target.enter_btn = null;
    target.open_start_time = null;
    target.open_end_time = null;
    target.progressBar = null;
    target.rl_bd_show = null;
    target.tv_select_nj = null;
    target.li_remaining_time = null;
    target.img_ti_is_hide = null;
    target.rl_training = null;
    target.li_current_grade = null;
    target.bd_recyclerview_horizontal = null;
    target.li_more_micro_lessons = null;
    target.li_cc_video = null;
    target.mLlAll = null;
    target.mLlNoVip = null;
  }
}
