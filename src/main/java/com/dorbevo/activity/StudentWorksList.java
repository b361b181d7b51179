package com.dorbevo.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbevo.Constans;
import com.dorbevo.adapter.WorkListAdapter;
import com.dorbevo.bean.Todo;
import com.dorbevo.core.Recorder;
import com.dorbevo.core.WorkStore;
import com.dorbevo.service.WorkSubmitter;
import com.dorbevo.util.DialogUtil;
import com.dorbevo.util.ToastUtil;
import com.lanvatia.AIEngine;

import me.dorbevo.talk.android.phone.R;

/**
 * 作业列表
 */
public class StudentWorksList extends Activity implements View.OnClickListener {

    /**
     * Supplies the completion state, mean score and answers used for submission; while it is null
     * the next button does nothing.
     */
    private WorkListAdapter scoreTracker;// listview适配器

    private ListView listView;
    private Button nextButton;
    private TextView startButton;
    private TextView infoView;
    private TextView timesView;
    private Todo todo;
    private WorkStore workStore;
    private Recorder recorder = null;
    /**
     * Native engine handle where 0 means none; onDestroy deletes a non-zero handle and zeroes it.
     */
    private long aiEngineHandle = 0;
    /**
     * Passed to ToastUtil.setBackground and recycled in onDestroy when non-null.
     */
    private Bitmap background;
    private String skId;
    /**
     * Overwritten by the scorelevel extra in readIntentExtras; initViews maps it to a label and to
     * requiredScore.
     */
    private String scoreLevel = "0";
    /**
     * The minimum mean score for submitting without a prompt; it stays 0 for level "0" or any
     * unmatched level, so no prompt appears then.
     */
    private int requiredScore = 0;
    private boolean fromSelectChapter;
    private boolean overtime = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.student_work_list_activity);

        applyBackground();

        // Extras must be read before initViews, which branches on them.
        readIntentExtras();

        initViews();

        showTodo();
    }

    /**
     * 增加背景图
     */
    private void applyBackground() {
        ToastUtil.setBackground(background, this, R.id.iShowTodo, R.drawable.gendu_home);
    }

    /**
     * 显示todo
     */
    private void showTodo() {
        bindTodo(todo);
    }

    private void readIntentExtras() {
        todo = (Todo) getIntent().getSerializableExtra("todo");
        skId = getIntent().getStringExtra("skid");
        fromSelectChapter = getIntent().getBooleanExtra("fromSelectChapterAdapter", false);
        scoreLevel = getIntent().getStringExtra("scorelevel");
        overtime = getIntent().getBooleanExtra("overtime", false);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        workStore = new WorkStore();
        nextButton = (Button) findViewById(R.id.btnNextWork);
        // The next button is hidden for a trial opened from chapter selection and for an overtime
        // assignment; otherwise it keeps the visibility set in the layout.
        if (fromSelectChapter) {
            nextButton.setVisibility(View.GONE);
        } else {
            if (overtime && !fromSelectChapter) { //超时作业，不显示下一步按钮
                nextButton.setVisibility(View.GONE);
            }
        }
        listView = (ListView) findViewById(R.id.lvStudentWork);
        infoView = (TextView) findViewById(R.id.student_work_question_view_info);
        timesView = (TextView) findViewById(R.id.student_work_question_view_tiems);
        startButton = (TextView) findViewById(R.id.student_work_question_view_start);
        startButton.setOnClickListener(this);
        findViewById(R.id.title_goback).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_tv)).setText(fromSelectChapter ? "试用" : "做作业");
        // 显示分数要求
        String level = "";
        // Example: "2" gives the label 良好 and requiredScore 80; a value outside "0"–"3" leaves the
        // label empty and requiredScore at 0.
        switch (scoreLevel) {
            case "0":
                level = "没要求 ";
                break;
            case "1":
                level = "及格";
                requiredScore = 60;
                break;
            case "2":
                level = "良好";
                requiredScore = 80;
                break;
            case "3":
                level = "优秀";
                requiredScore = 90;
                break;
        }
        ((TextView) findViewById(R.id.student_work_question_view_fenshu)).setText(Html.fromHtml("每遍要求到达<font color=red> " + level
                + "</font> 分数"));
        nextButton.setOnClickListener(this);
    }

    private void bindTodo(Todo todo) {
        String typeStr = Constans.getTypeLabel(todo.getType());
        infoView.setText(todo.getTitle());
        // Example: with 3 repeats the text is the type label followed by a red 3 and 遍.
        timesView.setText(Html.fromHtml(typeStr + "<font color=red> " + todo.getTimes() + "</font> 遍"));
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.student_work_question_view_start:
                // quizid and scorelevel are re-read from this Intent rather than taken from
                // fields; finish() afterwards removes this screen from the back stack.
                Intent intent = new Intent(this, DoWorkActivity_.class);

                // 题目id
                intent.putExtra("quizid", getIntent().getStringExtra("quizid"));
                intent.putExtra("skid", skId);
                intent.putExtra("scorelevel", getIntent().getStringExtra("scorelevel"));
                intent.putExtra("todo", todo);
                intent.putExtra("overtime", getIntent().getBooleanExtra("overtime", false));
                intent.putExtra("fromSelectChapterAdapter", fromSelectChapter);
                startActivity(intent);
                finish();
                break;
            case R.id.btnNextWork:

                // Submission needs every item answered; otherwise only a toast is shown.
                if (null != scoreTracker) {
                    if (scoreTracker.isAllDone()) {//是否作答完成
                        checkAndSubmit();
                    } else {
                        ToastUtil.show("作业尚未完成");
                    }
                }
                break;
            case R.id.title_goback:// 返回
                finish();
                break;
        }

    }

    private void checkAndSubmit() {
        int meanScore = scoreTracker.getMeanScore();
        // Example: a mean of 75 against 80 asks for confirmation, and only the positive button
        // submits; a mean of exactly 80 submits directly.
        if (meanScore < requiredScore) {
            DialogUtil.showDialog(this, "提示", "作业未达到要求,确认提交吗?", "确定", "取消",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            submitWork();
                        }
                    }, null);
        } else {
            submitWork();
        }
    }

    private void submitWork() {
        // The loading screen is started before WorkSubmitter.submit is called, and the mean score
        // is fetched again from scoreTracker for the upload.
        Intent intent = new Intent();
        intent.putExtra("content", "提交作业");
        intent.setClass(this, LoadingActivity.class);
        startActivity(intent);
        WorkSubmitter.submit(this, scoreTracker.getAnswers(), scoreTracker.getMeanScore(), skId, todo.getQuizid(), todo.getType());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handle and recorder are zeroed or nulled after release, so they cannot be released
        // twice.
        if (aiEngineHandle != 0) {
            AIEngine.aiengine_delete(aiEngineHandle);
            aiEngineHandle = 0;
        }
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (background != null) {
            background.recycle();
        }
        System.gc();
    }

}
