/*
 * Shows a VIP page whose layout switches between a trial panel and a membership panel, using
 * server data. toStart binds the views and picks an early layout from GlobalParams. It then asks
 * VipMiddle for the VIP message, and onResume asks again. All network replies come back through
 * onSuccess, which branches on a numeric flag. The VIP-message branch stores the bean, requests a
 * login refresh and redraws the page from canTry. It also fills the shared mList that the service
 * adapter shows. Clicks go to onClick, both from bound views and from buttons inside the trial
 * pop-up. Both pop-ups dim or fill the window and are rebuilt on each opening.
 */
package me.dorbevo.talk.android.phone.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.BRIMELOR.base.BaseBean;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.adapter.LevelChooseAdapter;
import me.dorbevo.talk.android.phone.adapter.VipServiceAdapter;
import me.dorbevo.talk.android.phone.bean.LiveLoginBean;
import me.dorbevo.talk.android.phone.bean.VipGroupBean;
import me.dorbevo.talk.android.phone.bean.VipMessageBean;
import me.dorbevo.talk.android.phone.middle.LiveLoginMiddle;
import me.dorbevo.talk.android.phone.middle.VipMiddle;
import me.dorbevo.talk.android.phone.utils.ImageLoaderOption;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.utils.UserUtil;
import me.dorbevo.talk.android.phone.utils.Utils;
import me.dorbevo.talk.android.phone.view.MyScrollList;

/**
 * Also implements View.OnClickListener so it can be handed directly to the pop-up's buttons, which
 * the binder never sees.
 */
public class VipIndexActivity extends BaseAppCompatActivity implements View.OnClickListener {

