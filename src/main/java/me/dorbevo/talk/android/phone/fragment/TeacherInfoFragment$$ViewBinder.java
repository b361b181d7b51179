/*
 * Connects TeacherInfoFragment to its layout by looking up each view by resource id, storing it in
 * a matching field on the fragment, and routing clicks from fifteen views to the fragment's single
 * onClick method. The Finder passed to bind does the lookups in the source object and performs the
 * casts. bind must run before the fragment touches any of these fields. unbind later nulls every
 * field that bind assigned. The two methods therefore have to list the same fields, so adding a
 * binding means editing both.
 */
package me.dorbevo.talk.android.phone.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.dorbevo.talk.android.phone.R;

/**
 * The type bound T extends TeacherInfoFragment, so subclasses of the fragment can use this binder
 * too. Every field it writes must be visible from this package, which means none can be private.
 */
public class TeacherInfoFragment$$ViewBinder<T extends me.dorbevo.talk.android.phone.fragment.TeacherInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs through the ids one after another, so the first missing or mistyped view stops the method
   * with an exception. The fields and listeners handled before that point stay in place.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each castView or setOnClickListener acts on the
    // view found just before it. Reordering a lookup away from its cast would bind the wrong view.
    View view;
    // findRequiredView fails with an exception instead of returning null when the id is absent
    // from source. The quoted text only names the binding in that error message.
    view = finder.findRequiredView(source, R.id.head, "field 'headImg'");
    // castView converts the found View to the declared type of headImg and raises an exception
    // naming the field if the view is of another class.
    target.headImg = finder.castView(view, R.id.head, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.school, "field 'schoolTv'");
    target.schoolTv = finder.castView(view, R.id.school, "field 'schoolTv'");
    // The description mentions both the field and the method because this view is stored and also
    // wired to onClick. It still reads "field 'sysRl'" in the cast that follows.
    view = finder.findRequiredView(source, R.id.sys_rl, "field 'sysRl' and method 'onClick'");
    target.sysRl = finder.castView(view, R.id.sys_rl, "field 'sysRl'");
    // DebouncingOnClickListener uses one flag shared by all its instances. After one click it
    // ignores further clicks on any such view until the flag is reset on a later main-thread pass,
    // so a fast double tap across two rows fires once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // Every listener passes the clicked view, so onClick has to branch on its id to tell the
          // rows apart. A new clickable row needs its own case there as well as a listener here.
          target.onClick(p0);
        }
      });
    // Same pattern as sysRl: find, store as bindRl, then forward clicks to onClick.
    view = finder.findRequiredView(source, R.id.bind_rl, "field 'bindRl' and method 'onClick'");
    target.bindRl = finder.castView(view, R.id.bind_rl, "field 'bindRl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // downloadRl is bound and clickable, while downTv further down is display only with no
    // listener.
    view = finder.findRequiredView(source, R.id.download_rl, "field 'downloadRl' and method 'onClick'");
    target.downloadRl = finder.castView(view, R.id.download_rl, "field 'downloadRl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The rows from here through title_middle and personal_scroll are found and cast only. A
    // missing id still stops the bind.
    view = finder.findRequiredView(source, R.id.down_tv, "field 'downTv'");
    target.downTv = finder.castView(view, R.id.down_tv, "field 'downTv'");
    view = finder.findRequiredView(source, R.id.bind_parent_tv, "field 'bindParentTv'");
    target.bindParentTv = finder.castView(view, R.id.bind_parent_tv, "field 'bindParentTv'");
    view = finder.findRequiredView(source, R.id.red_tv, "field 'redTv'");
    target.redTv = finder.castView(view, R.id.red_tv, "field 'redTv'");
    view = finder.findRequiredView(source, R.id.newWord_tv, "field 'newWord_tv'");
    target.newWord_tv = finder.castView(view, R.id.newWord_tv, "field 'newWord_tv'");
    // The two purchase rows, rl_my_buy_course and pay_record_rl, share the onClick handler, and
    // their text views are bound separately below.
    view = finder.findRequiredView(source, R.id.rl_my_buy_course, "field 'rl_my_buy_course' and method 'onClick'");
    target.rl_my_buy_course = finder.castView(view, R.id.rl_my_buy_course, "field 'rl_my_buy_course'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pay_record_rl, "field 'pay_record_rl' and method 'onClick'");
    target.pay_record_rl = finder.castView(view, R.id.pay_record_rl, "field 'pay_record_rl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_my_buy_course, "field 'tv_my_buy_course'");
    target.tv_my_buy_course = finder.castView(view, R.id.tv_my_buy_course, "field 'tv_my_buy_course'");
    view = finder.findRequiredView(source, R.id.tv_pay_record_rl, "field 'tv_pay_record_rl'");
    target.tv_pay_record_rl = finder.castView(view, R.id.tv_pay_record_rl, "field 'tv_pay_record_rl'");
    view = finder.findRequiredView(source, R.id.title_middle, "field 'title_middle'");
    target.title_middle = finder.castView(view, R.id.title_middle, "field 'title_middle'");
    view = finder.findRequiredView(source, R.id.personal_scroll, "field 'personal_scroll'");
    target.personal_scroll = finder.castView(view, R.id.personal_scroll, "field 'personal_scroll'");
    // The field name setting does not match the id setting_rl, so searches for this binding have
    // to use the id.
    view = finder.findRequiredView(source, R.id.setting_rl, "field 'setting' and method 'onClick'");
    target.setting = finder.castView(view, R.id.setting_rl, "field 'setting'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // teacher_a_rl is the clickable row. The teacher_a text views and image that follow are looked
    // up separately and get no listener.
    view = finder.findRequiredView(source, R.id.teacher_a_rl, "field 'teacher_a_rl' and method 'onClick'");
    target.teacher_a_rl = finder.castView(view, R.id.teacher_a_rl, "field 'teacher_a_rl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.teacher_a_tv, "field 'teacher_a_tv'");
    target.teacher_a_tv = finder.castView(view, R.id.teacher_a_tv, "field 'teacher_a_tv'");
    view = finder.findRequiredView(source, R.id.teacher_a_status_tv, "field 'teacher_a_status_tv'");
    target.teacher_a_status_tv = finder.castView(view, R.id.teacher_a_status_tv, "field 'teacher_a_status_tv'");
    view = finder.findRequiredView(source, R.id.teacher_a_status_iv, "field 'teacher_a_status_iv'");
    target.teacher_a_status_iv = finder.castView(view, R.id.teacher_a_status_iv, "field 'teacher_a_status_iv'");
    // ll_new_jiao is clickable. The registration container and text views after it are bound for
    // display only.
    view = finder.findRequiredView(source, R.id.ll_new_jiao, "field 'll_new_jiao' and method 'onClick'");
    target.ll_new_jiao = finder.castView(view, R.id.ll_new_jiao, "field 'll_new_jiao'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.li_registration_entrance_info, "field 'li_registration_entrance_info'");
    target.li_registration_entrance_info = finder.castView(view, R.id.li_registration_entrance_info, "field 'li_registration_entrance_info'");
    view = finder.findRequiredView(source, R.id.tv_competition_qualification_info, "field 'tv_competition_qualification_info'");
    target.tv_competition_qualification_info = finder.castView(view, R.id.tv_competition_qualification_info, "field 'tv_competition_qualification_info'");
    view = finder.findRequiredView(source, R.id.tv_closing_date_info, "field 'tv_closing_date_info'");
    target.tv_closing_date_info = finder.castView(view, R.id.tv_closing_date_info, "field 'tv_closing_date_info'");
    // btn_click_enrol_info is the only clickable view in the registration group and goes to the
    // same onClick as the rows.
    view = finder.findRequiredView(source, R.id.btn_click_enrol_info, "field 'btn_click_enrol_info' and method 'onClick'");
    target.btn_click_enrol_info = finder.castView(view, R.id.btn_click_enrol_info, "field 'btn_click_enrol_info'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // rlMyGold and rlMyLiveEntrance both forward clicks. Their text views tvMyLiveEntrance and
    // tvMyGoldCoin are bound afterwards without listeners.
    view = finder.findRequiredView(source, R.id.rl_my_gold, "field 'rlMyGold' and method 'onClick'");
    target.rlMyGold = finder.castView(view, R.id.rl_my_gold, "field 'rlMyGold'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_my_live_entrance, "field 'rlMyLiveEntrance' and method 'onClick'");
    target.rlMyLiveEntrance = finder.castView(view, R.id.rl_my_live_entrance, "field 'rlMyLiveEntrance'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_my_live_entrance, "field 'tvMyLiveEntrance'");
    target.tvMyLiveEntrance = finder.castView(view, R.id.tv_my_live_entrance, "field 'tvMyLiveEntrance'");
    view = finder.findRequiredView(source, R.id.tv_my_gold_coin, "field 'tvMyGoldCoin'");
    target.tvMyGoldCoin = finder.castView(view, R.id.tv_my_gold_coin, "field 'tvMyGoldCoin'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    // The field rightImg comes from the id title_right, another case where the field and id names
    // differ.
    view = finder.findRequiredView(source, R.id.title_right, "field 'rightImg' and method 'onClick'");
    target.rightImg = finder.castView(view, R.id.title_right, "field 'rightImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_left_iv, "field 'title_left_iv'");
    target.title_left_iv = finder.castView(view, R.id.title_left_iv, "field 'title_left_iv'");
    view = finder.findRequiredView(source, R.id.title_left_tv, "field 'title_left_tv'");
    target.title_left_tv = finder.castView(view, R.id.title_left_tv, "field 'title_left_tv'");
    view = finder.findRequiredView(source, R.id.rl_my_join_contest, "field 'rlMyJoinContest' and method 'onClick'");
    target.rlMyJoinContest = finder.castView(view, R.id.rl_my_join_contest, "field 'rlMyJoinContest'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_my_join_name, "field 'tvMyJoinName'");
    target.tvMyJoinName = finder.castView(view, R.id.tv_my_join_name, "field 'tvMyJoinName'");
    // head_rl gets a listener but no field, so the fragment can react to its clicks but holds no
    // reference to it, and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.head_rl, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // title_left_rl, like head_rl, is bound for clicks only. Its child views title_left_iv and
    // title_left_tv were stored as fields above.
    view = finder.findRequiredView(source, R.id.title_left_rl, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears the fragment's references, in the same order bind assigned them, so the fragment stops
   * pointing at the old views once its layout is gone. Listeners set in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    // Any field added to bind needs a matching null assignment in this list, or the fragment keeps
    // a reference to a view from the previous layout.
    target.headImg = null;
    target.nameTv = null;
    target.schoolTv = null;
    target.sysRl = null;
    target.bindRl = null;
    target.downloadRl = null;
    target.downTv = null;
    target.bindParentTv = null;
    target.redTv = null;
    target.newWord_tv = null;
    target.rl_my_buy_course = null;
    target.pay_record_rl = null;
    target.tv_my_buy_course = null;
    target.tv_pay_record_rl = null;
    target.title_middle = null;
    target.personal_scroll = null;
    target.setting = null;
    target.teacher_a_rl = null;
    target.teacher_a_tv = null;
    target.teacher_a_status_tv = null;
    target.teacher_a_status_iv = null;
    target.ll_new_jiao = null;
    target.li_registration_entrance_info = null;
    target.tv_competition_qualification_info = null;
    target.tv_closing_date_info = null;
    target.btn_click_enrol_info = null;
    target.rlMyGold = null;
    target.rlMyLiveEntrance = null;
    target.tvMyLiveEntrance = null;
    target.tvMyGoldCoin = null;
    target.rlTitle = null;
    target.rightImg = null;
    target.title_left_iv = null;
    target.title_left_tv = null;
    target.rlMyJoinContest = null;
    // tvMyJoinName is the last field assigned in bind. head_rl and title_left_rl have no fields,
    // so the list ends here.
    target.tvMyJoinName = null;
  }
}
