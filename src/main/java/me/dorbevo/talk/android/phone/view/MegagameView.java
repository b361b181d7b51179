/*
 * Shows a vertical list of contest cards fetched through DorbeVoDoctorMiddle, with a footer that
 * expands or collapses every card past the first two. Each time the window becomes visible,
 * initData requests the data, and onSuccess with request code 86 rebuilds the children from the
 * returned bean. Tapping a card opens either the contest screen or a sign-up web page, and that
 * card's index is stored in pos. A later EventBus string event opens a popup, and its share button
 * uses pos to pick the link posted to the WeChat timeline. The state field keeps the expanded flag
 * across rebuilds.
 */
package me.dorbevo.talk.android.phone.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.BRIMELOR.base.BaseBean;
import com.BRIMELOR.base.engine.BaseActivityIF;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.BDGameActivity;
import me.dorbevo.talk.android.phone.activity.SkipWebView;
import me.dorbevo.talk.android.phone.bean.DorbeVoDoctorPaperInfoBean;
import me.dorbevo.talk.android.phone.middle.DorbeVoDoctorMiddle;
import me.dorbevo.talk.android.phone.utils.BitmapUtil;
import me.dorbevo.talk.android.phone.utils.PicassoUtils;
import me.dorbevo.talk.android.phone.utils.Utils;

public class MegagameView extends LinearLayout implements View.OnClickListener, BaseActivityIF {
    private final String TAG = getClass().getSimpleName();
    /**
     * Card views in contest-list order, so entry i is the card tagged i. The footer is not in this
     * list.
     */
    private List<View> mList = new ArrayList<>();
    private int mItemCount;//子条目数量
    private int mMinHeight;//最小能够显示的高度
    private int mMaxHeight;//最大能够显示的高度
    private float mCurrentHeight;//当前需要显示的高度
    private DorbeVoDoctorMiddle mBDMiddle;
    private DorbeVoDoctorPaperInfoBean mBean;
    /**
     * True until the first initData call. After that, every fetch is delayed by one second.
     */
    private boolean fist;
    private Context context;
    PopupWindow sucessPop;
    /**
     * Whether all cards are shown; false shows only the first two. It survives rebuilds in
     * initLayout and is flipped by the footer click.
     */
    private boolean state;
    public IWXAPI API;
    /**
     * Index of the last card that opened the sign-up web page. shareWx reads the share URL at this
     * index, which is 0 until a card sets it.
     */
    private int pos;

    public MegagameView(Context context) {
        this(context, null);
    }

