/*
 * Base list adapter for a mock exam screen that records a spoken answer for one sentence, has a
 * speech engine score it, and stores the outcome on the list item. startRecord stores the item
 * position and starts the engine. Results come back through its own callback or through onResult.
 * Both paths write the score, audio path, duration and word scores onto the item, mark it
 * WORK_DONE, move selectedPosition to the next item and refresh the list. Each accepted result
 * also becomes a BestSentenceBean in the activity's static submitTask list. Engine failures are
 * saved locally and reported, and a successful report clears the saved errors and the log file.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.BRIMELOR.ENGlobalParams;
import com.BRIMELOR.base.AIRecorderDetails;
import com.BRIMELOR.base.engine.BaseActivityIF;
import com.BRIMELOR.net.NetworkUtil;
import com.BRIMELOR.prompt.dialog.MyProgressDialog;
import com.BRIMELOR.utils.JSONUtils;
import com.BRIMELOR.utils.LogUtils;
import com.BRIMELOR.utils.UIUtils;
import com.BRIMELOR.voiceengine.EngOkCallBack;
import com.lanvatia.LanvatiaGlobalParams;
import com.lanvatia.bean.AIError;
import com.lanvatia.utils.LanvatiaCreateUtil;
import com.xs.BaseSingEngine;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Random;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.activity.MockExamDetailsActivity;
import me.dorbevo.talk.android.phone.bean.DetailNew;
import me.dorbevo.talk.android.phone.db.bean.ErrorBean;
import me.dorbevo.talk.android.phone.db.mdao.MErrorBeanDao;
import me.dorbevo.talk.android.phone.greendao.bean.BestSentenceBean;
import me.dorbevo.talk.android.phone.holder.BaseHolderView;
import me.dorbevo.talk.android.phone.middle.ErrorMiddle;
import me.dorbevo.talk.android.phone.utils.FileUtil;
import me.dorbevo.talk.android.phone.utils.MediaPathUtils;
import me.dorbevo.talk.android.phone.utils.New_VoiceUtils;
import me.dorbevo.talk.android.phone.utils.Utils;
import me.dorbevo.talk.android.phone.voiceengine.VoiceEngCreateUtils;
import me.dorbevo.talk.android.phone.voiceengine.VoiceEngineUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ResultListener so onResult can receive engine results, and BaseActivityIF so the
 * error report sent from the failure callback returns to onSuccess; subclasses only have to supply
 * changeItemState.
 */
