/*
 * Shows one mock-exam section as a ListView with a description header, and runs a timed recording
 * for a chosen item. onCreate reads the "type" code and the DetailNew section from the arguments.
 * fetchData picks an adapter for that code and sometimes rewrites type. btnDown then publishes
 * type to the voice engine, builds the reference answer through getContent, shows the recording
 * overlay, and starts a one-second countdown on a Timer. It starts recording 10 ms later. When the
 * countdown drops below zero, btnOn restores the screen and doUpEvent stops recording.
 * currPosition, recLen, type and mAdapter are shared across these steps.
 */
package me.dorbevo.talk.android.phone.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.BRIMELOR.ENGlobalParams;
import com.BRIMELOR.base.engine.BaseActivityIF;
import com.BRIMELOR.net.NetworkUtil;
import com.BRIMELOR.utils.UIUtils;
import com.lanvatia.LanvatiaGlobalParams;
import com.xs.utils.AiUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.SimulationTestActivity;
import me.dorbevo.talk.android.phone.adapter.MockExamAllBaseAdapter;
import me.dorbevo.talk.android.phone.adapter.MockExamFiveAdapter;
import me.dorbevo.talk.android.phone.adapter.MockExamFourAdapter;
import me.dorbevo.talk.android.phone.adapter.MockExamOneAdapter;
import me.dorbevo.talk.android.phone.adapter.MockExamSevenAdapter;
import me.dorbevo.talk.android.phone.adapter.MockExamSixAdapter;
import me.dorbevo.talk.android.phone.adapter.MockExamThreeAdapter;
import me.dorbevo.talk.android.phone.adapter.MockExamTwoAdapter;
import me.dorbevo.talk.android.phone.bean.DetailNew;
import me.dorbevo.talk.android.phone.db.bean.ErrorBean;
import me.dorbevo.talk.android.phone.db.mdao.MErrorBeanDao;
import me.dorbevo.talk.android.phone.middle.ErrorMiddle;
import me.dorbevo.talk.android.phone.utils.FileUtil;
import me.dorbevo.talk.android.phone.utils.New_VoiceUtils;
import me.dorbevo.talk.android.phone.utils.PicassoUtils;
import me.dorbevo.talk.android.phone.utils.Utils;
import me.dorbevo.talk.android.phone.view.MockLoudView;
import me.dorbevo.talk.android.phone.voiceengine.VoiceEngCreateUtils;

/**
 * 模拟考试数据显示页面
 */
public class SimulationTestFragment extends MockBaseFragment implements BaseActivityIF {
    public static Handler mHandle;
    View view;
    private int voiceEngineOption = -1;
    View activityview;
    @Bind(R.id.simulation_rview)
    ListView simulation_rview;    //加载所有的题目的listview

    @Bind(R.id.tv_mock_content)
    TextView tv_dowork_content;//标准答案
    @Bind(R.id.rl_mock_recordbg)
    RelativeLayout rl_dowork_recordbg;//录音的动画
    @Bind(R.id.mock_re_img)
    ImageView exam_re_img;
    @Bind(R.id.tv_rockon_by_timw)
    TextView tv_rockon_by_timw;//倒计时显示框

    @Bind(R.id.mock_exam_loudView)
    MockLoudView mock_exam_loudView;


    /**
     * Only commonOneUI and the "2" case of fetchData assign this. btnDown, getContent, startRecord
     * and doUpEvent all go through it, while adapter3 to adapter7 only feed the list.
     */
    private MockExamAllBaseAdapter mAdapter;//通用的适配器
    private MockExamOneAdapter adapter1;
    private MockExamThreeAdapter adapter3;
    private MockExamFourAdapter adapter4;
    private MockExamFiveAdapter adapter5;
    private MockExamSixAdapter adapter6;
    private MockExamSevenAdapter adapter7;
    private DetailNew.DataEntity detail;
    private boolean isPrepared;
    /**
     * These three codes are passed as the mode argument to the adapter constructors in place of 0.
     */
    private int TEXTANSWER = 2001;
    private int SELECTEDREADING = 2002;
    private int FINISHSENTENCES = 2003;


