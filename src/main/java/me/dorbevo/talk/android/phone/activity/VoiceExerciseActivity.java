/*
 * Plays one example sentence for each part of a unit's first lesson. The screen has a seek bar,
 * elapsed and total time labels, rotating images and a dialog for picking another sentence.
 * toStart reads the unit id and the saved sentence index and offset, builds the sentence list in
 * initData and starts the shared New_VoiceUtils player. MyVoiceListener sets the seek bar range,
 * starts handler's once-a-second PROGRESS loop and seeks to the saved offset on the first start
 * only. The play/pause button, the seek bar and the dialog all drive that player and keep the icon
 * and animators in step with it. onDestroy saves the offset and the sentence index per unit for
 * the next visit.
 */
package me.dorbevo.talk.android.phone.activity;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import java.io.File;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.adapter.VoiceExerciseBaseAdapter;
import me.dorbevo.talk.android.phone.bean.RecordFristBean;
import me.dorbevo.talk.android.phone.db.bean.CentenceBean;
import me.dorbevo.talk.android.phone.db.bean.LessonBean;
import me.dorbevo.talk.android.phone.db.bean.PartBean;
import me.dorbevo.talk.android.phone.db.bean.UnitBean;
import me.dorbevo.talk.android.phone.db.mdao.MCentenceDao;
import me.dorbevo.talk.android.phone.db.mdao.MLessonDao;
import me.dorbevo.talk.android.phone.db.mdao.MPartDao;
import me.dorbevo.talk.android.phone.db.mdao.MUnitDao;
import me.dorbevo.talk.android.phone.utils.New_VoiceUtils;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.utils.TimeUtil;
import me.dorbevo.talk.android.phone.utils.UserUtil;
import me.dorbevo.talk.android.phone.utils.pictrueutil.UserFirstUse;

public class VoiceExerciseActivity extends BaseAppCompatActivity {

    /**
     * Message code of the self-repeating progress update that handler processes.
     */
    private final int PROGRESS = 817;
    @Bind(R.id.iv_voice_4)
    ImageView iv_voice_4;
    @Bind(R.id.iv_voice_3)
    ImageView iv_voice_3;
    @Bind(R.id.iv_voice_1)
    ImageView iv_voice_1;
    @Bind(R.id.iv_paly_pause)
    ImageView iv_paly_pause;
    @Bind(R.id.ll_choose)
    LinearLayout ll_choose;
    @Bind(R.id.seekbar_voice)
    SeekBar seekbar_voice;
    @Bind(R.id.tv_current_time)
    TextView tv_current_time;
    @Bind(R.id.tv_duration)
    TextView tvDuration;
    @Bind(R.id.tv_le_name)
    TextView tv_le_name;
    @Bind(R.id.tv_cen_name)
    TextView tv_cen_name;
    @Bind(R.id.activity_voice_exercise)
    LinearLayout activity_voice_exercise;
    private List<PartBean> listPartBean = new ArrayList<>();
    private List<CentenceBean> centences = new ArrayList<>();
    /**
     * position holds the saved sentence index at start and becomes -1 once the first startVoice
     * has applied the saved offset. playPosition is the index currently loaded. durationAll is the
     * saved playback offset in milliseconds, and pos is the unit's index in the full unit list.
     */
    private int position, durationAll, playPosition = 0, pos;
    private Long unitid;
    private MUnitDao unitDao;
    private MCentenceDao centenceDao;
    private ObjectAnimator mCircleAnimator_1, mCircleAnimator_2, mCircleAnimator_3;
    /**
     * Each PROGRESS message copies the player's position into the seek bar and the elapsed label,
     * then posts the next one a second later, so the loop runs until onDestroy removes all
     * messages.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PROGRESS:
                    int current = New_VoiceUtils.getInstance().getCurrentPosition();
                    seekbar_voice.setProgress(current);
                    tv_current_time.setText(stringForTime(current));
                    handler.sendEmptyMessageDelayed(PROGRESS, 1000);
                    break;

            }
        }
    };

    /**
     * Guide images that UserFirstUse shows on the first visit.
     */
    public static final int[] imageResID = {R.mipmap.choose_class,};

