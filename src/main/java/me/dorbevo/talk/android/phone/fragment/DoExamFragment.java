/*
 * Shows one exam question in a fragment and records the student's spoken answer for scoring.
 * onCreate reads the arguments, onCreateView inflates either the video layout or the plain layout
 * once, and toStart adds the question header. fetchData then picks a list adapter from the type
 * string; type "11" also sets up a video player and a sentence list, filled from the question data
 * or from a network request answered in onSuccess. The record button toggles recording: one press
 * builds the reference text and starts the adapter's recorder, and a release or second press stops
 * it through doUpEvent. Static state is shared with other classes: the video player,
 * StudentWorkFragment.job_status, ExamCatalogActivity.type and several fields in the voice engine
 * classes.
 */
package me.dorbevo.talk.android.phone.fragment;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import com.BRIMELOR.ENGlobalParams;
import com.BRIMELOR.net.NetworkUtil;
import com.BRIMELOR.utils.UIUtils;
import com.alibaba.fastjson.JSON;
import com.lanvatia.LanvatiaGlobalParams;
import com.xs.utils.AiUtil;

import java.util.ArrayList;
import java.util.HashMap;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.DoExamActivity;
import me.dorbevo.talk.android.phone.activity.ExamCatalogActivity;
import me.dorbevo.talk.android.phone.adapter.DoExamAllBaseAdapter;
import me.dorbevo.talk.android.phone.adapter.DoExamBaseAdapterEight;
import me.dorbevo.talk.android.phone.adapter.DoExamBaseAdapterFive;
import me.dorbevo.talk.android.phone.adapter.DoExamBaseAdapterFour;
import me.dorbevo.talk.android.phone.adapter.DoExamBaseAdapterSeven;
import me.dorbevo.talk.android.phone.adapter.DoExamBaseAdapterSix;
import me.dorbevo.talk.android.phone.adapter.DoExamBaseAdapterThree;
import me.dorbevo.talk.android.phone.adapter.DoExamBaseAdapterTwo;
import me.dorbevo.talk.android.phone.adapter.DoExamListAdapterNewFore;
import me.dorbevo.talk.android.phone.adapter.DoExamListAdapterNewOne;
import me.dorbevo.talk.android.phone.adapter.TaskCatalogVideoAdapter;
import me.dorbevo.talk.android.phone.bean.DetailNew;
import me.dorbevo.talk.android.phone.bean.LoginBean;
import me.dorbevo.talk.android.phone.bean.TaskCatalogVideoBean;
import me.dorbevo.talk.android.phone.db.bean.ErrorBean;
import me.dorbevo.talk.android.phone.db.mdao.MErrorBeanDao;
import me.dorbevo.talk.android.phone.middle.ErrorMiddle;
import me.dorbevo.talk.android.phone.middle.TaskCatalogVideoMiMiddle;
import me.dorbevo.talk.android.phone.utils.FileUtil;
import me.dorbevo.talk.android.phone.utils.New_VoiceUtils;
import me.dorbevo.talk.android.phone.utils.PicassoUtils;
import me.dorbevo.talk.android.phone.utils.UserUtil;
import me.dorbevo.talk.android.phone.utils.Utils;
import me.dorbevo.talk.android.phone.view.LoudView;
import me.dorbevo.talk.android.phone.view.Video;
import me.dorbevo.talk.android.phone.voiceengine.VoiceEngCreateUtils;
import me.dorbevo.talk.android.phone.voiceengine.VoiceEngineUtils;

/**
 * Passed to the Video as its PlayItem in fetchData, and used as the click listener for the retry
 * area, the switch button and the sentence rows.
 */
public class DoExamFragment extends ExamBaseFragment implements Video.PlayItem, View.OnClickListener {


