/*
 * Fills the view fields of a LiveDetailsControllerActivity from its inflated layout, and clears
 * them again later. bind first lets the base binder fill the inherited fields. It then looks up
 * each required view by resource id and casts it to the field's declared type. unbind runs the
 * base unbind and then nulls the same fields. Each quoted string names the target field so the
 * finder can report which view was absent or had the wrong type.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.view.DragViewGroup;
import me.dorbevo.talk.android.phone.view.ZiViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LiveDetailsControllerActivity$$ViewBinder<T extends LiveDetailsControllerActivity> extends BaseAppCompatActivity$$ViewBinder<T> {
  /**
   * Every id looked up here must exist in the view tree reached through source, because
   * findRequiredView throws when a view is missing instead of leaving the field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the fields declared on the parent activity are set before this binder fills
    // the ones it adds.
    super.bind(finder, target, source);

    // One scratch reference is reused for every lookup; each value is narrowed by castView before
    // it is stored.
    View view;
    // magic_indicator7 is also fetched again with findViewById by the activity when it builds its
    // tab navigator, so both references point at the same indicator.
    view = finder.findRequiredView(source, R.id.magic_indicator7, "field 'pagerLiveTitle'");
    target.pagerLiveTitle = (MagicIndicator) finder.castView(view, R.id.magic_indicator7, "field 'pagerLiveTitle'");
    view = finder.findRequiredView(source, R.id.view_pager_live, "field 'viewPagerLive'");
    target.viewPagerLive = (ZiViewPager) finder.castView(view, R.id.view_pager_live, "field 'viewPagerLive'");
    view = finder.findRequiredView(source, R.id.img_not_beginning_live, "field 'imgNotBeginningLive'");
    target.imgNotBeginningLive = (ImageView) finder.castView(view, R.id.img_not_beginning_live, "field 'imgNotBeginningLive'");
    view = finder.findRequiredView(source, R.id.img_back_icon, "field 'imgBackIcon'");
    target.imgBackIcon = (ImageView) finder.castView(view, R.id.img_back_icon, "field 'imgBackIcon'");
    view = finder.findRequiredView(source, R.id.rl_live_title, "field 'rlLiveTitle'");
    target.rlLiveTitle = (RelativeLayout) finder.castView(view, R.id.rl_live_title, "field 'rlLiveTitle'");
    view = finder.findRequiredView(source, R.id.img_live_enlarge, "field 'imgLiveEnlarge'");
    // The field is typed RelativeLayout despite its prefix, so the layout entry with this id has
    // to be a RelativeLayout or castView fails.
    target.imgLiveEnlarge = (RelativeLayout) finder.castView(view, R.id.img_live_enlarge, "field 'imgLiveEnlarge'");
    view = finder.findRequiredView(source, R.id.rl_textureview, "field 'rlTextureview'");
    target.rlTextureview = (RelativeLayout) finder.castView(view, R.id.rl_textureview, "field 'rlTextureview'");
    view = finder.findRequiredView(source, R.id.pc_portrait_progressBar, "field 'pcPortraitProgressBar'");
    target.pcPortraitProgressBar = (ProgressBar) finder.castView(view, R.id.pc_portrait_progressBar, "field 'pcPortraitProgressBar'");
    // The four fields typed as plain View skip castView because no narrowing is needed; the
    // activity passes them to its top and bottom controllers.
    view = finder.findRequiredView(source, R.id.ll_top, "field 'topView'");
    target.topView = view;
    view = finder.findRequiredView(source, R.id.li_live_bottom, "field 'bottomView'");
    target.bottomView = view;
    view = finder.findRequiredView(source, R.id.replay_play_control_top, "field 'replayPlayControlTop'");
    target.replayPlayControlTop = view;
    view = finder.findRequiredView(source, R.id.replay_play_control_bottom, "field 'replayPlayControlBottom'");
    target.replayPlayControlBottom = view;
    view = finder.findRequiredView(source, R.id.rl_pc_portrait_layout, "field 'rootView'");
    target.rootView = (RelativeLayout) finder.castView(view, R.id.rl_pc_portrait_layout, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.img_full_screen, "field 'imgFullScreen'");
    target.imgFullScreen = (ImageView) finder.castView(view, R.id.img_full_screen, "field 'imgFullScreen'");
    view = finder.findRequiredView(source, R.id.img_my_live_camera, "field 'imgMyLiveCamera'");
    target.imgMyLiveCamera = (ImageView) finder.castView(view, R.id.img_my_live_camera, "field 'imgMyLiveCamera'");
    // The layout_shift_layout id is stored in linearSaveShare, a DragViewGroup that the activity
    // sizes and shows or hides as the movable small window.
    view = finder.findRequiredView(source, R.id.layout_shift_layout, "field 'linearSaveShare'");
    target.linearSaveShare = (DragViewGroup) finder.castView(view, R.id.layout_shift_layout, "field 'linearSaveShare'");
    view = finder.findRequiredView(source, R.id.img_circuit_switch, "field 'imgCircuitSwitch'");
    target.imgCircuitSwitch = (ImageView) finder.castView(view, R.id.img_circuit_switch, "field 'imgCircuitSwitch'");
    view = finder.findRequiredView(source, R.id.img_back_live, "field 'imgBackLive'");
    target.imgBackLive = (ImageView) finder.castView(view, R.id.img_back_live, "field 'imgBackLive'");
    view = finder.findRequiredView(source, R.id.replay_player_control_layout, "field 'playerControlLayout'");
    target.playerControlLayout = (RelativeLayout) finder.castView(view, R.id.replay_player_control_layout, "field 'playerControlLayout'");
    view = finder.findRequiredView(source, R.id.app_video_volume_icon, "field 'app_video_volume_icon'");
    target.app_video_volume_icon = (ImageView) finder.castView(view, R.id.app_video_volume_icon, "field 'app_video_volume_icon'");
    view = finder.findRequiredView(source, R.id.app_video_volume, "field 'app_video_volume'");
    target.app_video_volume = (TextView) finder.castView(view, R.id.app_video_volume, "field 'app_video_volume'");
    // guang and sheng are the brightness and volume panels that the activity's gesture handler
    // switches between inside volumeLayout.
    view = finder.findRequiredView(source, R.id.brightness, "field 'guang'");
    target.guang = (LinearLayout) finder.castView(view, R.id.brightness, "field 'guang'");
    view = finder.findRequiredView(source, R.id.app_video_brightness_icon, "field 'app_video_brightness_icon'");
    target.app_video_brightness_icon = (ImageView) finder.castView(view, R.id.app_video_brightness_icon, "field 'app_video_brightness_icon'");
    view = finder.findRequiredView(source, R.id.app_video_brightness, "field 'app_video_brightness'");
    target.app_video_brightness = (TextView) finder.castView(view, R.id.app_video_brightness, "field 'app_video_brightness'");
    view = finder.findRequiredView(source, R.id.sheng, "field 'sheng'");
    target.sheng = (LinearLayout) finder.castView(view, R.id.sheng, "field 'sheng'");
    view = finder.findRequiredView(source, R.id.volumeLayout, "field 'volumeLayout'");
    target.volumeLayout = (LinearLayout) finder.castView(view, R.id.volumeLayout, "field 'volumeLayout'");
    view = finder.findRequiredView(source, R.id.li_live, "field 'li_live'");
    target.li_live = (LinearLayout) finder.castView(view, R.id.li_live, "field 'li_live'");
    view = finder.findRequiredView(source, R.id.rl_wycg2, "field 'rl_wycg2'");
    target.rl_wycg2 = (RelativeLayout) finder.castView(view, R.id.rl_wycg2, "field 'rl_wycg2'");
    view = finder.findRequiredView(source, R.id.rl_wycg, "field 'rl_wycg'");
    target.rl_wycg = (RelativeLayout) finder.castView(view, R.id.rl_wycg, "field 'rl_wycg'");
    view = finder.findRequiredView(source, R.id.fl_my_live, "field 'fl_my_live'");
    target.fl_my_live = (FrameLayout) finder.castView(view, R.id.fl_my_live, "field 'fl_my_live'");
  }

  /**
   * Drops every reference that bind set, so the views are no longer held through the activity once
   * it is torn down; the list must mirror bind one for one.
   */
  @Override public void unbind(T target) {
    // The base binder clears the inherited fields; this method only nulls the fields that bind
    // assigned above.
    super.unbind(target);

    // After this point, any activity callback that still reads these fields gets null.
    target.pagerLiveTitle = null;
    target.viewPagerLive = null;
    target.imgNotBeginningLive = null;
    target.imgBackIcon = null;
    target.rlLiveTitle = null;
    target.imgLiveEnlarge = null;
    target.rlTextureview = null;
    target.pcPortraitProgressBar = null;
    target.topView = null;
    target.bottomView = null;
    target.replayPlayControlTop = null;
    target.replayPlayControlBottom = null;
    target.rootView = null;
    target.imgFullScreen = null;
    target.imgMyLiveCamera = null;
    target.linearSaveShare = null;
    target.imgCircuitSwitch = null;
    target.imgBackLive = null;
    target.playerControlLayout = null;
    target.app_video_volume_icon = null;
    target.app_video_volume = null;
    target.guang = null;
    target.app_video_brightness_icon = null;
    target.app_video_brightness = null;
    target.sheng = null;
    target.volumeLayout = null;
    target.li_live = null;
    target.rl_wycg2 = null;
    target.rl_wycg = null;
    target.fl_my_live = null;
  }
}