    @Bind(R.id.vip_service_list)
    MyScrollList vip_service_list;
    @Bind(R.id.myscroll)
    ScrollView myscroll;
    @Bind(R.id.service_logo_im)
    ImageView service_logo_im;
    @Bind(R.id.enter_btn)
    LinearLayout enter_btn;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.open_end_time)
    TextView open_end_time;
    @Bind(R.id.open_start_time)
    TextView open_start_time;
    @Bind(R.id.open_time_tip)
    TextView open_time_tip;
    @Bind(R.id.vip_type)
    TextView vip_type;
    @Bind(R.id.probation_btn)
    Button probation_btn;
    @Bind(R.id.open_name_tx)
    TextView open_name_tx;
    @Bind(R.id.open_status_iv)
    ImageView open_status_iv;
    @Bind(R.id.open_head_im)
    ImageView open_head_im;
    @Bind(R.id.probation_level_rl)
    RelativeLayout probation_level_rl;
    @Bind(R.id.probation_level_tv)
    TextView probation_level_tv;
    @Bind(R.id.probation_top_rl)
    RelativeLayout probation_top_rl;
    @Bind(R.id.open_top_rl)
    RelativeLayout open_top_rl;
    @Bind(R.id.enter_rl)
    RelativeLayout enter_rl;
    @Bind(R.id.vip_qq_ll)
    LinearLayout vip_qq_ll;
    @Bind(R.id.probation_tip)
    TextView probation_tip;
    @Bind(R.id.img_vip_expire)
    ImageView img_vip_expire;
    @Bind(R.id.img_guiding_picture)
    ImageView img_guiding_picture;
    @Bind(R.id.rl_guiding_picture)
    RelativeLayout rl_guiding_picture;
    @Bind(R.id.img_guiding_konw)
    ImageView img_guiding_konw;    //知道了

    @Bind(R.id.goback)
    ImageView goback;
    @Bind(R.id.goback1)
    ImageView goback1;
    /**
     * Draws from mList, which is created once in toStart and then cleared and refilled in place,
     * so the adapter keeps pointing at the same list object.
     */
    VipServiceAdapter service_adapter;
    ArrayList<VipMessageBean.ListEntity.vipIntroduceEntity.contentEntity> mList;
    /**
     * Grade entries shown in the level pop-up; refilled only when a VIP message arrives with
     * canTry 0 and a non-empty grade list.
     */
    ArrayList<VipMessageBean.ListEntity.gradeEntity> lList;
    PopupWindow probationPop, levelChoosePop;
    /**
     * Last VIP message with status 1. It stays null until the first successful reply, and
     * probation_btn stays unclickable until then, so probationPop can read it.
     */
    VipMessageBean vipMessageBean;
    /**
     * Class id sent with tryVip and matched against group entries. It is set from the first grade,
     * from a grade picked in the pop-up, or from the userMessage JSON.
     */
    String vip_classId;
    LevelChooseAdapter level_adapter;
    ListView level_list;
    /**
     * Copied from the first vipMessage entry on every successful reply. 0 selects the trial panel,
     * 1 and 2 the two membership looks, and any other value the expired look.
     */
    int canTry;

    /**
     * 通过主题切换
     */
    @Override
    protected int getLayoutId() {
        // set theme mode
        if (PreferencesUtils.getUserInfo().getRole() == 1) {

            // setTheme only affects views inflated after it, so this has to run before the layout
            // id returned here is inflated. Role 1 gets AppTheme and any other role gets
            // AppTheme1.
            this.setTheme(R.style.AppTheme);
        } else {

            this.setTheme(R.style.AppTheme1);
        }
        // set layout
        return R.layout.activity_vip_index;
    }

    @Override
    protected void toStart() {
        // Must come first: every line below uses fields that are null until this binding fills
        // them.
        ButterKnife.bind(this);
        // The trial button and level selector stay inert until onSuccess gets canTry 0, so neither
        // pop-up can open before vipMessageBean exists.
        probation_btn.setClickable(false);
        probation_level_rl.setClickable(false);
        mList = new ArrayList<>();
        lList = new ArrayList<>();
        service_adapter = new VipServiceAdapter(VipIndexActivity.this, mList);
        vip_service_list.setAdapter(service_adapter);
        vip_service_list.setFocusable(false);
        // Picks a provisional layout from the cached globals; onSuccess later overrides the
        // visibilities once the server answers. Only isVip 0 with no vipDate or no end time shows
        // the trial panel.
        if (GlobalParams.isVip == 0) {
            if (GlobalParams.vipDate == null || GlobalParams.vipDate.getEnd_time() == null) {
                probation_top_rl.setVisibility(View.VISIBLE);
                open_top_rl.setVisibility(View.GONE);
                //进入新手引导的业务逻辑
                if (!PreferencesUtils.getGuiding()) {
                    // Stores the flag before showing the guide, so the guide picture appears only
                    // on the first entry that reaches this branch.
                    PreferencesUtils.isGuiding(true);
                    img_guiding_picture.setVisibility(View.VISIBLE);
                    rl_guiding_picture.setVisibility(View.VISIBLE);
                }
                enter_rl.setVisibility(View.GONE);
            } else {
                probation_top_rl.setVisibility(View.GONE);
                img_guiding_picture.setVisibility(View.GONE);
                rl_guiding_picture.setVisibility(View.GONE);
                open_top_rl.setVisibility(View.VISIBLE);
                enter_rl.setVisibility(View.VISIBLE);
            }
        } else {
            // Both inner branches set the same visibilities, so any nonzero isVip gets the
            // membership panel whatever vipDate holds.
            if (GlobalParams.vipDate == null || GlobalParams.vipDate.getEnd_time() == null) {
                probation_top_rl.setVisibility(View.GONE);
                img_guiding_picture.setVisibility(View.GONE);
                rl_guiding_picture.setVisibility(View.GONE);
                open_top_rl.setVisibility(View.VISIBLE);
                enter_rl.setVisibility(View.VISIBLE);
            } else {
                probation_top_rl.setVisibility(View.GONE);
                img_guiding_picture.setVisibility(View.GONE);
                rl_guiding_picture.setVisibility(View.GONE);
                open_top_rl.setVisibility(View.VISIBLE);
                enter_rl.setVisibility(View.VISIBLE);
            }
        }
        VipMiddle loginMiddle = new VipMiddle(VipIndexActivity.this, this);
        // Uses the uid from UserUtil and the app info from Utils; the reply arrives asynchronously
        // in onSuccess, where the page is redrawn.
        loginMiddle.vipMessage(UserUtil.getUerInfo(VipIndexActivity.this).getUid(), Utils.getAPPInfo(VipIndexActivity.this));
    }


    /**
     * Only refreshes the service list, which must follow any change to mList so the adapter
     * redraws.
     */
    private void set_vip_probation_view() {
        service_adapter.notifyDataSetChanged();
    }

    /**
     * 选择班级弹窗
     */
    private void chooseLevelPop() {
        // Each call inflates a fresh view and PopupWindow and overwrites level_list, level_adapter
        // and levelChoosePop, so earlier instances are dropped.
        View view = this.getLayoutInflater().inflate(R.layout.popup_choose, null);
        level_list = (ListView) view.findViewById(R.id.list);
        level_adapter = new LevelChooseAdapter(VipIndexActivity.this, lList);
        level_list.setAdapter(level_adapter);
        level_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter returns Object, hence the cast; a null item is ignored and leaves
                // the pop-up open.
                VipMessageBean.ListEntity.gradeEntity bean = (VipMessageBean.ListEntity.gradeEntity) level_adapter.getItem(position);
                if (bean != null) {
                    probation_level_tv.setText(bean.getTitle());
                    // The grade's content, not its title, becomes the class id later sent to
                    // tryVip and matched against group entries.
                    vip_classId = bean.getContent();
                    levelChoosePop.dismiss();
                }
            }
        });
        level_adapter.notifyDataSetChanged();
        levelChoosePop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        levelChoosePop.setFocusable(true);
        // Gives the focusable pop-up a background so it can be dismissed by the back key or a
        // touch outside.
        levelChoosePop.setBackgroundDrawable(new BitmapDrawable());
        // 设置PopupWindow的动画
        levelChoosePop.setAnimationStyle(R.style.popwin_anim_style);
        levelChoosePop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Anchored to probation_level_rl only to obtain its window token; Gravity.BOTTOM with zero
        // offsets places it at the bottom of the screen.
        levelChoosePop.showAtLocation(probation_level_rl, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 试听提示弹窗
     */
    private void probationPop() {
        View view = this.getLayoutInflater().inflate(R.layout.popup_vip_probation, null);
        TextView title_tx = (TextView) view.findViewById(R.id.title_tx);
        TextView content_tx = (TextView) view.findViewById(R.id.content_tx);
        Button check_btn = (Button) view.findViewById(R.id.check_btn);
        ImageView vip_pro_x = (ImageView) view.findViewById(R.id.vip_pro_x);
        // These buttons belong to the pop-up's own layout, so they reach onClick through this
        // listener and are handled by the check_btn and vip_pro_x cases.
        vip_pro_x.setOnClickListener(this);
        check_btn.setOnClickListener(this);

        // Reads the first data entry unguarded, which relies on the click being enabled only after
        // a successful VIP message. Title and content stay at the layout defaults when mustKnow is
        // null or empty.
        if (vipMessageBean.getData().get(0).getMustKnow() != null && vipMessageBean.getData().get(0).getMustKnow().size() > 0) {
            title_tx.setText(vipMessageBean.getData().get(0).getMustKnow().get(0).getTitle());
            // Turns the two-character sequence backslash-n in the server text into real line
            // breaks.
            content_tx.setText(vipMessageBean.getData().get(0).getMustKnow().get(0).getContent().replace("\\n", "\n"));
        }
        probationPop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        probationPop.setFocusable(true);
        probationPop.setBackgroundDrawable(new BitmapDrawable());
        probationPop.setOutsideTouchable(true);
        // 设置PopupWindow的动画
        probationPop.setAnimationStyle(R.style.popwin_anim_style);
        probationPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        probationPop.showAtLocation(probation_level_rl, Gravity.CENTER, 0, 0);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole activity window to 40% alpha while the pop-up is showing; the dismiss
        // listener sets it back to full.
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

        // Runs on every kind of dismissal (either pop-up button, back key, outside touch), so the
        // window is always restored to alpha 1.0.
        probationPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Serves the bound views through the binder and the pop-up buttons through
     * setOnClickListener(this); each case is keyed by view id.
     */
    @Override
    @OnClick({R.id.goback, R.id.vip_qq_ll, R.id.probation_level_rl, R.id.probation_btn, R.id.goback1,
            R.id.enter_btn, R.id.img_guiding_konw, R.id.img_guiding_picture})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_guiding_konw:    //关闭新手引导
                img_guiding_picture.setVisibility(View.GONE);
                rl_guiding_picture.setVisibility(View.GONE);
                break;
            case R.id.enter_btn:
                Intent i = new Intent(VipIndexActivity.this, OpenBDServiceActivity.class);
                // name is set only in onSuccess when canTry is not 0 and userMessage parses to an
                // object; otherwise null is sent as the extra.
                i.putExtra("name", name);
                startActivityForResult(i, 110);
                break;
            case R.id.goback:
                finish();
                break;
            case R.id.vip_qq_ll:
                // Asks for group entries; the reply is matched against vip_classId in onSuccess.
                VipMiddle loginMiddle = new VipMiddle(VipIndexActivity.this, this);
                loginMiddle.qqGroupMessage(UserUtil.getUerInfo(VipIndexActivity.this).getUid(), Utils.getAPPInfo(VipIndexActivity.this));
                break;
            case R.id.probation_level_rl:
                chooseLevelPop();
                break;
            case R.id.probation_btn:
                probationPop();
                break;
            case R.id.goback1:
                finish();
                break;
            case R.id.check_btn:
                // Sends the trial request before closing the pop-up; both use probationPop, which
                // exists because this button lives inside it.
                vipTry();
                probationPop.dismiss();
                break;
            case R.id.vip_pro_x:
                probationPop.dismiss();
                break;
        }
    }

    /**
     * Requests a trial only while the stored message still has canTry 0, so a second confirm after
     * the state changed sends nothing.
     */
    public void vipTry() {
        if (vipMessageBean.getData().get(0).getVipMessage().get(0).getCanTry() == 0) {
            VipMiddle loginMiddle = new VipMiddle(VipIndexActivity.this, this);
            loginMiddle.tryVip(UserUtil.getUerInfo(VipIndexActivity.this).getUid(), vip_classId, Utils.getAPPInfo(VipIndexActivity.this));
        }
    }

    @Override
    public void onSuccess(Object obj, int flag) {
        // Flags choose how obj is cast, so each branch relies on the middle layer passing the
        // matching bean type for that flag.
        if (flag == 1006) {
            final VipMessageBean bean = (VipMessageBean) obj;
            if (bean.getStatus() == 1) {
                vipMessageBean = bean;
                //再请求一次登录接口，刷新VIP状态
                LiveLoginMiddle loginMiddle = new LiveLoginMiddle(VipIndexActivity.this, this);
                loginMiddle.liveloginV39(PreferencesUtils.getUserInfo().getUid(), Utils.getAPPInfo(VipIndexActivity.this));
                // Assumes at least one data entry and one vipMessage entry; the rest of this
                // branch reads both by index 0.
                canTry = bean.getData().get(0).getVipMessage().get(0).getCanTry();
                if (canTry == 0) {
                    probation_top_rl.setVisibility(View.VISIBLE);
                    open_top_rl.setVisibility(View.GONE);
                    enter_rl.setVisibility(View.GONE);
                    vip_qq_ll.setVisibility(View.GONE);
                    // Enables the two controls disabled in toStart, now that vipMessageBean is set
                    // for probationPop and lList for chooseLevelPop.
                    probation_btn.setClickable(true);
                    probation_level_rl.setClickable(true);
                    probation_tip.setText(bean.getData().get(0).getTip());
                    if (bean.getData().get(0).getGrade() != null && bean.getData().get(0).getGrade().size() > 0) {
                        lList.clear();
                        lList.addAll(bean.getData().get(0).getGrade());
                        // Preselects the first grade, so a trial can be confirmed without ever
                        // opening the level pop-up.
                        vip_classId = lList.get(0).getContent();
                        probation_level_tv.setText(lList.get(0).getTitle());
                    }
                } else {
                    // Name and avatar are filled only when a stored user with a non-empty name
                    // exists; otherwise the layout defaults remain.
                    if (PreferencesUtils.getUserInfo() != null && !TextUtils.isEmpty(PreferencesUtils.getUserInfo().getName())) {
                        open_name_tx.setText(PreferencesUtils.getUserInfo().getName());
                        ImageLoader.getInstance().displayImage(PreferencesUtils.getUserInfo().getAvatar(), open_head_im, ImageLoaderOption.getOptions());
                    }
                    probation_top_rl.setVisibility(View.GONE);
                    open_top_rl.setVisibility(View.VISIBLE);
                    enter_rl.setVisibility(View.VISIBLE);
                    // The literal string "false" in userMessage leaves the membership panel
                    // without dates, progress or canTry-specific styling.
                    if ("false".equals(bean.getData().get(0).getVipMessage().get(0).getUserMessage())) {
                    } else {
                        // Any other value is parsed as JSON with fastjson; a null result skips all
                        // styling and the dates below.
                        final JSONObject messageObject = JSONObject.parseObject(bean.getData().get(0).getVipMessage().get(0).getUserMessage());
                        if (messageObject != null) {
                            // canTry 1 and 2 both use the open background and status icon and
                            // differ in labels, enter-button image and whether vip_qq_ll shows.
                            if (canTry == 1) {
                                name = "开通B.D.博士";
                                open_top_rl.setBackgroundResource(R.mipmap.vip_bg_open);
                                open_status_iv.setImageResource(R.mipmap.info_teacher_status1);
                                vip_qq_ll.setVisibility(View.GONE);
                                open_time_tip.setText("体验卡剩余时间:");
                                vip_type.setText(R.string.vip_probation_card_name);
                                img_vip_expire.setVisibility(View.GONE);
                                enter_btn.setBackgroundResource(R.mipmap.vip_enter_2);
                            } else if (canTry == 2) {
                                name = "续费B.D.博士";
                                open_top_rl.setBackgroundResource(R.mipmap.vip_bg_open);
                                open_status_iv.setImageResource(R.mipmap.info_teacher_status1);
                                vip_qq_ll.setVisibility(View.VISIBLE);
                                open_time_tip.setText("尊享卡剩余时间:");
                                vip_type.setText(R.string.vip_open_card_name);
                                img_vip_expire.setVisibility(View.GONE);
                                enter_btn.setBackgroundResource(R.mipmap.vip_enter_1);
                            } else {
                                //vip过期
                                name = "开通B.D.博士";
                                img_guiding_picture.setVisibility(View.GONE);
                                rl_guiding_picture.setVisibility(View.GONE);
                                img_vip_expire.setVisibility(View.VISIBLE);
                                open_top_rl.setBackgroundResource(R.mipmap.vip_bg_close);
                                open_status_iv.setImageResource(R.mipmap.info_teacher_status0);
                                // In the expired look, vip_ways 0 picks the trial labels and any
                                // other value the premium labels; both hide vip_qq_ll and use the
                                // same enter image.
                                if (messageObject.getIntValue("vip_ways") == 0) {
                                    vip_qq_ll.setVisibility(View.GONE);
                                    open_time_tip.setText("体验卡剩余时间:");
                                    vip_type.setText(R.string.vip_probation_card_name_over);
                                    enter_btn.setBackgroundResource(R.mipmap.vip_enter_2);
                                } else {
                                    vip_qq_ll.setVisibility(View.GONE);
                                    open_time_tip.setText("尊享卡剩余时间:");
                                    vip_type.setText(R.string.vip_open_card_name_over);
                                    enter_btn.setBackgroundResource(R.mipmap.vip_enter_2);
                                }
                            }
                            // Persisted as well as kept in the field, so the stored class follows
                            // the latest server reply.
                            vip_classId = messageObject.getString("vip_classId");
                            //这里比较后台时间，及时修改体验卡续费卡UI界面
                            PreferencesUtils.setVipClass(vip_classId);
                            Date start_time = messageObject.getDate("create_time");
                            Date end_time = messageObject.getDate("end_time");
                            // Both counts are whole days, truncated, and 0 when a date is missing
                            // or lies before create_time.
                            int date_sum = getIntervalDays(start_time, end_time);
                            int date_now = getIntervalDays(start_time, new Date());
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
                            open_start_time.setText(start_time == null ? "" : sdf.format(start_time));
                            open_end_time.setText(end_time == null ? "" : sdf.format(end_time));
                            int progress_now = 0;
                            // Example: a 30-day span with 12 days elapsed gives 12*100/30 = 40.
                            // Once elapsed days reach the span, including a zero span from missing
                            // dates, the bar shows 100.
                            if (date_sum > date_now) {
                                progress_now = date_now * 100 / date_sum;
                            } else {
                                progress_now = 100;
                            }
                            progressBar.setProgress(progress_now);
                        }
                    }
                }
                // Rebuilt on every successful reply, whatever canTry is, so the service list never
                // keeps entries from an earlier response.
                mList.clear();
                if (bean.getData().get(0).getVipIntroduce() != null && bean.getData().get(0).getVipIntroduce().size() > 0) {
                    for (int i = 0; i < bean.getData().get(0).getVipIntroduce().size(); i++) {
                        // Flattens the content lists of all intro entries into one list; for
                        // example, entries of 3 and 2 items give 5 rows.
                        mList.addAll(bean.getData().get(0).getVipIntroduce().get(i).getContent());
                    }
                }
                set_vip_probation_view();
            } else {
                Toast.makeText(VipIndexActivity.this, bean.getMsg(), Toast.LENGTH_LONG).show();
            }
        } else if (flag == 1003) {
            // On status 1 the VIP message is requested again, so the page redraws with the state
            // the server now reports.
            final BaseBean bean = (BaseBean) obj;
            if (bean.getStatus() == 1) {
                VipMiddle loginMiddle = new VipMiddle(VipIndexActivity.this, this);
                loginMiddle.vipMessage(UserUtil.getUerInfo(VipIndexActivity.this).getUid(), Utils.getAPPInfo(VipIndexActivity.this));
            } else {
                Toast.makeText(VipIndexActivity.this, bean.getMsg(), Toast.LENGTH_LONG).show();
            }
        } else if (flag == 1004) {
            final VipGroupBean bean = (VipGroupBean) obj;
            if (bean.getStatus() == 1) {
                String key = "";
                if (bean.getData() != null && bean.getData().size() > 0) {
                    for (VipGroupBean.ListEntity mag : bean.getData()) {
                        // Takes the key of the first entry whose class id equals vip_classId; with
                        // no match, key stays empty and the toast below is shown.
                        if (vip_classId.equals(mag.getClass_id())) {
                            key = mag.getKey_android();
                            break;
                        }
                    }
                }
                if (key != null && !"".equals(key)) {
                    joinQQGroup(key);
                } else {
                    Toast.makeText(VipIndexActivity.this, "您的班级未开通qq群", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(VipIndexActivity.this, bean.getMsg(), Toast.LENGTH_LONG).show();
            }
        } else if (flag == 1002) {
            LiveLoginBean loginBean = (LiveLoginBean) obj;
            if (loginBean.getStatus() == 1) {
                if (loginBean.getData() != null && loginBean.getData().size() > 0) {
                    // The first data entry becomes the cached VIP state in memory and in
                    // preferences, which toStart uses to choose the early layout.
                    GlobalParams.isVip = loginBean.getData().get(0).getIsVip();
                    PreferencesUtils.setVip(loginBean.getData().get(0).getIsVip());
                    if (loginBean.getData().get(0).getVip_date().size() > 0) {
                        GlobalParams.vipDate = loginBean.getData().get(0).getVip_date().get(0);
                        PreferencesUtils.saveVipInfo(loginBean.getData().get(0).getVip_date().get(0));
                        PreferencesUtils.setVipClass(loginBean.getData().get(0).getVip_date().get(0).getVip_class());
                        PreferencesUtils.setVipWays(loginBean.getData().get(0).getVip_date().get(0).getVip_ways());
                    } else {
                        // An empty vip_date list clears the cached date, class and ways, which
                        // sends toStart down its no-vipDate branches next time.
                        GlobalParams.vipDate = null;
                        PreferencesUtils.saveVipInfo(null);
                        PreferencesUtils.setVipClass("");
                        PreferencesUtils.setVipWays("");
                    }
                }
            } else {
                Toast.makeText(VipIndexActivity.this, loginBean.getMsg(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Counts whole days from fDate to oDate, truncating partial days. For example, 36 hours gives
     * 1, and a negative span or a null date gives 0.
     */
    public int getIntervalDays(Date fDate, Date oDate) {
        if (null == fDate || null == oDate) {
            return 0;
        }
        long intervalMilli = oDate.getTime() - fDate.getTime();
        if (intervalMilli >= 0) {
            return (int) (intervalMilli / (24 * 60 * 60 * 1000));
        } else {
            return 0;
        }
    }

    public int getIntervalTimes(int time, int stime) {
        int times = 0;
        // Returns stime - time when both are non-negative and stime is not smaller, and 0
        // otherwise. For example, (5, 8) gives 3 and (8, 5) gives 0.
        if (time < 0 || stime < 0 || stime < time) {
            times = 0;
        } else {
            times = stime - time;
            if (times > stime) {
                times = 0;
            }
        }
        return times;
    }

    public boolean joinQQGroup(String key) {
        boolean flag = false;
        Intent intent = new Intent();
        // key is appended to a fixed URI prefix without further encoding; the intent names no
        // component, so the system picks the app that handles the scheme.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        // startActivity throws when no app handles the URI; that case shows a toast and returns
        // false instead of crashing the activity.
        try {
            startActivity(intent);
            flag = true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            Toast.makeText(VipIndexActivity.this, "未安装手Q或安装的版本不支持！", Toast.LENGTH_SHORT).show();
        }
        return flag;
    }


    /**
     * Text sent as the "name" extra by the enter button; only the canTry styling branches in
     * onSuccess assign it.
     */
    String name;

    @Override
    protected void onResume() {
        super.onResume();
        // Requests fresh VIP data on every return to the foreground, for example after the
        // activity started from enter_btn finishes.
        VipMiddle loginMiddle = new VipMiddle(VipIndexActivity.this, this);
        loginMiddle.vipMessage(UserUtil.getUerInfo(VipIndexActivity.this).getUid(), Utils.getAPPInfo(VipIndexActivity.this));
    }

}