    @Bind(R.id.lv_do_exam)
    ListView lv_do_exam;
    @Bind(R.id.llRecordBtn)
    LinearLayout llRecordBtn;
    @Bind(R.id.exam_re_img)
    ImageView exam_re_img;
    @Bind(R.id.lv_dowork_loudView)
    LoudView lv_dowork_loudView;
    @Bind(R.id.rl_dowork_recordbg)
    RelativeLayout rl_dowork_recordbg;
    @Bind(R.id.tv_dowork_content)
    TextView tv_dowork_content;
    /**
     * For type "11" these come from the video layout; for every other type they come from the
     * inflated header. Both are assigned in toStart.
     */
    TextView tv_title;
    TextView tv_num_title;
    private DetailNew.DataEntity detail;
    /**
     * Question kind read from the arguments, "1" by default. It can change later: fetchData turns
     * "9" into "13" for three quiz types, and llRecordBtnOnTouch turns "9" into "40" for long
     * answers. The current value is published to VoiceEngCreateUtils.typeNew before each
     * recording.
     */
    private String type = "1";
    /**
     * Shown inside parentheses next to the title.
     */
    private String position;
    private Long stu_job_id;
    /**
     * True from the press that starts a recording until the press or delayed release that stops
     * it.
     */
    private boolean isTouchDown = false;
    private ErrorBean beanFlag;
    /**
     * Root view, inflated once and reused by later onCreateView calls.
     */
    View viewActivity;
    DoExamActivity activity;
    /**
     * Adapter that supports recording. It stays null for types "3" to "8", and for "11" when
     * job_status is not 1 until the switch button is pressed. The record handlers check it before
     * use.
     */
    DoExamAllBaseAdapter mAdapter;
    private LoginBean.DataEntity uerInfo;
    private MErrorBeanDao downloadDao;
    /**
     * Narrowed from the long argument; the video request is made only when it is above zero.
     */
    private int quiz_id;
    private TaskCatalogVideoMiMiddle middle;
    /**
     * True only when video.init and showackground both succeeded; it guards later calls on the
     * player.
     */
    private boolean videoInitState;
    private Long classID;
    /**
     * Backing list of TaskCatalogVideoAdapter. It is cleared and refilled in place, so the adapter
     * keeps the same list reference.
     */
    private ArrayList<TaskCatalogVideoBean.TaskCatalogVideoData.SentenceList> sentenceLists;
    /**
     * Sentence list of the video layout, separate from lv_do_exam.
     */
    ListView listView;
    private TaskCatalogVideoAdapter adapter;

    /**
     * Static: one Video is shared by all instances. The last type "11" fragment to run fetchData
     * sets it and clears it in onDestroy, and onResume, onPause and closeVideo act on that one.
     */
    private static Video video;

    /**
     * Time in milliseconds of the last click that isFastClick let through.
     */
    private long lastClickTime;
    Button but;
    FrameLayout notnet;
    ScrollView scrollView;
    RelativeLayout task_catalog_video_bottom_view;

