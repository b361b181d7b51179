/*
 * Base ListView adapter for a spoken-homework exercise: each row is one item from a DetailNew
 * list, and the adapter drives recording, scoring, moving to the next row and word lookup across
 * those rows. A recording starts in startRecord, which stores the row in pos. The score then
 * arrives either through the EngOkCallBack passed there or through onResult from the sing engine.
 * Both paths write the score into the row, mark it done in doneMap, call doNext to move
 * currPosition to an unfinished row, and queue a BestSentenceBean in the static
 * ExamCatalogActivity.submitTask list. currPosition, maxPosition (refreshed by getCount), doneMap,
 * holdersFlag and list all share the same row indices, and context, lv, list, doneMap and
 * holdersFlag must be non-null before these methods run. Tapping a word in a row's text looks it
 * up through WordsMiddle, and the reply comes back through successFromMid, which shows a popup.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.BRIMELOR.ENGlobalParams;
import com.BRIMELOR.base.AIRecorderDetails;
import com.BRIMELOR.base.BaseBean;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.DoExamActivity;
import me.dorbevo.talk.android.phone.activity.ExamCatalogActivity;
import me.dorbevo.talk.android.phone.bean.DetailNew;
import me.dorbevo.talk.android.phone.bean.MWordBean;
import me.dorbevo.talk.android.phone.bean.WordBean;
import me.dorbevo.talk.android.phone.db.bean.ErrorBean;
import me.dorbevo.talk.android.phone.db.mdao.MErrorBeanDao;
import me.dorbevo.talk.android.phone.greendao.bean.BestSentenceBean;
import me.dorbevo.talk.android.phone.holder.BaseHolderView;
import me.dorbevo.talk.android.phone.middle.ErrorMiddle;
import me.dorbevo.talk.android.phone.middle.WordsMiddle;
import me.dorbevo.talk.android.phone.utils.ColorUtil;
import me.dorbevo.talk.android.phone.utils.FileUtil;
import me.dorbevo.talk.android.phone.utils.MediaPathUtils;
import me.dorbevo.talk.android.phone.utils.New_VoiceUtils;
import me.dorbevo.talk.android.phone.utils.PopWordUtils;
import me.dorbevo.talk.android.phone.utils.StringUtil;
import me.dorbevo.talk.android.phone.utils.Utils;
import me.dorbevo.talk.android.phone.voiceengine.VoiceEngCreateUtils;
import me.dorbevo.talk.android.phone.voiceengine.VoiceEngineUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 不同题型的基类
 */
