/*
 * Runs a mock exam screen with one pager page per quiz section: each item's audio is played and a
 * progress bar fills over the item's time, then the exam moves to the next section or calls
 * btnDown on the current page's fragment. The "state" extra picks the mode; only in the timed mode
 * do bars run and sections advance on their own, with swiping disabled. The section index i and
 * item index j are shared by the progress threads, beginMusic and timeHandler, which between them
 * turn the pager. The last section, or the countdown reaching zero, opens one submit dialog that
 * uploads the summed scores from MockExamDetailsActivity.submitTask, and a successful upload
 * clears the shared answer maps.
 */
package me.dorbevo.talk.android.phone.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.iwgang.countdownview.CountdownView;

import com.BRIMELOR.utils.UIUtils;
import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TreeMap;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.adapter.SimulationTestFragmentAdapter;
import me.dorbevo.talk.android.phone.bean.DetailNew;
import me.dorbevo.talk.android.phone.bean.LoginBean;
import me.dorbevo.talk.android.phone.bean.RecordFristBean;
import me.dorbevo.talk.android.phone.db.bean.CentenceBean;
import me.dorbevo.talk.android.phone.fragment.SimulationTestFragment;
import me.dorbevo.talk.android.phone.greendao.bean.BestSentenceBean;
import me.dorbevo.talk.android.phone.middle.WorkCatalogMiddle;
import me.dorbevo.talk.android.phone.utils.New_VoiceUtils;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.utils.TimeUtil;
import me.dorbevo.talk.android.phone.utils.UserUtil;
import me.dorbevo.talk.android.phone.utils.pictrueutil.UserFirstUse;
import me.dorbevo.talk.android.phone.view.MyDialog;
import me.dorbevo.talk.android.phone.view.MyViewPager;

