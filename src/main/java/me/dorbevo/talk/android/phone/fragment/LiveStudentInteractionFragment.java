/*
 * Runs the chat side of a live class: a feed of chat messages, questions and answers, a chat input
 * with an emoji grid, a notice banner, and one reusable dialog for asking a question, answering a
 * judge, radio or multiselect vote, or viewing vote statistics. onCreateView binds the views and
 * toStart then builds the list, input watchers, click listeners and keyboard watcher in that
 * order. The host pushes data in through the public methods; the two chat-message methods and
 * setNotice hop to the UI thread themselves. Answer state set while voting (judge_type,
 * selectOption, multiselect_map, selectResult, voteType) is read back when showVotingResults
 * builds the result view and is reset there. The isSoftInput, isEmoji and isEmojiShow flags let
 * the emoji grid and the keyboard take turns.
 */
package me.dorbevo.talk.android.phone.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.BRIMELOR.utils.UIUtils;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.socket.SocketQuestionnaireHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.LiveDetailsControllerActivity;
import me.dorbevo.talk.android.phone.cclive.adapter.EmojiAdapter;
import me.dorbevo.talk.android.phone.cclive.adapter.LiveQaAdapter;
import me.dorbevo.talk.android.phone.cclive.adapter.LiveStatisticalAdapter;
import me.dorbevo.talk.android.phone.cclive.module.ChatEntity;
import me.dorbevo.talk.android.phone.cclive.module.QuestionEntity;
import me.dorbevo.talk.android.phone.cclive.util.EmojiUtil;
import me.dorbevo.talk.android.phone.cclive.util.SoftKeyBoardState;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.utils.Utils;
import me.dorbevo.talk.android.phone.view.FullyLinearLayoutManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Title:   直播和互动聊天
 */
public class LiveStudentInteractionFragment extends Fragment implements View.OnClickListener, SocketQuestionnaireHandler.QuestionnaireListener {

    /**
     * The generated ViewBinder fills these fields when onCreateView calls ButterKnife.bind, so
     * they are null before that and again after unbind.
     */
    @Bind(R.id.chat_container)
    RecyclerView mChatList;
    @Bind(R.id.id_push_chat_input)
    EditText mInput;
    @Bind(R.id.id_push_chat_emoji)
    ImageView mEmoji;
    @Bind(R.id.id_push_emoji_grid)
    GridView mEmojiGrid;
    @Bind(R.id.id_push_chat_send)
    Button idPushChatSend;
    @Bind(R.id.li_hand_put_questions)
    LinearLayout liPutQuestions;//提问
    @Bind(R.id.li_live_lt_switch)
    LinearLayout liLiveLtSwitch;//直播聊天切换
    @Bind(R.id.tv_notice_content)
    TextView tvNoticeContent;//公告
    @Bind(R.id.li_notive_big)
    ImageView liNotiveBig;//缩回公告按钮
    @Bind(R.id.li_live_notice)
    LinearLayout liLiveNotice;//公告
    @Bind(R.id.img_notice_fork)
    LinearLayout ImgNoticeFork;
    @Bind(R.id.rl_chat)
    RelativeLayout rlChat;
    @Bind(R.id.li_live_no_msg)
    LinearLayout liLiveNoMsg;//未收到直播聊天或提问消息

    /**
     * Content root of the activity window, handed to SoftKeyBoardState so it can report keyboard
     * show and hide.
     */
    private View mRoot;
    /**
     * Used to send questions and to compare a chat sender's id with the current viewer's id.
     */
    private DWLive dwLive = DWLive.getInstance();
    private InputMethodManager mImm;
    /**
     * Filled from each public chat message with sender id to name; a later message from the same
     * id replaces the name.
     */
    private Map<String, String> userInfoMap = new HashMap<>();
    /**
     * Set when the emoji button is pressed while the keyboard is up. The keyboard-hidden callback
     * then opens the grid and clears this flag.
     */
    private boolean isEmoji = false;
    private boolean isEmojiShow = false;//是否显示
    /**
     * Last keyboard visibility reported by SoftKeyBoardState; it changes only in that callback.
     */
    private boolean isSoftInput = false;
    private boolean isChat = false;

    /**
     * Index 0 to 4 of the chosen radio option, or -1 for none. setOtherResult resets it to -1
     * after showing results.
     */
    private int selectOption = -1;
    /**
     * 0 for true and 1 for false, -1 when unanswered. It is reset only when a two-entry result is
     * shown.
     */
    private int judge_type = -1;
    /**
     * Kind of the last vote dialog: -1 for judge, 0 for radio, 1 for multiselect. The statistics
     * dialog leaves it as it was, and showVotingResults relies on it to parse correctOption.
     */
    private int voteType = -1;
    private boolean hasLoadedHistoryChat;
    /**
     * True while the user drags the list and for a few seconds after. While it is true, new items
     * do not auto-scroll the list.
     */
    private boolean isScroolTop = false;