    /**
     * Formats milliseconds as mm:ss, or as h:mm:ss once a full hour is reached. For example,
     * 65,000 ms gives "01:05". 3,725,000 ms gives 3725 s, which splits into 1 hour, 2 minutes and
     * 5 seconds, giving "1:02:05". Minutes wrap at 60 only because hours are shown separately, and
     * fractions of a second are dropped.
     */
    public String stringForTime(int timeMs) {
        StringBuilder mFormatBuilder;
        Formatter mFormatter;
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        mFormatBuilder.setLength(0);
        return hours > 0 ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_exercise;
    }

    @Override
    protected void toStart() {
        // -1 is used when no unitid extra is sent; the id's string form is the key for the saved
        // index and offset.
        unitid = getIntent().getLongExtra("unitid", -1);
        position = PreferencesUtils.getVoicePosition(unitid + "");
        //获取上次练习时间
        long perETime = UserUtil.getExerciseTime(this);
        long currETime = System.currentTimeMillis();
        setTimeData(perETime, currETime);

        // playPosition keeps the loaded index after the first startVoice resets position to -1.
        playPosition = position;
        durationAll = PreferencesUtils.getVoiceDuration(unitid + "");
        // initData has to fill centences before the next line reads centences.get(position).
        initData();
        New_VoiceUtils.getInstance().startVoiceFileWithListener(new File(centences.get(position).getUrl_exemple()), new MyVoiceListener());
        setAnimation();
        seekbar_voice.setOnSeekBarChangeListener(new VoiceSeekBarChangeListener());
        isFist();
    }