public class SimulationTestActivity extends BaseStudentActivity {
    public static Map<Integer, Boolean> state = new HashMap<>();
    /**
     * These static maps outlive the activity. Within this class they are only cleared, on the
     * confirmed back-press exit and after a successful upload, so the next exam starts with them
     * empty.
     */
    public static Map<Integer, BestSentenceBean> choosesThreeItem = new TreeMap<>();
    public static Map<String, BestSentenceBean> choosesSix = new TreeMap<>();
    public static Map<String, BestSentenceBean> choosesFive = new TreeMap<>();
    public static Map<String, BestSentenceBean> choosesSeven = new TreeMap<>();
    public static Map<String, BestSentenceBean> choosesEight = new TreeMap<>();
    public static Map<Integer, BestSentenceBean> choosesFourItem = new TreeMap<>();
    /**
     * Read from the "state" extra, defaulting to 1. Value 1 is the timed mode: no swiping,
     * countdown and progress bar shown, sections advance on their own. Any other value allows
     * swiping and hides both.
     */
    public static int Mockstate;
    /**
     * Gates the back key in onKeyUp. It is set false on the main thread just before btnDown is
     * called, and set true again when a new progress run starts or beginMusic is called.
     */
    private boolean isTrue = true;
    /**
     * Time of the previous back press, compared with the next one so that two presses within 2000
     * ms are needed to leave.
     */
    private long firstTime = 0;
    TextView mock_submit_answer;
    @Bind(R.id.simulation_test_pagr)
    MyViewPager simulation_test_pagr;
    @Bind(R.id.mock_progressbar)
    ProgressBar mock_progressbar;
    @Bind(R.id.mock_exam_time)
    CountdownView mock_exam_time;
    @Bind(R.id.title_course)
    RelativeLayout title_course;
    @Bind(R.id.tv_qid)
    TextView tv_qid;
    @Bind(R.id.mock_home_back)
    ImageView mock_home_back;
    @Bind(R.id.history_title)
    TextView history_title;
    Thread sumBit_thread;
    /**
     * The submit dialog. It stays non-null once sumBit has run, and all three callers check
     * builder == null first. So the countdown end, the last section's bar and beginMusic can open
     * it at most once between them.
     */
    MyDialog builder;
    private String practice_id;
    /**
     * startTime and endTime bracket the exam; getMockExamDataMap reports their difference in whole
     * seconds as spend_time.
     */
    private long startTime;
    private long endTime;
    /**
     * Absolute end time in milliseconds from the "daojishi" extra, 0 when missing; refreshTime
     * subtracts the current time from it.
     */
    private Long daojishi;
    private LoginBean.DataEntity uerInfo;
    /**
     * Section types in pager order. Entry k decides the fragment type of page k and is paired with
     * detail.getData().get(k). Its size is the N in the "k/N" label.
     */
    private ArrayList<String> quiz_type = new ArrayList<>();
    private DetailNew detail;
    private List<SimulationTestFragment> fragmentList;
    private WorkCatalogMiddle middle;
    private Handler timeHandler;
    ArrayList<CentenceBean> centences = new ArrayList<>();
    SimulationTestFragment simulationTestFragment = null;
    SimulationTestFragment homeFragment;
    private MediaPlayer mMediaPlayer;
    String record_id;
    /**
     * Index of the current section, shared by toStart, the progress threads, beginMusic and
     * timeHandler. It is both the pager position and the index into detail.getData().
     */
    int i = 0;
    /**
     * Index of the current item inside section i. It is passed to btnDown, then incremented, and
     * beginMusic resets it to 0 when it moves to the next section.
     */
    int j = 0;
    int item = 1;
    private Handler mHandler = new Handler();
    public int T = 6;
    Timer timer = new Timer();
    /**
     * The latest progress-bar thread; each call to progressBarChange replaces it.
     */
    Thread thread;
    //新手引导加载图
    public static final int[] imageResID = {R.mipmap.mock_introduce, R.mipmap.six_one};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simulation_test;
    }

    /**
     * Shows or hides the title bar and progress bar together. Showing them makes the progress bar
     * visible even in the untimed mode, where toStart hides it.
     */
    public void isHideTitle(boolean isHide) {
        if (isHide) {
            title_course.setVisibility(View.GONE);
            mock_progressbar.setVisibility(View.GONE);
        } else {
            title_course.setVisibility(View.VISIBLE);
            mock_progressbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Order matters here. The intent extras must be read before setViewPage, because getFragement
     * builds pages from quiz_type and detail. initMediaplayer must run before the first playMusic.
     * refreshTime runs in both modes, so even with the countdown hidden its end still opens the
     * submit dialog.
     */
    @Override
    protected void toStart() {
        // Keeps the display awake for the whole exam while items advance on timers.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Role 1 gets a blue title bar; every other role gets green.
        if (PreferencesUtils.getUserInfo().getRole() == 1) {
            title_course.setBackgroundResource(R.color.title_blue);
        } else {
            title_course.setBackgroundResource(R.color.green);
        }
        Mockstate = getIntent().getIntExtra("state", 1);
        if (Mockstate == 1) {
            simulation_test_pagr.setScroll(false);
            history_title.setText("剩余时间");
            mock_exam_time.setVisibility(View.VISIBLE);
            mock_progressbar.setVisibility(View.VISIBLE);
        } else {
            // Untimed mode only: compares the stored last exercise time with now, and updates the
            // day count when they fall on different days.
            long perETime = UserUtil.getExerciseTime(this);
            long currETime = System.currentTimeMillis();
            setTimeData(perETime, currETime);
            simulation_test_pagr.setScroll(true);
            mock_exam_time.setVisibility(View.GONE);
            mock_progressbar.setVisibility(View.GONE);
            history_title.setText("模拟考试");
        }
        practice_id = getIntent().getStringExtra("practice_id");
        middle = new WorkCatalogMiddle(this, this);
        // The quiz_type extra must be present; without it the list is null and the size() call
        // just below throws.
        quiz_type = getIntent().getStringArrayListExtra("quiz_type");
        Log.i("quiz_type", JSON.toJSONString(quiz_type));
        detail = (DetailNew) getIntent().getSerializableExtra("detail");
        daojishi = getIntent().getLongExtra("daojishi", 0);
        // Starts the label at the first page, e.g. "1/5" for five sections.
        tv_qid.setText(item + "/" + quiz_type.size());
        startTime = System.currentTimeMillis();
        initView();
        setData();
        setViewPage();
        initMediaplayer();
        refreshTime(daojishi);
        uerInfo = UserUtil.getUerInfo(this);
        mock_home_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        simulation_test_pagr.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Updates the label while a drag or settle is under way. Position 2 of 5 shows
                // "3/5".
                tv_qid.setText((position + 1) + "/" + quiz_type.size());
            }


            @Override
            public void onPageSelected(int position) {
                // Stops any voice still playing from the page just left.
                New_VoiceUtils.stopVoice();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        if (Mockstate == 1) {
            // Timed mode plays the first item's audio at once and starts its progress bar one
            // second later. The null check skips that start when onDestroy has already cleared the
            // bar.
            playMusic(detail.getData().get(i).getList().get(j).getMp3());
            UIUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mock_progressbar != null)
                        progressBarChange(((DetailNew.DataEntity.ListEntity) ((DetailNew.DataEntity) detail.getData().get(i)).getList().get(j)).getMock_time());
                }
            }, 1000);
        }
        // Created in toStart, so it handles messages on that thread's Looper. The progress thread
        // posts itself here as msg.obj when it moves to the next section. The handler interrupts
        // it, waits with join until it ends, then turns the pager to section i.
        timeHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (i <= detail.getData().size()) {
                    try {
                        Thread sender = (Thread) msg.obj;
                        sender.interrupt();
                        sender.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    simulation_test_pagr.setCurrentItem(i);
                }
            }
        };
        // After 300 ms, shows the guide images while the stored mock flag is unset. Setting and
        // saving the flag right away means later visits skip them.
        timeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RecordFristBean be = PreferencesUtils.getRecordFristInfo();
                if (!be.isMock()) {
                    UserFirstUse.showView(SimulationTestActivity.this, imageResID);
                    be.setMock(true);
                    PreferencesUtils.setRecordFristInfo(be);
                }
            }
        }, 300);
    }

    @Override
    public void initView() {

    }

    @Override
    public void setData() {

    }

    @Override
    public void setListeners() {

    }

    /**
     * Builds one fragment per quiz_type entry. Each known type string maps to a number string "1"
     * to "20" under "type", and the section at the same index in detail.getData() goes under
     * "detail". E.g. ["topic sketch", "true or false"] gives a type "1" page with section 0 and a
     * type "5" page with section 1. An unknown string adds no page, so each later page sits one
     * position before its section index. An empty quiz_type gives an empty list.
     */
    private List<SimulationTestFragment> getFragement() {

        List<SimulationTestFragment> list = new ArrayList<>();
        if (quiz_type.size() != 0) {
            // This loop's i is local and shadows the field i, which stays unchanged.
            for (int i = 0; i < quiz_type.size(); i++) {
                Log.e("quiz_type", quiz_type.get(i));
                switch (quiz_type.get(i)) {
                    case "topic sketch":
                        simulationTestFragment = new SimulationTestFragment();
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("type", "1");
                        // detail.getData() must hold at least as many sections as quiz_type has
                        // entries.
                        bundle1.putSerializable("detail", (Serializable) detail.getData().get(i));
                        simulationTestFragment.setArguments(bundle1);
                        list.add(simulationTestFragment);
                        break;
                    case "see and talk":
                        simulationTestFragment = new SimulationTestFragment();
                        Bundle typeTwo = new Bundle();
                        typeTwo.putString("type", "2");
                        typeTwo.putSerializable("detail", (Serializable) detail.getData().get(i));
                        simulationTestFragment.setArguments(typeTwo);
                        list.add(simulationTestFragment);
                        break;
                    case "choose answer":
                        simulationTestFragment = new SimulationTestFragment();
                        Bundle typeThree = new Bundle();
                        typeThree.putString("type", "3");
                        typeThree.putSerializable("detail", (Serializable) detail.getData().get(i));
                        simulationTestFragment.setArguments(typeThree);
                        list.add(simulationTestFragment);
                        break;
                    case "choose picture":
                        simulationTestFragment = new SimulationTestFragment();
                        Bundle typeFour = new Bundle();
                        typeFour.putString("type", "4");
                        typeFour.putSerializable("detail", (Serializable) detail.getData().get(i));
                        simulationTestFragment.setArguments(typeFour);
                        list.add(simulationTestFragment);
                        break;
                    case "true or false":
                        simulationTestFragment = new SimulationTestFragment();
                        Bundle typeFive = new Bundle();
                        typeFive.putString("type", "5");
                        typeFive.putSerializable("detail", (Serializable) detail.getData().get(i));
                        simulationTestFragment.setArguments(typeFive);
                        list.add(simulationTestFragment);
                        break;
                    case "sort pictures":
                        simulationTestFragment = new SimulationTestFragment();
                        Bundle typeSix = new Bundle();
                        typeSix.putString("type", "6");
                        typeSix.putSerializable("detail", (Serializable) detail.getData().get(i));
                        simulationTestFragment.setArguments(typeSix);
                        list.add(simulationTestFragment);
                        break;
                    case "finish table":
                        simulationTestFragment = new SimulationTestFragment();
                        Bundle typeSeven = new Bundle();
                        typeSeven.putString("type", "7");
                        typeSeven.putSerializable("detail", (Serializable) detail.getData().get(i));
                        simulationTestFragment.setArguments(typeSeven);
                        list.add(simulationTestFragment);
                        break;
                    case "topic ask":
                        simulationTestFragment = new SimulationTestFragment();
                        Bundle typeEight = new Bundle();
                        typeEight.putString("type", "8");
                        typeEight.putSerializable("detail", (Serializable) detail.getData().get(i));
                        simulationTestFragment.setArguments(typeEight);
                        list.add(simulationTestFragment);
                        break;
                    case "answer question":
                        simulationTestFragment = new SimulationTestFragment();
                        Bundle typeNine = new Bundle();
                        typeNine.putString("type", "9");

                        typeNine.putSerializable("detail", (Serializable) detail.getData().get(i));
                        simulationTestFragment.setArguments(typeNine);
                        list.add(simulationTestFragment);
                        break;
                    case "text answer":
                        simulationTestFragment = new SimulationTestFragment();
                        Bundle typeTen = new Bundle();
                        typeTen.putString("type", "10");
                        typeTen.putSerializable("detail", (Serializable) detail.getData().get(i));
                        simulationTestFragment.setArguments(typeTen);
                        list.add(simulationTestFragment);
                        break;
                    case "dialogue understand":
                        simulationTestFragment = new SimulationTestFragment();
                        Bundle typeEleven = new Bundle();
                        typeEleven.putString("type", "11");
                        typeEleven.putSerializable("detail", (Serializable) detail.getData().get(i));
                        simulationTestFragment.setArguments(typeEleven);
                        list.add(simulationTestFragment);
                        break;
                    case "essay understand":
                        simulationTestFragment = new SimulationTestFragment();
                        Bundle typeTwelve = new Bundle();
                        typeTwelve.putString("type", "12");
                        typeTwelve.putSerializable("detail", (Serializable) detail.getData().get(i));
                        simulationTestFragment.setArguments(typeTwelve);
                        list.add(simulationTestFragment);
                        break;
                    case "text reading":
                        simulationTestFragment = new SimulationTestFragment();
                        Bundle typeThirteen = new Bundle();
                        typeThirteen.putString("type", "13");
                        typeThirteen.putSerializable("detail", (Serializable) detail.getData().get(i));
                        simulationTestFragment.setArguments(typeThirteen);
                        list.add(simulationTestFragment);
                        break;
                    case "listen and answer":
                        simulationTestFragment = new SimulationTestFragment();
                        Bundle typeFourteen = new Bundle();
                        typeFourteen.putString("type", "14");
                        typeFourteen.putSerializable("detail", (Serializable) detail.getData().get(i));
                        simulationTestFragment.setArguments(typeFourteen);
                        list.add(simulationTestFragment);
                        break;
                    case "dialogue reading":
                        simulationTestFragment = new SimulationTestFragment();
                        Bundle typeFifteen = new Bundle();
                        typeFifteen.putString("type", "15");
                        typeFifteen.putSerializable("detail", (Serializable) detail.getData().get(i));
                        simulationTestFragment.setArguments(typeFifteen);
                        list.add(simulationTestFragment);
                        break;
                    case "finish sentences":
                        simulationTestFragment = new SimulationTestFragment();
                        Bundle typeSixteen = new Bundle();
                        typeSixteen.putString("type", "16");
                        typeSixteen.putSerializable("detail", (Serializable) detail.getData().get(i));
                        simulationTestFragment.setArguments(typeSixteen);
                        list.add(simulationTestFragment);
                        break;
                    case "selected reading":
                        simulationTestFragment = new SimulationTestFragment();
                        Bundle typeSeventeen = new Bundle();
                        typeSeventeen.putString("type", "17");
                        typeSeventeen.putSerializable("detail", (Serializable) detail.getData().get(i));
                        simulationTestFragment.setArguments(typeSeventeen);
                        list.add(simulationTestFragment);
                        break;
                    case "situation answering":
                        simulationTestFragment = new SimulationTestFragment();
                        Bundle typeEighteen = new Bundle();
                        typeEighteen.putString("type", "18");
                        typeEighteen.putSerializable("detail", (Serializable) detail.getData().get(i));
                        simulationTestFragment.setArguments(typeEighteen);
                        list.add(simulationTestFragment);
                        break;
                    case "translation":
                        simulationTestFragment = new SimulationTestFragment();
                        Bundle typeNineteen = new Bundle();
                        typeNineteen.putString("type", "19");
                        typeNineteen.putSerializable("detail", (Serializable) detail.getData().get(i));
                        simulationTestFragment.setArguments(typeNineteen);
                        list.add(simulationTestFragment);
                        break;
                    case "context reading":
                        simulationTestFragment = new SimulationTestFragment();
                        Bundle typeTwenty = new Bundle();
                        typeTwenty.putString("type", "20");
                        typeTwenty.putSerializable("detail", (Serializable) detail.getData().get(i));
                        simulationTestFragment.setArguments(typeTwenty);
                        list.add(simulationTestFragment);
                        break;
                }
            }
        }
        return list;
    }

    public ViewPager getExamViewPager() {
        return simulation_test_pagr;
    }

    /**
     * The result of getFragement is also kept in fragmentList. With an offscreen limit of 1, one
     * page on each side of the current one stays created.
     */
    private void setViewPage() {
        simulation_test_pagr.setAdapter(new SimulationTestFragmentAdapter(fragmentList = getFragement(),
                getSupportFragmentManager()));
        simulation_test_pagr.setOffscreenPageLimit(1);
    }

    /**
     * Fills the progress bar over time seconds in a background thread. The max is time * 20 and
     * the thread adds 1 every 50 ms, i.e. 20 steps a second, so time 30 gives a max of 600, about
     * 30 s. When the last step lands, the section type decides what follows: submit, move to the
     * next section, or call btnDown for the current item.
     */
    private void progressBarChange(final int time) {
        Log.i("time====>>", time + "");
        isTrue = true;
        mock_progressbar.setMax(time * 20);
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                int progressBarMax = mock_progressbar.getMax();
                try {
                    // The loop stops once progress equals the max read at the start, so each
                    // thread runs its end-of-bar logic once.
                    while (!(progressBarMax == mock_progressbar.getProgress())) {
                        final int currentProgress = mock_progressbar.getProgress();
                        mock_progressbar.setProgress(currentProgress + 1);
                        Thread.sleep(50);
                        // currentProgress is the value before this step, so +1 == time * 20 holds
                        // only on the step that fills the bar.
                        if (currentProgress + 1 == time * 20) {
                            // The last section, when it is not a scoring type, has no next page,
                            // so the submit dialog opens on the main thread. E.g. with 4 sections
                            // this happens when i is 3.
                            if (i == quiz_type.size() - 1 && !isScoring(quiz_type.get(i))) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (builder == null)
                                            sumBit();
                                    }
                                });
                            } else {
                                // A non-scoring section moves on: i advances and item 0 of the new
                                // section starts with a fresh thread. This thread is then handed
                                // to timeHandler, which interrupts it, joins it and turns the
                                // pager. Returning at once lets that join finish.
                                if (!isScoring(quiz_type.get(i))) {
                                    i++;
                                    mock_progressbar.setProgress(0);
                                    playMusic(((DetailNew.DataEntity.ListEntity) ((DetailNew.DataEntity) detail.getData().get(i)).getList().get(0)).getMp3());
                                    progressBarChange(((DetailNew.DataEntity.ListEntity) ((DetailNew.DataEntity) detail.getData().get(i)).getList().get(0)).getMock_time());
                                    timeHandler.sendMessage(timeHandler.obtainMessage(1, Thread.currentThread()));
                                    return;
                                } else {
                                    // A scoring section stops the audio. Then, on the main thread,
                                    // it locks the back key and calls btnDown on the current
                                    // page's fragment with answer_time, which must be an integer
                                    // string for parseInt, and with j. j then advances, so the
                                    // next beginMusic picks the following item.
                                    mMediaPlayer.stop();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            isTrue = false;
                                            int item = simulation_test_pagr.getCurrentItem();
                                            PagerAdapter adapter = simulation_test_pagr.getAdapter();
                                            SimulationTestFragment fragment = (SimulationTestFragment) adapter.instantiateItem(simulation_test_pagr, item);
                                            fragment.btnDown(Integer.parseInt(detail.getData().get(i).getList().get(j).getAnswer_time()), j);
                                            j++;
                                        }
                                    });
                                }
                            }
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    /**
     * Reuses the single MediaPlayer: reset clears the previous source so a new one can be set, and
     * prepare loads it synchronously before start. A failing source only logs the IOException,
     * leaving nothing playing while the callers still start the progress bar.
     */
    private void playMusic(String mFileName) {
        try {
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(mFileName);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            mMediaPlayer.setLooping(false);
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Continues a scoring section once btnDown has handled an item, and re-enables the back key.
     * If the section has more items, it restarts the bar and plays item j. Otherwise it opens the
     * submit dialog after the last section, or moves to the next section. Non-scoring sections do
     * nothing here. E.g. a 3-item section arrives with j = 3 after its last item, so 3 < 3 fails.
     */
    public void beginMusic() {
        isTrue = true;
        if (isScoring(quiz_type.get(i))) {
            if (j < detail.getData().get(i).getList().size()
            ) {
                mock_progressbar.setProgress(0);
                progressBarChange(detail.getData().get(i).getList().get(j).getMock_time());
                playMusic(detail.getData().get(i).getList().get(j).getMp3());
            } else {
                if (i == quiz_type.size() - 1
                ) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (builder == null)
                                sumBit();
                        }
                    });
                } else {
                    i++;
                    j = 0;
                    // new Handler() binds to the calling thread's Looper, so this method needs a
                    // thread that has one, such as the main thread. After one second the pager
                    // turns to section i and its first item starts.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            simulation_test_pagr.setCurrentItem(i);
                            playMusic(detail.getData().get(i).getList().get(j).getMp3());
                            mock_progressbar.setProgress(0);
                            progressBarChange(detail.getData().get(i).getList().get(j).getMock_time());
                        }
                    }, 1000);

                }
            }

        }


    }


    /**
     * Releases any existing player before creating a fresh one, so only one MediaPlayer is held.
     */
    private void initMediaplayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mMediaPlayer = new MediaPlayer();
    }


    /**
     * Returns true for the 11 section types whose items go through btnDown one by one and resume
     * through beginMusic. Every other string returns false, so those sections advance when their
     * bar fills. A null string makes the switch throw.
     */
    private boolean isScoring(String quiz_type) {
        switch (quiz_type) {
            case "text reading":
            case "dialogue reading":
            case "selected reading":
            case "situation answering":
            case "translation":
            case "context reading":
            case "listen and answer":
            case "topic ask":
            case "answer question":
            case "topic sketch":
            case "see and talk":
                return true;
            default:
                return false;
        }
    }

    /**
     * Stops audio, releases the player and cancels the timer. Clearing mock_progressbar makes the
     * delayed start in toStart skip progressBarChange if it fires after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        New_VoiceUtils.stopVoice();
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
        mMediaPlayer.release();
        timer.cancel();
        if (thread != null) thread = null;
        if (mMediaPlayer != null) mMediaPlayer = null;
        if (timeHandler != null) timeHandler = null;
        if (mock_progressbar != null) mock_progressbar = null;
    }

    /**
     * While isTrue is false, a key-up returns false without reaching super. Back needs two presses
     * within 2000 ms. A press at 10000 with firstTime 0 only shows the toast and stores 10000. A
     * second press at 11500 is 1500 ms later, so the maps and submitTask are cleared and the
     * activity finishes without submitting.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (isTrue) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                long secondTime = System.currentTimeMillis();
                if (secondTime - firstTime > 2000) {
                    UIUtils.showToastSafe("再按一次退出考试");
                    firstTime = secondTime;//更新firstTime
                    return true;
                } else {
                    choosesThreeItem.clear();
                    choosesSix.clear();
                    choosesFive.clear();
                    choosesSeven.clear();
                    choosesEight.clear();
                    choosesFourItem.clear();
                    MockExamDetailsActivity.submitTask.clear();
                    finish();
                }
            }
            return super.onKeyUp(keyCode, event);
        }
        return false;
    }

    /**
     * curTimeMillis is an absolute end time, and the countdown starts from curTimeMillis minus
     * now. Hours are shown only when more than an hour is left: 90 minutes left shows hours,
     * minutes and seconds, while 45 minutes left shows only minutes and seconds. At zero the
     * submit dialog opens unless one already exists.
     */
    public void refreshTime(long curTimeMillis) {
        if (curTimeMillis - System.currentTimeMillis() > 60 * 60 * 1000) {
            mock_exam_time.customTimeShow(false, true, true, true, false);
        } else
            mock_exam_time.customTimeShow(false, false, true, true, false);
        mock_exam_time.start(curTimeMillis - System.currentTimeMillis());
        mock_exam_time.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (builder == null)
                            sumBit();
                    }
                });
            }
        });
    }

    /**
     * Builds the upload body from MockExamDetailsActivity.submitTask. score is the sum of each
     * entry's getMyNumDouble, e.g. 80 + 90.5 + 70 = 240.5. spend_time uses long division, so
     * 125400 ms gives 125. endTime comes from sumBit, which runs before the submit click that
     * calls this. uerInfo must already be set by toStart.
     */
    public Map<String, Object> getMockExamDataMap() {
        double total = 0;
        //计算总分
        for (int i = 0; i < MockExamDetailsActivity.submitTask.size(); i++) {
            BestSentenceBean sentence = MockExamDetailsActivity.submitTask.get(i);
            total += sentence.getMyNumDouble();

        }
        Map<String, Object> datamap = new HashMap<>();
        datamap.put("uid", uerInfo.getUid());
        datamap.put("exercise_id", practice_id);
        datamap.put("score", total);
        datamap.put("format", "mp3");
        datamap.put("percent", "100");
        datamap.put("spend_time", (endTime - startTime) / 1000);
        List<Map> list = new ArrayList<Map>();
        for (int i = 0; i < MockExamDetailsActivity.submitTask.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            BestSentenceBean sentence = MockExamDetailsActivity.submitTask.get(i);
            Log.i("nimmp", sentence.getMyNumDouble() + "");
            map.put("quiz_id", String.valueOf(sentence.getHw_quiz_id()));//大题id
            map.put("sentence_id", String.valueOf(sentence.getSentenceID()));//小题id
            map.put("score", String.valueOf(sentence.getMyNumDouble()));
            // words_score is always a JSON array: an empty one when getTextColor is empty or null,
            // otherwise the parsed text, which must be a valid JSON array.
            if (TextUtils.isEmpty(sentence.getTextColor())) {
                map.put("words_score", JSON.parseArray("[]"));
            } else
                map.put("words_score", JSON.parseArray(sentence.getTextColor()));

            Log.e("submitTask", sentence.getTextColor() + "--");
            // A missing address is sent as an empty string rather than null.
            map.put("mp3", TextUtils.isEmpty(sentence.getChishengNetAddress()) ? "" : sentence.getChishengNetAddress());
            map.put("seconds", String.valueOf(sentence.getMyVoiceTime()));
            list.add(map);
        }

        datamap.put("sentences", list);
        Log.i("datamap", JSON.toJSONString(datamap));
        return datamap;
    }

    /**
     * Only request code 711 is acted on here; other codes get only the parent's handling. It
     * clears the shared maps and submitTask, opens MockHistoryActivity for the same practice_id
     * and closes this screen.
     */
    @Override
    public void onSuccess(Object result, int requestCode) {
        super.onSuccess(result, requestCode);
        if (requestCode == 711) {
            cleanMyprogressDialog();
            choosesThreeItem.clear();
            choosesSix.clear();
            choosesFive.clear();
            choosesSeven.clear();
            choosesEight.clear();
            choosesFourItem.clear();
            MockExamDetailsActivity.submitTask.clear();
            UIUtils.showToastSafe("提交成功");
            Intent intent = new Intent(this, MockHistoryActivity.class);
            intent.putExtra("practice_id", practice_id);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Stamps endTime first, so spend_time runs up to this moment, then opens the submit dialog.
     * Back and outside touches cannot close it. Its submit button shows a progress dialog, uploads
     * getMockExamDataMap through middle and dismisses the dialog, and onSuccess handles the reply.
     */
    private void sumBit() {
        endTime = System.currentTimeMillis();
        LayoutInflater inflater = SimulationTestActivity.this.getLayoutInflater();
        View view = inflater.inflate(R.layout.mock_dialog, null);
        builder = new MyDialog(SimulationTestActivity.this, 0, 0, view, R.style.DialogTheme);
        mock_submit_answer = (TextView) view.findViewById(R.id.mock_submit_answer);
        mock_submit_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMyprogressDialog();
                middle.ExerciseUploadText(getMockExamDataMap());
                if (builder != null) {
                    builder.cancel();
                    builder.dismiss();
                }
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Acts only when the last exercise time and now fall on different days. It reads the day
     * count, increments it, calls saveExerciseTime with that count and then with the current time,
     * and sets GlobalParams.exerciseProgressChange.
     */
    private void setTimeData(long perETime, long currETime) {
        if (!TimeUtil.isSameDayOfMillis(perETime, currETime)) {
            int day = UserUtil.getExerciseDay(this);
            ++day;
            UserUtil.saveExerciseTime(this, day);
            UserUtil.saveExerciseTime(this, currETime);
            GlobalParams.exerciseProgressChange = true;
        }
    }

}
