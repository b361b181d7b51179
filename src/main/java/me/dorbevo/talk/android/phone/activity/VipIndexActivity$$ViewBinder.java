/*
 * Binds the views of VipIndexActivity's layout to the activity's fields and routes their clicks to
 * the activity. bind first lets the parent binder fill the inherited fields. It then looks up each
 * required view by id, casts it to the field's declared type and stores it on the target. For
 * eight of those views it also attaches a click listener that forwards to target.onClick. unbind
 * clears the same fields after the parent has cleared its own, so the activity keeps no references
 * to views once its layout is released.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.dorbevo.talk.android.phone.R;

/**
 * The type parameter ties this binder to VipIndexActivity or a subclass, so every field it writes
 * is known to exist on the target.
 */
public class VipIndexActivity$$ViewBinder<T extends me.dorbevo.talk.android.phone.activity.VipIndexActivity> extends me.dorbevo.talk.android.phone.activity.BaseAppCompatActivity$$ViewBinder<T> {
  /**
   * source is the object views are looked up in, normally the activity itself, and finder decides
   * how that lookup is done. Every view here is required, so binding stops at the first id the
   * inflated layout lacks.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs before any local lookup, so the fields inherited from BaseAppCompatActivity are already
    // set by the time this binder starts.
    super.bind(finder, target, source);

    View view;
    // The description string is only used in the error ButterKnife raises when the id is absent
    // from the layout; it names the field so the failure points at the missing view.
    view = finder.findRequiredView(source, R.id.vip_service_list, "field 'vip_service_list'");
    // castView casts to the field's type, MyScrollList here, and reports the same description if
    // the view in the layout has a different class.
    target.vip_service_list = finder.castView(view, R.id.vip_service_list, "field 'vip_service_list'");
    view = finder.findRequiredView(source, R.id.myscroll, "field 'myscroll'");
    target.myscroll = finder.castView(view, R.id.myscroll, "field 'myscroll'");
    view = finder.findRequiredView(source, R.id.service_logo_im, "field 'service_logo_im'");
    target.service_logo_im = finder.castView(view, R.id.service_logo_im, "field 'service_logo_im'");
    // This description mentions both the field and the method because this view feeds both the
    // enter_btn field and the click routing below.
    view = finder.findRequiredView(source, R.id.enter_btn, "field 'enter_btn' and method 'onClick'");
    target.enter_btn = finder.castView(view, R.id.enter_btn, "field 'enter_btn'");
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // pending, so a quick double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Every wired view calls the same onClick, which tells the sources apart by view id; a
          // new clickable id needs both a listener here and a case there.
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.open_end_time, "field 'open_end_time'");
    target.open_end_time = finder.castView(view, R.id.open_end_time, "field 'open_end_time'");
    view = finder.findRequiredView(source, R.id.open_start_time, "field 'open_start_time'");
    target.open_start_time = finder.castView(view, R.id.open_start_time, "field 'open_start_time'");
    view = finder.findRequiredView(source, R.id.open_time_tip, "field 'open_time_tip'");
    target.open_time_tip = finder.castView(view, R.id.open_time_tip, "field 'open_time_tip'");
    view = finder.findRequiredView(source, R.id.vip_type, "field 'vip_type'");
    target.vip_type = finder.castView(view, R.id.vip_type, "field 'vip_type'");
    view = finder.findRequiredView(source, R.id.probation_btn, "field 'probation_btn' and method 'onClick'");
    target.probation_btn = finder.castView(view, R.id.probation_btn, "field 'probation_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.open_name_tx, "field 'open_name_tx'");
    target.open_name_tx = finder.castView(view, R.id.open_name_tx, "field 'open_name_tx'");
    view = finder.findRequiredView(source, R.id.open_status_iv, "field 'open_status_iv'");
    target.open_status_iv = finder.castView(view, R.id.open_status_iv, "field 'open_status_iv'");
    view = finder.findRequiredView(source, R.id.open_head_im, "field 'open_head_im'");
    target.open_head_im = finder.castView(view, R.id.open_head_im, "field 'open_head_im'");
    // probation_level_rl gets its listener even though the activity marks it non-clickable at
    // start; that flag, not the listener, decides whether taps arrive.
    view = finder.findRequiredView(source, R.id.probation_level_rl, "field 'probation_level_rl' and method 'onClick'");
    target.probation_level_rl = finder.castView(view, R.id.probation_level_rl, "field 'probation_level_rl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.probation_level_tv, "field 'probation_level_tv'");
    target.probation_level_tv = finder.castView(view, R.id.probation_level_tv, "field 'probation_level_tv'");
    view = finder.findRequiredView(source, R.id.probation_top_rl, "field 'probation_top_rl'");
    target.probation_top_rl = finder.castView(view, R.id.probation_top_rl, "field 'probation_top_rl'");
    view = finder.findRequiredView(source, R.id.open_top_rl, "field 'open_top_rl'");
    target.open_top_rl = finder.castView(view, R.id.open_top_rl, "field 'open_top_rl'");
    view = finder.findRequiredView(source, R.id.enter_rl, "field 'enter_rl'");
    target.enter_rl = finder.castView(view, R.id.enter_rl, "field 'enter_rl'");
    view = finder.findRequiredView(source, R.id.vip_qq_ll, "field 'vip_qq_ll' and method 'onClick'");
    target.vip_qq_ll = finder.castView(view, R.id.vip_qq_ll, "field 'vip_qq_ll'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.probation_tip, "field 'probation_tip'");
    target.probation_tip = finder.castView(view, R.id.probation_tip, "field 'probation_tip'");
    view = finder.findRequiredView(source, R.id.img_vip_expire, "field 'img_vip_expire'");
    target.img_vip_expire = finder.castView(view, R.id.img_vip_expire, "field 'img_vip_expire'");
    view = finder.findRequiredView(source, R.id.img_guiding_picture, "field 'img_guiding_picture' and method 'onClick'");
    target.img_guiding_picture = finder.castView(view, R.id.img_guiding_picture, "field 'img_guiding_picture'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.rl_guiding_picture, "field 'rl_guiding_picture'");
    target.rl_guiding_picture = finder.castView(view, R.id.rl_guiding_picture, "field 'rl_guiding_picture'");
    view = finder.findRequiredView(source, R.id.img_guiding_konw, "field 'img_guiding_konw' and method 'onClick'");
    target.img_guiding_konw = finder.castView(view, R.id.img_guiding_konw, "field 'img_guiding_konw'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.goback, "field 'goback' and method 'onClick'");
    target.goback = finder.castView(view, R.id.goback, "field 'goback'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.goback1, "field 'goback1' and method 'onClick'");
    target.goback1 = finder.castView(view, R.id.goback1, "field 'goback1'");
    // goback1 is the last of the eight views wired to onClick; the others are enter_btn,
    // probation_btn, probation_level_rl, vip_qq_ll, img_guiding_picture, img_guiding_konw and
    // goback.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
  }

  /**
   * Nulls every field that bind set and no others, so each field added to bind needs a matching
   * line here.
   */
  @Override public void unbind(T target) {
    // Clears the inherited fields first, mirroring bind, where the parent binder also ran first.
    super.unbind(target);

    target.vip_service_list = null;
    target.myscroll = null;
    target.service_logo_im = null;
    target.enter_btn = null;
    target.progressBar = null;
    target.open_end_time = null;
    target.open_start_time = null;
    target.open_time_tip = null;
    target.vip_type = null;
    target.probation_btn = null;
    target.open_name_tx = null;
    target.open_status_iv = null;
    target.open_head_im = null;
    target.probation_level_rl = null;
    target.probation_level_tv = null;
    target.probation_top_rl = null;
    target.open_top_rl = null;
    target.enter_rl = null;
    target.vip_qq_ll = null;
    target.probation_tip = null;
    target.img_vip_expire = null;
    target.img_guiding_picture = null;
    target.rl_guiding_picture = null;
    target.img_guiding_konw = null;
    target.goback = null;
    target.goback1 = null;
  }
}