    /**
     * Reads the question settings from the arguments. toStart and fetchData read detail, so the
     * arguments must carry it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString("type");
            detail = (DetailNew.DataEntity) getArguments().getSerializable("detail");
            position = getArguments().getString("position");
            classID = getArguments().getLong("classID");
        }
        // The host activity must be a DoExamActivity; the record handlers and the overlay cast to
        // it again.
        activity = (DoExamActivity) getActivity();
    }


    /**
     * Chooses the question list adapter by type, after onCreateView has bound the views. Types
     * "1", "2", "9" and "10" store a recording adapter in mAdapter. Types "3" to "8" set a
     * display-only adapter and hide the record button, leaving mAdapter null.
     */
    @Override
    public void fetchData() {
        switch (type) {
            case "1":
                // Bundle.getLong returns 0 when the key is missing.
                stu_job_id = getArguments().getLong("stu_job_id");
                mAdapter = new DoExamListAdapterNewOne(detail, getActivity(), "0", false, lv_do_exam, stu_job_id);
                lv_do_exam.setAdapter(mAdapter);
                hideMyprogressDialog();
                break;
            case "2":
                stu_job_id = getArguments().getLong("stu_job_id");
                mAdapter = new DoExamBaseAdapterTwo(detail, getActivity(), "0", false, lv_do_exam, stu_job_id);
                lv_do_exam.setAdapter(mAdapter);
                hideMyprogressDialog();
                break;
            case "3":
                llRecordBtn.setVisibility(View.GONE);
                lv_do_exam.setAdapter(new DoExamBaseAdapterThree(getActivity(), detail));
                hideMyprogressDialog();
                break;
            case "4":
                llRecordBtn.setVisibility(View.GONE);
                lv_do_exam.setAdapter(new DoExamBaseAdapterFour(getActivity(), detail));
                hideMyprogressDialog();
                break;
            case "5":
                llRecordBtn.setVisibility(View.GONE);
                lv_do_exam.setAdapter(new DoExamBaseAdapterFive(getActivity(), detail));
                hideMyprogressDialog();
                break;
            case "6":
                llRecordBtn.setVisibility(View.GONE);
                lv_do_exam.setAdapter(new DoExamBaseAdapterSix(getActivity(), detail));
                hideMyprogressDialog();
                break;
            case "7":
                llRecordBtn.setVisibility(View.GONE);
                lv_do_exam.setAdapter(new DoExamBaseAdapterSeven(getActivity(), detail));
                hideMyprogressDialog();
                break;
            case "8":
                llRecordBtn.setVisibility(View.GONE);
                lv_do_exam.setAdapter(new DoExamBaseAdapterEight(getActivity(), detail));
                hideMyprogressDialog();
                break;
            case "9":
                // The switch has already chosen this branch, so the change to "13" only affects
                // later steps. llRecordBtnOnTouch then loads a keyword instead of checking answer
                // length.
                if (detail.getQuiz_type().trim().equals("listen and answer") || detail.getQuiz_type().trim().equals("topic ask") || detail.getQuiz_type().trim().equals("answer question")) {
                    type = "13";
                }
                stu_job_id = getArguments().getLong("stu_job_id");
                String currentType = "0";
                mAdapter = new DoExamListAdapterNewOne(detail, getActivity(), currentType, false, lv_do_exam, stu_job_id);
                lv_do_exam.setAdapter(mAdapter);
                hideMyprogressDialog();
                break;
            case "10":
                llRecordBtn.setVisibility(View.VISIBLE);
                stu_job_id = getArguments().getLong("stu_job_id");
                mAdapter = new DoExamListAdapterNewFore(detail, getActivity(), "0", false, lv_do_exam, stu_job_id);
                lv_do_exam.setAdapter(mAdapter);
                hideMyprogressDialog();
                break;

            // Stores this fragment's player in the static video field. initView must run first
            // because but, notnet and listView are read right after.
            case "11":
                quiz_id = (int) getArguments().getLong("quiz_id");
                video = (Video) viewActivity.findViewById(R.id.task_catalog_video_video);
                initView();
                // A failed init is caught here. videoInitState then stays false, so play calls are
                // skipped and sentence clicks show a toast instead.
                try {
                    video.init(this);
                    video.showackground();
                    videoInitState = true;
                } catch (Exception e) {
                    videoInitState = false;
                    e.printStackTrace();
                }
                but.setOnClickListener(this);
                notnet.setOnClickListener(this);
                middle = new TaskCatalogVideoMiMiddle(this, getActivity());
                sentenceLists = new ArrayList<>();
                // With job_status 1, the video bars and record button are hidden, and the question
                // adapter goes into the sentence listView. The adapter field stays null, so
                // getInfo and onSuccess skip notifyDataSetChanged.
                if (StudentWorkFragment.job_status == 1) {
                    viewActivity.findViewById(R.id.task_catalog_video_top_view).setVisibility(View.GONE);
                    task_catalog_video_bottom_view.setVisibility(View.GONE);
                    llRecordBtn.setVisibility(View.GONE);
                    stu_job_id = getArguments().getLong("stu_job_id");
                    mAdapter = new DoExamListAdapterNewOne(detail, getActivity(), "0", false, lv_do_exam, stu_job_id);
                    listView.setAdapter(mAdapter);
                } else {
                    adapter = new TaskCatalogVideoAdapter(getActivity(), sentenceLists, this, this);
                    listView.setAdapter(adapter);
                }
                // ExamCatalogActivity.type "0" hides the bottom bar that holds the switch button.
                if (ExamCatalogActivity.type.equals("0")) {
                    task_catalog_video_bottom_view.setVisibility(View.GONE);
                }
                getInfo();
                hideMyprogressDialog();
                break;
        }
        // These checks run after every type and override any visibility set above. For example,
        // type "10" first shows the record button and is then hidden here when job_status is 1.
        if (StudentWorkFragment.job_status == 1) {
            llRecordBtn.setVisibility(View.GONE);
        }
        if (ExamCatalogActivity.type.equals("0")) {
            llRecordBtn.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (viewActivity != null) {
            ViewGroup parent = (ViewGroup) viewActivity.getParent();
            if (parent != null) {
                parent.removeView(viewActivity);
            }
            ButterKnife.bind(this, viewActivity);
        } else {
            // The layout is fixed by the type at the first inflation, so type must already be set
            // in onCreate.
            if (type.equals("11")) {
                viewActivity = View.inflate(getActivity(), R.layout.fragment_do_exam_video, null);
            } else {
                viewActivity = View.inflate(getActivity(), R.layout.fragment_do_exam, null);
            }
            ButterKnife.bind(this, viewActivity);
            toStart();
        }

        return viewActivity;
    }

    /**
     * Loads the user info, creates the error DAO and builds the header with title, number and
     * description. For type "11", the title views are taken from the video layout and the header's
     * own title row is hidden.
     */
    private void toStart() {
        uerInfo = UserUtil.getUerInfo(getActivity());
        downloadDao = new MErrorBeanDao(getActivity());
        View view = View.inflate(getActivity(), R.layout.do_exam_head, null);
        TextView tvExplain = (TextView) view.findViewById(R.id.tv_explain);
        if (type.equals("11")) {
            tv_title = (TextView) viewActivity.findViewById(R.id.tv_title);
            tv_num_title = (TextView) viewActivity.findViewById(R.id.tv_num_title);
            view.findViewById(R.id.ll_title).setVisibility(View.GONE);
        } else {
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_num_title = (TextView) view.findViewById(R.id.tv_num_title);
        }
        // Added before fetchData sets any adapter; the header occupies the first row of
        // lv_do_exam.
        lv_do_exam.addHeaderView(view);
        tv_title.setText("本题为" + detail.getName());
        tv_num_title.setText("(" + position + ")");
        // Turns literal backslash-n pairs in the description into real line breaks.
        tvExplain.setText(detail.getDescription().replace("\\n", "\n"));
        if (StudentWorkFragment.job_status == 1 || ExamCatalogActivity.type.equals("0")) {
            llRecordBtn.setVisibility(View.GONE);
        }
    }


    /**
     * Looks up the video layout views. On the first fetchData for type "11" no adapter is set yet,
     * so the record button starts hidden.
     */
    private void initView() {
        but = (Button) viewActivity.findViewById(R.id.task_catalog_video_but);
        if (lv_do_exam.getAdapter() == null) {
            llRecordBtn.setVisibility(View.GONE);
        } else {
            llRecordBtn.setVisibility(View.VISIBLE);
        }
        notnet = (FrameLayout) viewActivity.findViewById(R.id.task_catalog_video_notnet);
        listView = (ListView) viewActivity.findViewById(R.id.task_catalog_video_lsitview);
        task_catalog_video_bottom_view = (RelativeLayout) viewActivity.findViewById(R.id.task_catalog_video_bottom_view);
    }

    /**
     * Fills the video sentence data from one of two sources. If detail has a video path, it copies
     * each item's text, start and end times and sentence id, then loads the player. Otherwise,
     * with a network connection and quiz_id above zero, middle requests the data and onSuccess
     * receives it. Without a network it shows the notnet view, and clicking that view calls
     * getInfo again.
     */
    private void getInfo() {
        if (!TextUtils.isEmpty(detail.getVideoPath())) {
            notnet.setVisibility(View.GONE);
            TaskCatalogVideoBean tcvb = new TaskCatalogVideoBean();
            TaskCatalogVideoBean.TaskCatalogVideoData data = new TaskCatalogVideoBean.TaskCatalogVideoData();
            tcvb.setData(data);
            tcvb.getData().setMp4(detail.getVideoPath());
            ArrayList<TaskCatalogVideoBean.TaskCatalogVideoData.SentenceList> sentence_list = new ArrayList<>();
            for (int i = 0; i < detail.getList().size(); i++) {
                TaskCatalogVideoBean.TaskCatalogVideoData.SentenceList sentenceList = new TaskCatalogVideoBean.TaskCatalogVideoData.SentenceList();
                sentenceList.setEn(detail.getList().get(i).getEn());
                sentenceList.setMp4_end_time(detail.getList().get(i).getVideo_end());
                sentenceList.setMp4_start_time(detail.getList().get(i).getVideo_start());
                // The sentence id is narrowed to int for the bean.
                sentenceList.setSentence_id((int) detail.getList().get(i).getSentence_id());
                sentence_list.add(sentenceList);
            }
            tcvb.getData().setSentence_list(sentence_list);
            initPlayData(tcvb);
            // Cleared and refilled in place so TaskCatalogVideoAdapter sees the new rows.
            sentenceLists.clear();
            sentenceLists.addAll(tcvb.getData().getSentence_list());
            if (StudentWorkFragment.job_status != 1) {
                adapter.notifyDataSetChanged();
            }
        } else {
            if (NetworkUtil.checkNetwork(getActivity())) {
                notnet.setVisibility(View.GONE);
                if (quiz_id > 0) {
                    middle.getvideoofquiz(quiz_id);
                }
            } else {
                UIUtils.showToastSafe("请连接网络");
                notnet.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Any click within 500 ms of the last accepted one is dropped.
     */
    @Override
    public void onClick(View v) {
        if (isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.task_catalog_video_notnet:
                getInfo();
                break;
            // Stops the video and moves to the question list in lv_do_exam with a recording
            // adapter, which makes recording possible for type "11".
            case R.id.task_catalog_video_but:
                video.stop();
                llRecordBtn.setVisibility(View.VISIBLE);
                stu_job_id = getArguments().getLong("stu_job_id");
                String currentType = "0";
                mAdapter = new DoExamListAdapterNewOne(detail, getActivity(), currentType, false, lv_do_exam, stu_job_id);
                lv_do_exam.setAdapter(mAdapter);
                break;
            // A sentence row; its tag must hold an Integer index, which is passed to
            // video.itemClik.
            case R.id.ll_main:
                if (videoInitState) {
                    video.itemClik((int) v.getTag());
                } else {
                    UIUtils.showToastSafe("视频初始化失败，请返回上一页");
                    getInfo();
                }
                break;
        }
    }

    /**
     * Returns false and stores the time when at least 500 ms have passed since the last accepted
     * click; otherwise it returns true without storing. Example: accepted at 1000, a click at 1300
     * is dropped, and one at 1600 is accepted. lastClickTime starts at 0, so the first click
     * always passes.
     */
    private synchronized boolean isFastClick() {

        boolean flag = true;

        long currentClickTime = System.currentTimeMillis();

        if ((currentClickTime - lastClickTime) >= 500) {

            flag = false;

            lastClickTime = currentClickTime;

        }

        return flag;

    }

    /**
     * Highlights the row at position in the sentence adapter and scrolls the sentence list to it.
     */
    @Override
    public void item(int position) {
        adapter.setPosition(position);
        adapter.notifyDataSetChanged();
        listView.setSelection(position);
    }


    /**
     * Shows a dark dialog with the not_wifi message that cannot be dismissed by touching outside.
     * Confirm sets video.isWIFI to true and plays from index 0. Cancel sets it to false. Both
     * change the player only when videoInitState is true.
     */
    @Override
    public void showDialog() {
        View layout =
                LayoutInflater.from(getActivity()).inflate(R.layout.exit_dialog,
                        null);

        AlertDialog.Builder builder = new AlertDialog.Builder(
                getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_DARK);

        final AlertDialog alertDialog = builder.create();
        alertDialog.setView(layout);
        alertDialog.setCanceledOnTouchOutside(false);
        layout.findViewById(R.id.make_sure).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (videoInitState) {
                    video.isWIFI = true;
                    video.play(0);
                }
                alertDialog.dismiss();
            }
        });
        final TextView msg = (TextView) layout.findViewById(R.id.msg);

        msg.setText(getResources().getString(R.string.not_wifi));

        layout.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (videoInitState) {
                    video.isWIFI = false;
                }
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Result 21 is handled like the local path in getInfo: the player gets the times and video
     * path, and the sentence list is refilled. Other request types are ignored.
     */
    @Override
    public void onSuccess(Object obj, int requestType) {
        switch (requestType) {
            case 21:
                TaskCatalogVideoBean tcvb = (TaskCatalogVideoBean) obj;
                initPlayData(tcvb);
                sentenceLists.clear();
                sentenceLists.addAll(tcvb.getData().getSentence_list());
                if (StudentWorkFragment.job_status != 1) {
                    adapter.notifyDataSetChanged();
                }
                Log.e("TaskCatalogVideoMiMi", JSON.toJSONString(obj));
                break;
            default:
                break;
        }
    }

    @Override
    public void successFromMid(Object... obj) {

    }

    @Override
    public void failedFrom(Object... obj) {

    }

    /**
     * Every failed request shows the same toast, whatever its request type.
     */
    @Override
    public void onFailed(int requestType) {
        UIUtils.showToastSafe("服务器又偷懒了");
    }

    /**
     * Collects each sentence's end time in list order as an Integer. The list and the mp4 path
     * reach the player only when it initialised.
     */
    private void initPlayData(TaskCatalogVideoBean tcvb) {
        ArrayList<Integer> end_times = new ArrayList<>();
        for (TaskCatalogVideoBean.TaskCatalogVideoData.SentenceList ttsL : tcvb.getData().getSentence_list()) {
            end_times.add(Integer.valueOf(ttsL.getMp4_end_time()));
        }
        if (videoInitState) {
            video.setEnd_times(end_times);
            video.setPath(tcvb.getData().getMp4());
        }

    }

    /**
     * Acts on the shared static player, which may belong to whichever fragment ran fetchData for
     * type "11" last.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (video != null) {
            video.showackground();
        }
    }

    /**
     * Each ACTION_DOWN flips isTouchDown: true starts a recording and false stops it through
     * doUpEvent. ACTION_UP shows the scoring text and, 1000 ms later, stops the recording if it is
     * still running. Example: press and release records, and scoring starts one second after the
     * release. If the button is pressed again within that second, that press stops the recording
     * at once, and the delayed runnable sees false and does nothing.
     */
    @OnTouch(R.id.llRecordBtn)
    public boolean llRecordBtnOnTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ((DoExamActivity) getActivity()).getExamViewPager().requestDisallowInterceptTouchEvent(true);
                // toggled on every press to track the recording state; the delayed release only
                // clears it
                isTouchDown = !isTouchDown;
                if (isTouchDown) {
                    // Returns after the toggle, so the delayed release still resets isTouchDown.
                    if (mAdapter == null) return true;
                    int currPosition = mAdapter.getCurrPosition();
                    if (currPosition < 0) {
                        UIUtils.showToastSafe("请选择题目");

                        return true;
                    }
                    if (type.equals("9")) {
                        // Splits the answer on single spaces. A 41-word answer turns type "9" into
                        // "40" for the rest of this fragment's life.
                        if (mAdapter.getAnswer(mAdapter.getCurrPosition()).split(" ").length > 40) {
                            type = "40";
                        }
                    } else if (type.equals("13")) {
                        // Publishes the current item's keyword, or an empty string, in a static
                        // field of VoiceEngineUtils.
                        if (TextUtils.isEmpty(detail.getList().get(mAdapter.getCurrPosition()).getKeyword())) {
                            VoiceEngineUtils.keyword = "";
                        } else {
                            VoiceEngineUtils.keyword = detail.getList().get(mAdapter.getCurrPosition()).getKeyword();
                        }
                        Log.e("keyword", VoiceEngineUtils.keyword);
                    }
                    VoiceEngCreateUtils.typeNew = type;
                    String content = getContent();
                    Log.e("content", content);
                    String sentenceID = mAdapter.getSentenceID(currPosition);

                    // doUpEvent closes the progress dialog itself only while this flag is false.
                    LanvatiaGlobalParams.START_LANVATIA = true;
                    New_VoiceUtils.stopVoice();
                    doDownEvent(currPosition, content, sentenceID);
                    return true;
                } else if (mAdapter != null) {
                    // 防止mAdapter为空导致的空指针异常
                    return doUpEvent();

                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                // Runs on every release, even when the press started nothing.
                exam_re_img.setVisibility(View.GONE);
                tv_dowork_content.setVisibility(View.VISIBLE);
                tv_dowork_content.setText("正在评分中...");
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((DoExamActivity) getActivity()).getExamViewPager().requestDisallowInterceptTouchEvent(false);
                        if (isTouchDown) {
                            isTouchDown = false;
                            if (mAdapter != null) {
                                // 防止mAdapter为空导致的空指针异常
                                doUpEvent();
                            }
                        }

                    }
                }, 1000);
                break;
        }
        return true;
    }

    /**
     * Builds the reference text for scoring from the current item's content split on '#'. Returns
     * an empty string when there is no adapter or no selection. Each segment read must be at least
     * as long as the prefix that is cut off.
     */
    private String getContent() {
        if (mAdapter == null || mAdapter.getCurrPosition() < 0) return "";
        String content = "";

        // Segment 0 is skipped, and two characters are cut from each later segment. Engine 2
        // example: content "Q#A.hello#B.bye" with answer "bye" gives "hello#" and then
        // "hello#bye". The other engine gives "hello|bye|" plus "(hello|bye)+".
        if (detail.getQuiz_type().equals("situation answering")) {
            if (VoiceEngCreateUtils.ENGINE_CHOOSE == 2) {
                String content1 = "";
                for (int i = 0; i < getContentShow().split("#").length; i++) {
                    if (i != 0) {
                        if (!getContentShow().split("#")[i].substring(2, getContentShow().split("#")[i].length()).trim().equals(mAdapter.getAnswer(mAdapter.getCurrPosition()).trim())) {
                            content1 = content1 + getContentShow().split("#")[i].substring(2, getContentShow().split("#")[i].length()) + "#";
                        }
                    }
                }
                Log.e("getContentShow", content1 + mAdapter.getAnswer(mAdapter.getCurrPosition()));
                content = content1 + mAdapter.getAnswer(mAdapter.getCurrPosition());
            } else {
                String content1 = "";
                String content2 = "(";
                for (int i = 0; i < getContentShow().split("#").length; i++) {
                    if (i != 0) {
                        content1 = content1 + getContentShow().split("#")[i].substring(2, getContentShow().split("#")[i].length()) + "|";
                        if (i == getContentShow().split("#").length - 1) {
                            content2 = content2 + getContentShow().split("#")[i].substring(2, getContentShow().split("#")[i].length()).trim() + ")+";
                        } else {
                            content2 = content2 + getContentShow().split("#")[i].substring(2, getContentShow().split("#")[i].length()).trim() + "|";
                        }
                    }
                }
                content = content1 + content2;
            }

        } else if (detail.getQuiz_type().equals("selected reading")) {
            if (VoiceEngCreateUtils.ENGINE_CHOOSE == 2) {
                String content1 = "";
                for (int i = 0; i < getContentShow().split("#").length; i++) {
                    if (i == 0) {
                        if (!getContentShow().split("#")[i].substring(5, getContentShow().split("#")[i].length()).trim().equals(mAdapter.getAnswer(mAdapter.getCurrPosition()).trim())) {
                            content1 = content1 + getContentShow().split("#")[i].substring(5, getContentShow().split("#")[i].length()) + "#";
                        }
                    } else {
                        if (!getContentShow().split("#")[i].substring(2, getContentShow().split("#")[i].length()).trim().equals(mAdapter.getAnswer(mAdapter.getCurrPosition()).trim())) {
                            content1 = content1 + getContentShow().split("#")[i].substring(2, getContentShow().split("#")[i].length()) + "#";
                        }
                    }
                }
                content = content1 + mAdapter.getAnswer(mAdapter.getCurrPosition());
            } else {
                String content1 = "";
                String content2 = "(";
                for (int i = 0; i < getContentShow().split("#").length; i++) {
                    if (i == 0) {
                        content1 = content1 + getContentShow().split("#")[i].substring(5, getContentShow().split("#")[i].length()) + "|";
                        content2 = content2 + getContentShow().split("#")[i].substring(5, getContentShow().split("#")[i].length()).trim() + "|";
                    } else {
                        content1 = content1 + getContentShow().split("#")[i].substring(2, getContentShow().split("#")[i].length()) + "|";
                        if (i == getContentShow().split("#").length - 1) {
                            content2 = content2 + getContentShow().split("#")[i].substring(2, getContentShow().split("#")[i].length()).trim() + ")+";
                        } else {
                            content2 = content2 + getContentShow().split("#")[i].substring(2, getContentShow().split("#")[i].length()).trim() + "|";
                        }
                    }
                }
                content = content1 + content2;
            }

        } else {
            // Other quiz types use the answer itself, with non-breaking spaces turned into plain
            // spaces.
            content = mAdapter.getAnswer(mAdapter.getCurrPosition()).replace("\u00A0", " ");
        }
        return content;
    }

    /**
     * Shows the overlay and starts the loudness animation, then starts recording 100 ms later.
     */
    private void doDownEvent(final int currPosition, final String content, final String sentenceID) {
        // show the recording overlay first, then start the engine after a short delay
        initRelativeLayout(getContentShow());
        lv_dowork_loudView.startChange();
        UIUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                startRecord(currPosition, content, sentenceID);
            }
        }, 100);
    }

    /**
     * Starts recording through the adapter, passing an empty map and the adapter itself. Only a
     * result of -1 is handled. It builds an ErrorBean with the user id, engine details, IP or a
     * fixed placeholder, network type, device model with app version and the crash.txt text or a
     * placeholder. It stores the bean through downloadDao, sends the same data with ErrorMiddle,
     * closes the progress dialog and shows a toast.
     */
    private void startRecord(final int currPosition, String content, String sentenceID) {
        if (mAdapter == null) return;
        int ret = mAdapter.startRecord(currPosition, content, sentenceID, new HashMap<>(), mAdapter);
        if (ret == -1) {
            String ip = NetworkUtil.getHostIP();
            String res = FileUtil.getPathByFile(AiUtil.getFilesDir(UIUtils.getContext()).getPath()
                    + "/crash.txt");
            beanFlag = new ErrorBean(null, GlobalParams.userInfo.getUid(),
                    ENGlobalParams.error_details, "1", (ip == null || ip.equals("")) ? "没网络" : ip, NetworkUtil.GetNetworkType(getActivity())
                    , "2", Build.MODEL+ Utils.getAppVersionName(getActivity()), "评分故障", ENGlobalParams.engin_param, ENGlobalParams.callInfo.toString(), (res == null || res.equals("")) ? "先生没打印log" : res);
            downloadDao.addData(beanFlag);
            ErrorMiddle middle = new ErrorMiddle(this, getActivity());
            middle.sendError(ENGlobalParams.callInfo.toString(), ENGlobalParams.engin_param, ENGlobalParams.error_details,
                    "1", Build.MODEL+ Utils.getAppVersionName(getActivity()), "2",
                    "评分故障", (res == null || res.equals("")) ? "先生没打印log" : res, GlobalParams.userInfo.getUid(),
                    (ip == null || ip.equals("")) ? "没网络" : ip, NetworkUtil.GetNetworkType(getActivity()));
            mAdapter.closePd();
            Toast.makeText(getActivity(), "录音失败,请检查网络", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Formats the content for the recording overlay. When it contains '#', segment 0 goes on its
     * own line and later segments are indented by two spaces, each line ending in CRLF; "Q#A.x"
     * becomes "Q\r\n  A.x\r\n". With empty content, it shows the current item's first image if
     * there is one, otherwise placeholder text. It relies on mAdapter and a valid selected
     * position.
     */
    private void initRelativeLayout(String content) {
        String co = new String(content);
        if (co.contains("#")) {
            String[] split = co.split("#");
            StringBuilder sbEn = new StringBuilder();
            for (int i = 0; i < split.length; i++) {
                if (i == 0) {
                    sbEn.append(split[i] + "\r\n");
                } else {
                    sbEn.append("  " + split[i] + "\r\n");
                }
            }
            co = sbEn.toString();
        }
        rl_dowork_recordbg.setVisibility(View.VISIBLE);
        ((DoExamActivity) getActivity()).isHideTitle(true);

        Log.e("length", co.length() + "");

        Log.e("length", co.length() + "");
        if (TextUtils.isEmpty(co)) {
            co = "正在录音";
            String[] imgs = detail.getList().get(mAdapter.getCurrPosition()).getImages();
            if (imgs.length != 0) {
                exam_re_img.setVisibility(View.VISIBLE);
                tv_dowork_content.setVisibility(View.GONE);
                PicassoUtils.show(getActivity(), imgs[0], exam_re_img);
            } else {
                tv_dowork_content.setVisibility(View.VISIBLE);
                tv_dowork_content.setText(co);
            }
        } else {
            tv_dowork_content.setVisibility(View.VISIBLE);
            tv_dowork_content.setText(co);
        }
    }

    /**
     * Next text size for setTextViewSize. It is decremented after each use and never reset.
     */
    private int size = 25;

    /**
     * After layout, while the last line is ellipsised, applies size and re-posts itself. Because
     * of the post-decrement, the first pass sets 25 and leaves size at 24.
     */
    private void setTextViewSize(final TextView tv_content) {
        tv_content.post(new Runnable() {
            @Override
            public void run() {
                Layout l = tv_content.getLayout();
                if (l != null) {
                    int height = l.getLineCount();
                    int lineHeight = tv_content.getLineHeight();
                    if (height > 0) {
                        if (l.getEllipsisCount(height - 1) > 0) {
                            tv_content.setTextSize(size--);
                            setTextViewSize(tv_content);
                        }
                    }
                }
            }
        });
    }

    /**
     * Raw content of the selected item, or an empty string when there is no adapter or selection.
     */
    private String getContentShow() {

        return (mAdapter == null || mAdapter.getCurrPosition() < 0) ? "" : mAdapter.getContent(mAdapter.getCurrPosition());
    }

    /**
     * Hides the overlay, restores the title and button background, and stops the loudness
     * animation. With no selection it returns true before touching the recorder. Otherwise it
     * shows progress and stops the adapter's recorder and the engine. Its false result is returned
     * by the stopping press in llRecordBtnOnTouch.
     */
    private boolean doUpEvent() {
        ((DoExamActivity) getActivity()).isHideTitle(false);
        rl_dowork_recordbg.setVisibility(View.GONE);
        llRecordBtn.setBackgroundColor(getResources().getColor(R.color.home_bg));
        lv_dowork_loudView.stopChange();
        int currPosition = mAdapter.getCurrPosition();
        if (currPosition < 0) {
            return true;
        }
        mAdapter.showPd(getActivity());
        stopRecord();
        if (VoiceEngCreateUtils.xsEngine != null) {
            VoiceEngCreateUtils.xsEngine.stop();
            // callInfo is the call trace that startRecord puts into error reports.
            ENGlobalParams.callInfo.append("SingEngine.stop->");
        }
        if (!LanvatiaGlobalParams.START_LANVATIA) {
            mAdapter.closePd();
        }
        return false;
    }

    private void stopRecord() {
        mAdapter.stopRecord();
    }

    /**
     * Stops the shared static player, whichever fragment set it.
     */
    public void closeVideo() {
        if (video != null) {
            video.stop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (video != null) {
            video.stop();
        }
    }

    /**
     * Nulls the bound fields; the next onCreateView binds them again on the reused view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Clears the static player only when it is the one inside this fragment's layout. Destroying
     * another fragment therefore leaves a newer fragment's player in place.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (video != null && viewActivity != null
                && video == viewActivity.findViewById(R.id.task_catalog_video_video)) {
            video = null;
        }
    }
}