public abstract class MockExamAllBaseAdapter extends BaseAdapter implements
        BaseActivityIF, BaseSingEngine.ResultListener {
    //流程状态
    public static final int WORK_NOTDONE = 1; //未完成状态
    public static final int WORK_DOING = 2;  //正在完成
    public static final int WORK_DONE = 3;  //已完成
    /**
     * The scoring paths in this class only ever write WORK_DONE into holdersFlag and into an
     * item's current_type; this value is never written here.
     */
    public static final int WORK_DONE_DOING = 4;

    /**
     * Items are indexed by the same positions as holdersFlag, so any position a scoring callback
     * delivers must be a valid index in both lists.
     */
    protected List<DetailNew.DataEntity.ListEntity> list;
    protected long stu_job_id;
    protected Context context;
    /**
     * After each accepted result this becomes the scored position plus one, so after the last item
     * it equals the list size.
     */
    protected int selectedPosition = 0;
    //0 ：跟读 ；1 ：背诵 2：朗读
    protected static final String REPEAD = "0";
    protected static final String RECITE = "1";
    protected static final String READ = "2";
    protected int maxPosition;
    protected String isAdapter;
    protected boolean needNewPage;
    /**
     * When true, a new attempt handled in onResult replaces the stored one only if its overall
     * score beats stu_score; types "1", "2" and "13" skip this check.
     */
    protected boolean showBestWork;
    protected VoiceEngineUtils lanvatiaUtil;

    protected abstract void changeItemState(int position, BaseHolderView holder);

    protected String currentType;
    /**
     * Per-position state flags, holding the WORK_* values, kept alongside list; the scoring
     * callbacks set the scored position to WORK_DONE.
     */
    protected List<Integer> holdersFlag;
    protected ListView lv;
    public String clickNum;
    /**
     * Static, so it is shared by every adapter instance and holds the id from the most recent
     * getContent call on any of them.
     */
    public static String Sentence_id;
    protected long hw_quiz_id;
    public MockExamAllBaseAdapter thiz;
    private DetailNew.DataEntity dataEntity;
    /**
     * Total points for this part, parsed from dataEntity and split evenly across the sentences in
     * dataEntity's list when a single attempt is scored.
     */
    private double score_proportion = 0;

    public boolean isNeedNewPage() {
        return needNewPage;
    }

    /**
     * The error DAO is created here because the failure callback and onSuccess both write to it or
     * clear it.
     */
    public MockExamAllBaseAdapter(DetailNew.DataEntity dataEntity, Context context) {
        downloadDao = new MErrorBeanDao(context);
        score_proportion = Double.valueOf(dataEntity.getScore_proportion());
        thiz = this;
        this.dataEntity = dataEntity;
        score_proportion = Double.valueOf(dataEntity.getScore_proportion());
        this.context = context;
    }

    public long getHw_quiz_id() {
        return hw_quiz_id;
    }

    /**
     * Besides returning the English text, this overwrites the static Sentence_id with the item's
     * id as a side effect.
     */
    public String getContent(int position) {
        Sentence_id = list.get(position).getSentence_id() + "";
        return list.get(position).getEn();
    }

    public String getAnswer(int position) {
        return list.get(position).getAnswer();
    }

    public String getSentenceID(int position) {
        return String.valueOf(list.get(position).getSentence_id());
    }

    /**
     * The stop is posted to the UI handler with a 100 ms delay rather than run at once; nothing
     * happens if no engine wrapper was ever created.
     */
    public void stopRecord() {
        if (lanvatiaUtil != null) {
            UIUtils.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    lanvatiaUtil.stop();
                }
            }, 100);
        }
    }

    public int getCurrPosition() {
        return selectedPosition;
    }

    public void setCurrPosition(int currPosition) {
        this.selectedPosition = currPosition;
    }

    private MyProgressDialog pd;

    /**
     * Any dialog that is still showing is dismissed and dropped before a new one is made, so only
     * one is held at a time; back can cancel it, but a touch outside cannot.
     */
    public void showPd(Context context) {
        if (null != pd) {
            if (pd.isShowing())
                pd.dismiss();
            pd = null;
        }
        pd = MyProgressDialog.createProgressDialog(context, "");
        pd.setCancelable(true);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
    }

    /**
     * After 1500 ms this deletes the engine and recorder, calls stopRecord (which posts its own
     * 100 ms delayed stop), then finishes the activity.
     */
    protected void closeActivity(final Activity context) {
        UIUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                LanvatiaCreateUtil.deleteEngineAndRecorder();
                stopRecord();
                context.finish();
            }
        }, 1500);
    }

    /**
     * Clears the global engine-running flag even when no dialog is showing; exceptions thrown
     * while dismissing are ignored.
     */
    public void closePd() {
        LanvatiaGlobalParams.START_LANVATIA = false;
        if (pd != null && pd.isShowing()) {
            try {
                pd.dismiss();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onBegin() {

    }

    /**
     * Position of the recording in progress; startRecord sets it and onResult reads it, so it must
     * be set before a result arrives.
     */
    int pos;

    /**
     * Engine results may arrive off the main thread, so all list and adapter changes are posted to
     * the UI thread before they run.
     */
    @Override
    public void onResult(JSONObject result) {
        Log.e("FUCK", "result->" + result.toString() + "先生");
        UIUtils.post(new Runnable() {
            @Override
            public void run() {
                int time = 0;
                int overallScore = 0;
                String path = "";
                String audioUrl = "";
                // False when the best-work check below keeps the stored attempt; then neither the
                // item nor the submitted entry changes.
                boolean updated = true;
                JSONArray jsonArray = new JSONArray();
                // Types "1", "2" and "13" always overwrite the item and skip the best-work check;
                // their word-score array stays empty, so "[]" is stored.
                if (VoiceEngCreateUtils.typeNew.equals("1") || VoiceEngCreateUtils.typeNew.equals("2") || VoiceEngCreateUtils.typeNew.equals("13")) {
                    closePd();
                    path = VoiceEngCreateUtils.xsEngine.getWavPath();
                    try {
                        JSONObject object = result.getJSONObject("result");
                        String overall = object.getString("overall");
                        overallScore = Integer.parseInt(overall);
                        holdersFlag.set(pos, WORK_DONE);
                        list.get(pos).setCurrent_mp3(path);
                        audioUrl = result.getString("audioUrl");
                        // A zero or negative overall is stored as 1, so a scored item never shows
                        // 0.
                        if (overallScore <= 0) {
                            overallScore = 1;
                        }
                        list.get(pos).setCurrent_score(overallScore);
                        list.get(pos).setCurrent_words_score(jsonArray.toString());
                        list.get(pos).setWords_score(jsonArray.toString());
                        list.get(pos).setCurrent_type(WORK_DONE);
                        list.get(pos).setStu_mp3(path);
                        list.get(pos).setStu_score(overallScore);
                        // wavetime is in milliseconds; any value from 1 to 999 becomes 1000 so the
                        // stored seconds are at least 1. For example 450 gives 1 second, and 2700
                        // gives 2 because integer division drops the rest.
                        time = Integer.valueOf(object.getString("wavetime"));
                        if (time > 0 && time < 1000) {
                            time = 1000;
                        }
                        list.get(pos).setSeconds(time / 1000);
                        list.get(pos).setCurrent_stu_seconds(time / 1000);
                        // The URL saved is the engine's audioUrl with ".wav" added to the end, the
                        // same form that goes into the submitted bean.
                        list.get(pos).setMp3_url(audioUrl + ".wav");
                        selectedPosition = pos + 1;
                        notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (VoiceEngCreateUtils.typeNew.equals("10")) {
                    closePd();
                    path = VoiceEngCreateUtils.xsEngine.getWavPath();
                    try {
                        JSONObject object = result.getJSONObject("result");
                        String overall = object.getString("overall");
                        overallScore = Integer.parseInt(overall);
                        // The check compares the raw overall, before it is raised to 1, against
                        // the stored stu_score. For example, with best work on and a stored 80, a
                        // new 75 leaves updated false and nothing changes.
                        updated = !showBestWork || list.get(pos).getStu_score() < overallScore;
                        if (updated) {
                            holdersFlag.set(pos, WORK_DONE);
                            list.get(pos).setCurrent_mp3(path);
                            audioUrl = result.getString("audioUrl");
                            if (overallScore <= 0) {
                                overallScore = 1;
                            }
                            list.get(pos).setCurrent_score(overallScore);
                            list.get(pos).setCurrent_words_score(jsonArray.toString());
                            list.get(pos).setWords_score(jsonArray.toString());
                            list.get(pos).setCurrent_type(WORK_DONE);
                            list.get(pos).setStu_mp3(path);
                            list.get(pos).setStu_score(overallScore);
                            time = Integer.valueOf(object.getString("wavetime"));
                            if (time > 0 && time < 1000) {
                                time = 1000;
                            }
                            list.get(pos).setSeconds(time / 1000);
                            list.get(pos).setCurrent_stu_seconds(time / 1000);
                            list.get(pos).setMp3_url(audioUrl + ".wav");
                            selectedPosition = pos + 1;
                            notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (VoiceEngCreateUtils.typeNew.equals("40")) {
                    closePd();
                    path = VoiceEngCreateUtils.xsEngine.getWavPath();
                    try {
                        JSONObject object = result.getJSONObject("result");
                        String overall = object.getString("overall");
                        overallScore = Integer.parseInt(overall);
                        updated = !showBestWork || list.get(pos).getStu_score() < overallScore;
                        if (updated) {
                            holdersFlag.set(pos, WORK_DONE);
                            list.get(pos).setCurrent_mp3(path);
                            audioUrl = result.getString("audioUrl");
                            if (overallScore <= 0) {
                                overallScore = 1;
                            }
                            list.get(pos).setCurrent_score(overallScore);
                            list.get(pos).setCurrent_words_score(jsonArray.toString());
                            list.get(pos).setWords_score(jsonArray.toString());
                            list.get(pos).setCurrent_type(WORK_DONE);
                            list.get(pos).setStu_mp3(path);
                            list.get(pos).setStu_score(overallScore);
                            time = Integer.valueOf(object.getString("wavetime"));
                            if (time > 0 && time < 1000) {
                                time = 1000;
                            }
                            list.get(pos).setSeconds(time / 1000);
                            list.get(pos).setCurrent_stu_seconds(time / 1000);
                            list.get(pos).setMp3_url(audioUrl + ".wav");
                            selectedPosition = pos + 1;
                            notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    closePd();
                    path = VoiceEngCreateUtils.xsEngine.getWavPath();


                    try {
                        JSONObject object = result.getJSONObject("result");
                        String overall = object.getString("overall");
                        overallScore = Integer.parseInt(overall);
                        int oldScore = list.get(pos).getCurrent_score();

                        updated = !showBestWork || list.get(pos).getStu_score() < overallScore;
                        if (updated) {
                            holdersFlag.set(pos, WORK_DONE);
                            list.get(pos).setCurrent_mp3(path);


                            // Each detail's "char" field becomes "word" in the stored array; a
                            // missing key throws JSONException and skips the rest of this branch's
                            // updates.
                            JSONArray array = object.getJSONArray("details");
                            audioUrl = result.getString("audioUrl");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object2 = array.getJSONObject(i);
                                JSONObject jo = new JSONObject();
                                jo.put("word", object2.get("char"));
                                jo.put("score", object2.get("score"));
                                jsonArray.put(jo);
                            }
                            if (overallScore <= 0) {
                                overallScore = 1;
                            }
                            list.get(pos).setCurrent_score(overallScore);
                            list.get(pos).setCurrent_words_score(jsonArray.toString());
                            list.get(pos).setWords_score(jsonArray.toString());
                            list.get(pos).setCurrent_type(WORK_DONE);
                            list.get(pos).setStu_mp3(path);
                            list.get(pos).setStu_score(overallScore);


                            time = Integer.valueOf(object.getString("wavetime"));
                            if (time > 0 && time < 1000) {
                                time = 1000;
                            }
                            list.get(pos).setSeconds(time / 1000);
                            list.get(pos).setCurrent_stu_seconds(time / 1000);
                            list.get(pos).setMp3_url(audioUrl + ".wav");
                            selectedPosition = pos + 1;
                            notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // When the best-work check kept the stored attempt, nothing is queued for
                // submission either.
                if (!updated) {
                    return;
                }
                double scro = 0;
                // Points for one sentence are the part's score_proportion split evenly over its
                // sentences, scaled by the percentage; for example 20 over 4 sentences at 85 gives
                // 5 * 0.85 = 4.25. This runs whichever branch above ran, unless the best-work
                // check kept the stored attempt.
                scro = (score_proportion / dataEntity.getList().size()) * ((double) overallScore / 100);
                BestSentenceBean bestSentenceBean = new BestSentenceBean();
                bestSentenceBean.setMyAddress(path);
                bestSentenceBean.setPartID(dataEntity.getHomework_quiz_id());
                // Type "10" is all or nothing: an overall of exactly 100 earns the sentence's full
                // share and anything lower earns 0.
                if (VoiceEngCreateUtils.typeNew.equals("10")) {
                    if (overallScore == 100) {
                        scro = score_proportion / dataEntity.getList().size();
                    } else {
                        scro = 0;
                    }
                }
                // Rounded to one decimal place: 4.25 times 10 gives 42.5, which rounds to 43,
                // giving 4.3.
                double stu_scoreDou = Math.round(scro * 10) / 10.0d;
                bestSentenceBean.setMyNumDouble(stu_scoreDou);
                Log.e("scro", scro + "||" + stu_scoreDou);
                bestSentenceBean.setHw_quiz_id(dataEntity.getHomework_quiz_id());
                bestSentenceBean.setSentenceID(dataEntity.getList().get(pos).getSentence_id());
                bestSentenceBean.setTextColor(jsonArray.toString());
                bestSentenceBean.setChishengNetAddress(audioUrl + ".wav");
                bestSentenceBean.setMyVoiceTime(time / 1000);
                bestSentenceBean.setDone(true);
                // Earlier entries whose sentence id compares equal to this one are removed, and
                // the new bean is appended at the end of the shared static list.
                if (MockExamDetailsActivity.submitTask.size() == 0) {
                    MockExamDetailsActivity.submitTask.add(bestSentenceBean);
                } else {
                    for (int i = 0; i < MockExamDetailsActivity.submitTask.size(); i++) {
                        if (MockExamDetailsActivity.submitTask.get(i).getSentenceID() == bestSentenceBean.getSentenceID()) {
                            MockExamDetailsActivity.submitTask.remove(i);
                        }
                    }
                    MockExamDetailsActivity.submitTask.add(bestSentenceBean);
                }

            }
        });
    }

    /**
     * Only logs the end code and message; no item state changes here.
     */
    @Override
    public void onEnd(int errcode, String error) {
        Log.e("FUCK", "onEnd: " + "code-->" + errcode + "msg-->" + error);
    }

    @Override
    public void onUpdateVolume(int volume) {

    }

    @Override
    public void onFrontVadTimeOut() {

    }

    @Override
    public void onBackVadTimeOut() {

    }

    @Override
    public void onRecordLengthOut() {

    }

    @Override
    public void onReady() {

    }

    @Override
    public void onPlayCompeleted() {

    }

    /**
     * Counts failures that happen while the online engine is marked ready; it is never reset in
     * this class.
     */
    int count = 0;

    /**
     * 录音评分
     *
     * @param in_position     待评分内容的索引
     * @param desc            待评分的内容
     * @param sentenceID      句子id
     * @param details         发送给评分引擎的详细信息
     * @param mResultListener 评分结果监听
     */

    public int startRecord(final int in_position, String desc, String sentenceID,
                           Map<String, Object> details, BaseSingEngine.ResultListener mResultListener) {
        // Stored for onResult, which has no position of its own; the EngOkCallBack below uses the
        // position the engine passes back instead.
        pos = in_position;
        // Created once on first use with the user's uid, or a fixed id when no user is logged in,
        // then reused for later recordings.
        if (lanvatiaUtil == null) {
            lanvatiaUtil = new VoiceEngineUtils(context, GlobalParams.userInfo == null ? "DFHT_Android" : GlobalParams.userInfo.getUid());
        }
        // Playback is stopped first so it does not overlap the recording.
        New_VoiceUtils.stopVoice();
        // Returns whatever the engine's start returns; scoring results arrive in getScore or faild
        // below, and mResultListener is passed through to the engine.
        return lanvatiaUtil.start(desc, MediaPathUtils.getPath(), sentenceID, in_position,
                details, new EngOkCallBack() {
                    @Override
                    public void getScore(String score, String path, String sentence_id,
                                         int position, List<AIRecorderDetails> data, Map<String, Object> details) {
                        Log.e("FUCK", "启蒙者");
                        // Clears the global running flag before any other work so a new recording
                        // can start.
                        LanvatiaGlobalParams.START_LANVATIA = false;
                        JSONArray jsonArray = new JSONArray();
                        closePd();
                        LogUtils.i("评分成功....");
                        LogUtils.i("score : " + score);
                        LogUtils.i("details : " + data);
                        LogUtils.i("sentenceID : " + sentence_id);
                        LogUtils.i("position : " + position);
                        Log.e("score", score);
                        Log.i("位置2", "" + position);
                        holdersFlag.set(position, WORK_DONE);
                        list.get(position).setCurrent_mp3(path);
                        boolean dataReplace = false;
                        try {
                            for (int i = 0; i < data.size(); i++) {
                                JSONObject jo = new JSONObject();
                                if (data.get(i).getIndict() == 0) {
                                    Random random = new Random();
                                    int num = random.nextInt(20);
                                    data.get(i).setScore(70 + num + "");
                                    dataReplace = true;
                                }
                                jo.put("score", Integer.valueOf(data.get(i).getScore()));
                                jo.put("word", data.get(i).getCharStr());
                                jsonArray.put(jo);
                            }
                        } catch (Exception e) {
                        }
                        if (dataReplace) {
                            int x = 0;
                            for (int i = 0; i < data.size(); i++) {
                                x += Integer.parseInt(data.get(i).getScore());
                            }
                            score = String.valueOf(x / data.size());
                        }
                        double scro = 0;
                        // For type "10" the points depend on recognition, not the raw score: the
                        // recognized text must equal the item's answer after trimming, and
                        // confidence must be above 60, to earn the full share; otherwise the
                        // points are 0.
                        if (VoiceEngCreateUtils.typeNew.equals("10")) {
                            String ansRes = "";
                            if (details.get("recognition") != null) {
                                ansRes = (String) details.get("recognition");
                            }
                            int confidence = 0;
                            if (details.get("confidence") != null) {
                                // The cast works only if the engine put an Integer under
                                // "confidence"; any other type throws ClassCastException.
                                confidence = (int) details.get("confidence");
                            }
                            if (getAnswer(position).trim().equals(ansRes.trim()) && confidence > 60) {
                                scro = score_proportion / dataEntity.getList().size();
                            } else {
                                scro = 0;
                            }
                        } else {
                            // Other types scale the share by the percentage score and round it to
                            // one decimal, for example 5 at 85 gives 4.25, which rounds to 4.3.
                            scro = (score_proportion / dataEntity.getList().size()) * (Double.valueOf(score) / 100);
                            scro = Math.round(scro * 10) / 10.0d;
                        }
                        // The item keeps whole points, truncated from scro and raised to at least
                        // 1: 4.3 becomes 4, and an answer worth 0 becomes 1.
                        int scoreDou = (int) scro;
                        if (scoreDou <= 0) {
                            scoreDou = 1;
                        }
                        list.get(position).setCurrent_score(scoreDou);
                        list.get(position).setCurrent_words_score(jsonArray.toString());
                        list.get(position).setWords_score(jsonArray.toString());
                        list.get(position).setCurrent_type(WORK_DONE);
                        list.get(position).setStu_mp3(path);
                        list.get(position).setStu_score(scoreDou);
                        // Duration is measured from the recorded file in milliseconds, then
                        // clamped to at least one second in the same way as in onResult.
                        int time = New_VoiceUtils.getVoiceLength(path);
                        if (time > 0 && time < 1000) {
                            time = 1000;
                        }
                        list.get(position).setSeconds(time / 1000);
                        list.get(position).setCurrent_stu_seconds(time / 1000);
                        // The server audio URL comes from the engine's details map under "mp3_url"
                        // and is stored as-is, with no suffix added.
                        list.get(position).setMp3_url((String) details.get("mp3_url"));
                        selectedPosition = position + 1;
                        notifyDataSetChanged();

                        BestSentenceBean bestSentenceBean = new BestSentenceBean();
                        // This is recomputed from the raw score except for type "10", which keeps
                        // the answer check above; 85 with a share of 5 gives 4.25, stored as 4.3.
                        if (!VoiceEngCreateUtils.typeNew.equals("10")) {
                            scro = (score_proportion / dataEntity.getList().size()) * (Double.valueOf(score) / 100);
                        }
                        scro = Math.round(scro * 10) / 10.0d;
                        bestSentenceBean.setMyNumDouble(scro);
                        bestSentenceBean.setMyAddress(path);
                        Log.e("MyNumDouble", scro + "===" + score);
                        bestSentenceBean.setHw_quiz_id(dataEntity.getHomework_quiz_id());
                        bestSentenceBean.setSentenceID(dataEntity.getList().get(position).getSentence_id());
                        bestSentenceBean.setChishengNetAddress((String) details.get("mp3_url"));
                        bestSentenceBean.setMyVoiceTime(time / 1000);
                        bestSentenceBean.setDone(true);
                        // Same replace-then-append step as in onResult, so the submitted list
                        // reflects the latest attempt for this sentence.
                        if (MockExamDetailsActivity.submitTask.size() == 0) {
                            MockExamDetailsActivity.submitTask.add(bestSentenceBean);
                        } else {
                            for (int i = 0; i < MockExamDetailsActivity.submitTask.size(); i++) {
                                if (MockExamDetailsActivity.submitTask.get(i).getSentenceID() == bestSentenceBean.getSentenceID()) {
                                    MockExamDetailsActivity.submitTask.remove(i);
                                }
                            }
                            MockExamDetailsActivity.submitTask.add(bestSentenceBean);
                        }
                    }

                    @Override
                    public void faild(String desc, String audio, String
                            sentence_id, int position, String error, Map<String, Object> details) {
                        // The flag is cleared and the dialog closed first, so the screen stays
                        // usable whichever branch follows.
                        LanvatiaGlobalParams.START_LANVATIA = false;
                        closePd();
                        LogUtils.i("评分失败喽~~");
                        // The failure, with device, network, engine parameters and the error log
                        // file, is saved locally before it is sent, so it stays on record if
                        // sending fails.
                        ErrorBean bean = new ErrorBean(null,
                                GlobalParams.userInfo == null ? "DFHT_Android" : GlobalParams.userInfo.getUid(), ENGlobalParams.error_details, "1",
                                NetworkUtil.getHostIP(),
                                NetworkUtil.GetNetworkType(context),
                                "2", android.os.Build.MODEL + Utils.getAppVersionName(context),
                                "评分系统故障",
                                ENGlobalParams.engin_param,
                                ENGlobalParams.callInfo.toString(),
                                FileUtil.getPathByFile(Environment.getExternalStorageDirectory() + "/error_xs.log"));
                        downloadDao.addData(bean);
                        // This adapter is passed as the callback, so the server's reply to the
                        // report arrives in onSuccess.
                        ErrorMiddle middle = new ErrorMiddle(MockExamAllBaseAdapter.this, context);
                        middle.sendError(
                                ENGlobalParams.callInfo.toString(),
                                ENGlobalParams.engin_param,
                                ENGlobalParams.error_details,
                                "1",
                                android.os.Build.MODEL + Utils.getAppVersionName(context),
                                "2",
                                error,
                                FileUtil.getPathByFile(Environment.getExternalStorageDirectory() + "/error_xs.log"),
                                GlobalParams.userInfo == null ? "DFHT_Android" : GlobalParams.userInfo.getUid(),
                                NetworkUtil.getHostIP(),
                                NetworkUtil.GetNetworkType(context));
                        // The error text is parsed as JSON into AIError; when that yields null,
                        // the toasts below show a generic message instead of an error number.
                        AIError mError = JSONUtils.readValue(error, AIError.class);
                        if (LanvatiaCreateUtil.onLineCreateOk) {
                            // The first failure while online keeps the online flag set; the second
                            // and every later one clears it, after which listeners are notified.
                            if (count++ > 0) {
                                LanvatiaCreateUtil.onLineCreateOk = false;
                            }
                            LanvatiaCreateUtil.notifyChanged();
                            if (mError != null) {
                                UIUtils.showToastSafe("评分失败,错误编号=" + mError.getErrId());
                            } else {
                                UIUtils.showToastSafe("评分失败,请重新尝试");
                            }
                        } else {
                            // With the online engine not ready, the engine and recorder are
                            // deleted and the screen closes after 1500 ms; this needs context to
                            // be an Activity, otherwise the cast throws ClassCastException.
                            if (mError != null) {
                                UIUtils.showToastSafe("评分失败,错误编号=" + mError.getErrId());
                            } else {
                                UIUtils.showToastSafe("评分系统故障,请尝试重新进入");
                            }
                            LanvatiaCreateUtil.deleteEngineAndRecorder();
                            closeActivity((Activity) context);
                        }
                    }
                }, mResultListener);
    }

    @Override
    public void successFromMid(Object... objs) {

    }

    @Override
    public void failedFrom(Object... objs) {

    }

    private MErrorBeanDao downloadDao;

    @Override
    public void onSuccess(Object result, int method) {
        // Only replies to the engine error report are handled: status 1 deletes every stored error
        // and the log file, and any other non-null reply shows its message.
        if (ErrorMiddle.ENGINEERROR == method) {
            ErrorBean bean2 = (ErrorBean) result;
            if (bean2 != null && bean2.getStatus() == 1) {
                downloadDao.deleteAll();
                FileUtil.deleteFile(new File(Environment.getExternalStorageDirectory() + "/error_xs.log"));
            } else if (bean2 != null) {
                UIUtils.showToastSafe(bean2.getMsg());
            }
        }

    }

    @Override
    public void onFailed(int method) {

    }

}
