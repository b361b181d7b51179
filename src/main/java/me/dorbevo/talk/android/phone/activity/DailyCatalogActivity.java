/*
 * Shows one daily exercise loaded from the local database by the id passed in the launching
 * intent, with its best score, upload state and last upload time. toStart loads the record and
 * closes the screen if none exists, and onResume reloads it each time the screen comes back. Once
 * the exercise is done, a tap on the rank label either submits the score through WorkCatalogMiddle
 * or, once the score is uploaded, opens the ranking screen. A successful upload comes back through
 * successFromMid with code 999, which marks the record uploaded and saves it. The do-work label
 * hands the id to DoDailyActivity and closes this screen.
 */
package me.dorbevo.talk.android.phone.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.BRIMELOR.utils.LogUtils;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.dao.DailyBean;
import me.dorbevo.talk.android.phone.dao.DaoUtils;
import me.dorbevo.talk.android.phone.middle.WorkCatalogMiddle;
import me.dorbevo.talk.android.phone.utils.Animation3DUtil;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.utils.WorkCatalogUtils;

public class DailyCatalogActivity extends BaseAppCompatActivity implements View.OnClickListener{
    @Bind(R.id.title_right)
    RelativeLayout title_right;
    @Bind(R.id.title_tv)
    TextView title_tv;
    @Bind(R.id.tv_dowork)
    TextView tv_dowork;
    @Bind(R.id.tv_rank)
    TextView tv_rank;
    @Bind(R.id.tv_last)
    TextView tv_last;
    @Bind(R.id.commit_image)
    ImageView commit_image;
    @Bind(R.id.commit_score)
    TextView commit_score;
    @Bind(R.id.last_time)
    TextView last_time;
    @Bind(R.id.commit_icon)
    RelativeLayout layout;
    /**
     * Id of the exercise, read from the "daily_id" extra. It stays 0 when there is no intent, and
     * onResume reuses it for each reload.
     */
    private long daily_id;
    private DailyBean dailyBean;
    private WorkCatalogMiddle middle;
    public static final int DOWORK_CODE = 101; //做作业code
    private int voiceEngineOption = -1;

    @Override
    protected int getLayoutId() {
        // Role 1 gets AppTheme and any other role gets AppTheme1. The theme is applied here as a
        // side effect of supplying the layout id.
        if (PreferencesUtils.getUserInfo().getRole() == 1) {
            setTheme(R.style.AppTheme);
        } else {
            setTheme(R.style.AppTheme1);
        }
        return R.layout.activity_daily_catalog;
    }

    @Override
    protected void toStart() {
        middle = new WorkCatalogMiddle(this,this);
        title_tv.setText("每日一练");
        title_right.setVisibility(View.INVISIBLE);

        // The 3D animation helper is a shared instance, so it is pointed at this screen's views
        // before any start call; textStart then runs once when the screen opens.
        Animation3DUtil.getInstance().setView(layout,commit_image,commit_score);

        Animation3DUtil.getInstance().textStart();

        Intent intent = getIntent();
        if (intent != null){
            daily_id = intent.getLongExtra("daily_id",0);
        }

        dailyBean = DaoUtils.getInstance().queryDaily(daily_id);

        if (dailyBean != null){
            setScore();
        } else {
            // Without a stored record, every later step would dereference a null bean, so the
            // screen closes instead.
            finish();
        }

    }