    Dialog mDialog;
    RadioButton imgSelectTrue;//提交练习-正确
    RadioButton imgSelectFalse;//提交练习-错误
    Button btnJudgeSubmit;//判断题提交
    RadioButton imgLiveDialogA;//选择题A选项
    RadioButton imgLiveDialogB;//选择题B选项
    RadioButton imgLiveDialogC;//选择题C选项
    RadioButton imgLiveDialogD;//选择题D选项
    RadioButton imgLiveDialogE;//选择题E选项
    RadioButton imgLiveDialogF;//选择题F选项
    boolean live_state;//直播状态
    private short maxInput = 300;  //聊天 输入字符限制300
    private SoftKeyBoardState mSoftKeyBoardState;
    /**
     * Keys "0" to "4" say whether options A to E are picked. Each radio or multiselect dialog
     * resets all five to false.
     */
    HashMap<String, Boolean> multiselect_map;//选择题选中情况
    HashMap<String, Boolean> map;
    /**
     * Indices checked in a multiselect, collected on submit in ascending order and read back as
     * "your answer".
     */
    ArrayList<Integer> selectResult;
    /**
     * One entry per option from the last statistics message; showVotingResults clears and refills
     * it.
     */
    ArrayList<VoteSingleStatisics> voteStatisices;
    LiveStatisticalAdapter myAdapter;
    TextView tvVoteCount;//投票数
    PopupWindow payMenuPopu;
    ImageView imgQaJudge;
    ImageView imgQaJudge2;
    int screenWidth;
    int screenHeight;
    boolean isNoticeShow;//公告是否展开
    private String type;
    /**
     * Ticks left in the post-drag countdown that keeps isScroolTop set.
     */
    private int recLen;
    /**
     * Drives that countdown; it is replaced on each idle state and cancelled in onDestroy.
     */
    Timer timer;
    TextView tvMyLiveAnswer; //我的选择题答案
    TextView tvRightAnswer;//正确的答案
    int correntOption;//正确的判断题选项
    String[] correntOptions;//正确的多选题选项
    LiveQaAdapter liveQaAdapter;
    /**
     * Letters for option indices 0 to 4; getVoteOptionString returns a space for anything outside
     * that range.
     */
    String voteNumbers[] = {"A", "B", "C", "D", "E"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.direct_seeding_interface_layout, container, false);
        // Must run before toStart, which dereferences the bound fields straight away.
        ButterKnife.bind(this, view);
        toStart();
        return view;
    }

    private void toStart() {
        // Role 1 gets the blue send button and any other role gets the green one; initDialog
        // repeats this split for the dialog widgets.
        if (PreferencesUtils.getUserInfo().getRole() == 1) {
            idPushChatSend.setBackgroundResource(R.drawable.back_login_button_blue);
        } else {
            idPushChatSend.setBackgroundResource(R.drawable.back_login_button_green);
        }

        liLiveNoMsg.setVisibility(View.VISIBLE);//未收到直播聊天或提问消息
        mChatList.setVisibility(View.GONE);//直播聊天或提问

        DisplayMetrics dm2 = new DisplayMetrics();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Dialog width is 80% of the screen width in pixels, truncated; for example 1080 px gives
        // 864. initDialog applies it after showing the dialog.
        screenWidth = (int) (dm.widthPixels * 0.8);
        screenHeight = dm.heightPixels;

        // Kept for hideKeyboard and showEmoji, which hide the keyboard from the input's window
        // token.
        mImm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        hasLoadedHistoryChat = false;
        // Must be set before onSoftInputChange, which passes it to SoftKeyBoardState.
        mRoot = getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        // initChat creates liveQaAdapter before any message method can add to it. initChatView and
        // initListeners need the bound views.
        initChat();
        initChatView();
        initListeners();
        onSoftInputChange();
        // initDialog, choiceQuestion, onClick and showVotingResults use these collections, so they
        // must exist before any vote dialog opens.
        multiselect_map = new HashMap<>();
        map = new HashMap<>();
        voteStatisices = new ArrayList<>();
        selectResult = new ArrayList<>();
        // When getReview() returns "3", removing the key listener stops typing, and the emoji
        // button stops taking clicks.
        if (getReview().equals("3")) {
            mInput.setKeyListener(null); //回放模式 不能发聊天，不能发提问
            mEmoji.setClickable(false);
        }

        // Dragging sets isScroolTop. When scrolling goes idle, a timer counts recLen down once a
        // second from 4 and clears the flag on the tick where it drops below zero (3, 2, 1, 0,
        // -1), about five seconds later. A new idle state cancels the earlier timer and restarts
        // the count.
        mChatList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { //当屏幕停止滚动时
                    if (isScroolTop) {
                        recLen = 4;
                        if (timer != null) {
                            timer.cancel();
                            timer.purge();
                            timer = null;
                        }
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // Each tick posts to the UI thread, so recLen and isScroolTop
                                // change there along with the scroll callbacks.
                                getActivity().runOnUiThread(new Runnable() {      // UI thread
                                    @Override
                                    public void run() {
                                        recLen--;
                                        if (recLen < 0) {
                                            // This only cancels the timer; the field keeps the
                                            // object until the next idle state replaces it.
                                            timer.cancel();
                                            isScroolTop = false;
                                        }
                                    }
                                });
                            }
                        }, 1000, 1000);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) { //拖拽滚动
                    isScroolTop = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    /**
     * Passing true re-runs initChatView, which adds another TextWatcher and listeners, and
     * re-enables emoji clicks. It does not set a key listener, so an input disabled by an earlier
     * false call or by the review check stays disabled.
     */
    public void setState(boolean state) {
        live_state = state;
        if (live_state) {
            initChatView();
            mEmoji.setClickable(true);
        } else {
            mInput.setKeyListener(null); //非直播状态 不能发聊天，不能发提问
            mEmoji.setClickable(false);
        }
    }

    /**
     * All of these clicks land in onClick, which tells them apart by view id.
     */
    private void initListeners() {
        idPushChatSend.setOnClickListener(this);
        mEmoji.setOnClickListener(this);
        liPutQuestions.setOnClickListener(this);
        liLiveLtSwitch.setOnClickListener(this);
        liNotiveBig.setOnClickListener(this);
        ImgNoticeFork.setOnClickListener(this);
    }

    /**
     * One vertical list backed by a single LiveQaAdapter that holds chat, questions and answers.
     * The popup filter items in onClick switch its view with setShow(0), setShow(1) or setShow(2).
     */
    public void initChat() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mChatList.setLayoutManager(layoutManager);
        liveQaAdapter = new LiveQaAdapter(getActivity());
        mChatList.setAdapter(liveQaAdapter);
        // Returning false leaves touches to the RecyclerView's normal handling.
        mChatList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });

    }

    public void initChatView() {
        // Touching the input closes the emoji grid. Returning false lets the EditText still take
        // focus and place the cursor.
        mInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideEmoji();
                return false;
            }
        });
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button replaces the question button only when the text is longer than
                // one character; for example "a" keeps the question button and "ab" shows send.
                String msg = mInput.getText().toString();
                if (msg.length() > 1) {
                    idPushChatSend.setVisibility(View.VISIBLE);
                    liPutQuestions.setVisibility(View.GONE);
                } else {
                    idPushChatSend.setVisibility(View.GONE);
                    liPutQuestions.setVisibility(View.VISIBLE);
                }
                //超出字数限制时截断
                if (msg.length() > maxInput) {
                    UIUtils.showToastSafe("内容已超限制大小");
                    // setText triggers afterTextChanged again with exactly maxInput characters,
                    // which passes the check, so it stops there. setSelection puts the cursor at
                    // the end.
                    mInput.setText(msg.substring(0, maxInput));
                    mInput.setSelection(maxInput);
                }
            }
        });
        // The last grid position acts as a delete key that removes one item from the input. Every
        // other position inserts the emoji at that index of EmojiUtil.imgs.
        EmojiAdapter emojiAdapter = new EmojiAdapter(getActivity());
        emojiAdapter.bindData(EmojiUtil.imgs);
        mEmojiGrid.setAdapter(emojiAdapter);
        mEmojiGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == EmojiUtil.imgs.length - 1) {
                    EmojiUtil.deleteInputOne(mInput);
                } else {
                    EmojiUtil.addEmoji(getActivity(), mInput, position);
                }
            }
        });
    }

    public void onPublicChatMessage(final ChatMessage chatMessage) {
        // Returns when the fragment has no activity. Otherwise the adapter and view changes are
        // posted to the UI thread, and the sender's name is recorded after the entity is added.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                addChatEntity(getChatEntity(chatMessage));
                setShow();
                userInfoMap.put(chatMessage.getUserId(), chatMessage.getUserName());
            }
        });
    }

    /**
     * Follows the same path as a public message, but records no sender name.
     */
    public void onSilenceUserChatMessage(final ChatMessage chatMessage) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setShow();
                addChatEntity(getChatEntity(chatMessage));
            }
        });
    }

    @Override
    public void onSubmitResult(boolean isSuccess, String msg) {

    }


    /**
     * Does nothing before the first dialog has been created.
     */
    public void dissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Acts only when the grid is open.
     */
    public void hideEmoji() {
        if (isEmojiShow) {
            mEmojiGrid.setVisibility(View.GONE);
            isEmojiShow = false;
            mEmoji.setBackgroundResource(R.mipmap.push_chat_emoji_normal);
            // The chat list is shown again only when the keyboard is not up.
            if (!isSoftInput) {
                mChatList.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onBroadcastMsg(String msg) {

    }

    /**
     * Copies the SDK message into the adapter's entity type; it is private when the message is not
     * public.
     */
    private ChatEntity getChatEntity(ChatMessage msg) {
        ChatEntity chatEntity = new ChatEntity();
        chatEntity.setUserId(msg.getUserId());
        chatEntity.setUserName(msg.getUserName());
        chatEntity.setPrivate(!msg.isPublic());
        chatEntity.setUserRole(msg.getUserRole());
        // Marks the entity as the viewer's own when its user id equals the DWLive viewer id. A
        // null sender id throws at equals.
        if (msg.getUserId().equals(dwLive.getViewer().getId())) {
            chatEntity.setPublisher(true);
        } else {
            chatEntity.setPublisher(false);
        }
        chatEntity.setMsg(msg.getMessage());
        chatEntity.setTime(msg.getTime());
        chatEntity.setUserAvatar(msg.getAvatar());
        setShow();
        return chatEntity;
    }

    /**
     * Adds the entity, switches from the empty placeholder to the list and scrolls to the end
     * unless the user is scrolling.
     */
    public void addChatEntity(ChatEntity chatEntity) {
        liveQaAdapter.add(chatEntity);
        setShow();
        setsmoothScrollTo();
    }

    private void setsmoothScrollTo() {
        // The target is the last item, count minus one. It is skipped while isScroolTop holds, so
        // a user reading history is not pulled down.
        if (!isScroolTop)
            mChatList.smoothScrollToPosition(liveQaAdapter.getItemCount() - 1);
    }

    public void addQuestion(Question question) {
        setShow();
        liveQaAdapter.addQuestion(question);
        setsmoothScrollTo();
    }

    public void showQuestion(String questionId) {
        Log.i("question2", "" + questionId);
    }

    public void addAnswer(Answer answer) {
        // Only answers whose receive time is the string "0" are added; any other value is dropped.
        if (answer.getReceiveTime().equals("0")) liveQaAdapter.addAnswerData(answer);
    }

    /**
     * Swaps the no-message placeholder for the list; calling it again has no further effect.
     */
    public void setShow() {
        liLiveNoMsg.setVisibility(View.GONE);//未收到直播聊天或提问消息
        mChatList.setVisibility(View.VISIBLE);//直播聊天或提问
    }

    @Override
    public void onClick(View v) {
        // One handler serves the main views, the filter popup items and the dialog widgets, all
        // registered with this as their listener.
        switch (v.getId()) {
            case R.id.li_live_lt_switch://直播聊天切换
                showPopupPay();
                break;
            case R.id.li_hand_put_questions://提问
                // No question is allowed when getReview() returns "3", or while DWLive reports
                // PREPARING.
                if (getReview().equals("3")) return;
                if (DWLive.getInstance().getPlayStatus() == DWLive.PlayStatus.PREPARING) {
                    UIUtils.showToastSafe("直播未开始，无法提问");
                    return;
                }
                initDialog("question", 0);
                break;
            case R.id.id_push_chat_send://发送
                // Whitespace-only input counts as empty and is refused; the trimmed text is what
                // gets sent.
                String msg = mInput.getText().toString().trim();
                if (TextUtils.isEmpty(msg)) {
                    UIUtils.showToastSafe("聊天内容不能为空");
                    return;
                }
                DWLive.getInstance().sendPublicChatMsg(msg);
                // Clears the input and then hides the emoji grid and the keyboard.
                clearChatInput();
                break;
            case R.id.id_push_chat_emoji://表情
                // When the grid is open, this closes it, focuses the input, toggles the keyboard
                // and then calls showEmoji. showEmoji reads isSoftInput, which changes only when
                // SoftKeyBoardState calls back, so what it does depends on whether that callback
                // has already run.
                if (isEmojiShow) {
                    hideEmoji();
                    mInput.requestFocus();
                    mInput.setSelection(mInput.getEditableText().length());
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    showEmoji();
                } else {
                    showEmoji();
                }
                break;
            case R.id.img_notice_fork://缩回公告
                // Collapsing the notice shows the small notice button in its place; opening it
                // does the reverse.
                isNoticeShow = false;
                liLiveNotice.setVisibility(View.GONE);
                liNotiveBig.setVisibility(View.VISIBLE);
                break;
            case R.id.li_notive_big://打开公告
                liNotiveBig.setVisibility(View.GONE);
                liLiveNotice.setVisibility(View.VISIBLE);
                break;
            // Each filter item sets the adapter's view mode and closes the popup. Closing the
            // popup fires the dismiss listener that restores the window alpha.
            case R.id.tv_live_all_content://直播聊天切换=全部
                liveQaAdapter.setShow(0);
                payMenuPopu.dismiss();
                break;
            case R.id.tv_live_lt_content://直播聊天切换=聊天
                liveQaAdapter.setShow(1);
                payMenuPopu.dismiss();
                break;
            case R.id.tv_live_qa_content://直播聊天切换=问答
                liveQaAdapter.setShow(2);
                payMenuPopu.dismiss();
                break;
            case R.id.tv_live_cancel://直播聊天切换=取消
                payMenuPopu.dismiss();
                break;
            // The two RadioButtons are checked by hand so they act as a pair. judge_type keeps the
            // choice for submit and for setOtherResult.
            case R.id.img_select_true://判断题-正确
                judge_type = 0;
                imgSelectTrue.setChecked(true);
                imgSelectFalse.setChecked(false);
                break;
            case R.id.img_select_false://判断题-错误
                judge_type = 1;
                imgSelectTrue.setChecked(false);
                imgSelectFalse.setChecked(true);
                break;
            case R.id.btn_judge_submit://判断题提交
                // With no choice the dialog stays open. judge_type is not reset on submit, so
                // setOtherResult can still show the viewer's answer.
                if (judge_type == -1) {
                    UIUtils.showToastSafe("请选择一个答案");
                    return;
                } else {
                    DWLive.getInstance().sendVoteResult(judge_type);
                }
                mDialog.dismiss();
                break;
            case R.id.img_live_dialog_a://选择题A选项
                choiceQuestion("A");
                break;
            case R.id.img_live_dialog_b://选择题B选项
                choiceQuestion("B");
                break;
            case R.id.img_live_dialog_c://选择题C选项
                choiceQuestion("C");
                break;
            case R.id.img_live_dialog_d://选择题D选项
                choiceQuestion("D");
                break;
            case R.id.img_live_dialog_e://选择题E选项
                choiceQuestion("E");
                break;
            case R.id.btn_chose_sumbit://选择提交
                if (type.equals("radio")) {
                    // Walks the keys "0" up to the map's size, five after initDialog, and keeps
                    // the last true index. selectOption starts at -1 and is reset only by
                    // setOtherResult.
                    for (int i = 0; i < multiselect_map.size(); i++) {
                        if (multiselect_map.get(i + "")) {
                            selectOption = i;
                        }
                    }
                    if (selectOption == -1) {
                        UIUtils.showToastSafe("请至少选中一个答案");
                        return;
                    } else {
                        DWLive.getInstance().sendVoteResult(selectOption);
                    }
                } else if (type.equals("multiselect")) {
                    selectResult.clear();
                    // Collects every checked index from 0 to 4 in ascending order. An empty list
                    // is sent with no warning.
                    for (int i = 0; i < 5; i++) {
                        if (multiselect_map.get(i + "")) {
                            selectResult.add(i);
                        }
                    }
                    DWLive.getInstance().sendVoteResult(selectResult);
                } else {
                    // Any other type sends selectOption as it stands.
                    DWLive.getInstance().sendVoteResult(selectOption);
                }
                mDialog.dismiss();
                break;
            // Closes the dialog without sending anything.
            case R.id.img_vote_fork://叉叉
                mDialog.dismiss();
                break;
        }
    }

    /**
     * Used after a message is sent.
     */
    public void clearChatInput() {
        mInput.setText("");
        hideKeyboard();
    }

    /**
     * Hides the grid first, then the keyboard, so the keyboard-hidden callback finds isEmojiShow
     * already false.
     */
    public void hideKeyboard() {
        hideEmoji();
        mImm.hideSoftInputFromWindow(mInput.getWindowToken(), 0);
    }

    /**
     * 显示表情
     */
    public void showEmoji() {
        // With the keyboard up, this only hides the keyboard and sets isEmoji; the grid opens
        // later, when the keyboard callback reports it hidden. Without the keyboard, the grid
        // opens at once. Either way the button gets the active icon.
        if (isSoftInput) {
            isEmoji = true;
            mInput.clearFocus();
            mImm.hideSoftInputFromWindow(mInput.getWindowToken(), 0);
        } else {
            mEmojiGrid.setVisibility(View.VISIBLE);
            isEmojiShow = true;
        }
        mEmoji.setBackgroundResource(R.mipmap.push_chat_emoji);
    }


    /**
     * 检测软键盘是否存在变化
     */
    private void onSoftInputChange() {
        // The callback keeps isSoftInput current and makes the grid and the keyboard take turns.
        mSoftKeyBoardState = new SoftKeyBoardState(mRoot, false);
        mSoftKeyBoardState.setOnSoftKeyBoardStateChangeListener(new SoftKeyBoardState.OnSoftKeyBoardStateChangeListener() {
            @Override
            public void onChange(boolean isShow) {
                isSoftInput = isShow;
                // On hide, the grid opens if showEmoji asked for it; otherwise the input loses
                // focus through hideChatLayout. On show, the grid closes.
                if (!isSoftInput) {
                    if (isEmoji) {
                        mEmojiGrid.setVisibility(View.VISIBLE);
                        isEmojiShow = true;
                        isEmoji = false;
                    } else {
                        hideChatLayout();
                    }
                } else {
                    hideEmoji();
                }
            }
        });
    }

    /**
     * 隐藏聊天软键盘
     */
    public void hideChatLayout() {
        Animation exitAnim = new AlphaAnimation(0f, 1f);
        exitAnim.setDuration(300);
        mInput.clearFocus();
    }

    /**
     * 提问 dialog
     *
     * @param type 问题类型 （question：提问，judge：判断题，radio：单选题，multiselect：多选题，statistics：统计结果）
     */
    public void initDialog(String type, int count) {
        // The earlier dialog is dismissed first, because mDialog and the option and result widget
        // fields are replaced by this call's new views.
        if (mDialog != null) {
            mDialog.dismiss();
        }

        // Kept for onClick's submit branch and for choiceQuestion, which branch on it.
        this.type = type;
        mDialog = new Dialog(getActivity(), Utils.getStyle());
        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.put_questions_dialog, null);
        LinearLayout liPutQuestionsDialog = (LinearLayout) mView.findViewById(R.id.li_put_questions_dialog);
        LinearLayout liLiveDialogJudge = (LinearLayout) mView.findViewById(R.id.li_live_dialog_judge);
        LinearLayout liLiveDoalogChoice = (LinearLayout) mView.findViewById(R.id.li_live_doalog_choice);
        LinearLayout liLiveStatisticalResult = (LinearLayout) mView.findViewById(R.id.li_live_statistical_result);
        TextView liveLeftLine = (TextView) mView.findViewById(R.id.live_left_line);
        TextView liveRightLine = (TextView) mView.findViewById(R.id.live_right_line);
        Button btnPutQuestionsDialog = (Button) mView.findViewById(R.id.btn_put_questions_dialog);
        Button btnChoseSumbit = (Button) mView.findViewById(R.id.btn_chose_sumbit);
        ImageView imgVoteFork = (ImageView) mView.findViewById(R.id.img_vote_fork);
        ImageView imgQaTitleBg = (ImageView) mView.findViewById(R.id.img_qa_title_bg);
        // Reassigned on every call, so after showVotingResults these fields point at the
        // statistics dialog's views.
        imgQaJudge = (ImageView) mView.findViewById(R.id.img_qa_judge);
        imgQaJudge2 = (ImageView) mView.findViewById(R.id.img_qa_judge2);
        tvVoteCount = (TextView) mView.findViewById(R.id.tv_vote_count);


        RecyclerView liveStatisticaList = (RecyclerView) mView.findViewById(R.id.live_statistical_list);
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(getActivity());
        liveStatisticaList.setLayoutManager(linearLayoutManager);
        // Every dialog gets a fresh adapter built over voteStatisices.
        myAdapter = new LiveStatisticalAdapter(getActivity(), voteStatisices);
        liveStatisticaList.setAdapter(myAdapter);

        imgLiveDialogA = (RadioButton) mView.findViewById(R.id.img_live_dialog_a);
        imgLiveDialogB = (RadioButton) mView.findViewById(R.id.img_live_dialog_b);
        imgLiveDialogC = (RadioButton) mView.findViewById(R.id.img_live_dialog_c);
        imgLiveDialogD = (RadioButton) mView.findViewById(R.id.img_live_dialog_d);
        imgLiveDialogE = (RadioButton) mView.findViewById(R.id.img_live_dialog_e);
        // Option F is only shown or hidden by numberControl. It gets no click listener, and
        // choiceQuestion and setBackground handle A to E only.
        imgLiveDialogF = (RadioButton) mView.findViewById(R.id.img_live_dialog_f);
        imgSelectTrue = (RadioButton) mView.findViewById(R.id.img_select_true);
        btnJudgeSubmit = (Button) mView.findViewById(R.id.btn_judge_submit);
        imgSelectFalse = (RadioButton) mView.findViewById(R.id.img_select_false);
        tvMyLiveAnswer = (TextView) mView.findViewById(R.id.tv_my_live_answer);
        tvRightAnswer = (TextView) mView.findViewById(R.id.tv_right_answer);
        // Role 1 gets the blue (teacher) drawables and colours; any other role gets the green
        // ones.
        if (PreferencesUtils.getUserInfo().getRole() == 1) {
            imgVoteFork.setBackgroundResource(R.mipmap.teacher_blue_fork);

            liveLeftLine.setBackgroundResource(R.color.title_blue);
            liveRightLine.setBackgroundResource(R.color.title_blue);

            btnJudgeSubmit.setBackgroundResource(R.drawable.back_login_button_blue);
            btnChoseSumbit.setBackgroundResource(R.drawable.back_login_button_blue);
            btnPutQuestionsDialog.setBackgroundResource(R.drawable.back_login_button_blue);

            imgSelectTrue.setBackgroundResource(R.drawable.radiobtn_live_true_teacher);
            imgSelectFalse.setBackgroundResource(R.drawable.radiobtn_live_false_teacher);

            imgLiveDialogA.setBackgroundResource(R.drawable.radiobtn_live_chose_teacher);
            imgLiveDialogB.setBackgroundResource(R.drawable.radiobtn_live_chose_b_teacher);
            imgLiveDialogC.setBackgroundResource(R.drawable.radiobtn_live_chose_c_teacher);
            imgLiveDialogD.setBackgroundResource(R.drawable.radiobtn_live_chose_d_teacher);
            imgLiveDialogE.setBackgroundResource(R.drawable.radiobtn_live_chose_e_teacher);
        } else {
            imgVoteFork.setBackgroundResource(R.mipmap.fork_green);
            btnJudgeSubmit.setBackgroundResource(R.drawable.back_login_button_green);
            liveLeftLine.setBackgroundResource(R.color.green);
            liveRightLine.setBackgroundResource(R.color.green);
            btnPutQuestionsDialog.setBackgroundResource(R.drawable.back_login_button_green);
            btnChoseSumbit.setBackgroundResource(R.drawable.back_login_button_green);

            imgSelectTrue.setBackgroundResource(R.drawable.radiobtn_live_true);
            imgSelectFalse.setBackgroundResource(R.drawable.radiobtn_live_false);

            imgLiveDialogA.setBackgroundResource(R.drawable.radiobtn_live_chose);
            imgLiveDialogB.setBackgroundResource(R.drawable.radiobtn_live_chose_b);
            imgLiveDialogC.setBackgroundResource(R.drawable.radiobtn_live_chose_c);
            imgLiveDialogD.setBackgroundResource(R.drawable.radiobtn_live_chose_d);
            imgLiveDialogE.setBackgroundResource(R.drawable.radiobtn_live_chose_e);
        }
        // Every widget here routes to onClick; only the question send button gets its own listener
        // below.
        btnChoseSumbit.setOnClickListener(this);
        imgLiveDialogA.setOnClickListener(this);
        imgLiveDialogB.setOnClickListener(this);
        imgLiveDialogC.setOnClickListener(this);
        imgLiveDialogD.setOnClickListener(this);
        imgLiveDialogE.setOnClickListener(this);
        imgSelectTrue.setOnClickListener(this);
        imgSelectFalse.setOnClickListener(this);
        btnJudgeSubmit.setOnClickListener(this);
        imgVoteFork.setOnClickListener(this);

        final EditText edtPutQuestionsDialog = (EditText) mView.findViewById(R.id.edt_put_questions_dialog);
        // A type outside these five cases leaves every section as the layout inflates it.
        switch (type) {//根据type判断显示的内容
            case "question"://提问
                if (PreferencesUtils.getUserInfo().getRole() == 1) {
                    imgQaTitleBg.setBackgroundResource(R.mipmap.put_questions_icon_teacher);
                } else {
                    imgQaTitleBg.setBackgroundResource(R.mipmap.put_questions_icon);
                }
                // The Runnable runs 300 ms later, after this method has called show(), and then
                // focuses the question box and raises the keyboard.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        edtPutQuestionsDialog.requestFocus();
                        InputMethodManager inputManager = (InputMethodManager) edtPutQuestionsDialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(edtPutQuestionsDialog, 0);
                    }
                }, 300);
                liPutQuestionsDialog.setVisibility(View.VISIBLE);
                liLiveDoalogChoice.setVisibility(View.GONE);
                liLiveDialogJudge.setVisibility(View.GONE);
                liLiveStatisticalResult.setVisibility(View.GONE);

                btnPutQuestionsDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty input keeps the dialog open with a toast. A JSONException from
                        // sendQuestionMsg is printed and also leaves the dialog open.
                        String questionMsg = edtPutQuestionsDialog.getText().toString().trim();
                        if (TextUtils.isEmpty(questionMsg)) {
                            UIUtils.showToastSafe("输入信息不能为空");
                        } else {
                            try {
                                dwLive.sendQuestionMsg(questionMsg);
                                mDialog.dismiss();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
            case "judge": //判断题
                if (PreferencesUtils.getUserInfo().getRole() == 1) {
                    imgQaTitleBg.setBackgroundResource(R.mipmap.put_doubt_icon_teacher);
                } else {
                    imgQaTitleBg.setBackgroundResource(R.mipmap.put_doubt_icon);
                }
                // Marks the last vote as a judge question, so showVotingResults reads
                // correctOption as a single int.
                voteType = -1;
                liLiveDialogJudge.setVisibility(View.VISIBLE);//判断题容器
                liPutQuestionsDialog.setVisibility(View.GONE);
                liLiveDoalogChoice.setVisibility(View.GONE);
                liLiveStatisticalResult.setVisibility(View.GONE);
                break;
            case "radio": //单项选择
                if (PreferencesUtils.getUserInfo().getRole() == 1) {
                    imgQaTitleBg.setBackgroundResource(R.mipmap.put_doubt_icon_teacher);
                } else {
                    imgQaTitleBg.setBackgroundResource(R.mipmap.put_doubt_icon);
                }
                // Five false entries give choiceQuestion, setBackground and submit a value for
                // each key "0" to "4", so their Boolean unboxing finds one.
                voteType = 0;
                multiselect_map.clear();
                for (int i = 0; i < 5; i++) {
                    multiselect_map.put(i + "", false);
                }
                // The count comes from the caller; only 3 and 4 change which options are visible.
                numberControl(count);
                liPutQuestionsDialog.setVisibility(View.GONE);
                liLiveDoalogChoice.setVisibility(View.VISIBLE);//选择题容器
                liLiveDialogJudge.setVisibility(View.GONE);
                liLiveStatisticalResult.setVisibility(View.GONE);
                break;
            case "multiselect": //多项选择
                if (PreferencesUtils.getUserInfo().getRole() == 1) {
                    imgQaTitleBg.setBackgroundResource(R.mipmap.put_doubt_icon_teacher);
                } else {
                    imgQaTitleBg.setBackgroundResource(R.mipmap.put_doubt_icon);
                }
                // Marks the last vote as multiselect, so showVotingResults reads correctOption as
                // an array.
                voteType = 1;
                multiselect_map.clear();
                for (int i = 0; i < 5; i++) {
                    multiselect_map.put(i + "", false);
                }
                numberControl(count);
                liPutQuestionsDialog.setVisibility(View.GONE);
                liLiveDoalogChoice.setVisibility(View.VISIBLE);
                liLiveDialogJudge.setVisibility(View.GONE);
                liLiveStatisticalResult.setVisibility(View.GONE);
                break;
            // voteType is left unchanged here, so the results are parsed by the kind of the
            // previous vote dialog.
            case "statistics": //查看统计
                if (PreferencesUtils.getUserInfo().getRole() == 1) {
                    imgQaTitleBg.setBackgroundResource(R.mipmap.put_statistics_icon_teacher);
                } else {
                    imgQaTitleBg.setBackgroundResource(R.mipmap.put_statistics_icon);
                }
                liPutQuestionsDialog.setVisibility(View.GONE);
                liLiveDoalogChoice.setVisibility(View.GONE);
                liLiveDialogJudge.setVisibility(View.GONE);
                liLiveStatisticalResult.setVisibility(View.VISIBLE);//统计结果容器
                break;
        }
        // The width is set to 80% of the screen before show() from the WindowManager metrics. For
        // example, 1080 px gives 864.
        mDialog.setContentView(mView);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        lp.width = (int) (dm.widthPixels * 0.8); // 宽度设置为屏幕宽度的0.8
        mDialog.getWindow().setAttributes(lp);
        mDialog.show();

        // After show() the width is set again from screenWidth, together with vertical centring.
        WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.gravity = Gravity.CENTER_VERTICAL;
        p.width = screenWidth;                    //宽度设置为屏幕宽度的0.8
        mDialog.getWindow().setAttributes(p);
    }

    /**
     * 选择题选项数量控制
     */
    private void numberControl(int count) {
        // A count of 3 removes D, E and F with GONE. A count of 4 shows D and keeps the space of E
        // and F with INVISIBLE. Any other count leaves visibility as inflated.
        switch (count) {
            case 3:
                imgLiveDialogD.setVisibility(View.GONE);
                imgLiveDialogE.setVisibility(View.GONE);
                imgLiveDialogF.setVisibility(View.GONE);
                break;
            case 4:
                imgLiveDialogD.setVisibility(View.VISIBLE);
                imgLiveDialogE.setVisibility(View.INVISIBLE);
                imgLiveDialogF.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * 选择题 逻辑
     */
    private void choiceQuestion(String option) {
        // For radio, the tapped key becomes true and the other four false. Otherwise the tapped
        // key flips, so tapping B twice in a multiselect leaves "1" false again.
        switch (option) {
            case "A":
                if (type.equals("radio")) {
                    multiselect_map.put("0", true);
                    for (int i = 0; i < 5; i++) {
                        if (i != 0) {
                            multiselect_map.put("" + i, false);
                        }
                    }
                } else {
                    if (multiselect_map.get("0")) {
                        multiselect_map.put("0", false);
                    } else {
                        multiselect_map.put("0", true);
                    }
                }
                break;
            case "B":
                if (type.equals("radio")) {
                    multiselect_map.put("1", true);
                    for (int i = 0; i < 5; i++) {
                        if (i != 1) {
                            multiselect_map.put("" + i, false);
                        }
                    }
                } else {
                    if (multiselect_map.get("1")) {
                        multiselect_map.put("1", false);
                    } else {
                        multiselect_map.put("1", true);
                    }
                }
                break;
            case "C":
                if (type.equals("radio")) {
                    multiselect_map.put("2", true);
                    for (int i = 0; i < 5; i++) {
                        if (i != 2) {
                            multiselect_map.put("" + i, false);
                        }
                    }
                } else {
                    if (multiselect_map.get("2")) {
                        multiselect_map.put("2", false);
                    } else {
                        multiselect_map.put("2", true);
                    }
                }
                break;
            case "D":
                if (type.equals("radio")) {
                    multiselect_map.put("3", true);
                    for (int i = 0; i < 5; i++) {
                        if (i != 3) {
                            multiselect_map.put("" + i, false);
                        }
                    }
                } else {
                    if (multiselect_map.get("3")) {
                        multiselect_map.put("3", false);
                    } else {
                        multiselect_map.put("3", true);
                    }
                }
                break;
            case "E":
                if (type.equals("radio")) {
                    multiselect_map.put("4", true);
                    for (int i = 0; i < 5; i++) {
                        if (i != 4) {
                            multiselect_map.put("" + i, false);
                        }
                    }
                } else {
                    if (multiselect_map.get("4")) {
                        multiselect_map.put("4", false);
                    } else {
                        multiselect_map.put("4", true);
                    }
                }
                break;
        }
        // Mirrors the updated map onto buttons A to E.
        setBackground();
    }

    /**
     * 设置选择按钮背景变化
     */
    private void setBackground() {
        // Each key must exist in multiselect_map; a missing one throws when the null Boolean is
        // unboxed.
        imgLiveDialogA.setChecked(multiselect_map.get("0"));
        imgLiveDialogB.setChecked(multiselect_map.get("1"));
        imgLiveDialogC.setChecked(multiselect_map.get("2"));
        imgLiveDialogD.setChecked(multiselect_map.get("3"));
        imgLiveDialogE.setChecked(multiselect_map.get("4"));
    }

    /**
     * 显示问卷统计结果
     */
    public void showVotingResults(JSONObject voted) {
        // Opens the statistics dialog first, so tvVoteCount, myAdapter, tvMyLiveAnswer and
        // tvRightAnswer point at its fresh views before they are filled. How correctOption is read
        // depends on voteType, which is left over from the last question dialog. A
        // JSONException stops filling partway and leaves the dialog open.
        initDialog("statistics", 0);
        try {
            if (voteType == 1) {
                // The array is read through its JSON text: for example [0,2] becomes "0,2" and
                // then {"0","2"}. An empty array gives one empty string, which setOtherResult
                // skips.
                JSONArray correct = voted.getJSONArray("correctOption");
                String str = correct.toString();
                correntOptions = str.substring(1, str.length() - 1).split(",");
            } else {
                // Judge and radio results carry a single int here; a mismatch throws JSONException
                // and stops filling.
                correntOption = voted.getInt("correctOption");
            }
            JSONArray statisics = voted.getJSONArray("statisics");
            // Cleared before refilling, so old options never mix with the new ones.
            voteStatisices.clear();
            for (int i = 0; i < statisics.length(); i++) {
                voteStatisices.add(new VoteSingleStatisics(statisics.getJSONObject(i)));
            }
            myAdapter.add(voteStatisices);
            setOtherResult();

            // answerCount is used when present. Otherwise the per-option counts are summed; for
            // example, entries of 3 and 5 give 8.
            if (voted.has("answerCount")) {
                tvVoteCount.setText("回答结束，共" + voted.getInt("answerCount") + "人回答。");
            } else {
                int count = 0;
                for (VoteSingleStatisics voteSingleStatisics : voteStatisices) {
                    count += voteSingleStatisics.getCount();
                }
                tvVoteCount.setText("回答结束，共" + count + "人回答。");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Used for both the viewer's answer and the correct answer; for example, 2 gives "C" and -1
     * gives a space.
     */
    private String getVoteOptionString(int option) {
        return (option > -1 && option < 5) ? voteNumbers[option] : " ";
    }

    public void setNotice(final String notice) {
        // A null or empty notice only sets placeholder text and leaves the banner's visibility
        // alone. Both branches post to the UI thread, because getActivity() must not be null here.
        if (TextUtils.isEmpty(notice)) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvNoticeContent.setText("暂无公告");//公告
                }
            });
        } else {
            // A real notice forces the banner open and renders its text as HTML.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    liNotiveBig.setVisibility(View.GONE);
                    liLiveNotice.setVisibility(View.VISIBLE);
                    tvNoticeContent.setText(Html.fromHtml(notice));//公告
                }
            });
        }
    }

    /**
     * 设置问卷结果页面信息
     */
    private void setOtherResult() {
        // The number of statistics entries picks the layout. Exactly two means a judge question
        // with icons; any other number means lettered choice answers.
        String myAnswer = "您的答案：";
        // The first icon shows the viewer's judge_type and the second the correct option; a value
        // of 0 gives a check mark and anything else a cross.
        if (voteStatisices.size() == 2) {//判断题
            imgQaJudge.setVisibility(View.VISIBLE);
            imgQaJudge2.setVisibility(View.VISIBLE);
            if (judge_type == 0) {
                imgQaJudge.setBackgroundResource(R.mipmap.check_mark_yellow);
            } else {
                imgQaJudge.setBackgroundResource(R.mipmap.fork_qa_yellow);
            }
            if (correntOption == 0) {
                imgQaJudge2.setBackgroundResource(R.mipmap.check_mark_green);
            } else {
                imgQaJudge2.setBackgroundResource(R.mipmap.fork_qa_green);
            }
            // Reset so that the next judge question starts unanswered.
            judge_type = -1;
        } else {//选择题
            imgQaJudge.setVisibility(View.GONE);
            imgQaJudge2.setVisibility(View.GONE);
            if (voteType == 1) {
                // selectResult is in ascending order from submit, so [0,2] gives "AC".
                for (int i = 0; i < selectResult.size(); i++) {
                    myAnswer += getVoteOptionString(selectResult.get(i));
                }
            } else {
                myAnswer += getVoteOptionString(selectOption);
            }
            tvMyLiveAnswer.setText(myAnswer);
            // Clears the viewer's choices only after they have been written into the text.
            selectOption = -1;
            selectResult.clear();
            String rightAnswer = "正确答案：";
            if (voteType == 1) {
                // Empty pieces are skipped, and the remaining indices are sorted before being
                // turned into letters.
                if (correntOptions.length > 0) {
                    ArrayList<Integer> correntIndexs = new ArrayList<Integer>();
                    for (int i = 0; i < correntOptions.length; i++) {
                        if (!correntOptions[i].isEmpty()) {//跳过空项
                            correntIndexs.add(Integer.valueOf(correntOptions[i]));
                        }
                    }
                    // Sorts in ascending order without ever returning 0; for example [3,0] becomes
                    // [0,3] and reads "AD".
                    Collections.sort(correntIndexs, new Comparator<Integer>() {
                        @Override
                        public int compare(Integer o1, Integer o2) {
                            return o1 >= o2 ? 1 : -1;
                        }
                    });
                    for (Integer optionIndex : correntIndexs) {
                        rightAnswer += getVoteOptionString(optionIndex);
                    }
                }
            } else {
                rightAnswer += getVoteOptionString(correntOption);
            }
            tvRightAnswer.setText(rightAnswer);
        }
    }

    /**
     * 直播聊天切换
     */
    private void showPopupPay() {
        // The filter items route into onClick. The window is dimmed to alpha 0.6 while the popup
        // is open and set back to 1 on dismiss.
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.popup_my_live_switch, null);
        TextView tvLiveAllContent = (TextView) view.findViewById(R.id.tv_live_all_content);//全部
        TextView tvliveLtContent = (TextView) view.findViewById(R.id.tv_live_lt_content);//聊天
        TextView tvLiveQaContent = (TextView) view.findViewById(R.id.tv_live_qa_content);//问答
        Button tvLiveCancel = (Button) view.findViewById(R.id.tv_live_cancel);//取消
        tvLiveAllContent.setOnClickListener(this);
        tvliveLtContent.setOnClickListener(this);
        tvLiveQaContent.setOnClickListener(this);
        tvLiveCancel.setOnClickListener(this);
        payMenuPopu = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // Dims before the popup is shown. The dismiss listener set below is what undoes it.
        darkenBackground(0.6f);
        payMenuPopu.setBackgroundDrawable(new PaintDrawable());
        payMenuPopu.setAnimationStyle(R.style.popwin_anim_style);
        //软键盘显示状态下使弹窗向上顶
        payMenuPopu.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Anchored to the chat list's window at the bottom, spanning the full width.
        payMenuPopu.showAtLocation(mChatList, Gravity.BOTTOM, 0, 0);
        payMenuPopu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);
            }
        });
    }

    /**
     * 设置背景灰度
     */
    private void darkenBackground(Float bgcolor) {
        // Changes the whole activity window's alpha and adds FLAG_DIM_BEHIND; nothing here clears
        // that flag, only the alpha is restored.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgcolor;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * 切换直播和录播时清空提问信息
     */
    public void clearQaInfo() {
        // Drops the adapter's question data.
        liveQaAdapter.resetQaInfos();
    }

    /**
     * Replay path: the batch goes to the adapter and the placeholder is hidden first.
     */
    public void onChatMessage(ArrayList<QuestionEntity> chatMsgList) {
        setShow();
        liveQaAdapter.addReplayMsg(chatMsgList);

    }

    /**
     * Replay questions, added in one batch after switching to the list.
     */
    public void onQuestionAnswer(ArrayList<QuestionEntity> questionInfoList) {
        setShow();
        liveQaAdapter.addReplayQuestion(questionInfoList);
    }

    /**
     * Replay answers keyed by string, passed to the adapter as given.
     */
    public void addReplaAnswer(HashMap<String, String> map) {
        liveQaAdapter.addReplaAnswer(map);
    }


    //回放模式获取
    public String getReview() {
        // Casts the host activity, so any host other than LiveDetailsControllerActivity throws
        // ClassCastException.
        LiveDetailsControllerActivity ac = (LiveDetailsControllerActivity) getActivity();
        return ac.getIsRecord();
    }

    public void hindSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mInput.getWindowToken(), 0);
    }


    /**
     * One option's tally from the statistics array, read by setOtherResult through the list size
     * and by showVotingResults for the count fallback.
     */
    public static final class VoteSingleStatisics
    {
        int count;

        int option;

        String percent;

        public int getCount()
        {
            return count;
        }

        public int getOption()
        {
            return option;
        }

        public String getPercent()
        {
            return percent;
        }

        /**
         * Fields are read in order. A missing or mistyped key is logged and leaves that field and
         * the ones after it at their defaults, 0 or null.
         */
        public VoteSingleStatisics(JSONObject object)
        {
            try
            {
                this.count = object.getInt("count");
                this.option = object.getInt("option");
                this.percent = object.getString("percent");

            }
            catch (JSONException e)
            {
                Log.e("demo", e.getLocalizedMessage());

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the post-drag countdown so no tick is scheduled after the fragment is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