    /**
     * 判断是否第一次进入该页面
     *要加延迟不然找不到控件
     */
    private void isFist() {
        // The shown flag is stored once the guide appears, so it appears only on the first visit
        // to this screen.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RecordFristBean bean = PreferencesUtils.getRecordFristInfo();
                if (!bean.isVoice_exercise()) {
                    UserFirstUse.showView(VoiceExerciseActivity.this, imageResID);
                    bean.setVoice_exercise(true);
                    PreferencesUtils.setRecordFristInfo(bean);
                }
            }
        }, 300);
    }

    /**
     * 设置强化练习时间
     *
     * @param perETime  上次练习时间
     * @param currETime 获取当前时间
     */
    private void setTimeData(long perETime, long currETime) {
        // Counts a new practice day only when the last saved practice time falls on a different
        // calendar day from now. In that case it stores the current time and sets
        // GlobalParams.exerciseProgressChange.
        if (!TimeUtil.isSameDayOfMillis(perETime, currETime)) {
            int day = UserUtil.getExerciseDay(this);
            day += 1;
            UserUtil.saveExerciseTime(this, day);
            UserUtil.saveExerciseTime(this, currETime);
            GlobalParams.exerciseProgressChange = true;
        }
    }

    private void initData() {
        List<UnitBean> exercises = new ArrayList<>();
        List<LessonBean> lessons = new ArrayList<>();
        unitDao = new MUnitDao(this);
        centenceDao = new MCentenceDao(this);
        exercises.addAll(unitDao.getAllData());
        UnitBean unitBean;
        // A "download" source looks the unit up by unitid; any other source takes it from the full
        // list at the pos extra. The source extra has to be present, because equals is called on
        // it.
        if (getIntent().getStringExtra("source").equals("download")) {
            unitBean = (UnitBean) unitDao.getDataById(unitid);
        } else {
            pos = getIntent().getIntExtra("pos", -1);
            unitBean = exercises.get(pos);
        }


        MLessonDao lessonDao = new MLessonDao(this);
        lessons.addAll(lessonDao.getLessonsByUnitid(unitBean.getUnit_id()));
        MPartDao mPartDao = new MPartDao(this);
        // Only the first lesson of the unit is used.
        LessonBean lessonBean = lessons.get(0);
        listPartBean.addAll(mPartDao.getPartsByLessonid(lessonBean.getLesson_id()));

        // Keeps the first sentence of each part, so centences has one entry per part in
        // listPartBean order and its indexes match the part indexes.
        for (int i = 0; i < listPartBean.size(); i++) {
            centences.add(centenceDao.getCentencesByPartId(listPartBean.get(i).getPart_id()).get(0));
        }
        // The labels show the part name and the unit name, reached through the sentence's part,
        // lesson and unit links.
        tv_le_name.setText(centences.get(position).getPartBean().getPart_name());
        tv_cen_name.setText(centences.get(position).getPartBean().getLessonBean().getUnitBean().getUnit_name());
    }

    private void setAnimation() {
        // Three images spin without end at constant speed: one turn per 5 s for iv_voice_1 and per
        // 3 s for the other two. They start at once, whatever the player is doing.
        mCircleAnimator_1 = ObjectAnimator.ofFloat(iv_voice_1, "rotation", 0.0f, 360f);
        mCircleAnimator_1.setDuration(5000);
        mCircleAnimator_1.setInterpolator(new LinearInterpolator());
        mCircleAnimator_1.setRepeatCount(ObjectAnimator.INFINITE);
        mCircleAnimator_1.setRepeatMode(ObjectAnimator.RESTART);
        mCircleAnimator_1.start();

        mCircleAnimator_2 = ObjectAnimator.ofFloat(iv_voice_4, "rotation", 0.0f, 360f);
        mCircleAnimator_2.setDuration(3000);
        mCircleAnimator_2.setInterpolator(new LinearInterpolator());
        mCircleAnimator_2.setRepeatCount(ObjectAnimator.INFINITE);
        mCircleAnimator_2.setRepeatMode(ObjectAnimator.RESTART);
        mCircleAnimator_2.start();

        mCircleAnimator_3 = ObjectAnimator.ofFloat(iv_voice_3, "rotation", 0.0f, 360f);
        mCircleAnimator_3.setDuration(3000);
        mCircleAnimator_3.setInterpolator(new LinearInterpolator());
        mCircleAnimator_3.setRepeatCount(ObjectAnimator.INFINITE);
        mCircleAnimator_3.setRepeatMode(ObjectAnimator.RESTART);
        mCircleAnimator_3.start();
    }

    /**
     * Animator.pause and resume exist from API 19, hence the target annotation. All three
     * animators pause and resume together so they match the player state.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void pauseAnimation() {
        mCircleAnimator_1.pause();
        mCircleAnimator_2.pause();
        mCircleAnimator_3.pause();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void resumeAnimation() {
        mCircleAnimator_1.resume();
        mCircleAnimator_2.resume();
        mCircleAnimator_3.resume();
    }

    /**
     * Receives the player's callbacks for a started file; a new instance is passed on every start,
     * and all instances share the activity's fields.
     */
    class MyVoiceListener implements New_VoiceUtils.VoiceListener {
        @Override
        public void startVoice(String path) {
            // The seek bar's range is the clip length in ms, so progress values map straight to
            // seekTo positions.
            int duration = New_VoiceUtils.getInstance().getMediaPlay().getDuration();
            seekbar_voice.setMax(duration);
            tvDuration.setText(stringForTime(duration));
            handler.sendEmptyMessage(PROGRESS);
            iv_paly_pause.setImageResource(R.mipmap.voice_pasu);
            // Only the first start in the activity resumes at the saved offset. Resetting position
            // to -1 makes later starts chosen from the dialog begin at 0.
            if (position != -1) {
                New_VoiceUtils.getInstance().getMediaPlay().seekTo(durationAll);
                position = -1;
            }
        }

        @Override
        public void endVoice(String path) {
            // At the end the player is rewound to 0 and shown as stopped, so pressing play starts
            // the clip over.
            New_VoiceUtils.getInstance().getMediaPlay().seekTo(0);
            pauseAnimation();
            iv_paly_pause.setImageResource(R.mipmap.voice_play);
        }

        @Override
        public void error(Exception e) {

        }

    }

    class VoiceSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only drags by the user seek; progress set by the handler loop arrives with fromUser
            // false and is not sent back to the player. While the user drags, the screen shows the
            // paused look.
            if (fromUser) {
                New_VoiceUtils.getInstance().getMediaPlay().seekTo(progress);
                pauseAnimation();
                iv_paly_pause.setImageResource(R.mipmap.voice_play);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        /**
         * After the drag, the playing look comes back only if the player still reports that it is
         * playing.
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (New_VoiceUtils.getInstance().isPlaying()) {
                resumeAnimation();
                iv_paly_pause.setImageResource(R.mipmap.voice_pasu);
            }
        }
    }

    /**
     * Lists all sentences with the current one marked and scrolled into view. Touches outside the
     * dialog are ignored, so it closes on an item pick or on back.
     */
    public void showDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.voice_choose_dialog,
                null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 4);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setView(layout);
        alertDialog.setCanceledOnTouchOutside(false);
        ListView listView = (ListView) layout.findViewById(R.id.lv_voice);
        listView.setAdapter(new VoiceExerciseBaseAdapter(this, centences, playPosition, New_VoiceUtils.getInstance().isPlaying()));
        listView.setSelection(playPosition);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Here position is the tapped row, not the field. A different row starts that
                // sentence from 0 and relabels the screen, and the play icon is then set by
                // startVoice. The same row only continues playback if it is paused. The dialog
                // closes either way.
                if (playPosition != position) {
                    New_VoiceUtils.getInstance().startVoiceFileWithListener(new File(centences.get(position).getUrl_exemple()), new MyVoiceListener());
                    playPosition = position;
                    resumeAnimation();
                    tv_le_name.setText(centences.get(position).getPartBean().getPart_name());
                    tv_cen_name.setText(centences.get(position).getPartBean().getLessonBean().getUnitBean().getUnit_name());
                } else {
                    if (!New_VoiceUtils.getInstance().isPlaying()) {
                        New_VoiceUtils.getInstance().continueVoice();
                        iv_paly_pause.setImageResource(R.mipmap.voice_pasu);
                        resumeAnimation();
                    }
                }
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * The play/pause button toggles on the player's own isPlaying, so the icon and animators
     * follow the real playback state.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.iv_paly_pause, R.id.ll_choose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_choose:
                showDialog();
                break;
            case R.id.iv_paly_pause:
                if (New_VoiceUtils.getInstance().isPlaying()) {
                    New_VoiceUtils.getInstance().pauseVoice();
                    iv_paly_pause.setImageResource(R.mipmap.voice_play);
                    pauseAnimation();
                } else {
                    New_VoiceUtils.getInstance().continueVoice();
                    iv_paly_pause.setImageResource(R.mipmap.voice_pasu);
                    resumeAnimation();
                }

                break;
        }
    }

    /**
     * The offset and index are read before stopVoice, so they are saved for this unit and restored
     * by toStart next time. The progress loop and animators are then stopped, so nothing keeps
     * updating this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        PreferencesUtils.setVoiceDuration(unitid + "", New_VoiceUtils.getInstance().getCurrentPosition());
        PreferencesUtils.setVoicePosition(unitid + "", playPosition);
        New_VoiceUtils.getInstance().stopVoice();
        handler.removeCallbacksAndMessages(null);
        mCircleAnimator_1.cancel();
        mCircleAnimator_2.cancel();
        mCircleAnimator_3.cancel();
    }

}