    @OnClick({R.id.tv_rank,R.id.tv_dowork,R.id.commit_image,R.id.commit_score})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_rank : {
                // Until the exercise is done this tap does nothing. Once it is done, a tap uploads
                // the score, and only after a successful upload does a tap open RankDailyActivity
                // with type 0.
                if (dailyBean.getIsdone()){  //完成的才能排行
                    if (!dailyBean.getIsupload()){
                        submitBut();
                    } else {
                        Intent intent = new Intent(this,RankDailyActivity.class);
                        intent.putExtra("type",0);
                        startActivity(intent);
                    }
                }
            } break;
            case R.id.tv_dowork: {
                Intent intent = new Intent(this,DoDailyActivity.class);
                intent.putExtra("daily_id",dailyBean.getDaily_id());
                startActivity(intent);
                // This screen is closed, so finishing the exercise does not return here.
                finish();
            } break;
            case R.id.commit_image : {
                Animation3DUtil.getInstance().imageStart();
            } break;
            case R.id.commit_score : {
                Animation3DUtil.getInstance().textStart();
            } break;
            default:break;
        }
    }

    public void setScore(){
        if (dailyBean.getIsdone()){
            // A null or non-positive best score is shown as 1 and picks the score image for 1:
            // null or 0 gives "1", while 85 gives "85". Nothing is updated when the exercise is
            // not done.
            commit_score.setText((dailyBean.getScore_best() != null && dailyBean.getScore_best() > 0) ? String.valueOf(dailyBean.getScore_best())+"" : 1+"");
            commit_image.setImageResource(WorkCatalogUtils.getScoreImage((dailyBean.getScore_best() != null && dailyBean.getScore_best() > 0) ? dailyBean.getScore_best(): 1));
            //显示上次时间
            if (!dailyBean.getIsupload()){
                tv_rank.setText("提交成绩");
            } else {
                tv_rank.setText("排行榜");
            }
            // Without an upload time the label row is hidden, and the time view shows placeholder
            // text instead.
            if (dailyBean.getUpload_time() != null){
                tv_last.setVisibility(View.VISIBLE);
                SimpleDateFormat sfmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                last_time.setText(sfmt.format(dailyBean.getUpload_time()));
            } else {
                tv_last.setVisibility(View.GONE);
                last_time.setText("暂无上传记录");
            }
        }
    }

    /**
     * Collects the upload fields from the user preferences and the current record. The JSON string
     * is built only for the log line; the map itself is what gets sent.
     */
    public Map<String, Object> getDataMap() {
        Map<String, Object> datamap = new HashMap<>();
        datamap.put("uid", PreferencesUtils.getUserInfo().getUid());
        datamap.put("cid", PreferencesUtils.isVipClass());
        datamap.put("sentence_id", dailyBean.getDaily_id());
        datamap.put("sentence_score", dailyBean.getScore_best());
        datamap.put("words_socre", dailyBean.getWords_score());
        datamap.put("mp3", dailyBean.getMp3_url());
        // The format comes from the last three characters of mp3_url: ".../a.wav" gives wav and
        // anything else gives mp3, so the url must have at least three characters.
        if ("wav".equals(dailyBean.getMp3_url().substring(dailyBean.getMp3_url().length() - 3))) {
            datamap.put("format", "wav");
        } else {
            datamap.put("format", "mp3");
        }
        datamap.put("spend_time", dailyBean.getMp3_time());
        JSONObject jsonObject = new JSONObject(datamap);
        String s = jsonObject.toString();
        LogUtils.i("提交的作业是   =  " + s);
        return datamap;
    }
    public void submitBut() {
        if (!dailyBean.getIsupload()){  //没有上传才上传
                // The progress dialog stays up until successFromMid or failed hides it.
                showMyprogressDialog();
                middle.DailyUploadText(getDataMap());
        }
    }

    @Override
    public void successFromMid(Object... obj) {
        // obj[1] carries the request code, and only 999, the upload result, is handled.
        switch ((int) obj[1]) {
            case 999: { //上传结果
                hideMyprogressDialog();
                Toast.makeText(DailyCatalogActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                dailyBean.setIsupload(true);
                // The record is marked uploaded with the current time and saved before setScore
                // redraws, so the reload in onResume sees the same state.
                dailyBean.setUpload_time(new Date());
                DaoUtils.getInstance().updataDaily(dailyBean);
                setScore();
            }
            break;
        }
    }

    @Override
    public void failed(int requestCode) {
        super.failed(requestCode);
        hideMyprogressDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the record each time the screen resumes, for example after returning from the
        // ranking screen, but only refreshes the rank label. The score views keep what setScore
        // last set.
        dailyBean = DaoUtils.getInstance().queryDaily(daily_id);
        if (dailyBean != null){
            if (!dailyBean.getIsupload()){
                tv_rank.setText("提交成绩");
            } else {
                tv_rank.setText("排行榜");
            }
        } else {
            finish();
        }

    }
}
