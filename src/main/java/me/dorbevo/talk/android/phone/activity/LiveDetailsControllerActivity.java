/*
 * Runs a class room screen that plays either a live stream or a recorded replay, chosen by the
 * "isRecord" intent extra. The value "0" shows only a placeholder image with locked tabs. The
 * value "3" plays a replay through DWLiveReplay and an IjkMediaPlayer. Any other value plays a
 * live stream through DWLive and a DWLivePlayer. Video goes into a TextureView and the whiteboard
 * into a DocView, and the two can swap containers. SDK callbacks pass chat, Q&A and votes to the
 * interaction fragment on the main thread. Touch gestures change volume, brightness and replay
 * position.
 */
package me.dorbevo.talk.android.phone.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.BRIMELOR.utils.UIUtils;
import com.alibaba.fastjson.JSON;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.DWLivePlayer;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.QualityInfo;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayListener;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayAnswerMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQuestionMsg;
import com.bokecc.sdk.mobile.live.widget.DocView;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeSet;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.bean.LivePayBean;
import me.dorbevo.talk.android.phone.cclive.adapter.MyLiveSwitchCircuitry;
import me.dorbevo.talk.android.phone.cclive.controller.BottomController;
import me.dorbevo.talk.android.phone.cclive.controller.ControllerManager;
import me.dorbevo.talk.android.phone.cclive.controller.TopController;
import me.dorbevo.talk.android.phone.cclive.manage.ReplayPlayerManager;
import me.dorbevo.talk.android.phone.cclive.module.QuestionEntity;
import me.dorbevo.talk.android.phone.cclive.util.DensityUtil;
import me.dorbevo.talk.android.phone.fragment.LiveDetailsExplainFragemnt;
import me.dorbevo.talk.android.phone.fragment.LiveStudentInteractionFragment;
import me.dorbevo.talk.android.phone.utils.BitmapUtil;
import me.dorbevo.talk.android.phone.utils.PicassoUtils;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.utils.Utils;
import me.dorbevo.talk.android.phone.view.DragViewGroup;
import me.dorbevo.talk.android.phone.view.ZiViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorFlipPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 直播间详情界面（TextureView 实现）
 */