    public MegagameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every attach registers with EventBus and WeChat. The EventBus registration is undone
     * only in onDetachedFromWindow.
     */
    public MegagameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        fist = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        regToWx();
    }

    /**
     * Called from onAttachedToWindow. The EventBus registration routes String events to
     * onEventMainThread, and the API object created here is the one shareWx sends through.
     */
    public void regToWx() {
        EventBus.getDefault().register(this);
        API = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        API.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * 数据初始化 网络请求
     */
    public void initData() {
        // The first fetch runs at once. Later fetches are posted to this view with a 1000 ms
        // delay, and each one builds a new middle object.
        if (fist) {
            mBDMiddle = new DorbeVoDoctorMiddle(this, context);
            mBDMiddle.getPaperInfo();
        } else {
            this.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBDMiddle = new DorbeVoDoctorMiddle(MegagameView.this, context);
                    mBDMiddle.getPaperInfo();
                }
            }, 1000);
        }
        // Cleared after the first call whether or not the request later succeeds.
        fist = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 初始化参数
     */
    private void initParameter() {
        // Only reached after onSuccess has checked that the contest list is non-null and
        // non-empty.
        mItemCount = mBean.getData().getConpetition().size();
    }

    /**
     * 布局摆放
     */
    private void initLayout() {
        // Each successful response rebuilds all children from scratch. Removing the old views and
        // clearing mList keeps the tag indexes in step with the new data.
        this.removeAllViews();
        mList.clear();
        this.setOrientation(VERTICAL);
        for (int i = 0; i < mItemCount; i++) {
            DorbeVoDoctorPaperInfoBean.DataBean.ConpetitionBean bean = mBean.getData().getConpetition().get(i);
            // Inflated without a parent, so addView later gives the card default LinearLayout
            // params rather than the XML root's.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.megagame_view, null, false);
            // The index tag lets onClick find this card's contest in mBean.
            view.setTag(i);
            TextView tvTitlt = (TextView) view.findViewById(R.id.tv_title);
            tvTitlt.setText(bean.getCp_name());
            TextView tvCurrent = (TextView) view.findViewById(R.id.tv_curent);
            tvCurrent.setText("当前阶段：" + bean.getNowstatement().getSt_name());
            TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvTime.setText("时间：" + bean.getNowstatement().getSt_start() + "/" + bean.getNowstatement().getSt_end());
            ImageView ivLogo = (ImageView) view.findViewById(R.id.iv_logo);
            PicassoUtils.show(context, bean.getCp_con_img(), ivLogo);
            // When collapsed, only cards 0 and 1 are visible; when expanded, every card keeps its
            // inflated visibility. For example, 5 contests collapsed leaves cards 2 to 4 GONE.
            if (!state) {
                if (i < 2) {
                    view.setVisibility(VISIBLE);
                } else {
                    view.setVisibility(GONE);
                }
            }
            view.setOnClickListener(this);
            mList.add(view);
            this.addView(view);
        }
        // The footer is added after all the cards. Its tv_more child is the only view whose id
        // onClick checks.
        View boot = View.inflate(context, R.layout.more_view, null);
        // the tag mirrors whether the list is currently expanded
        boot.findViewById(R.id.tv_more).setTag(state);
        boot.findViewById(R.id.tv_more).setOnClickListener(this);
        if (state) {
            ((TextView) boot.findViewById(R.id.tv_more)).setText("收起 >");
        } else {
            ((TextView) boot.findViewById(R.id.tv_more)).setText("展开显示更多 >");
        }
        // With two or fewer contests nothing is ever hidden, so the toggle itself is hidden.
        if (mItemCount <= 2) {
            boot.findViewById(R.id.tv_more).setVisibility(GONE);
        }
        this.addView(boot);
    }

    @Override
    public void onClick(View v) {
        // The footer's tag holds the expanded flag at click time. True hides the cards from index
        // 2 on, and false shows them all.
        if (v.getId() == R.id.tv_more) {
            TextView text = (TextView) v;
            boolean tag = (boolean) v.getTag();
            for (int i = 0; i < mList.size(); i++) {
                if (tag) {
                    if (i > 1) {
                        mList.get(i).setVisibility(GONE);
                    }
                } else {
                    mList.get(i).setVisibility(VISIBLE);
                }
            }
            if (tag) {
                text.setText("展开显示更多 >");
            } else {
                text.setText("收起 >");
            }
            // Both branches leave state equal to the negation of tag, so each click flips the
            // flag. Writing it back to the tag keeps the next click in step.
            if (tag) {
                if (!tag) {
                    state = true;
                } else {
                    state = false;
                }
            } else {
                if (!tag) {
                    state = true;
                } else {
                    state = false;
                }
            }
            v.setTag(state);
        } else {
            // Card views carry their list index as an Integer tag set in initLayout.
            int postion = (int) v.getTag();
            DorbeVoDoctorPaperInfoBean.DataBean.ConpetitionBean bean = mBean.getData().getConpetition().get(postion);
            // A contest already applied for opens BDGameActivity with the contest, the share data
            // and its ids. Otherwise, only a contest with status 1 opens the sign-up form, and
            // only when its current stage type is null or not "2". Any other card does nothing.
            if (bean.getIs_apply() == 1) {//已经填写报名表单了
                Intent intent = new Intent(getContext(), BDGameActivity.class);
                intent.putExtra("bean", bean);
                intent.putExtra("share", mBean.getData().getShare());
                intent.putExtra("cp_id", bean.getId());
                intent.putExtra("gp_id", bean.getApply().getGp_id());
                getContext().startActivity(intent);
            } else if (bean.getStatus() == 1) {//判断报名是否结束   进进行中的栏目
                if (bean.getNowstatement().getSt_type() == null) {
                    Intent intent = new Intent(getContext(), SkipWebView.class);
                    intent.putExtra("url", bean.getApply_url());
                    intent.putExtra("title", "填写报名表单");
                    intent.putExtra("souce", 1);
                    intent.putExtra("right", bean.getCompetition_url());
                    // Remembers which contest's form was opened, so the later share uses that
                    // contest's apply_share_url.
                    pos = postion;
                    getContext().startActivity(intent);
                } else if (!bean.getNowstatement().getSt_type().equals("2")) {
                    Intent intent = new Intent(getContext(), SkipWebView.class);
                    intent.putExtra("url", bean.getApply_url());
                    intent.putExtra("title", "填写报名表单");
                    intent.putExtra("souce", 1);
                    intent.putExtra("right", bean.getCompetition_url());
                    pos = postion;
                    getContext().startActivity(intent);
                }
            }
        }
    }

    @Override
    public void successFromMid(Object... obj) {

    }

    @Override
    public void failedFrom(Object... obj) {

    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        BaseBean basebean = (BaseBean) result;
        // Only status 1 and request code 86 are handled, and then the result must be a
        // DorbeVoDoctorPaperInfoBean.
        if (basebean.getStatus() == 1) {
            if (requestCode == 86) {//全部大赛
                mBean = (DorbeVoDoctorPaperInfoBean) result;
                // Each level is checked, so a missing or empty list leaves the previous layout in
                // place.
                if (mBean.getData() != null) {
                    if (mBean.getData().getConpetition() != null) {
                        if (mBean.getData().getConpetition().size() != 0) {
                            initParameter();
                            initLayout();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFailed(int requestCode) {

    }

    /**
     * Runs on the main thread for String events posted on EventBus. apply_success opens the share
     * popup from mBean's share data, and the other matched string closes the popup that showDiag
     * made.
     */
    public void onEventMainThread(String data) {
        if (data.equals("competition/apply_success")) {
            showDiag(mBean.getData().getShare());
        } else if (data.equals("xxxx")) {
            sucessPop.dismiss();
        }
    }

    /**
     * 从不显示到显示会查询网络
     *
     * @param visibility
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        if (visibility == VISIBLE) {
            initData();
        }
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);

    }

    private void showDiag(DorbeVoDoctorPaperInfoBean.DataBean.Share share) {
        final View view = LayoutInflater.from(context).inflate(R.layout.pop_deman_play, null);
        // Builds a full-screen, focusable popup centred on this view. The background drawable is
        // what lets a focusable PopupWindow be dismissed by back or by an outside touch.
        sucessPop = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        sucessPop.setFocusable(true);
        sucessPop.setBackgroundDrawable(new BitmapDrawable());
        sucessPop.setAnimationStyle(R.style.popwin_anim_style);
        sucessPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The popup is shown first and filled in afterwards. The same child views are updated, so
        // their content appears as soon as it is set.
        sucessPop.showAtLocation(this, Gravity.CENTER, 0, 0);
        ImageView img_title = (ImageView) view.findViewById(R.id.view_score_top);
        TextView tvTitle = (TextView) view.findViewById(R.id.title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        ImageView img_popup_fork = (ImageView) view.findViewById(R.id.img_popup_fork);
        ImageView btn_share_contest = (ImageView) view.findViewById(R.id.btn_share_contest);
        PicassoUtils.show(context, share.getImg(), img_title, R.mipmap.pic_no);
        PicassoUtils.show(context, share.getBtn_img(), btn_share_contest);
        tvTitle.setText(share.getTitle());
        tv_content.setText(share.getNotifyContent());
        img_popup_fork.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sucessPop.dismiss();
            }
        });
        // The close icon only dismisses the popup. The share button posts the contest at pos.
        btn_share_contest.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWx();
            }
        });
    }

    public void shareWx() {
        // Uses the contest stored in pos, which is the last one whose sign-up form was opened, or
        // index 0 if none was.
        String str = mBean.getData().getConpetition().get(pos).getApply_share_url();
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = str;
        WXMediaMessage msg = new WXMediaMessage(webpage);

        msg.title = "我在伴读参加了口语大赛，你也快来吧";
        msg.description = "";
        //设置缩略图
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.dorbevo3);
        // A bitmap with more than 0x8000 (32768) pixels, for example one larger than about 181 by
        // 181, is passed to BitmapUtil.zoomImage with 64 by 64 before it becomes thumbnail bytes.
        if (thumb.getWidth() * thumb.getHeight() > 0x8000) {
            thumb = BitmapUtil.zoomImage(context, thumb, 64, 64);
        }
        msg.thumbData = Utils.bmpToByteArray(thumb, true);
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();

        // The current time in milliseconds serves as this request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // WXSceneTimeline posts to the user's timeline rather than to a single chat.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        API.sendReq(req);
    }
}
