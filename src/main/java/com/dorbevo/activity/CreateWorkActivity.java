/*
 * Shows the chosen quizzes and lets the user set a score level and description before returning
 * them as an activity result. initialize first reads the launching intent: a QuizList under
 * datalist fills the adapter, and an optional data bundle supplies the time, class and book labels
 * that are filled next. The list view is sized to the total height of its rows, and is resized
 * whenever the adapter reports a change through onListChanged. Confirm returns RESULT_OK with the
 * score level, quiz text and description, and cancel returns RESULT_CANCELED.
 */
package com.dorbevo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbevo.adapter.QuizAdapter;
import com.dorbevo.base.BaseActivity;
import com.dorbevo.bean.Quiz;
import com.dorbevo.bean.QuizList;
import com.dorbevo.listener.ListRefreshListener;
import com.dorbevo.util.AppManager;
import com.dorbevo.util.ToastUtil;

import java.util.List;

import me.dorbevo.talk.android.phone.R;

public class CreateWorkActivity extends BaseActivity implements ListRefreshListener {
    TextView titleView;
    TextView bookNameView;
    ListView quizListView;
    Button confirmButton;
    EditText extraDescriptionEdit;
    Button cancelButton;
    EditText descriptionEdit;
    TextView timeView;
    TextView classesView;
    TextView scoreLevelView;
    View rootLayout;

    private List<Quiz> quizzes;
    private QuizAdapter quizAdapter;
    private Bundle dataBundle;
    /**
     * Parallel arrays: scoreLevelIndex picks both the value sent back and the label shown, so both
     * must keep the same four entries.
     */
    private int[] scoreLevelValues = {0, 1, 2, 3};
    private String[] scoreLevelLabels = {"不设置", "及格", "良好", "优秀"};
    private int scoreLevelIndex = 0;

    public void initialize() {
        // Order matters: loadQuizzes sets dataBundle, which fillLabels then reads.
        loadQuizzes();
        fillLabels();
    }

    public void fillLabels() {
        AppManager.getInstance().addActivity(this);
        titleView.setText(ToastUtil.getString(R.string.creatwork));
        // With no data bundle each label shows a fixed placeholder; with one, a missing key makes
        // getString return null.
        timeView.setText(dataBundle == null ? "未设置时间" : dataBundle.getString("time"));
        classesView.setText(dataBundle == null ? "未设置班级" : dataBundle.getString("student"));
        bookNameView.setText(dataBundle == null ? "为选择教材" : dataBundle.getString("bookname"));
    }

    public void loadQuizzes() {
        Bundle extras = getIntent().getExtras();
        dataBundle = getIntent().getBundleExtra("data");
        // The intent must carry extras holding a QuizList under datalist; there is no fallback
        // here.
        QuizList quizList = (QuizList) extras.getSerializable("datalist");

        quizzes = quizList.getData();

        quizAdapter = new QuizAdapter(quizzes, this, this);
        quizListView.setAdapter(quizAdapter);
        adjustListHeight(quizListView);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_goback:
                this.finish();
                break;

            case R.id.creat_work_scorelevel_tv:
                cycleScoreLevel();
                break;

            case R.id.creat_work_cancel_btn:
                setResult(Activity.RESULT_CANCELED);
                this.finish();
                break;

            case R.id.creat_work_confirm_btn:
                String quizdata = quizAdapter.getQuizData();

                // An empty or bracket-only quiz string counts as no selection, so the user is told
                // to go back and pick quizzes and the screen stays open.
                if (quizdata.equals("[]") || quizdata.equals("[") || quizdata.equals("]") || quizdata.equals("")) {
                    ToastUtil.showToast("请返回上一层选择题目");
                    break;
                }
                Intent i = new Intent();
                // The level value is sent as a string, e.g. index 2 gives "2".
                i.putExtra("scorelevel", scoreLevelValues[scoreLevelIndex] + "");
                i.putExtra("quizlist", quizdata);
                i.putExtra("description", this.descriptionEdit.getText().toString());
                setResult(Activity.RESULT_OK, i);
                this.finish();
                break;

            case R.id.rlRoot:
                ToastUtil.hideKeyboard(this, rootLayout);
                break;

            default:
                break;
        }
    }

    /**
     * Steps the index 0, 1, 2, 3 and then wraps to 0, showing the matching label; e.g. from index
     * 3 the next tap shows the first label, whose value is 0.
     */
    private void cycleScoreLevel() {
        if (scoreLevelIndex < 3) {
            scoreLevelIndex++;
        } else {
            scoreLevelIndex = 0;
        }
        scoreLevelView.setText(scoreLevelLabels[scoreLevelIndex]);
    }

    public void adjustListHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();

        if (adapter != null) {
            int allHeight = 0;
            int length = adapter.getCount();

            for (int i = 0; i < length; i++) {
                View listItem = adapter.getView(i, (View) null, listView);
                // measure(0, 0) passes an unspecified spec, so each row reports its natural
                // height.
                listItem.measure(0, 0);
                allHeight += listItem.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Rows plus one divider between each pair of rows, e.g. three rows of 100 px with 2 px
            // dividers give 300 + 2 × 2 = 304.
            params.height = allHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
            int scale = 10;
            // The cast requires the list's layout params to be margin params, as supplied by its
            // parent layout; a 10 px margin is then set on every side.
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) params;
            mlp.setMargins(scale, scale, scale, scale);
            listView.setLayoutParams(params);
        }

    }

    @Override
    public void onListChanged() {
        adjustListHeight(quizListView);
    }
}