public class LiveDetailsControllerActivity extends BaseStudentActivity implements TextureView.SurfaceTextureListener,
        IMediaPlayer.OnPreparedListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnVideoSizeChangedListener,
        IMediaPlayer.OnCompletionListener, View.OnClickListener, IPagerNavigator {
    /**
     * Filled by the generated view binder; every id listed here must exist in the layout returned
     * by getLayoutId.
     */
    @Bind(R.id.magic_indicator7)
    MagicIndicator pagerLiveTitle;
    @Bind(R.id.view_pager_live)
    ZiViewPager viewPagerLive;
    @Bind(R.id.img_not_beginning_live)
    ImageView imgNotBeginningLive;
    @Bind(R.id.img_back_icon)
    ImageView imgBackIcon;
    @Bind(R.id.rl_live_title)
    RelativeLayout rlLiveTitle;
    /**
     * Despite its prefix, this is a RelativeLayout that acts as the button swapping video and
     * whiteboard between rl_wycg and rl_wycg2.
     */
    @Bind(R.id.img_live_enlarge)
    RelativeLayout imgLiveEnlarge;
    @Bind(R.id.rl_textureview)
    RelativeLayout rlTextureview;
    @Bind(R.id.pc_portrait_progressBar)
    ProgressBar pcPortraitProgressBar;
    /**
     * topView and bottomView are the live-mode control bars given to the controllers; replay mode
     * uses the two replay_play_control views below instead.
     */
    @Bind(R.id.ll_top)
    View topView;
    @Bind(R.id.li_live_bottom)
    View bottomView;
    @Bind(R.id.replay_play_control_top)
    View replayPlayControlTop;
    @Bind(R.id.replay_play_control_bottom)
    View replayPlayControlBottom;
    @Bind(R.id.rl_pc_portrait_layout)
    RelativeLayout rootView;
    @Bind(R.id.img_full_screen)
    ImageView imgFullScreen;
    @Bind(R.id.img_my_live_camera)
    ImageView imgMyLiveCamera;
    //返回上个界面控件
    @Bind(R.id.img_back_live)
    ImageView imgBackLive;
    @Bind(R.id.replay_player_control_layout)
    RelativeLayout playerControlLayout;
    @Bind(R.id.app_video_volume_icon)
    ImageView app_video_volume_icon;
    @Bind(R.id.app_video_volume)
    TextView app_video_volume;
    @Bind(R.id.brightness)
    LinearLayout guang;
    @Bind(R.id.app_video_brightness_icon)
    ImageView app_video_brightness_icon;
    @Bind(R.id.app_video_brightness)
    TextView app_video_brightness;
    @Bind(R.id.sheng)
    LinearLayout sheng;
    @Bind(R.id.volumeLayout)
    LinearLayout volumeLayout;

    @Bind(R.id.li_live)
    LinearLayout li_live;
    /** 实现小窗口关键控件 */
    @Bind(R.id.layout_shift_layout)
    DragViewGroup linearSaveShare;
    @Bind(R.id.img_circuit_switch)
    ImageView imgCircuitSwitch;
    /**
     * toStart puts the video TextureView in rl_wycg and the whiteboard DocView in rl_wycg2, and
     * onClick later swaps them between these two containers.
     */
    @Bind(R.id.rl_wycg2)
    RelativeLayout rl_wycg2;
    @Bind(R.id.rl_wycg)
    RelativeLayout rl_wycg;
    /**
     * Anchor for the centered share popup built in showDiag.
     */
    @Bind(R.id.fl_my_live)
    FrameLayout fl_my_live;

    /**
     * List order defines the tab order: index 0 is the details fragment and index 1 the
     * interaction fragment, matching list_Title.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private FragmentPagerAdapter mAdapter;

    /** 控制器管理类 */
    ControllerManager controllerManager;

    /** 标记屏幕状态 */
    private boolean isFull;
    private boolean isFirst;
    /** 直播状态 */
    boolean live_state;
    /** 详情界面 */
    LiveDetailsExplainFragemnt liveDetailsFragemnt;
    /** 互动界面 */
    LiveStudentInteractionFragment liveStudentInteraction;
    /** onResume 中是否已开始播放 */
    boolean isOnResumeStart = false;
    /** 是否显示小窗口 */
    private boolean isSmallWindow = true;
    private int from = 0;

    /**
     * Mode string read from the intent in toStart. initController, initView and most lifecycle
     * methods branch on it, so it is assigned before any of them run.
     */
    String isRecord;


    //==========================================
    /**
     * 直播实例
     */
    private DWLive dwLive;
    /**
     * 回放实例
     */
    private DWLiveReplay dwLiveReplay = DWLiveReplay.getInstance();

    /**
     * Created and registered in regToWx during toStart; shareWx sends through it.
     */
    public IWXAPI API;

    /**
     * Share popup from showDiag. It is closed by its close icon, by setDismiss, or by an EventBus
     * Bundle that carries the key "sucess".
     */
    public PopupWindow sucessPop;

    TextureView mTextureView;
    DocView docView;
    Surface surface;
    /**
     * Live-mode player, created in toStart only when isRecord is not "3"; replay mode uses
     * playerRecord instead.
     */
    DWLivePlayer player;
    private PopupWindow popupWindow;
    /**
     * Quality count reported by onInitFinished; it is passed to the line-switch adapter together
     * with list_.
     */
    int count;
    /**
     * 左上角小窗口展示题板还是视频标记
     */
    private boolean isDocumentShow;
    /** 小窗口尺寸 */
    private int height;
    private int width;
    /** 标题高度 */
    private int sp_h;
    int screenWidth;
    int screenHeight;

    /**
     * 切换线路
     */
    MyLiveSwitchCircuitry switch_data;
    /**
     * Quality descriptions refilled by onInitFinished; their number decides how wide the
     * line-switch popup is.
     */
    List<String> list_;
    private WindowManager windowManager;

    View docLayout;

    // 录播
    public IjkMediaPlayer playerRecord;
    private FrameLayout mContainer;
    private View mRoot;
    /**
     * Size of the view that receives touches, taken on the first global layout; it sets the
     * gesture zones and the brightness scale, and is zero until layout happens.
     */
    private int playerWidth;
    private int playerHeight;

    private GestureDetector mGestureDetector;
    private AudioManager audiomanager;
    /**
     * maxVolume is read once in initView; currentVolume is read again from STREAM_MUSIC on every
     * volume scroll.
     */
    private int maxVolume, currentVolume;
    /**
     * GESTURE_FLAG holds one of these three modes; 0 means no mode and is restored on ACTION_UP.
     */
    private static final int GESTURE_MODIFY_PROGRESS = 1;
    private static final int GESTURE_MODIFY_VOLUME = 2;
    private static final int GESTURE_MODIFY_BRIGHT = 3;
    /**
     * Minimum per-event vertical scroll, in dp, that changes the volume by one step.
     */
    private static final float STEP_VOLUME = 2f;// 音量每次调节的大小
    private final float STEP_PROGRESS = 2f;
    /**
     * A negative value means the window brightness has not been read yet for this gesture; onDown
     * resets it to -1.
     */
    private float mBrightness = -1f;// 亮度
    private int GESTURE_FLAG = 0;
    ReplayPlayerManager replayPlayerManager;
    /**
     * Replay position when the finger went down; parseVideoScroll offsets from this value, not
     * from the live position.
     */
    private long scrollCurrentPosition;
    /** 是否为手势的首次滑动 */
    private boolean firstScroll = false;
    /**
     * Set by onCompletion; setSeekPosition restarts playback and clears it when a seek follows the
     * end of the video.
     */
    boolean isComplete;
    /**
     * Sum of the horizontal scroll distances since onDown, in pixels.
     */
    private long scrollTotalDistance;
    /**
     * Set false once onResume has shown the pending share popup.
     */
    public boolean isShow = true;

    /** 标签页标题 */
    String[] list_Title = new String[]{"详情介绍", "学员互动"};

    /**
     * Holds whichever title view getTitleView built last; onUserCountMessage writes the online
     * count into it.
     */
    SimplePagerTitleView simplePagerTitleView;

    /**
     * True while the pager is on page 0; the layout listener set in onResume hides the soft
     * keyboard only when it is true.
     */
    private boolean isHide;

    /**
     * Set true when the replay player is prepared, and false again in onPause.
     */
    boolean isPrepared = false;

    /**
     * 视频时长
     */
    long duration;
    /**
     * 是否有网络
     */
    boolean isNetworkConnected;
    /**
     * Both timers are cancelled in onDestroy; a java.util.Timer cannot schedule again after
     * cancel, so they are only used while the activity is alive.
     */
    private TimerTask timerTaskNetwork;
    private Timer timerNetwork = new Timer();
    TimerTask timerTask;
    /**
     * 当前播放进度
     */
    long currentPosition;
    /**
     * Receives DWLive callbacks. Handlers that touch views or fragments mostly wrap that work in
     * runOnUiThread so it runs on the main thread.
     */
    private DWLiveListener myDWLiveListener = new DWLiveListener() {
        @Override
        public void onQuestion(final Question question) {//自动推送问题
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only questions whose time string is exactly "0" are added to the interaction
                    // list; any other time value is ignored.
                    if (question.getTime().equals("0")) {
                        liveStudentInteraction.addQuestion(question);
                    }

                }
            });

        }

        @Override
        public void onPublishQuestion(final String question) {//发布问题时，发布的内容
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    liveStudentInteraction.showQuestion(question);
                }
            });

        }

        @Override
        public void onAnswer(final Answer answer) {//回答
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    liveStudentInteraction.addAnswer(answer);
                }
            });

        }

        @Override
        public void onLiveStatus(final DWLive.PlayStatus playStatus) {//直播状态
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only PLAYING and PREPARING are handled; any other status leaves the UI and
                    // live_state as they are. The fragment is updated only if it already exists.
                    switch (playStatus) {
                        case PLAYING:
                            live_state = true;
                            if (liveStudentInteraction != null)
                                liveStudentInteraction.setState(true);
                            UIUtils.showToastSafe("直播中");
                            // The progress bar stays visible until onPrepared hides it once the
                            // stream is ready.
                            pcPortraitProgressBar.setVisibility(View.VISIBLE);
                            break;
                        case PREPARING:
                            live_state = false;
                            if (liveStudentInteraction != null)
                                liveStudentInteraction.setState(false);
                            pcPortraitProgressBar.setVisibility(View.GONE);
                            UIUtils.showToastSafe("直播未开始");
                            break;
                    }
                }
            });

        }

        @Override
        public void onStreamEnd(boolean isNormal) {//直播结束
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //直播结束清空白板
                    if (docView != null) {
                        docView.clearDrawInfo();
                        docView.setVisibility(View.GONE);
                    }
                    // The player is reset rather than released, so the same instance can still be
                    // attached to a surface or prepared again later.
                    if (player != null) {
                        player.pause();
                        player.stop();
                        player.reset();
                    }
                    //直播结束时
                    linearSaveShare.setVisibility(View.GONE);
                    imgNotBeginningLive.setVisibility(View.VISIBLE);
                    imgBackIcon.setVisibility(View.VISIBLE);
                    UIUtils.showToastSafe("直播已结束！");
                    pcPortraitProgressBar.setVisibility(View.GONE);
                }
            });
        }

        @Override
        public void onHistoryChatMessage(ArrayList<ChatMessage> arrayList) {//未用
        }

        @Override
        public void onPublicChatMessage(final ChatMessage chatMessage) {//聊天公共消息
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    liveStudentInteraction.onPublicChatMessage(chatMessage);
                }
            });

        }

        @Override
        public void onSilenceUserChatMessage(final ChatMessage chatMessage) {//禁言
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    liveStudentInteraction.onSilenceUserChatMessage(chatMessage);
                }
            });

        }

        @Override
        public void onPrivateQuestionChatMessage(ChatMessage chatMessage) {//私聊提问
        }

        @Override
        public void onPrivateAnswerChatMessage(ChatMessage chatMessage) {//私聊回复
        }

        @Override
        public void onPrivateChat(PrivateChatInfo privateChatInfo) {//直播服务器向老师端推送学生私聊消息
        }

        @Override
        public void onPrivateChatSelf(PrivateChatInfo privateChatInfo) {//学生服务器向自己推消息，学生和老师
        }

        @Override
        public void onUserCountMessage(final int userCount) {//在线用户人数信息
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Rewrites the stored title view; for example, a userCount of 12 gives
                    // "学员互动(12)".
                    simplePagerTitleView.setText("学员互动(" + userCount + ")");
                }
            });
        }

        @Override
        public void onNotification(String message) {//不用管
            Log.i("onNotification", JSON.toJSONString(message));
        }

        @Override
        public void onBroadcastMsg(String message) {//公告
            liveStudentInteraction.onBroadcastMsg(message);
        }

        @Override
        public void onInformation(String information) {//未用
            Log.i("onInformation", JSON.toJSONString(information));
        }

        @Override
        public void onException(DWLiveException e) {
        }

        @Override
        public void onInitFinished(int qualityCount, List<QualityInfo> list) {
            // Cleared and refilled by position, so index j of list_ is quality j. count keeps
            // qualityCount, which is stored separately from the list size.
            list_.clear();
            for (int j = 0; j < list.size(); j++) {
                list_.add(j, list.get(j).getDesc());
            }
            LiveDetailsControllerActivity.this.count = qualityCount;
        }

        @Override
        public void onKickOut() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Being kicked out shows a toast and closes the screen.
                    Toast.makeText(getApplicationContext(), "您已被踢出直播间", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });

        }

        @Override
        public void onLivePlayedTime(int playedTime) {//计算时长
        }

        @Override
        public void onLivePlayedTimeException(Exception e) {
        }

        @Override
        public void isPlayedBack(boolean playedBack) {
        }

        @Override
        public void onStatisticsParams(Map<String, String> map) {
        }

        @Override
        public void onCustomMessage(String message) {
        }

        @Override
        public void onBanStream(String reason) {
        }

        @Override
        public void onUnbanStream() {
        }

        @Override
        public void onAnnouncement(boolean isRemove, String announcement) {//后台更改公告
            liveStudentInteraction.setNotice(announcement);
        }

        @Override
        public void onRollCall(int duration) {
        }

        @Override
        public void onStartLottery(String lotteryId) {//开始抽奖
        }

        @Override
        public void onLotteryResult(boolean isWin, String code, String lotteryId, String winnerName) {//中奖结果
        }

        @Override
        public void onStopLottery(String lotteryId) {
        }

        @Override
        public void onVoteStart(final int voteCount, final int voteType) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // voteType 0 is single choice, and a count of 2 is shown as a true/false
                    // "judge" dialog while other counts use "radio". Type 1 is "multiselect", and
                    // any other type shows nothing.
                    if (voteType == 0) {//单选
                        if (voteCount == 2) {//判断题
                            liveStudentInteraction.initDialog("judge", voteCount);
                        } else {
                            liveStudentInteraction.initDialog("radio", voteCount);
                        }
                    } else if (voteType == 1) {//多选
                        liveStudentInteraction.initDialog("multiselect", voteCount);
                    }
                }
            });

        }

        @Override
        public void onVoteStop() {
            liveStudentInteraction.dissDialog();
        }

        @Override
        public void onVoteResult(final JSONObject jsonObject) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    liveStudentInteraction.showVotingResults(jsonObject);
                }
            });

        }

        @Override
        public void onQuestionnairePublish(QuestionnaireInfo questionnaireInfo) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });

        }

        @Override
        public void onQuestionnaireStop(String questionnaireId) {
        }
    };
    // 存放答案
    String answer = "";
    /**
     * Turns replay Q&A and chat sets into QuestionEntity lists and hands them to the interaction
     * fragment on the main thread.
     */
    private DWLiveReplayListener myDWLiveReplayListener = new DWLiveReplayListener() {
        // Builds one entity per question in TreeSet order, and a map from question id to all of
        // its answers joined by "#". For example, answers "A" and "B" give "A#B". A question with
        // no answers gets no map entry.
        @Override
        public void onQuestionAnswer(TreeSet<ReplayQAMsg> replayQaMsgs) {
            final ArrayList<QuestionEntity> questionEntities = new ArrayList<>();
            int pos = 0;
            final HashMap<String, String> hashMap = new HashMap<>();

            for (ReplayQAMsg replayQaMsg : replayQaMsgs) {
                // The shared answer field is cleared for each question, so answers never carry
                // over from the previous question.
                answer = "";
                ReplayQuestionMsg replayQuestionMsg = replayQaMsg.getReplayQuestionMsg();
                QuestionEntity questionEntity = new QuestionEntity();
                questionEntity.setUserId(replayQuestionMsg.getQuestionUserId());
                questionEntity.setQuestionUserName(replayQuestionMsg.getQuestionUserName());
                questionEntity.setContent(replayQuestionMsg.getContent());
                questionEntity.setUserRole("qa");
                questionEntity.setTime(replayQuestionMsg.getTime());
                questionEntity.setType("question");
                questionEntity.setQuestionId(replayQuestionMsg.getQuestionId());
                questionEntity.setUserAvatar(replayQuestionMsg.getQuestionUserAvatar());
                questionEntities.add(questionEntity);
                TreeSet<ReplayAnswerMsg> replayAnswerMsgs = replayQaMsg.getReplayAnswerMsgs();
                for (ReplayAnswerMsg replayAnswerMsg : replayAnswerMsgs) {
                    if (TextUtils.isEmpty(answer)) {
                        answer = replayAnswerMsg.getContent();
                    } else {
                        answer = answer + "#" + replayAnswerMsg.getContent();
                    }
                    // 将答案和问题ID相匹配，存到hashmap里
                    hashMap.put(questionEntities.get(pos).getQuestionId(), answer);
                }
                pos++;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    liveStudentInteraction.onQuestionAnswer(questionEntities);
                }
            });
            // Posted after the question list, so the fragment receives the questions before the
            // answer map.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    liveStudentInteraction.addReplaAnswer(hashMap);
                }
            });
        }

        @Override
        public void onChatMessage(TreeSet<ReplayChatMsg> replayChatMsgs) {
            final ArrayList<QuestionEntity> questionEntities = new ArrayList<>();
            for (ReplayChatMsg replayChatMsg : replayChatMsgs) {
                // Each chat message becomes an entity of type "selfType" with the fixed question
                // id "1".
                QuestionEntity chatEntity = getReplayChatEntity(replayChatMsg);
                questionEntities.add(chatEntity);
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    liveStudentInteraction.onChatMessage(questionEntities);
                }
            });

        }

        @Override
        public void onPageInfoList(ArrayList<ReplayPageInfo> replayPageInfoList) {
        }

        @Override
        public void onException(DWLiveException e) {
        }

        @Override
        public void onInitFinished() {
        }
    };
    /**
     * Bound to the main looper; it is used only to delay and cancel reloadRunnable.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Pending replay restart, posted when buffering starts; it is cancelled when buffering ends
     * and in onPause.
     */
    Runnable reloadRunnable;
    boolean isOnPause;
    /**
     * Kept so onResume can remove the previous listener before adding a new one, which keeps
     * listeners from piling up across resumes.
     */
    private View.OnLayoutChangeListener layoutChangeListener;

    /**
     * Called at the end of toStart, after isRecord and the players exist. It builds the two tab
     * fragments. For any mode except "0" it wires the buttons, volume state, gesture detection and
     * touch target; mode "0" locks the pager and shows the placeholder.
     */
    @Override
    public void initView() {
        list_ = new ArrayList<String>();
        imgBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 设置ViewPager适配器
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
        };
        liveDetailsFragemnt = new LiveDetailsExplainFragemnt();
        liveStudentInteraction = new LiveStudentInteractionFragment();
        mFragments.add(liveDetailsFragemnt);
        mFragments.add(liveStudentInteraction);
        viewPagerLive.setAdapter(mAdapter);

        if (!isRecord.equals("0")) {
            viewPagerLive.setScroll(true);
            imgNotBeginningLive.setVisibility(View.GONE);
            imgBackIcon.setVisibility(View.GONE);
            imgFullScreen.setOnClickListener(this);
            imgLiveEnlarge.setOnClickListener(this);
            imgMyLiveCamera.setOnClickListener(this);
            imgCircuitSwitch.setOnClickListener(this);
            imgBackLive.setOnClickListener(this);
            rlLiveTitle.setOnClickListener(this);
            audiomanager = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));
            maxVolume = audiomanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            currentVolume = audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC);// 获取当前值
            // 设置手势识别
            mGestureDetector = new GestureDetector(LiveDetailsControllerActivity.this, new MyGestureListener());

            // 获取视图的ViewTreeObserver
            ViewTreeObserver viewObserver = playerControlLayout.getViewTreeObserver();
            // Runs on the first global layout and then removes itself. It reads the size of the
            // view that will receive touches: rootView for live and playerControlLayout for
            // replay.
            viewObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    if (!isRecord.equals("3")) {
                        rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                        // 获取视图宽度
                        playerWidth = rootView.getWidth();
                        // 获取视图高度
                        playerHeight = rootView.getHeight();
                    } else {
                        playerControlLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                        // 获取视图宽度
                        playerWidth = playerControlLayout.getWidth();
                        // 获取视图高度
                        playerHeight = playerControlLayout.getHeight();
                    }
                }

            });
            // 设置手势监听
            if (!isRecord.equals("3")) {
                // Returns true for every event so the detector sees the whole gesture. ACTION_UP
                // clears the gesture mode and hides the volume and brightness panel before the
                // event is forwarded.
                rootView.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            GESTURE_FLAG = 0;// 手指离开屏幕后，重置调节音量或进度的标志
                            volumeLayout.setVisibility(View.GONE);
                        }

                        LiveDetailsControllerActivity.this.mGestureDetector.onTouchEvent(event);
                        return true;
                    }

                });
            } else {
                playerControlLayout.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            GESTURE_FLAG = 0;// 手指离开屏幕后，重置调节音量或进度的标志
                            volumeLayout.setVisibility(View.GONE);
                        }

                        LiveDetailsControllerActivity.this.mGestureDetector.onTouchEvent(event);
                        return true;
                    }

                });
            }

            // Live and replay modes start with the small window shown; the camera button in
            // onClick toggles it.
            linearSaveShare.setVisibility(View.VISIBLE);
        } else {
            viewPagerLive.setScroll(false);
            linearSaveShare.setVisibility(View.GONE);
            imgNotBeginningLive.setVisibility(View.VISIBLE);
            imgBackIcon.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Loads the placeholder image shown before the live starts, using Picasso with the context
     * field.
     */
    public void setImg(String img_path) {
        Picasso.with(context).load(img_path).into(imgNotBeginningLive);
    }

    @Override
    public void setData() {

    }

    @Override
    public void setListeners() {
    }


    /**
     * Sets the login parameters on the DWLive singleton and starts login. On success it binds the
     * listener, whiteboard and player and starts on the current surface. dwLive was set to the
     * same singleton in toStart.
     */
    public void setData(String live_uid, String roomid, String uid,String live_cid) {
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                Log.i("result====>>>", "登录成功");
                dwLive.setDWLivePlayParams(myDWLiveListener, LiveDetailsControllerActivity.this, docView, player);
                dwLive.start(surface);
            }

            @Override
            public void onException(final DWLiveException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Login errors reach this callback and are shown as a toast from the main
                        // thread.
                        UIUtils.showToastSafe(e.getLocalizedMessage());
                    }
                });
            }
        }, live_uid, roomid, uid, live_cid);
        DWLive.getInstance().startLogin();

    }


    /**
     * 设置直播全屏或竖屏
     */
    private void setLiveFull() {
        // Flips isFull and requests the other orientation. It only toggles the tabs here; resizing
        // happens in onConfigurationChanged once the orientation actually changes.
        if (isFull) {
            isFull = false;
            // 清除全屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            pagerLiveTitle.setVisibility(View.VISIBLE);
            viewPagerLive.setVisibility(View.VISIBLE);
        } else {
            // 全屏显示
            isFull = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            pagerLiveTitle.setVisibility(View.GONE);
            viewPagerLive.setVisibility(View.GONE);
        }


    }

    /**
     * Builds a two-tab title bar from list_Title, with adjust mode spreading the tabs evenly. The
     * selected colour depends on whether the user's role is 1. It is bound to the pager with this
     * activity as the navigator, whose onPageSelected forwards the page to restHeiht.
     */
    private void initMagicIndicator7() {
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator7);
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator7 = new CommonNavigator(this);
        commonNavigator7.setAdjustMode(true);
        commonNavigator7.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return list_Title.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                simplePagerTitleView = new ColorFlipPagerTitleView(LiveDetailsControllerActivity.this);
                simplePagerTitleView.setText(list_Title[index]);
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                if (PreferencesUtils.getUserInfo().getRole() == 1) {
                    simplePagerTitleView.setSelectedColor(Color.parseColor("#3bade5"));
                } else {
                    simplePagerTitleView.setSelectedColor(Color.parseColor("#9ED04B"));
                }
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In mode "0" a title tap does nothing, which matches the pager scrolling
                        // that initView disables.
                        if (!isRecord.equals("0")) {
                            viewPagerLive.setCurrentItem(index);
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the underline at a fixed 70dp width with a 4dp height,
                // instead of following the title text width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 70));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                if (PreferencesUtils.getUserInfo().getRole() == 1) {
                    indicator.setColors(Color.parseColor("#3bade5"));
                } else {
                    indicator.setColors(Color.parseColor("#9ED04B"));
                }
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator7);
        ViewPagerHelper.bind(magicIndicator, viewPagerLive, this);
    }

    /**
     * 判断屏幕是否竖屏
     *
     * @return true-竖屏；false-横屏
     */
    private boolean isPortrait() {
        // Only an explicit landscape configuration counts as landscape; any other value is treated
        // as portrait.
        int orientation = getApplicationContext().getResources().getConfiguration().orientation;
        return !(orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * 隐藏输入法
     */
    public void hindSoftKeyboard() {
        liveStudentInteraction.hindSoftKeyboard();
    }


    @Override
    protected int getLayoutId() {
        // Sets the theme as a side effect of supplying the layout id.
        setTheme(R.style.AppTheme6);
        return R.layout.activity_live_details_administration;
    }

    /**
     * Order matters: isRecord is read before initController, the player setup and initView,
     * because all of them branch on it. The small window is measured before its size is passed to
     * DragViewGroup.
     */
    @Override
    protected void toStart() {
        EventBus.getDefault().register(this);
        viewPagerLive.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While dragging from page 0 toward page 1 the reported position stays 0, so
                // isHide remains true until page 1 settles.
                if (position == 0)
                    isHide = true;
                else
                    isHide = false;
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0)
                    isHide = true;
                else
                    isHide = false;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        regToWx();
        isRecord = getIntent().getStringExtra("isRecord");
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        initMagicIndicator7();
        // UNSPECIFIED specs measure the views at their natural size before any layout pass, which
        // is the only size available at this point.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        linearSaveShare.measure(w, h);
        rlLiveTitle.measure(w, h);
        height = linearSaveShare.getMeasuredHeight();// 小窗口的高
        width = linearSaveShare.getMeasuredWidth();// 小窗口的宽
        sp_h = rlLiveTitle.getMeasuredHeight();//直播标题


        // The DragViewGroup receives its own measured size and the screen size in pixels.
        linearSaveShare.setwh(width, height);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        linearSaveShare.setScreen(screenWidth, screenHeight);

        //设置状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.BLACK);
        }
        initController();
        dwLive = DWLive.getInstance();
        dwLiveReplay = DWLiveReplay.getInstance();
        //不灭屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        //挂载视频容器
        mTextureView = new TextureView(this);
        // 挂载白板
        docView = new DocView(this);
        docView.setClickable(true);
        // The listener is set before the view is attached, so onSurfaceTextureAvailable fires once
        // the TextureView is laid out.
        mTextureView.setSurfaceTextureListener(this);
        mTextureView.setLayoutParams(layoutParams);
        docView.setLayoutParams(layoutParams);
        rl_wycg.addView(mTextureView);
        rl_wycg2.addView(docView);
        linearSaveShare.setReset(width);
        //代码修改标题 大小
        LinearLayout.LayoutParams linearParams_ = (LinearLayout.LayoutParams) rlLiveTitle.getLayoutParams(); //取控件当前的布局参数
        // Forces the title to the full screen width and its measured height, the same values that
        // onConfigurationChanged restores in portrait.
        linearParams_.width = screenWidth - 0;// 控件的宽强制设成屏幕宽
        linearParams_.height = sp_h;// 控件的高强制设成标题高度
        rlLiveTitle.setLayoutParams(linearParams_);

        // Live mode creates a DWLivePlayer. Replay mode creates the manager, which needs the
        // content root, and an IjkMediaPlayer through initPlayer.
        if (!isRecord.equals("3")) {
            // 实例化视频直播对象，并设置 直播监听器、预览视频的activity、视频容器
            rootView.setVisibility(View.VISIBLE);
            playerControlLayout.setVisibility(View.GONE);
            player = new DWLivePlayer(this);
            player.setOnPreparedListener(this);
            player.setOnVideoSizeChangedListener(this);
        } else {

            rootView.setVisibility(View.GONE);
            playerControlLayout.setVisibility(View.VISIBLE);

            // 得到window根视图
            mRoot = getWindow().getDecorView().findViewById(android.R.id.content);
            // 实例化控制器管理
            replayPlayerManager = new ReplayPlayerManager(this, playerControlLayout, mRoot);
            // 初始化视频设置
            initPlayer();
            pagerLiveTitle.setVisibility(View.VISIBLE);
        }

        if (isRecord.equals("0")) {
            pagerLiveTitle.setVisibility(View.GONE);
        }

        // Called last because it reads isRecord, the audio state and views that the steps above
        // have prepared.
        initView();

    }


    /**
     * 当SurfaceTexture可用的时候，该方法被调用。
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {

        // Stores the new Surface for every later start call. If onResume already started playback,
        // nothing more happens. Otherwise live mode reattaches a playing player or starts DWLive,
        // while replay mode only reattaches a player that is already playing.
        surface = new Surface(surfaceTexture);
        if (!isOnResumeStart) {
            if (!isRecord.equals("3")) {
                if (player.isPlaying()) {
                    player.setSurface(surface);
                } else {
                    dwLive.start(surface);
                }
            } else {
                if (playerRecord.isPlaying()) {
                    playerRecord.setSurface(surface);
                }
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    /**
     * 当SurfaceTexture被销毁的时候，该方法被调用。
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Cleared so onResume does not start playback on a surface whose texture is gone.
        // Returning true tells TextureView to release the SurfaceTexture itself.
        if (surface != null) {
            surface.release();
        }
        surface = null;
        return true;

    }

    /**
     * 当surface更新的时候，该方法被调用。
     */
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }


    /**
     * 准备好的时候，开始播放
     */
    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        // Live mode just starts and hides the spinner. Replay mode starts playback, seeks back to
        // the position saved in onPause, shows the controls, and starts the one-second progress
        // timer and the network polling.
        if (!isRecord.equals("3")) {
            player.start();
            pcPortraitProgressBar.setVisibility(View.GONE);
        } else {
            isPrepared = true;
            playerRecord.start();
            //判断是否是暂停
            if (currentPosition > 0) {
                playerRecord.seekTo(currentPosition);
            }
            pcPortraitProgressBar.setVisibility(View.GONE);
            playerControlLayout.setVisibility(View.VISIBLE);

            if (replayPlayerManager != null) {
                replayPlayerManager.onPrepared();
                replayPlayerManager.setDurationTextView(playerRecord.getDuration());
            }

            replayPlayerManager.changePlayIconStatus(playerRecord.isPlaying());
            // 开始计时器
            startTimerTask();
            // 判断网络情况
            isNetworkConnected = true;
            // 开始网络判断
            startNetworkTimer();
        }
    }

    /**
     * 视频大小发生改变的时候，该方法被调用。
     */
    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
        // Zero-sized reports are skipped, so the view keeps its previous size instead of falling
        // back to the 600x400 default in getVideoSizeParams.
        if (width == 0 || height == 0) {
            return;
        }
        mTextureView.setLayoutParams(getVideoSizeParams());
    }


    /**
     * Restarts the SDK on the surface that is still alive after returning from the background.
     * isOnResumeStart then keeps onSurfaceTextureAvailable from starting it a second time.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (!isRecord.equals("0")) {//直播或回放时调用
            isOnResumeStart = false;
            if (!isRecord.equals("3")) {
                if (surface != null) {
                    dwLive.start(surface);
                    isOnResumeStart = true;
                }
            } else {
                if (surface != null) {
                    dwLiveReplay.start(surface);
                    isOnResumeStart = true;
                }
            }
        }

        // A pending share notice is shown once and then cleared from GlobalParams, so a later
        // resume does not show it again.
        if (GlobalParams.share != null) {
            showDiag(GlobalParams.share);
            GlobalParams.share = null;
            isShow = false;
        }


        getWindow().getDecorView().getHeight();
        getWindow().getDecorView().removeOnLayoutChangeListener(layoutChangeListener);
        layoutChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                    int oldRight, int oldBottom) {
                //布局变化时根据可见区域判断是否需要隐藏输入法
                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                // Fires when either bottom is 0 or the visible frame ends above the view's bottom,
                // as when the keyboard covers it. For example, 1920 - 1200 = 720 > 0. The keyboard
                // is then hidden only on the details tab.
                if (bottom == 0 || oldBottom == 0 || bottom - rect.bottom > 0) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isHide) {
                                liveStudentInteraction.hindSoftKeyboard();
                            }
                        }
                    });
                }
            }
        };
        getWindow().getDecorView().addOnLayoutChangeListener(layoutChangeListener);
    }


    /**
     * Stops and releases the player of the active mode and destroys the SDK. It then cancels both
     * timers and unregisters from EventBus before the base teardown.
     */
    @Override
    protected void onDestroy() {
        if (!isRecord.equals("0")) {
            if (!isRecord.equals("3")) {
                if (player != null) {
                    player.pause();
                    player.stop();
                    player.release();
                }
                dwLive.onDestroy();
            } else {
                if (timerTask != null)
                    timerTask.cancel();
                if (playerRecord != null) {
                    if (playerRecord != null) {
                        playerRecord.pause();
                        playerRecord.stop();
                        playerRecord.release();
                    }
                    dwLiveReplay.onDestroy();
                }
            }
        }
        if (dwLive != null) {
            dwLive.onDestroy();
        } else if (dwLiveReplay != null) {
            dwLiveReplay.onDestroy();
        }
        if (surface != null) {
            surface = null;
        }
        if (player != null) {
            player = null;
        }
        if (playerRecord != null) {
            playerRecord = null;
        }

        // Cancelling discards any scheduled tasks and ends each timer's thread.
        timer.cancel();
        timerNetwork.cancel();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Only replay mode does work here: it pauses, saves the position, stops the SDK and both
     * timers, and drops a pending reload, so onPrepared can later resume from the saved point.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (!isRecord.equals("0")) {
            isFirst = false;
            if (isRecord.equals("3")) {
                isPrepared = false;
                isOnPause = true;
                if (playerRecord != null) {
                    playerRecord.pause();
                    // A position of 0 is not saved, so an earlier saved position survives a player
                    // that reports 0.
                    if (playerRecord.getCurrentPosition() != 0) {
                        currentPosition = playerRecord.getCurrentPosition();
                    }
                }
                dwLiveReplay.stop();
                stopTimerTask();
                stopNetworkTimer();
                if (reloadRunnable != null) {
                    handler.removeCallbacks(reloadRunnable);
                }
            }
        }

    }

    /**
     * Shows a full-screen popup centered on fl_my_live, with the title image falling back to
     * pic_no. The share button sets GlobalParams.payType to 12 and shares. Dismissing the popup
     * calls setJumpLive on the details fragment.
     */
    private void showDiag(LivePayBean.DataBean.Share share) {
        View mPopupWindowView = LayoutInflater.from(LiveDetailsControllerActivity.this).inflate(
                R.layout.pop_deman_play, null);
        sucessPop = new PopupWindow(mPopupWindowView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        sucessPop.setFocusable(true);
        // A non-null background drawable lets the PopupWindow close on back and on outside touches
        // on older platform versions.
        sucessPop.setBackgroundDrawable(new BitmapDrawable());
        sucessPop.setAnimationStyle(R.style.popwin_anim_style);
        sucessPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        sucessPop.showAtLocation(fl_my_live, Gravity.CENTER, 0, 0);

        ImageView img_title = (ImageView) mPopupWindowView.findViewById(R.id.view_score_top);
        TextView tvTitle = (TextView) mPopupWindowView.findViewById(R.id.title);
        TextView tv_content = (TextView) mPopupWindowView.findViewById(R.id.tv_content);
        ImageView img_popup_fork = (ImageView) mPopupWindowView.findViewById(R.id.img_popup_fork);
        ImageView btn_share_contest = (ImageView) mPopupWindowView.findViewById(R.id.btn_share_contest);
        PicassoUtils.show(LiveDetailsControllerActivity.this, share.getImg(), img_title, R.mipmap.pic_no);
        PicassoUtils.show(LiveDetailsControllerActivity.this, share.getBtn_img(), btn_share_contest);
        tvTitle.setText(share.getTitle());
        tv_content.setText(share.getNotifyContent());
        img_popup_fork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sucessPop.dismiss();
            }
        });

        btn_share_contest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalParams.payType = 12;
                shareWx();
            }
        });
        sucessPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        liveDetailsFragemnt.setJumpLive();
                    }
                });

            }
        });
    }

    /**
     * Null-guarded, so it is harmless before showDiag has created the popup.
     */
    public void setDismiss() {
        if (sucessPop != null)
            sucessPop.dismiss();
    }

    /**
     * EventBus delivers posted Bundle events to this method on the main thread because of its
     * onEventMainThread name. Only a bundle that contains "sucess" dismisses the popup.
     */
    public void onEventMainThread(Bundle data) {
        String sucess = data.getString("sucess");
        if (sucess != null) {
            sucessPop.dismiss();
        }
    }

    /**
     * Must run before shareWx, which sends through API; toStart calls it early for that reason.
     */
    public void regToWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        API = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true);
        // 将该app注册到微信
        API.registerApp("WX_APP_ID_PLACEHOLDER");
    }

    /**
     * Builds a WeChat webpage message with the stored series id in its link and shares it to the
     * Timeline scene. The current time in milliseconds serves as the request's transaction id.
     */
    public void shareWx() {
        String path = "";
        path = "http://api.host.example/share/live?series_id=" + PreferencesUtils.getLiveSID() + "&type=1";
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = path;
        WXMediaMessage msg = new WXMediaMessage(webpage);

        msg.title = "我在示例课堂参加了视频课程，你也快来吧";
        msg.description = "";
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.dorbevo3);
        // The thumbnail is shrunk to 64x64 when it has more than 32*1024 = 32768 pixels; for
        // example, 200x200 = 40000 pixels is scaled down.
        if ((thumb.getWidth() * thumb.getHeight()) > 32 * 1024) {
            thumb = BitmapUtil.zoomImage(LiveDetailsControllerActivity.this, thumb, 64, 64);
        }
        msg.thumbData = Utils.bmpToByteArray(thumb, true);
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline; // 表示发送到朋友圈
        API.sendReq(req);

    }


    /**
     * Fits the video into the play area while keeping its aspect ratio. The area is the screen
     * width by one third of the height in portrait, or the full height in landscape. Example on
     * 1080x1920 portrait: the area is 1080x640, and a 1280x720 video takes the else branch with
     * ratio 1.185, giving 1080x608.
     */
    private RelativeLayout.LayoutParams getVideoSizeParams() {
        int width = windowManager.getDefaultDisplay().getWidth();// 屏幕宽
        int height;

        if (isPortrait()) {
            height = windowManager.getDefaultDisplay().getHeight() / 3;// 竖屏时播放区域高
        } else {
            height = windowManager.getDefaultDisplay().getHeight();// 横屏时播放区域高
        }
        int vWidth;
        int vHeight;

        // 视频尺寸
        if (!isRecord.equals("3")) {
            vWidth = player.getVideoWidth();
            vHeight = player.getVideoHeight();
        } else {
            vWidth = playerRecord.getVideoWidth();
            vHeight = playerRecord.getVideoHeight();
        }

        // A zero size from a player not yet prepared falls back to 600x400. In a 1080x640 area
        // that takes the first branch with ratio min(1.8, 1.6) = 1.6, giving 960x640.
        if (vWidth == 0) {
            vWidth = 600;
        }
        if (vHeight == 0) {
            vHeight = 400;
        }
        // When the video fits it is scaled up by the smaller ratio; otherwise it is scaled down by
        // the larger one, so one side always matches the area. Math.ceil can overshoot by one
        // pixel.
        if (vWidth <= width && vHeight <= height) {
            float wRatio = (float) width / (float) vWidth;
            float hRatio = (float) height / (float) vHeight;

            float ratio = Math.min(wRatio, hRatio);

            width = (int) Math.ceil((float) vWidth * ratio);
            height = (int) Math.ceil((float) vHeight * ratio);
        } else {
            float wRatio = (float) vWidth / (float) width;
            float hRatio = (float) vHeight / (float) height;

            float ratio = Math.max(wRatio, hRatio);

            width = (int) Math.ceil((float) vWidth / ratio);
            height = (int) Math.ceil((float) vHeight / ratio);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        return params;
    }


    /**
     * 初始化控制器
     */
    private void initController() {
        // 将顶部和底部控制视图交给相应的控制器处理
        if (!isRecord.equals("3")) {
            controllerManager = new ControllerManager();
            controllerManager.addController(new TopController(topView)).addController(new BottomController(bottomView))
                    .startWorking();
        } else {
            controllerManager = new ControllerManager();
            controllerManager.addController(new TopController(replayPlayControlTop))
                    .addController(new BottomController(replayPlayControlBottom)).startWorking();
        }

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_live_enlarge://切换屏幕标记
                // Each view is removed from its current parent before it is added to the other
                // one, because Android throws when addView gets a view that still has a parent.
                if (isDocumentShow) {
                    rl_wycg2.removeView(mTextureView);
                    rl_wycg.removeView(docView);
                    rl_wycg.addView(mTextureView);
                    rl_wycg2.addView(docView);
                    isDocumentShow = false;
                } else {
                    rl_wycg.removeView(mTextureView);
                    rl_wycg2.removeView(docView);
                    rl_wycg2.addView(mTextureView);
                    rl_wycg.addView(docView);
                    isDocumentShow = true;
                }

                break;

            case R.id.img_back_live://返回按钮
                // Fullscreen is judged from the window's FLAG_FULLSCREEN, which
                // onConfigurationChanged sets, not from isFull. Outside fullscreen the live
                // session is stopped and the screen closes.
                if (isFullScreen()) {
                    isFull = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //切换为竖屏
                } else {
                    dwLive.stop();
                    finish();
                }

                break;
            case R.id.img_circuit_switch://切换线路入口
                initPopupWindow();
                break;
            case R.id.img_my_live_camera://摄像机,摄像头
                // Toggles both the small window and the camera icon, and isSmallWindow tracks
                // which state is current.
                if (isSmallWindow) {//缩短
                    isSmallWindow = false;
                    imgMyLiveCamera.setBackgroundResource(R.mipmap.camera_off);
                    linearSaveShare.setVisibility(View.GONE);
                } else {//放大
                    isSmallWindow = true;
                    linearSaveShare.setVisibility(View.VISIBLE);
                    imgMyLiveCamera.setBackgroundResource(R.mipmap.camera_on);
                }

                break;
            case R.id.img_full_screen:
                setLiveFull();
                break;

            default:
                break;
        }
    }

    /**
     * 屏幕竖屏或横屏的时候 需要重新设置播放器播放区域
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!isRecord.equals("3")) {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                LinearLayout.LayoutParams linearParams_ = (LinearLayout.LayoutParams) rlLiveTitle.getLayoutParams(); //取控件当前的布局参数
                linearParams_.width = screenWidth;// 控件的宽强制设成屏幕宽
                linearParams_.height = sp_h;// 控件的高强制设成标题高度
                rlLiveTitle.setLayoutParams(linearParams_);
                pagerLiveTitle.setVisibility(View.VISIBLE);
                viewPagerLive.setVisibility(View.VISIBLE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // Called after the fullscreen flag changes so getVideoSizeParams sees the new
                // orientation and display size.
                mTextureView.setLayoutParams(getVideoSizeParams());
                linearSaveShare.setReset(width);
                linearSaveShare.setScreen(screenWidth, screenHeight);
            } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
                LinearLayout.LayoutParams linearParams_ = (LinearLayout.LayoutParams) rlLiveTitle.getLayoutParams(); //取控件当前的布局参数
                linearParams_.width = screenHeight;// 控件的宽强制设成屏幕高
                linearParams_.height = screenWidth;// 控件的高强制设成屏幕宽
                rlLiveTitle.setLayoutParams(linearParams_);
                linearSaveShare.setScreen(screenHeight, screenWidth);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mTextureView.setLayoutParams(getVideoSizeParams());
                pagerLiveTitle.setVisibility(View.GONE);
                viewPagerLive.setVisibility(View.GONE);
                linearSaveShare.setReset(screenWidth - height);
            }
        } else {//录播
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                LinearLayout.LayoutParams linearParams_ = (LinearLayout.LayoutParams) rlLiveTitle.getLayoutParams(); //取控件当前的布局参数
                linearParams_.width = screenWidth;// 控件的宽强制设成屏幕宽
                linearParams_.height = sp_h;// 控件的高强制设成标题高度
                rlLiveTitle.setLayoutParams(linearParams_);

                // 清除全屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mTextureView.setLayoutParams(getVideoSizeParams());
                pagerLiveTitle.setVisibility(View.VISIBLE);
                viewPagerLive.setVisibility(View.VISIBLE);
                // 更改视图状态（全屏-->竖屏）
                replayPlayerManager.onConfiChanged(true);
                linearSaveShare.setScreen(screenWidth, screenHeight);
                linearSaveShare.setReset(width);

            } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                LinearLayout.LayoutParams linearParams_ = (LinearLayout.LayoutParams) rlLiveTitle.getLayoutParams(); //取控件当前的布局参数
                linearParams_.width = screenHeight;// 控件的宽强制设成屏幕高
                linearParams_.height = screenWidth;// 控件的高强制设成屏幕宽
                rlLiveTitle.setLayoutParams(linearParams_);
                linearSaveShare.setScreen(screenHeight, screenWidth);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mTextureView.setLayoutParams(getVideoSizeParams());
                replayPlayerManager.onConfiChanged(false);
                pagerLiveTitle.setVisibility(View.GONE);
                viewPagerLive.setVisibility(View.GONE);
                linearSaveShare.setReset(screenWidth - height);
            }
        }
    }

    /**
     * Sizes the popup by the number of quality lines: 0 gives 15%, 1 gives 30%, and 2 or more give
     * 45% of the screen width. For example, 3 lines on a 1080 px screen give 486 px. The adapter
     * receives the lines, the count and the current surface.
     */
    protected void initPopupWindow() {
        View popupWindowView = getLayoutInflater().inflate(R.layout.pop_live_circuit_switch, null);
        RecyclerView rcy_circuit_switch = (RecyclerView) popupWindowView.findViewById(R.id.rcy_circuit_switch);
        int width = 0;

        if (list_.size() == 0) {
            width = (int) (screenWidth * 0.15);
        } else if (list_.size() == 1) {
            width = (int) (screenWidth * 0.3);
        } else {
            width = (int) (screenWidth * 0.45);
        }
        popupWindow = new PopupWindow(popupWindowView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.AnimationRightFade);

        switch_data = new MyLiveSwitchCircuitry(LiveDetailsControllerActivity.this, list_, count, surface);
        rcy_circuit_switch.setLayoutManager(new LinearLayoutManager(this));
        rcy_circuit_switch.setAdapter(switch_data);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        // The popup's y offset from the top right is 50 px, or 65 px on Lollipop and later.
        int value = 50;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            value = 65;
        }
        View contentView = getLayoutInflater().inflate(R.layout.activity_live_details_administration, null);
        popupWindow.showAtLocation(contentView, Gravity.TOP | Gravity.RIGHT, 0, value);

    }

    /**
     * 下拉框消失
     */
    public void setPopDismiss() {
        // Closes the line-switch popup; popupWindow exists only after initPopupWindow has run.
        popupWindow.dismiss();
    }

    /**
     * Replay login through the DWLiveReplay singleton. On success it binds the replay listener,
     * playerRecord and docView and starts on the current surface. Login errors are ignored.
     */
    public void setDataRecord(String live_uid, String roomid, String liveid, String recordid, String uid,String live_cid) {
        dwLiveReplay.setLoginParams(new DWLiveReplayLoginListener() {
            @Override
            public void onException(DWLiveException e) {

            }

            @Override
            public void onLogin(TemplateInfo templateInfo) {
                dwLiveReplay.setReplayParams(myDWLiveReplayListener, LiveDetailsControllerActivity.this, playerRecord, docView);
                dwLiveReplay.start(surface);
            }
        }, false, live_uid, roomid, liveid, recordid, uid,live_cid);
        DWLiveReplay.getInstance().startLogin();
    }


    /**
     * 回放流程,视频初始化设置
     */
    private void initPlayer() {
        playerRecord = new IjkMediaPlayer();
        // Accurate seek makes ijkplayer land on the requested time rather than the nearest
        // keyframe, which matters for drag seeking and restoring the saved position.
        playerRecord.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);
        playerRecord.setOnPreparedListener(this);
        playerRecord.setOnInfoListener(this);
        playerRecord.setOnVideoSizeChangedListener(this);
        playerRecord.setOnCompletionListener(this);
        playerRecord.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer mp, int percent) {
                replayPlayerManager.setBufferPercent(percent);
            }
        });

    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        // Only sets the flag; playback stays stopped until setSeekPosition or a play request
        // starts it again.
        isComplete = true;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        // If buffering lasts 10 seconds the replay is stopped and restarted on the same surface.
        // Buffering end cancels the pending restart, so a stall shorter than 10 s does nothing.
        if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
            // 缓冲超过10秒则重新开始回放
            reloadRunnable = new Runnable() {
                @Override
                public void run() {
                    dwLiveReplay.stop();
                    dwLiveReplay.start(surface);
                }
            };
            handler.postDelayed(reloadRunnable, 10 * 1000);
        } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
            if (reloadRunnable != null) {
                handler.removeCallbacks(reloadRunnable);
            }
        }
        return false;
    }

    /**
     * 获取聊天数据 QuestionEntity
     *
     * @param replayChatMsg
     * @return
     */
    private QuestionEntity getReplayChatEntity(ReplayChatMsg replayChatMsg) {
        QuestionEntity chatEntity = new QuestionEntity();
        chatEntity.setUserId(replayChatMsg.getUserId());
        chatEntity.setQuestionUserName(replayChatMsg.getUserName());
        chatEntity.setContent(replayChatMsg.getContent());
        chatEntity.setUserRole(replayChatMsg.getUserRole());
        chatEntity.setType("selfType");
        chatEntity.setTime(replayChatMsg.getTime());
        chatEntity.setQuestionId("1");
        chatEntity.setUserAvatar(replayChatMsg.getAvatar());
        return chatEntity;
    }


    /**
     * Lets other components read the current mode string.
     */
    public String getIsRecord() {
        return isRecord;
    }


    /**
     * 设置录播进度
     */
    public void setSeekPosition(int position) {
        playerRecord.seekTo(replayPlayerManager.progress);
        if (isComplete) {// 拖到末尾，不影响拖动
            playerRecord.start();
            isComplete = false;
            replayPlayerManager.setPlayingStatusIcon();
        }
    }

    /**
     * 设置录播播放状态
     */
    public void setPlayerStatus(boolean isPlaying) {
        if (isPlaying) {
            playerRecord.start();
        } else {
            playerRecord.pause();
        }
    }

    /**
     * 设置横竖屏状态
     */
    public void setScreenStatus(boolean isFull) {
        if (isFull) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Shared by startTimerTask; onDestroy cancels it.
     */
    Timer timer = new Timer();

    /**
     * Cancels any earlier task first, so only one progress task runs. It pushes the replay
     * position to the manager every 1000 ms from the timer thread, starting immediately.
     */
    private void startTimerTask() {
        stopTimerTask();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                replayPlayerManager.setCurrentTime(playerRecord.getCurrentPosition());
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    private void stopTimerTask() {
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    /**
     * Polls every second and restarts the replay only when the network comes back. The field
     * remembers the last state: going offline at second 3 sets it false, and being online again at
     * second 7 restarts the replay and sets it true.
     */
    private void startNetworkTimer() {
        if (timerTaskNetwork != null)
            timerTaskNetwork.cancel();
        timerTaskNetwork = new TimerTask() {
            public void run() {
                if (isNetworkConnected()) {// 有网
                    if (!isNetworkConnected) {// 原来没网
                        dwLiveReplay.stop();// 重新开启播放
                        dwLiveReplay.start(surface);
                        isNetworkConnected = true;
                    }
                } else {// 没网
                    if (isNetworkConnected) {
                        isNetworkConnected = false;
                    }
                }
            }
        };
        timerNetwork.schedule(timerTaskNetwork, 0, 1000);
    }

    /**
     * 清除计时器
     */
    private void stopNetworkTimer() {
        if (timerTaskNetwork != null)
            timerTaskNetwork.cancel();
    }

    /**
     * 判断网络是否连接
     *
     * @return true-网络连接；false-未连接网络
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, so the method returns false.
        return ni != null && ni.isAvailable();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Lets the pager resize itself for the newly selected page.
        viewPagerLive.restHeiht(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {

    }

    @Override
    public void notifyDataSetChanged() {

    }

    /**
     * 判断是否处于全屏显示
     *
     * @return
     */
    public boolean isFullScreen() {
        // Tests the FLAG_FULLSCREEN bit that onConfigurationChanged adds in landscape and clears
        // in portrait.
        int flag = getWindow().getAttributes().flags;
        return (flag & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    /**
     * In fullscreen, live mode goes back to portrait, while replay mode asks its manager to change
     * screen status. Otherwise both SDK instances are stopped and the screen closes.
     */
    @Override
    public void onBackPressed() {
        if (!isRecord.equals("3")) {
            if (isFullScreen()) {
                isFull = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                if (dwLive != null) {
                    dwLive.stop();
                }
                if (dwLiveReplay != null) {
                    dwLiveReplay.stop();
                }
                finish();
            }
        } else {
            if (isFullScreen()) {
                replayPlayerManager.changeScreenStatus();
            } else {
                if (dwLive != null) {
                    dwLive.stop();
                }
                if (dwLiveReplay != null) {
                    dwLiveReplay.stop();
                }
                finish();
            }
        }

    }


    /**
     * dp转px
     *
     * @param dpValue dp值
     * @return 像素值
     */
    public int dip2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds half up; for example, 10dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * A single tap toggles the controller bars. A double tap toggles fullscreen in live mode or
     * play and pause in replay mode. Scrolls adjust volume, brightness or replay position.
     */
    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            controllerManager.switchState();
            return true;
        }

        //双击暂停
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (!isRecord.equals("3")) {
                setLiveFull();
            } else {
                // 改变播放状态
                replayPlayerManager.changePlayerStatus();
            }
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Resets the gesture state for each new touch, and in replay mode records the base
            // position and duration for parseVideoScroll.
            firstScroll = true;
            mBrightness = -1f;
            if (isRecord.equals("3")) {
                scrollTotalDistance = 0;
                scrollCurrentPosition = playerRecord.getCurrentPosition();
                duration = playerRecord.getDuration();
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            float mOldX = e1.getX(), mOldY = e1.getY();

            int y = (int) e2.getY();
            if (firstScroll) {
                // The larger axis picks the mode: horizontal means progress. A vertical scroll in
                // the right two fifths sets volume and one in the left two fifths sets brightness.
                // With playerWidth 1080 that means x > 648 for volume and x < 432 for brightness;
                // the middle fifth does nothing.
                if (Math.abs(distanceX) >= Math.abs(distanceY)) {
                    GESTURE_FLAG = GESTURE_MODIFY_PROGRESS;
                } else {
                    if (mOldX > playerWidth * 3.0 / 5) {// 音量
                        volumeLayout.setVisibility(View.VISIBLE);
                        sheng.setVisibility(View.VISIBLE);
                        guang.setVisibility(View.GONE);
                        GESTURE_FLAG = GESTURE_MODIFY_VOLUME;

                    } else if (mOldX < playerWidth * 2.0 / 5) {// 亮度
                        volumeLayout.setVisibility(View.VISIBLE);
                        sheng.setVisibility(View.GONE);
                        guang.setVisibility(View.VISIBLE);
                        GESTURE_FLAG = GESTURE_MODIFY_BRIGHT;

                    }
                }
            }
            // Horizontal progress scrubbing acts only in replay mode; live mode ignores it.
            if (GESTURE_FLAG == GESTURE_MODIFY_PROGRESS) {
                if (isRecord.equals("3")) {
                    parseVideoScroll(distanceX);
                }

            } else if (GESTURE_FLAG == GESTURE_MODIFY_VOLUME) {
                currentVolume = audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC);// 获取当前值

                if (Math.abs(distanceY) > Math.abs(distanceX)) {// 纵向移动大于横向移动
                    // Each scroll event that moves at least STEP_VOLUME dp changes the volume by
                    // one step. distanceY is positive when the finger moves up.
                    if (distanceY >= DensityUtil.dp2px(LiveDetailsControllerActivity.this, STEP_VOLUME)) {// 音量调大,注意横屏时的坐标体系,尽管左上角是原点，但横向向上滑动时distanceY为正
                        if (currentVolume < maxVolume) {// 音量没有调到最大
                            currentVolume++;
                        }
                        app_video_volume_icon.setImageResource(R.drawable.ic_volume_up_white_36dp);

                    } else if (distanceY <= -DensityUtil.dp2px(LiveDetailsControllerActivity.this, STEP_VOLUME)) {// 音量调小
                        if (currentVolume > 0) {
                            currentVolume--;
                            if (currentVolume == 0) {// 静音，设定静音独有的图片
                                app_video_volume_icon.setImageResource(R.drawable.ic_volume_off_white_36dp);
                            }
                        }
                    }
                    // Integer percentage, for example 7 of a maximum of 15 gives 46%.
                    int percentage = (currentVolume * 100) / maxVolume;
                    app_video_volume.setText(percentage + "%");
                    audiomanager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);

                }
            } else if (GESTURE_FLAG == GESTURE_MODIFY_BRIGHT) {
                if (mBrightness < 0) {//第一次亮度没有值
                    // A window brightness of 0 or below means none is set yet, so the adjustment
                    // starts from 0.5.
                    mBrightness = getWindow().getAttributes().screenBrightness;
                    if (mBrightness <= 0.00f)
                        mBrightness = 0.50f;
                    if (mBrightness < 0.01f)
                        mBrightness = 0.01f;

                }

                WindowManager.LayoutParams lpa = getWindow().getAttributes();
                // Offset from where the gesture began, not from the last event. For example, from
                // 0.5, moving up 300 px on a 600 px player gives 1.0. The result is clamped to the
                // range 0.01 to 1.0.
                lpa.screenBrightness = mBrightness + (mOldY - y) / playerHeight;
                if (lpa.screenBrightness > 1.0f)
                    lpa.screenBrightness = 1.0f;
                else if (lpa.screenBrightness < 0.01f)
                    lpa.screenBrightness = 0.01f;
                getWindow().setAttributes(lpa);
                app_video_brightness.setText((int) (lpa.screenBrightness * 100) + "%");
            }

            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    /**
     * 根据横向滑动距离调整播放进度
     */
    private void parseVideoScroll(float distanceX) {
        // distanceX is positive when the finger moves left, so moving right lowers the total and
        // moves the position forward. One full drag of three quarters of the screen width spans
        // the whole duration. Example: duration 600000 ms, width 1080 gives 810 px, so dragging 81
        // px right adds 60000 ms. The result is clamped to the range 0 to duration.
        scrollTotalDistance += distanceX;// 注意屏幕坐标原点在左上角
        long duration = playerRecord.getDuration();
        float width = windowManager.getDefaultDisplay().getWidth() * 0.75f;
        long currentPosition = scrollCurrentPosition - (scrollTotalDistance * duration / (long) width);
        if (currentPosition < 0) {
            currentPosition = 0;
        } else if (currentPosition > duration) {
            currentPosition = duration;
        }
        playerRecord.seekTo(currentPosition);
        replayPlayerManager.setSeekBar(currentPosition, duration);
    }
}