    /**
     * Stays "1" when no arguments are given. fetchData may remap it, and btnDown hands it to
     * VoiceEngCreateUtils.typeNew.
     */
    private String type = "1";
    /**
     * One Timer serves the fragment's whole life. onDestroy cancels it, and no task can be
     * scheduled on it after that.
     */
    Timer timer = new Timer();
    private MyTimerTask task;

    /**
     * btnDown sets this to time + 1, and MyTimerTask decrements it once a second on the UI thread.
     */
    private int recLen;//倒计时

    /**
     * Set by btnDown. getContent and getContentShow treat a negative value as no selected item.
     */
    private int currPosition;//当前的条目的位置

    List<String> list = new ArrayList<>();


    /**
     * Starting sp size for setTextViewSize. The method post-decrements this field, so the
     * shrinking carries over between calls.
     */
    private int size = 25;

    /**
     * Created in toStart, which runs only on the first onCreateView. startRecord stores error
     * records through it.
     */
    private MErrorBeanDao downloadDao;
    private ErrorBean beanFlag;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreations and returned again. A view may have
        // only one parent, so it is first detached from the container it was last added to.
        if (activityview != null) {
            ViewGroup parent = (ViewGroup) activityview.getParent();
            if (parent != null) {
                parent.removeView(activityview);
            }
            // Binding again is needed because onDestroyView unbinds, which leaves the @Bind fields
            // null.
            ButterKnife.bind(this, activityview);

        } else {
            // toStart runs only on this first inflation, so the DAO is created once per fragment
            // instance.
            activityview = View.inflate(getActivity(), R.layout.simulation_answer_list, null);
            ButterKnife.bind(this, activityview);
            toStart();
        }