public abstract class DoExamAllBaseAdapter extends BaseAdapter implements BaseActivityIF,
        BaseSingEngine.ResultListener {
    /**
     * Used for dialogs, toasts, the DAO and the word popup; faild casts it to Activity and
     * successFromMid to DoExamActivity, so on those paths it must be that activity.
     */
    protected Context context;
    /**
     * Scrolled by onItemClick, doNext and scrollToCurrPosition; it must be set before any of them
     * runs.
     */
    protected ListView lv;
    /**
     * 当前作业类型(如:跟读)
     */
    protected String currentType;
    /**
     * Row data indexed by adapter position; doneMap keys, holdersFlag entries, pos and
     * currPosition all use these same indices.
     */
    protected List<DetailNew.DataEntity.ListEntity> list;
    /**
     * 进入作业的状态
     */
    protected List<Integer> holdersFlag;

    public boolean isNeedNewPage() {
        return needNewPage;
    }

    /**
     * 是否需要发起新的quiz
     */
    protected boolean needNewPage;
    /*作业完成状态*/
    protected Map<Integer, Boolean> doneMap;

    /**
     * Returns the live map itself, so changes made through it directly affect haveNext, doNext and
     * the getNextPosition methods.
     */
    public Map<Integer, Boolean> getDoneMap() {
        return doneMap;
    }

    /**
     * Only rows already present as keys are marked; an untracked row stays untracked and the
     * result is false. For a tracked row the result is the previous value, so false means the row
     * has just become done and true means it was done already.
     */
    public boolean setDoneWorkOK(int position) {
        return doneMap.containsKey(position) ? doneMap.put(position, true) : false;
    }

    protected long hw_quiz_id;
    /* 作业结果id */
    protected long stu_job_id;
    /*最后一个作业的pos*/
    protected int maxPosition;
    /*是否显示最好成绩*/
    protected boolean showBestWork;


    /**
     * Type codes compared with currentType; onItemClick tests the literal "0", which equals
     * REPEAD, to decide whether to autoplay the model audio.
     */
    protected final static String REPEAD = "0";//跟读
    protected final static String RECITE = "1";//背诵
    protected final static String READ = "2";//朗读

    /**
     * 模拟c++全局变量 sentence_id
     */
    public static String Sentence_id;

    /*当前点击的position*/
    protected int currPosition = -1;
    /**
     * Null until startRecord creates it on the first recording; stopRecord does nothing while it
     * is still null.
     */
    protected VoiceEngineUtils lanvatiaUtil;

    public long getHw_quiz_id() {
        return hw_quiz_id;
    }

    /**
     * Besides returning the English text, this sets the static Sentence_id as a side effect, so
     * code that reads Sentence_id must call getContent for that row first.
     */
    public String getContent(int position) {
        Sentence_id = "" + list.get(position).getSentence_id();
        return list.get(position).getEn();
    }

    /**
     * The type "10" scoring in startRecord compares this answer, trimmed, with the recognised
     * text.
     */
    public String getAnswer(int position) {
        return list.get(position).getAnswer();
    }

    public String getSentenceID(int position) {
        return String.valueOf(list.get(position).getSentence_id());
    }

    /**
     * Clamps currPosition to maxPosition and stores the clamped value, so the result stays in
     * range after the list shrinks. -1 passes through unchanged whenever maxPosition is 0 or more.
     * maxPosition only changes in getCount.
     */
    public int getCurrPosition() {
        if (currPosition > maxPosition) {
            currPosition = maxPosition;
        }
        return currPosition;
    }

    public void setCurrPosition(int currPosition) {
        this.currPosition = currPosition;
    }

    @Override
    public int getCount() {
        // maxPosition is refreshed every time the ListView asks for the count; an empty list makes
        // it -1.
        maxPosition = list.size() - 1;
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void stopRecord() {
        if (lanvatiaUtil != null) {
            // The stop is posted to the main handler to run 100 ms later rather than at once.
            UIUtils.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    lanvatiaUtil.stop();
                }
            }, 100);
        }
    }

    /**
     * The player is chosen by the path: an empty path shows a toast, any path containing "http" is
     * streamed with caching, and any other path is opened as a local file. A non-null view has its
     * AnimationDrawable background run while the audio plays; a null view plays with no animation.
     */
    public void playMp3(String url_path, int id, View view) {
        if (TextUtils.isEmpty(url_path)) {
            UIUtils.showToastSafe("缺少音频文件,请重新尝试");
        } else if (url_path.contains("http")) {
            New_VoiceUtils.getInstance().startVoiceWithCacheListener(context, url_path, view == null ? null : (new MyVoiceListenerImpl(view)));
        } else {
            File file = new File(url_path);
            New_VoiceUtils.getInstance().startVoiceFileWithListener(file, view == null ? null : (new MyVoiceListenerImpl(view)));
        }
    }


    //背景色跟着播放的缓冲动画
    public class MyVoiceListenerImpl implements New_VoiceUtils.VoiceListener {
        /**
         * The view's background must be an AnimationDrawable, or the cast in the constructor
         * throws ClassCastException.
         */
        private AnimationDrawable background;

        public MyVoiceListenerImpl(View view) {

            if (view == null) {
                throw new IllegalArgumentException("需要动画的view是null");
            }
            background = ((AnimationDrawable) view.getBackground());
        }

        @Override
        public void startVoice(String filename) {
            // The animation starts when playback begins and stops both on a normal end and on
            // error, so a failed playback does not leave it running.
            background.start();
        }

        @Override
        public void endVoice(String filename) {
            background.stop();
        }

        @Override
        public void error(Exception e) {
            background.stop();
        }
    }

    /**
     * The last word popup shown by successFromMid, kept so that the flag-50 reply can update its
     * add button.
     */
    private View popView;

    /**
     * Splits the TextView's text at single spaces and attaches one ClickableSpan per word, each
     * bound to this row's position. The text must already be Spannable, or the cast throws.
     * Worked: "  hi there" gives lead 2 and indices [2, 8] from "hi there ", so the spans cover
     * [2,4), which is "hi", and [5,10), which is "there".
     */
    public void getEachWord(TextView tv, int positon) {
        Spannable spans = (Spannable) tv.getText();
        String text = tv.getText().toString();
        int lead = 0;
        // Counts leading characters at or below a space, the same set String.trim removes, so
        // indices found in the trimmed text line up with the original once lead is added.
        while (lead < text.length() && text.charAt(lead) <= ' ') {
            lead++;
        }
        // The appended space gives the last word an ending index too, so every word, the last
        // included, gets one entry.
        Integer[] indices = getIndices(text.trim() + " ", ' ');
        int start = lead;
        int end = 0;
        for (int i = 0; i < indices.length; i++) {
            ClickableSpan clickSpan = getClickableSpan(positon);
            end = (i < indices.length ? lead + indices[i] : spans.length());
            spans.setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = end + 1;
        }
    }

    /**
     * Returns every index of c in s in ascending order, or an empty array if c does not occur.
     */
    public Integer[] getIndices(String s, char c) {
        int pos = s.indexOf(c, 0);
        List<Integer> indices = new ArrayList<Integer>();
        while (pos != -1) {
            indices.add(Integer.valueOf(pos));
            pos = s.indexOf(c, pos + 1);
        }
        return indices.toArray(new Integer[0]);
    }

    /**
     * A click on a row that is not current only makes that row current and rebinds it; a click on
     * the current row looks up the tapped word.
     */
    private ClickableSpan getClickableSpan(final int position_POP) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (position_POP != currPosition) {
                    currPosition = position_POP;
                    notifyDataSetChanged();
                } else {
                    final TextView temp = (TextView) widget;
                    String str = temp.getText().toString().trim();
                    // The TextView's selection gives the tapped word's bounds. An empty text, an
                    // empty or reversed selection, or one starting past the trimmed text returns
                    // with no lookup.
                    int select_start = temp.getSelectionStart();
                    int select_end = temp.getSelectionEnd();
                    if ((str == null) || (str.length() == 0) || (select_start >= str.length()) || (select_start >= select_end)) {
                        return;
                    }
                    String str_clicked = null;
                    try {
                        str_clicked = temp.getText().subSequence(select_start, select_end).toString();
                        // The builder starts from a plain String, so the rebuilt text carries only
                        // the two highlight spans. The word ClickableSpans are gone until the row
                        // is rebound by notifyDataSetChanged, which the popup's dismiss listener
                        // and failedFrom both call.
                        SpannableStringBuilder builder = new SpannableStringBuilder(str);
                        builder.setSpan(new ForegroundColorSpan(Color.WHITE), temp.getSelectionStart(),
                                temp.getSelectionEnd(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        builder.setSpan(
                                new BackgroundColorSpan(ColorUtil.getResourceColor(context,
                                        R.color.student_title_bg)),
                                temp.getSelectionStart(), temp.getSelectionEnd(),
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        temp.setText(builder);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The lookup reply comes back through successFromMid with flag 57.
                    WordsMiddle youDaoMiddle = new WordsMiddle(DoExamAllBaseAdapter.this, context);
                    youDaoMiddle.getWord(StringUtil.quBiaoDian(str_clicked));
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
    }

    private MyProgressDialog pd;

    /**
     * Any earlier dialog is dismissed and dropped before the new one is made, so pd holds at most
     * one. The back key can cancel it; touches outside it cannot.
     */
    public void showPd(Context context) {
        if (pd != null) {
            if (pd.isShowing()) {
                pd.dismiss();
            }
            pd = null;
        }
        pd = MyProgressDialog.createProgressDialog(context, "");
        pd.setCancelable(true);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
    }


    /**
     * 点击即翻页或滚动
     *
     * @param mp3_url
     */
    public void onItemClick(final int position, final String mp3_url) {
        // Selection and scrolling happen at once. After one second the row's holdersFlag is reset
        // to 2 and the list rebinds again. Only for type "0" is mp3_url also played; doNext passes
        // an empty url, so moves made by doNext stay silent.
        currPosition = position;
        lv.smoothScrollToPosition(position);
        notifyDataSetChanged();
        UIUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                holdersFlag.set(position, 2);//状态改回默认值状态
                notifyDataSetChanged();
                switch (currentType) {
                    case "0":
                        if (!TextUtils.isEmpty(mp3_url)) {
                            New_VoiceUtils.getInstance().startVoiceWithCache(context, mp3_url);
                        }
                        break;
                }
            }
        }, 1000);
    }

    public String clickNum;
    private double score_proportion;
    private String clickstr = "";
    private DetailNew.DataEntity dataEntity;

    public DoExamAllBaseAdapter(DetailNew.DataEntity data) {
        // score_proportion is the exercise's total score, later split evenly across the rows of
        // dataEntity's list; getScore_proportion must be numeric text, or Double.valueOf throws.
        clickNum = data.getClick_number();
        score_proportion = Double.valueOf(data.getScore_proportion());
        thiz = this;
        this.dataEntity = data;
    }

    /**
     * Alias for this, used as the WordsMiddle receiver from inside the popup's anonymous callback.
     */
    public DoExamAllBaseAdapter thiz;

    /**
     * 是否还有未完成的
     */
    public boolean haveNext() {
        // Whatever the local variable's name suggests, the result is true when some tracked row in
        // 0..size-1 is still false in doneMap; untracked rows are ignored. When no row is pending,
        // currPosition is also reset to -1, and callers treat -1 as finished.
        boolean isAllDone = false;
        for (int i = 0; i < list.size(); i++) {
            if (doneMap.containsKey(i)) {
                if (!doneMap.get(i)) {//-1后面的没有完成
                    isAllDone = true;//没有完成
                    break;
                }
            }
        }
        if (!isAllDone) {
            setCurrPosition(-1);
        }
        return isAllDone;
    }

    /**
     * 获取下个点击的index
     */
    protected int getNextPosition() {
        // Returns the lowest tracked row that is not yet done, or -1 when there is none. After
        // haveNext returns true, it is at least 0.
        int next = -1;
        for (int i = 0; i < list.size(); i++) {
            if (doneMap.containsKey(i)) {
                if (!doneMap.get(i)) {//-1后面的没有完成
                    next = i;//没有完成
                    break;
                }
            }
        }
        return next;
    }

    /**
     * 获取下个点击的index
     */
    protected boolean getNextPosition(int position) {
        // Returns true only for a tracked row that is already done; doNext uses it to ask whether
        // the last row is finished.
        return doneMap.containsKey(position) ? doneMap.get(position) : false;
    }


    /**
     * 获取下个点击的index,且得判断屏幕显示是否完整
     */
    protected int getAfterPosition(int currentPosition) {
        // Same scan as getNextPosition but starting at currentPosition, so unfinished rows above
        // it are skipped; the result is -1 when none remain from there on.
        int next = -1;
        for (int i = currentPosition; i < list.size(); i++) {
            if (doneMap.containsKey(i)) {
                if (!doneMap.get(i)) {//-1后面的没有完成
                    next = i;//没有完成
                    break;
                }
            }
        }
        return next;
    }

    /**
     * 即完成一个进行下一个的操作时候调用
     */
    public void doNext() {
        // Worked with maxPosition 4 and rows 1 and 3 unfinished. From 2, currPosition becomes 3,
        // getAfterPosition(3) returns 3, the list scrolls, and 100 ms later onItemClick(3) runs.
        // From 3, currPosition becomes 4, which equals the maximum; if row 4 is done, the jump
        // goes back to getNextPosition, which is row 1. From 4, the value passes the maximum and
        // also wraps to row 1.
        currPosition++;
        LogUtils.e("当前的位置:" + currPosition + " 最大位置:" + maxPosition);
        if (currPosition > maxPosition) {
            boolean b = haveNext();
            LogUtils.e("当currPosition > maxPosition时    是否还有下一个了?=== " + b);
            if (b) {
                final int nextPosition = getNextPosition();
                onItemClick(nextPosition, "");
            } else {
                setCurrPosition(-1);
            }
        } else if (currPosition == maxPosition) {
            boolean b = haveNext();
            LogUtils.e("当currPosition == maxPosition时    是否还有下一个了?=== " + b);
            if (b) {
                boolean nextPosition = getNextPosition(currPosition);
                if (nextPosition) {//当前是不是最后一个
                    onItemClick(getNextPosition(), "");
                } else {
                    onItemClick(currPosition, "");
                }
            } else {
                setCurrPosition(-1);
            }
        } else {
            boolean b = haveNext();
            LogUtils.e("当currPosition != maxPosition && currPosition < maxPosition 时    是否还有下一个了?=== " + b);
            if (b) {
                final int afterPosition = getAfterPosition(currPosition);
                // afterPosition is 0 only when currPosition has just become 0. In that case, and
                // for -1, the jump goes to the earliest unfinished row.
                if (afterPosition > 0) {
                    lv.smoothScrollToPosition(afterPosition);
                    notifyDataSetChanged();
                    UIUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onItemClick(afterPosition, "");
                        }
                    }, 100);
                } else {
                    onItemClick(getNextPosition(), "");
                }
            } else {
                setCurrPosition(-1);
            }
        }
    }

    /**
     * 1.5秒后关闭页面
     */
    protected void closeActivity(final Activity activity) {
        // Waits 1.5 s, then releases the scoring engine and recorder and finishes the activity.
        // stopRecord posts its own stop 100 ms later, so that stop runs after finish has been
        // called.
        UIUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                LanvatiaCreateUtil.deleteEngineAndRecorder();
                stopRecord();
                activity.finish();
            }
        }, 1500);
    }


    /**
     * 让holders改变状态（开始编辑，完成）
     * 判断currentPosition位置的item是否可以让滚动条下移
     */
    protected abstract void changeItemState(int currentPosition, BaseHolderView holders);

    /**
     * Also clears START_LANVATIA. Errors while dismissing are ignored.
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
     * pos is the row of the recording in progress, set by startRecord and read by onResult. count
     * tallies the failures seen by faild while the online engine is marked ready.
     */
    int pos;
    int count = 0;

    /**
     * Engine callback; its work is posted so that adapter data and views change on the main
     * thread. The branch is chosen by VoiceEngCreateUtils.typeNew: "1", "2", "13", "10" and "40"
     * take the same steps with no per-word data, and any other type also copies result.details.
     * result.overall must be integer text. A JSONException returns before the completion step, so
     * the row is not marked stu_done.
     */
    @Override
    public void onResult(JSONObject jsonObject) {
        Log.e("FUCK", "result->" + jsonObject.toString() + "先生");
        UIUtils.post(new Runnable() {
            @Override
            public void run() {
                int overall = 0;
                String audioUrl = "";
                int duration = 0;
                boolean updated = false;
                final JSONArray arr_details = new JSONArray();
                String path;
                if (VoiceEngCreateUtils.typeNew.equals("1") || VoiceEngCreateUtils.typeNew.equals("2") ||
                        VoiceEngCreateUtils.typeNew.equals("13") ) {
                    closePd();
                    path = VoiceEngCreateUtils.xsEngine.getWavPath();
                    try {
                        JSONObject result = jsonObject.getJSONObject("result");
                        String scoresss = result.getString("overall");
                        overall = Integer.parseInt(scoresss);
                        // With showBestWork on, the item keeps its earlier recording unless the
                        // new overall, weighted as below, beats the stored stu_score. The
                        // completion step after the branch still runs either way; the score and
                        // submitTask steps run only for an accepted result.
                        updated = !showBestWork || list.get(pos).getStu_score() < weightedScore(overall);
                        // For an accepted result, the row becomes state 3, its local and network
                        // audio are replaced, and an overall of 0 or less is stored as 1. The
                        // wavetime in milliseconds becomes whole seconds, with any value from 1 to
                        // 999 raised to 1000 first: 400 gives 1 s, 2500 gives 2 s, and 0 stays 0.
                        if (updated) {
                            holdersFlag.set(pos, 3);//单个完成状态
                            list.get(pos).setCurrent_mp3(path);
                            audioUrl = jsonObject.getString("audioUrl");
                            overall = overall > 0 ? overall : 1;
                            list.get(pos).setCurrent_score(overall);
                            list.get(pos).setCurrent_words_score(arr_details.toString());//设置单词评分json
                            list.get(pos).setWords_score(arr_details.toString());
                            list.get(pos).setCurrent_type(3);
                            list.get(pos).setStu_mp3(path);
                            list.get(pos).setStu_score(overall);
                            duration = Integer.valueOf(result.getString("wavetime"));
                            duration = duration > 0 && duration < 1000 ? 1000 : duration;
                            list.get(pos).setSeconds(duration / 1000);
                            list.get(pos).setCurrent_stu_seconds(duration / 1000);
                            list.get(pos).setMp3_url(audioUrl + ".wav");
                            setDoneWorkOK(pos);//显示为已完成
                        }

                        int currPosition = getCurrPosition();
                        LogUtils.e("松手后currPosition" + currPosition);
                        // Unless every row is finished (currPosition -1), doNext runs whether or
                        // not the result was accepted, so the exercise still moves on after a
                        // lower-scoring retry.
                        if (currPosition != -1) {
                            doNext();
                            //滑动到尾部
                            scrollToCurrPosition();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                } else if (VoiceEngCreateUtils.typeNew.equals("10")) {//背单词


                    closePd();
                    path = VoiceEngCreateUtils.xsEngine.getWavPath();
                    try {
                        JSONObject result = jsonObject.getJSONObject("result");
                        String scoresss = result.getString("overall");
                        overall = Integer.parseInt(scoresss);
                        updated = !showBestWork || list.get(pos).getStu_score() < weightedScore(overall);
                        if (updated) {
                            holdersFlag.set(pos, 3);//单个完成状态
                            list.get(pos).setCurrent_mp3(path);
                            audioUrl = jsonObject.getString("audioUrl");
                            overall = overall > 0 ? overall : 1;
                            list.get(pos).setCurrent_score(overall);
                            list.get(pos).setCurrent_words_score(arr_details.toString());//设置单词评分json
                            list.get(pos).setWords_score(arr_details.toString());
                            list.get(pos).setCurrent_type(3);
                            list.get(pos).setStu_mp3(path);
                            list.get(pos).setStu_score(overall);
                            duration = Integer.valueOf(result.getString("wavetime"));
                            duration = duration > 0 && duration < 1000 ? 1000 : duration;
                            list.get(pos).setSeconds(duration / 1000);
                            list.get(pos).setCurrent_stu_seconds(duration / 1000);
                            list.get(pos).setMp3_url(audioUrl + ".wav");
                            setDoneWorkOK(pos);//显示为已完成
                        }

                        int currPosition = getCurrPosition();
                        LogUtils.e("松手后currPosition" + currPosition);
                        if (currPosition != -1) {
                            doNext();
                            //滑动到尾部
                            scrollToCurrPosition();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }


                } else if (VoiceEngCreateUtils.typeNew.equals("40")) {//情景对话
                    closePd();
                    path = VoiceEngCreateUtils.xsEngine.getWavPath();
                    try {
                        JSONObject result = jsonObject.getJSONObject("result");
                        String scoresss = result.getString("overall");
                        overall = Integer.parseInt(scoresss);
                        updated = !showBestWork || list.get(pos).getStu_score() < weightedScore(overall);
                        if (updated) {
                            holdersFlag.set(pos, 3);//单个完成状态
                            list.get(pos).setCurrent_mp3(path);
                            audioUrl = jsonObject.getString("audioUrl");
                            overall = overall > 0 ? overall : 1;
                            list.get(pos).setCurrent_score(overall);
                            list.get(pos).setCurrent_words_score(arr_details.toString());//设置单词评分json
                            list.get(pos).setWords_score(arr_details.toString());
                            list.get(pos).setCurrent_type(3);
                            list.get(pos).setStu_mp3(path);
                            list.get(pos).setStu_score(overall);
                            duration = Integer.valueOf(result.getString("wavetime"));
                            duration = duration > 0 && duration < 1000 ? 1000 : duration;
                            list.get(pos).setSeconds(duration / 1000);
                            list.get(pos).setCurrent_stu_seconds(duration / 1000);
                            list.get(pos).setMp3_url(audioUrl + ".wav");
                            setDoneWorkOK(pos);//显示为已完成
                        }

                        int currPosition = getCurrPosition();
                        LogUtils.e("松手后currPosition" + currPosition);
                        if (currPosition != -1) {
                            doNext();
                            //滑动到尾部
                            scrollToCurrPosition();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }


                } else {

                    // Unlike the branches above, this one builds per-word scores from
                    // result.details.
                    closePd();
                    path = VoiceEngCreateUtils.xsEngine.getWavPath();
                    try {
                        JSONObject result = jsonObject.getJSONObject("result");
                        String scoresss = result.getString("overall");
                        overall = Integer.parseInt(scoresss);
                        int current_score = list.get(pos).getCurrent_score();
                        updated = !showBestWork || list.get(pos).getStu_score() < weightedScore(overall);
                        if (updated) {
                            holdersFlag.set(pos, 3);//单个完成状态
                            list.get(pos).setCurrent_mp3(path);
                            // result.details is required for these types; if it is missing, the
                            // JSONException skips the rest of this handler.
                            JSONArray arr = result.getJSONArray("details");
                            audioUrl = jsonObject.getString("audioUrl");
                            // Each detail's char and score are copied into a {word, score} pair,
                            // the shape that is stored as the row's word-score JSON.
                            for (int i = 0; i < arr.length(); i++) {
                                JSONObject obj_detail = arr.getJSONObject(i);
                                JSONObject obj = new JSONObject();
                                obj.put("word", obj_detail.get("char"));
                                obj.put("score", obj_detail.get("score"));
                                arr_details.put(obj);
                            }
                            overall = overall > 0 ? overall : 1;
                            list.get(pos).setCurrent_score(overall);
                            list.get(pos).setCurrent_words_score(arr_details.toString());//设置单词评分json
                            list.get(pos).setWords_score(arr_details.toString());
                            list.get(pos).setCurrent_type(3);
                            list.get(pos).setStu_mp3(path);
                            list.get(pos).setStu_score(overall);
                            duration = Integer.valueOf(result.getString("wavetime"));
                            duration = duration > 0 && duration < 1000 ? 1000 : duration;
                            list.get(pos).setSeconds(duration / 1000);
                            list.get(pos).setCurrent_stu_seconds(duration / 1000);
                            list.get(pos).setMp3_url(audioUrl + ".wav");
                            Log.e("fuck", duration + "path==" + path);
                            Log.e("FUCK", "details onResult -->" + arr_details.toString());
                            setDoneWorkOK(pos);//显示为已完成
                        }

                        int currPosition = getCurrPosition();
                        LogUtils.e("松手后currPosition" + currPosition);
                        if (currPosition != -1) {
                            doNext();
                            //滑动到尾部
                            scrollToCurrPosition();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                // Reached by every branch that did not hit a JSONException, whether or not the
                // result was accepted.
                list.get(pos).setStu_done(true);
                notifyDataSetChanged();
                if (!updated) {
                    return;
                }
                //计算分数情况
                double scro;
                // Worked: score_proportion 20 over 4 rows gives a share of 5, and overall 86 gives
                // 5 × 0.86 = 4.3. For type "10", only an overall of 100 earns the full 5; anything
                // else earns 0. v1 rounds to one decimal, the same rule weightedScore uses.
                scro = (score_proportion / dataEntity.getList().size()) * (((double)overall) / 100);
                BestSentenceBean bsb = new BestSentenceBean();
                bsb.setMyAddress(path);
                bsb.setPartID(dataEntity.getHomework_quiz_id());
                if (VoiceEngCreateUtils.typeNew.equals("10")) {
                    scro = overall == 100 ? (score_proportion / dataEntity.getList().size()) : 0;
                }
                double v1 = Math.round(scro * 10) / 10.0;
                bsb.setMyNumDouble(v1);
                // This overwrites the 0–100 value stored inside the branch above with the weighted
                // share. It runs only when the new result was accepted.
                list.get(pos).setStu_score(v1);
                Log.e("scro", "最终值：" + scro + "引擎总分：" + overall + "平均分" + (score_proportion / dataEntity.getList().size()));
                bsb.setHw_quiz_id(dataEntity.getHomework_quiz_id());
                bsb.setSentenceID(dataEntity.getList().get(pos).getSentence_id());
                // A result with no word details gets a single entry with an empty word and score,
                // so the TextColor JSON saved here is not an empty array.
                if (arr_details.length() == 0) {
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("word", "");
                        obj.put("score", "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    arr_details.put(obj);
                }
                bsb.setTextColor(arr_details.toString());
                bsb.setChishengNetAddress(audioUrl + ".wav");
                bsb.setMyVoiceTime(duration / 1000);
                bsb.setDone(true);
                // submitTask is a static list read through ExamCatalogActivity. Entries whose
                // sentence ID compares equal by == to this bean's are removed before the bean is
                // appended.
                if (ExamCatalogActivity.submitTask.size() == 0) {
                    ExamCatalogActivity.submitTask.add(bsb);
                } else {
                    for (int i = 0; i < ExamCatalogActivity.submitTask.size(); i++) {
                        if (ExamCatalogActivity.submitTask.get(i).getSentenceID() == bsb.getSentenceID()) {
                            ExamCatalogActivity.submitTask.remove(i);
                        }
                    }
                    ExamCatalogActivity.submitTask.add(bsb);
                }
            }
        });

    }

    @Override
    public void onEnd(int code, String msg) {
        // The progress dialog is always closed here. A non-zero code also shows a recording-failed
        // toast on the main thread; msg is only logged.
        closePd();
        if (code != 0) {
            UIUtils.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "录音失败", Toast.LENGTH_LONG).show();
                }
            });
        }
        Log.e("FUCK", "onEnd: code-->" + code + "msg-->" + msg);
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

    private MErrorBeanDao downloadDao;

    /**
     * Created on first use with the adapter's context and reused afterwards; both the failure
     * logging and the onSuccess cleanup go through it.
     */
    private MErrorBeanDao getDownloadDao() {
        if (downloadDao == null) {
            downloadDao = new MErrorBeanDao(context);
        }
        return downloadDao;
    }

    /** Scrolls to the item doNext moved to; doNext leaves -1 once every item is done, and then there is no row to scroll to. */
    private void scrollToCurrPosition() {
        if (currPosition != -1) {
            lv.smoothScrollToPosition(currPosition);
        }
    }

    /**
     * Turns a 0–100 overall into the same weighted, one-decimal value that accepted results store
     * in stu_score, so the showBestWork comparisons are made on one scale. Example: a share of 5
     * and an overall of 86 give 4.3; for type "10", 100 gives 5.0 and 99 gives 0.0.
     */
    private double weightedScore(int overall) {
        double share = score_proportion / dataEntity.getList().size();
        double scro = VoiceEngCreateUtils.typeNew.equals("10") ? (overall == 100 ? share : 0) : share * (((double) overall) / 100);
        return Math.round(scro * 10) / 10.0;
    }

    /**
     * Stores the row in pos for onResult and creates the engine wrapper on first use, with the
     * user's ID or a fixed ID when no user is logged in. It then stops any playing audio before
     * starting to record content. The return value is whatever VoiceEngineUtils.start returns, and
     * scores come back either through the callback below or through listener.
     */
    public int startRecord(int positions, String content, String sentenceID, Map<String, Object> holders, BaseSingEngine.ResultListener listener) {
        pos = positions;
        if (lanvatiaUtil == null) {
            lanvatiaUtil = new VoiceEngineUtils(context, GlobalParams.userInfo == null ? "DFHT_Android" : GlobalParams.userInfo.getUid());
        }
        New_VoiceUtils.stopVoice();
        return lanvatiaUtil.start(content, MediaPathUtils.getPath(), sentenceID, positions, holders, new EngOkCallBack() {
            /**评分成功返回数据**/
            @Override
            public void getScore(String scoresss222, String path, String sentenceID, int bp, List<AIRecorderDetails> details, Map<String, Object> holders) {
                // Most updates in this callback use bp, the row the engine reports, rather than
                // pos.
                Log.e("FUCK", "启蒙者");
                LanvatiaGlobalParams.START_LANVATIA = false;
                int seconds = 0;
                int stu_score = 0;
                double stu_scoreDou = 0;
                boolean flag = false;
                JSONArray arr_details = new JSONArray();
                closePd();
                LogUtils.i("评分成功....");
                LogUtils.i("score : " + scoresss222);
                LogUtils.i("details : " + details);
                LogUtils.i("sentenceID : " + sentenceID);
                LogUtils.i("position : " + bp);
                Log.e("score", scoresss222);
                // scoresss222 must be integer text, or Integer.valueOf throws before any state
                // changes. Outside type "10" it is weighted as below before it is compared with the
                // stored stu_score.
                boolean updated = !showBestWork || list.get(bp).getStu_score() < (VoiceEngCreateUtils.typeNew.equals("10") ? Integer.valueOf(scoresss222) : weightedScore(Integer.valueOf(scoresss222)));
                if (updated) {
                    holdersFlag.set(bp, 3);//单个完成状态
                    list.get(bp).setCurrent_mp3(path);
                    try {
                        for (int i = 0; i < details.size(); i++) {
                            JSONObject obj = new JSONObject();
                            AIRecorderDetails details_item = details.get(i);
                            // A detail whose getIndict is 0 is given a random score from 70 to 89,
                            // since nextInt(20) yields 0..19, and flag records that at least one
                            // score was replaced. Any exception in this loop is swallowed, leaving
                            // arr_details with the entries built so far.
                            if (details_item.getIndict() == 0) {
                                flag = true;
                                Random random = new Random();
                                int s = random.nextInt(20);
                                details_item.setScore("" + (70 + s));
                            }
                            obj.put("score", Integer.valueOf(details_item.getScore()));
                            obj.put("word", details_item.getCharStr());
                            arr_details.put(obj);
                        }
                    } catch (Exception e) {
                    }
                    //返回不是准的分数，所以我们要对结果进行重新计算
                    if (flag) {
                        // When scores were replaced, the overall becomes the integer mean of all
                        // detail scores: 80, 90 and 75 give 245 / 3 = 81. An empty details list
                        // cannot reach this point, since flag stays false.
                        int sum = 0;//总和
                        for (int i = 0; i < details.size(); i++) {
                            sum += Integer.parseInt(details.get(i).getScore());
                        }
                        scoresss222 = String.valueOf(sum / details.size());//求平均
                    }
                    // Type "10" ignores the numeric score. The full share is given only if the
                    // recognised text in holders equals the row's answer after trimming and the
                    // confidence exceeds 60. Other types use share × score / 100, rounded to one
                    // decimal.
                    if (VoiceEngCreateUtils.typeNew.equals("10")) {
                        String recognition = "";
                        int confidence = 0;
                        // A missing recognition or confidence key leaves an empty text or 0, and
                        // either one fails the check below. confidence must be stored as an
                        // Integer for the cast.
                        if (holders.get("recognition") != null) {
                            recognition = (String) holders.get("recognition");
                        }
                        if (holders.get("confidence") != null) {
                            confidence = (int) holders.get("confidence");
                        }
                        //背单词：识别的语音必须是当前需要背的单词，同时识别率超过60，否则按0分处理
                        if (getAnswer(bp).trim().equals(recognition.trim()) && confidence > 60) {
                            stu_scoreDou = score_proportion / dataEntity.getList().size();
                        } else {
                            stu_scoreDou = 0;
                        }
                    } else {
                        double sco = (score_proportion / dataEntity.getList().size()) * (((double) Integer.valueOf(scoresss222)) / 100);
                        sco = Math.round(sco * 10) / 10.0;
                        stu_scoreDou = sco;
                    }
                    // The int stored as the current and stu_score drops the fraction and is at
                    // least 1: 4.3 gives 4 and 0.0 gives 1. Later, stu_score is replaced with the
                    // rounded double.
                    stu_score = (int) stu_scoreDou;
                    if (stu_score <= 0) {
                        stu_score = 1;
                    }
                    list.get(bp).setCurrent_score(stu_score);
                    list.get(bp).setCurrent_words_score(arr_details.toString());//设置单词评分json
                    list.get(bp).setWords_score(arr_details.toString());
                    list.get(bp).setCurrent_type(3);
                    list.get(bp).setStu_mp3(path);
                    list.get(bp).setStu_score(stu_score);
                    // The recorded file's length is turned into whole seconds using the same rule
                    // as onResult, where any value from 1 to 999 counts as 1000.
                    seconds = New_VoiceUtils.getVoiceLength(path);//应该播放的时长//进行进度显示;
                    seconds = seconds > 0 && seconds < 1000 ? 1000 : seconds;

                    list.get(bp).setSeconds(seconds / 1000);
                    list.get(bp).setCurrent_stu_seconds(seconds / 1000);
                    list.get(bp).setMp3_url((String) holders.get("mp3_url"));
                    setDoneWorkOK(bp);//显示为已完成
                    Log.e("fuck", seconds + "path==" + path);
                }

                //得到currPosition
                int currPosition = getCurrPosition();
                LogUtils.e("松手后currPosition" + currPosition);
                // As in onResult, the move to the next row happens before the accepted check, so a
                // rejected retry still advances.
                if (currPosition != -1) {
                    doNext();
                    //滑动到尾部
                    scrollToCurrPosition();
                }
                notifyDataSetChanged();
                if (!updated) {
                    return;
                }
                //计算分数情况
                BestSentenceBean bsb = new BestSentenceBean();
                list.get(pos).setStu_done(true);
                // The one-decimal value is both saved in the bean and written back as the row's
                // stu_score, and later showBestWork checks compare against it.
                double v1 = Math.round(stu_scoreDou * 10) / 10.0;
                bsb.setMyNumDouble(v1);
                list.get(bp).setStu_score(v1);
                bsb.setMyAddress(path);
                Log.e("scro", "最终值：" + stu_scoreDou + "引擎总分：" + scoresss222 + "平均分" + (score_proportion / dataEntity.getList().size()));
                Log.e("MyNumDouble", stu_scoreDou + "===" + scoresss222);
                bsb.setHw_quiz_id(dataEntity.getHomework_quiz_id());
                bsb.setSentenceID(dataEntity.getList().get(bp).getSentence_id());
                if (arr_details.length() == 0) {
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("word", "");
                        obj.put("score", "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    arr_details.put(obj);
                }
                bsb.setTextColor(arr_details.toString());
                // The network audio address comes from the mp3_url entry in holders, the same
                // value stored as the row's Mp3_url above.
                bsb.setChishengNetAddress((String) holders.get("mp3_url"));
                bsb.setMyVoiceTime(seconds / 1000);
                bsb.setDone(true);
                if (ExamCatalogActivity.submitTask.size() == 0) {
                    ExamCatalogActivity.submitTask.add(bsb);
                } else {
                    for (int i = 0; i < ExamCatalogActivity.submitTask.size(); i++) {
                        if (ExamCatalogActivity.submitTask.get(i).getSentenceID() == bsb.getSentenceID()) {
                            ExamCatalogActivity.submitTask.remove(i);
                        }
                    }
                    ExamCatalogActivity.submitTask.add(bsb);
                }
            }

            /**评分失败**/
            @Override
            public void faild(String content, String path, String sentenceID, int bp, String errorMsg, Map<String, Object> holders) {
                // The global flag and the dialog are cleared first. The failure is then recorded
                // twice: stored locally through MErrorBeanDao and sent through ErrorMiddle, whose
                // reply arrives in onSuccess.
                LanvatiaGlobalParams.START_LANVATIA = false;
                closePd();
                LogUtils.i("评分失败喽~~");
                // Like startRecord, this path uses the fixed ID when no user is logged in.
                ErrorBean errorBean = new ErrorBean(null, GlobalParams.userInfo == null ? "DFHT_Android" : GlobalParams.userInfo.getUid(), ENGlobalParams.error_details, "1", NetworkUtil.getHostIP(), NetworkUtil.GetNetworkType(context), "2", Build.MODEL + Utils.getAppVersionName(context), "评分系统故障", ENGlobalParams.engin_param, ENGlobalParams.callInfo.toString(), FileUtil.getPathByFile(Environment.getExternalStorageDirectory() + "/error_xs.log"));
                getDownloadDao().addData(errorBean);
                ErrorMiddle errorMiddle = new ErrorMiddle(DoExamAllBaseAdapter.this, context);
                errorMiddle.sendError(ENGlobalParams.callInfo.toString(), ENGlobalParams.engin_param, ENGlobalParams.error_details, "1", Build.MODEL + Utils.getAppVersionName(context), "2", errorMsg, FileUtil.getPathByFile(Environment.getExternalStorageDirectory() + "/error_xs.log"), GlobalParams.userInfo == null ? "DFHT_Android" : GlobalParams.userInfo.getUid(), NetworkUtil.getHostIP(), NetworkUtil.GetNetworkType(context));

                // errorMsg is parsed as JSON into AIError; a null result shows a generic message
                // instead of an error ID.
                final AIError error = JSONUtils.readValue(errorMsg, AIError.class);

                // While the online engine is marked ready, the first failure only notifies and
                // shows a toast. From the second failure on, count is already above 0, so
                // onLineCreateOk is cleared before notifyChanged. Otherwise the engine is deleted
                // and the activity closes 1.5 s later, which requires context to be an Activity.
                if (LanvatiaCreateUtil.onLineCreateOk) {
                    if (count++ > 0) {
                        LanvatiaCreateUtil.onLineCreateOk = false;
                    }
                    LanvatiaCreateUtil.notifyChanged();
                    if (error != null) {
                        UIUtils.showToastSafe("评分失败,错误编号=" + error.getErrId());
                    } else {
                        UIUtils.showToastSafe("评分失败,请重新尝试");
                    }
                } else {
                    if (error != null) {
                        UIUtils.showToastSafe("评分失败,错误编号=" + error.getErrId());
                    } else {
                        UIUtils.showToastSafe("评分系统故障,请尝试重新进入");
                    }
                    LanvatiaCreateUtil.deleteEngineAndRecorder();
                    closeActivity((Activity) context);
                }
            }
        }, listener);
    }

    @Override
    public void successFromMid(Object... data) {
        // data[0] is the result bean and data[1] is an Integer flag. The popup needs context to be
        // the DoExamActivity, whose root view (activity_do_exam) it is shown over.
        int flag = (int) data[1];
        // Flag 57 carries a word lookup reply and flag 50 a reply to adding a word; any other flag
        // is ignored.
        if (57 == flag) {//查询翻译成功
            final MWordBean bean = (MWordBean) data[0];
            // Status 1 means a translation was found, and the popup is shown 200 ms later. Its add
            // button calls createWord, whose reply returns here as flag 50, and its image plays
            // the word's pronunciation from a network URL built from the query. Dismissing the
            // popup rebinds the list, which restores the clickable spans that the highlight
            // removed.
            if (bean.getStatus() == 1) {
                UIUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        popView = PopWordUtils.getInstance().showWorkPop(DoExamAllBaseAdapter.this.context, ((DoExamActivity)DoExamAllBaseAdapter.this.context).findViewById(R.id.activity_do_exam), bean.getData(), new PopWordUtils.PopWordViewOnClick() {
                            @Override
                            public void btnOnClick(WordBean wordBean) {
                                //请求网络加入生词本
                                clickstr = wordBean.getQuery();
                                WordsMiddle mid = new WordsMiddle(thiz, context);
                                mid.createWord(wordBean.getQuery(), wordBean);
                            }

                            @Override
                            public void imgOnClick(WordBean wordBean) {
                                //播放mp3
                                New_VoiceUtils.getInstance().startVoiceNet("http://dict.youdao.com/dictvoice?audio=" + wordBean.getQuery());
                            }
                        }, new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                notifyDataSetChanged();
                            }
                        });
                    }
                },200);
            } else {
                UIUtils.showToastSafe("未查询到该单词的翻译结果");
            }
        } else if (50 == flag) {//添加生词成功
            BaseBean baseBean = (BaseBean) data[0];
            //修改状态
            UIUtils.showToastSafe(baseBean.getMsg());
            // The button is updated only if a popup has been shown. It turns gray, shows the added
            // text and stops taking focus and clicks, so it cannot send the same word again.
            if (popView != null) {
                Button btnAddWord = (Button) popView.findViewById(R.id.btnAddWord);
                btnAddWord.setText("已添加");
                btnAddWord.setBackgroundResource(R.drawable.corners_gray);
                btnAddWord.setTextColor(ColorUtil.getResourceColor(context, R.color.white));
                btnAddWord.setFocusable(false);
                btnAddWord.setClickable(false);
            }
        }
    }

    @Override
    public void failedFrom(Object... data) {
        // A failed lookup or add still rebinds the list, restoring the row text that the word
        // highlight replaced.
        notifyDataSetChanged();
    }

    @Override
    public void onSuccess(Object result, int type) {
        // Only engine-error reports are handled. Status 1 clears the local error records and
        // deletes the error_xs.log file; any other non-null reply shows its message and keeps
        // them.
        if (ErrorMiddle.ENGINEERROR == type) {
            ErrorBean error = (ErrorBean) result;
            if (error != null && error.getStatus() == 1) {
                getDownloadDao().deleteAll();
                FileUtil.deleteFile(new File(Environment.getExternalStorageDirectory() + "/error_xs.log"));
            } else if (error != null) {
                UIUtils.showToastSafe(error.getMsg());
            }
        }
    }

    /**
     * A failed report leaves the stored error records and the log file in place.
     */
    @Override
    public void onFailed(int type) {
    }
}