        return activityview;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type keeps "1" and detail stays null. setHeadView dereferences
        // detail, so it needs the arguments.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            detail = (DetailNew.DataEntity) getArguments().getSerializable("detail");
        }
    }

    /**
     * Maps the section code to an adapter, then adds the description header. Codes 1, 2, 8, 9, 13
     * to 15 and 17 to 20 use a MockExamOneAdapter or MockExamTwoAdapter in mAdapter. Codes 3, 10
     * to 12 use MockExamThreeAdapter, 4 to 6 use their own adapters, and 7 and 16 use
     * MockExamSevenAdapter.
     */
    @Override
    public void fetchData() {
        switch (type) {
            case "1":
                commonOneUI(0);
                break;
            case "2":
                // The rewritten type is the value btnDown later publishes as typeNew. For example,
                // "2" becomes "1", "8" becomes "13" and "13" becomes "9".
                type = "1";
                mAdapter = new MockExamTwoAdapter(getActivity(), detail);
                simulation_rview.setAdapter(mAdapter);
                setHeadView();
                setView(simulation_rview, "headview", view);
                break;

            case "3":
                commonThreeUI(0);
                break;
            case "4":
                adapter4 = new MockExamFourAdapter(getActivity(), detail);
                simulation_rview.setAdapter(adapter4);
                setHeadView();
                setView(simulation_rview, "headview", view);
                break;
            case "5":
                adapter5 = new MockExamFiveAdapter(getActivity(), detail);
                simulation_rview.setAdapter(adapter5);
                setHeadView();
                setView(simulation_rview, "headview", view);
                break;
            case "6":
                adapter6 = new MockExamSixAdapter(getActivity(), detail);
                simulation_rview.setAdapter(adapter6);
                setHeadView();
                setView(simulation_rview, "headview", view);
                break;
            case "7":
                commonSevenUI(0);
                break;
            case "8":
                type = "13";
                commonOneUI(0);
                break;
            case "9":
                type = "13";
                commonOneUI(0);
                break;
            case "10":
                commonThreeUI(TEXTANSWER);
                break;
            case "11":
                commonThreeUI(0);
                break;
            case "12":
                commonThreeUI(0);
                break;
            case "13":
                type = "9";
                commonOneUI(0);
                break;
            case "14":
                type = "13";
                commonOneUI(0);
                break;
            case "15":
                type = "9";
                commonOneUI(0);
                break;
            case "16":
                commonSevenUI(FINISHSENTENCES);
                break;
            case "17":
                // "17" becomes type "10" and builds a One adapter in SELECTEDREADING mode, the
                // same mode "18" uses without a rewrite.
                type = "10";
                commonOneUI(SELECTEDREADING);
                break;
            case "18":
                commonOneUI(SELECTEDREADING);
                break;
            case "19":
                commonOneUI(0);
                break;
            case "20":
                type = "9";
                commonOneUI(0);
                break;
        }
    }

    /**
     * The parameter shadows the type field. It is the adapter mode code, not the section code.
     */
    private void commonThreeUI(int type) {
        adapter3 = new MockExamThreeAdapter(getActivity(), detail, type);
        simulation_rview.setAdapter(adapter3);
        setHeadView();
        setView(simulation_rview, "headview", view);
    }

    private void commonOneUI(int type) {
        mAdapter = new MockExamOneAdapter(getActivity(), detail, type);
        simulation_rview.setAdapter(mAdapter);
        setHeadView();
        setView(simulation_rview, "headview", view);
    }

    private void commonSevenUI(int topic) {
        adapter7 = new MockExamSevenAdapter(getActivity(), detail, topic);
        simulation_rview.setAdapter(adapter7);
        setHeadView();
        setView(simulation_rview, "headview", view);
    }


    /**
     * 加上头部的描述
     */
    private void setHeadView() {
        // Each call inflates a fresh header into the shared view field. setView adds a header only
        // while the list has none, so later inflations are not shown.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.item_mock_exam_head, null);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        // Turns literal backslash-n pairs in the description into real line breaks.
        tv_content.setText(detail.getDescription().replace("\\n", "\n"));
    }


    private void toStart() {
        // Tied to the current activity, and used only on the failure path of startRecord.
        downloadDao = new MErrorBeanDao(getActivity());
        setHeadView();

    }

    @Override
    public void successFromMid(Object... obj) {

    }

    @Override
    public void failedFrom(Object... obj) {

    }

    @Override
    public void onSuccess(Object result, int requestCode) {

    }

    @Override
    public void onFailed(int requestCode) {

    }

    private void startRecord(int currPosition, String content, String sentenceID) {
        if (mAdapter != null) {
            // The adapter returns -1 when recording could not start. Any other status is left to
            // the adapter.
            int status = mAdapter.startRecord(currPosition, content, sentenceID, new HashMap<String, Object>(), mAdapter);

            if (status == -1) {

                String ip = NetworkUtil.getHostIP();
                String res = FileUtil.getPathByFile(AiUtil.getFilesDir(UIUtils.getContext()).getPath() + "/crash.txt");


                // The record gathers the user id, engine parameters, the call trace in callInfo,
                // the device model with app version, and the crash.txt text. An empty IP or empty
                // log is replaced by fixed placeholder text.
                beanFlag = new ErrorBean(null, GlobalParams.userInfo.getUid(),
                        ENGlobalParams.error_details, "1", ip.equals("") || ip == null ? "没网络" : ip, NetworkUtil.GetNetworkType(getActivity()), "2", android.os.Build.MODEL + Utils.getAppVersionName(getActivity()), "评分故障", ENGlobalParams.engin_param, ENGlobalParams.callInfo.toString(), res.equals("") || res == null ? "先生没打印log" : res);
                // The same failure is saved locally through the DAO and also sent through
                // ErrorMiddle.
                downloadDao.addData(beanFlag);
                ErrorMiddle middle = new ErrorMiddle(this, getActivity());
                middle.sendError(ENGlobalParams.callInfo.toString(), ENGlobalParams.engin_param, ENGlobalParams.error_details, "1", android.os.Build.MODEL + Utils.getAppVersionName(getActivity()), "2", "评分故障", res.equals("") || res == null ? "先生没打印log" : res, GlobalParams.userInfo.getUid(), ip.equals("") || ip == null ? "没网络" : ip, NetworkUtil.GetNetworkType(getActivity()));


                UIUtils.showToastSafe("评分系统故障,请重新尝试进入页面");

                // The 1.5 s delay leaves the toast visible before the hosting activity closes.
                UIUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getActivity().finish();

                    }
                }, 1500);
            }

        }

    }


    /**
     * Returns true and stops nothing when no item is selected (currPosition < 0). Otherwise it
     * returns false after stopping the recording and the xs engine. While START_LANVATIA is set, the
     * progress dialog is left open here.
     */
    private boolean doUpEvent() {
        // The overlay is hidden before the early return, so it also disappears when no item is
        // selected.
        rl_dowork_recordbg.setVisibility(View.GONE);

        if (currPosition < 0) {
            return true;
        }
        mAdapter.showPd(getActivity());
        stopRecord();
        if (VoiceEngCreateUtils.xsEngine != null) {
            VoiceEngCreateUtils.xsEngine.stop();
            ENGlobalParams.callInfo.append("SingEngine.stop->");
        }
        if (!LanvatiaGlobalParams.START_LANVATIA) {
            mAdapter.closePd();
        }
        return false;
    }


    private void initRelativeLayout(String content) {
        mock_exam_loudView.startChange();


        String co = new String(content);

        // Splits the shown content on "#": the first piece goes on its own line and each later
        // piece is indented two spaces, each ending in CRLF. For example, "Q#A.red#B.blue" becomes
        // "Q\r\n  A.red\r\n  B.blue\r\n".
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
        // The text shrinks one sp per extra 100 characters: more than 800 gives 16 and 101 to 200
        // gives 23; 450 characters, for instance, get 20. Text of 100 characters or fewer keeps
        // the current size, which btnOn resets to 30.
        if (co.length() > 800) {
            tv_dowork_content.setTextSize(16);
        } else if (co.length() > 700) {
            tv_dowork_content.setTextSize(17);
        } else if (co.length() > 600) {
            tv_dowork_content.setTextSize(18);
        } else if (co.length() > 500) {
            tv_dowork_content.setTextSize(19);
        } else if (co.length() > 400) {
            tv_dowork_content.setTextSize(20);
        } else if (co.length() > 300) {
            tv_dowork_content.setTextSize(21);
        } else if (co.length() > 200) {
            tv_dowork_content.setTextSize(22);
        } else if (co.length() > 100) {
            tv_dowork_content.setTextSize(23);
        }

        // Empty content means the item has no text. The first image of the current item is shown
        // instead; with no images, the fixed recording label is shown as text.
        if (TextUtils.isEmpty(co)) {
            co = "正在录音";
            String[] imgs = detail.getList().get(currPosition).getImages();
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

    //    重新设置文本的大小
    private void setTextViewSize(final TextView tv_content) {
        // Posting waits until the TextView has a layout. While its last line is ellipsized, the
        // method sets size, lowers the field by one and posts again. Starting from 25 it tries 25,
        // 24, 23 and so on until nothing is cut off.
        tv_content.post(new Runnable() {
            @Override
            public void run() {
                Layout l = tv_content.getLayout();
                if (l != null) {
                    int lines = l.getLineCount();
                    if (lines > 0) {
                        if (l.getEllipsisCount(lines - 1) > 0) {
                            tv_content.setTextSize(size--);
                            setTextViewSize(tv_content);
                        }
                    }
                }
            }
        });

    }

    //获取录音时候的答案
    private String getContent() {
        // Builds the reference text for the current item. The split pieces come from
        // getContentShow; substring(2) drops the first two characters of each piece, so every
        // piece used needs at least two characters.
        String getContent = "";
        if (mAdapter != null && currPosition >= 0) {
            // For the 情景问答 section, piece 0 is skipped. With ENGINE_CHOOSE 2, every other piece
            // whose trimmed text differs from the answer is followed by "#", and the answer goes
            // last: "Q#A.red#B.blue" with answer "blue" gives "red#blue".
            if (detail.getName().equals("情景问答")) {
                if (VoiceEngCreateUtils.ENGINE_CHOOSE == 2) {

                    for (int i = 0; i < getContentShow().split("#").length; i++) {
                        if (i != 0) {
                            String answer = getContentShow().split("#")[i].substring(2, getContentShow().split("#")[i].length()).trim();
                            if (!answer.equals(mAdapter.getAnswer(currPosition).trim())) {
                                getContent = getContent + getContentShow().split("#")[i].substring(2, getContentShow().split("#")[i].length()) + "#";
                            }

                        }
                    }
                    Log.e("getContentShow", getContent);
                    Log.e("getContentShowAAA", mAdapter.getAnswer(currPosition));

                    return getContent + mAdapter.getAnswer(currPosition);
                } else {
                    // With any other engine, each piece gets "|" and a trimmed copy goes into a
                    // "(...)+" group. "Q#A.red#B.blue" gives "red|blue|(red|blue)+".
                    String contentThree = "(";
                    for (int i = 0; i < getContentShow().split("#").length; i++) {
                        if (i != 0) {
                            getContent = getContent + getContentShow().split("#")[i].substring(2, getContentShow().split("#")[i].length()) + "|";
                            if (i == getContentShow().split("#").length - 1) {
                                contentThree = contentThree + getContentShow().split("#")[i].substring(2, getContentShow().split("#")[i].length()).trim() + ")+";
                            } else {
                                contentThree = contentThree + getContentShow().split("#")[i].substring(2, getContentShow().split("#")[i].length()).trim() + "|";
                            }

                        }
                    }
                    Log.e("getContentShow", getContent + contentThree);

                    return getContent + contentThree;
                }

            } else if (detail.getName().equals("选读答案")) {
                // Same two builds as above, but piece 0 is included, since this section's content
                // has no leading question piece.
                if (VoiceEngCreateUtils.ENGINE_CHOOSE == 2) {
                    for (int i = 0; i < getContentShow().split("#").length; i++) {
                        String answer = getContentShow().split("#")[i].substring(2, getContentShow().split("#")[i].length()).trim();
                        if (!answer.equals(mAdapter.getAnswer(currPosition).trim())) {
                            getContent = getContent + getContentShow().split("#")[i].substring(2, getContentShow().split("#")[i].length()) + "#";
                        }

                    }
                    Log.e("getContentShow", getContent);
                    Log.e("getContentShowAAA", mAdapter.getAnswer(currPosition));

                    return getContent + mAdapter.getAnswer(currPosition);
                } else {
                    String contentThree = "(";
                    for (int i = 0; i < getContentShow().split("#").length; i++) {
                        getContent = getContent + getContentShow().split("#")[i].substring(2, getContentShow().split("#")[i].length()) + "|";
                        if (i == getContentShow().split("#").length - 1) {
                            contentThree = contentThree + getContentShow().split("#")[i].substring(2, getContentShow().split("#")[i].length()).trim() + ")+";
                        } else {
                            contentThree = contentThree + getContentShow().split("#")[i].substring(2, getContentShow().split("#")[i].length()).trim() + "|";
                        }
                    }
                    Log.e("getContentShow", getContent + contentThree);

                    return getContent + contentThree;
                }
            } else {
                // Other sections use the adapter's answer directly, with non-breaking spaces
                // (U+00A0) turned into plain spaces.
                Log.e("getAnswer", mAdapter.getAnswer(currPosition));
                return mAdapter.getAnswer(currPosition).replace("\u00A0", " ");
            }
        } else {
            Log.e("getAnswer", mAdapter.getAnswer(currPosition));
            return mAdapter.getAnswer(currPosition).replace("\u00A0", " ");
        }
    }

    //获取需要展示的答案
    private String getContentShow() {
        // Each "#"-separated piece of this text is one line in the overlay and one choice in
        // getContent.
        if (mAdapter != null && currPosition >= 0) {
            return mAdapter.getContent(currPosition);
        } else {
            return "";
        }
    }

    private void stopRecord() {
        mAdapter.stopRecord();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView. The fields stay null until the next onCreateView
        // binds them again.
        ButterKnife.unbind(this);
    }

    public static Handler recordHandler;


    //点击之后开始录音并显示条目
    public void btnDown(int time, int position) {
        ((SimulationTestActivity) getActivity()).getExamViewPager().requestDisallowInterceptTouchEvent(true);
        ((SimulationTestActivity) getActivity()).isHideTitle(true);

        // From here on, currPosition is the item that getContent, getContentShow,
        // initRelativeLayout and the delayed startRecord read.
        currPosition = position;
        // The first timer tick runs at once and decrements before showing the value, so time 3
        // displays 3, 2, 1, 0 and then -1. That last tick, about 4 s in, calls btnOn.
        recLen = time + 1;
        // Long answers in type "9" switch to "40". The field keeps "40" for later items in this
        // fragment.
        if (type.equals("9") && mAdapter.getAnswer(currPosition).split(" ").length > 40) {
            type = "40";
        }
        VoiceEngCreateUtils.typeNew = type;
        Log.i("typeNew", "" + type);
        Log.e("currPosition", "" + currPosition);
        // The content and sentence id are captured before the overlay changes and are passed to
        // the delayed startRecord.
        final String content = getContent();
        Log.e("content", content);
        final String sentenceID = mAdapter.getSentenceID(currPosition);
        // Setting this flag makes doUpEvent leave the progress dialog open when the recording
        // ends.
        LanvatiaGlobalParams.START_LANVATIA = true;
        New_VoiceUtils.stopVoice();
        initRelativeLayout(getContentShow());
        Log.i("qqqq", "" + time);

        // A TimerTask can be scheduled only once, so each press cancels the previous countdown and
        // schedules a new task. Only one task then decrements recLen.
        if (task != null) {
            task.cancel();
        }
        task = new MyTimerTask();
        timer.schedule(task, 0, 1000);


        // currPosition is read from the field when the Runnable runs, 10 ms later, not when it is
        // posted.
        UIUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                startRecord(currPosition, content, sentenceID);

            }
        }, 10);

    }

    /**
     * Reached from MyTimerTask once the countdown passes zero. It undoes btnDown's screen changes:
     * it stops the loudness view, hides the image and gives touch handling back to the pager.
     */
    private void btnOn() {
        mock_exam_loudView.stopChange();
        exam_re_img.setVisibility(View.GONE);
        // 30 is the base size that initRelativeLayout keeps for content of 100 characters or
        // fewer.
        tv_dowork_content.setTextSize(30);
        tv_dowork_content.setVisibility(View.VISIBLE);
        ((SimulationTestActivity) getActivity()).getExamViewPager().requestDisallowInterceptTouchEvent(false);
        ((SimulationTestActivity) getActivity()).beginMusic();
        doUpEvent();


    }


    @Override
    public void onDestroy() {
        // Cancelling both stops further ticks. Those ticks would otherwise call getActivity() on
        // the Timer thread after the fragment is gone.
        super.onDestroy();
        if (task != null) {
            task.cancel();
        }
        timer.cancel();
    }

    /**
     * Runs on the Timer's background thread. All view and recLen work is posted to the UI thread,
     * so recLen is changed only there.
     */
    class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recLen--;
                    tv_rockon_by_timw.setText("还剩" + recLen + "秒");
                    // The task cancels itself at the first negative value, so btnOn runs once per
                    // countdown.
                    if (recLen < 0) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((SimulationTestActivity) getActivity()).isHideTitle(false);
                                btnOn();
                                MyTimerTask.this.cancel();

                            }
                        });
                    }
                }
            });
        }
    }


    /**
     * A header is added only while the list has none, and a footer only while it has none, so
     * repeated fetchData calls add no duplicates.
     */
    private void setView(ListView listView, String kind, View view) {
        switch (kind) {
            case "headview":

                if (listView.getHeaderViewsCount() == 0) {
                    listView.addHeaderView(view);
                }
                break;
            case "footview":

                if (listView.getFooterViewsCount() == 0) {
                    listView.addFooterView(view);
                }
                break;


        }

    }

}
