/*
 * Shows a paged list of mock-test submissions for one practice, and opens a chosen submission in
 * SimulationTestActivity. toStart reads practice_id from the intent and requests page 1 through
 * MockHistoryMiddle. Pull-to-refresh resets to page 1, and load-more advances curPage. Each
 * response comes back through onSuccess with request code 1000, where isSpni decides whether the
 * shared list is cleared before new rows are appended. getData asks WorkCatalogMiddle for one
 * record's details. The reply, code 713, is turned into a DetailNew and a parallel quiz_type list
 * by setNetExerciseDate, and both are passed to the next screen.
 */
package me.dorbevo.talk.android.phone.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.BRIMELOR.utils.UIUtils;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.adapter.MockHistoryAdapter;
import me.dorbevo.talk.android.phone.bean.DetailNew;
import me.dorbevo.talk.android.phone.bean.ExerciseDeadlsBean;
import me.dorbevo.talk.android.phone.bean.LoginBean;
import me.dorbevo.talk.android.phone.bean.MockHistoryBean;
import me.dorbevo.talk.android.phone.db.bean.CentenceBean;
import me.dorbevo.talk.android.phone.middle.MockHistoryMiddle;
import me.dorbevo.talk.android.phone.middle.WorkCatalogMiddle;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.utils.UserUtil;
import me.dorbevo.talk.android.phone.view.LoadMoreListView;
import me.dorbevo.talk.android.phone.view.RefreshAndLoadMoreView;

public class MockHistoryActivity extends BaseAppCompatActivity {

    @Bind(R.id.refresh_and_mock_history)
    RefreshAndLoadMoreView refresh_and_mock_history;
    @Bind(R.id.lv_mock_history)
    LoadMoreListView lv_mock_history;
    @Bind(R.id.history_back)
    ImageView history_back;
    @Bind(R.id.title_my_buy)
    RelativeLayout title_my_buy;

    /**
     * Backing list shared with the adapter, which is built over this same instance. It must be
     * changed in place and followed by notifyDataSetChanged.
     */
    List<MockHistoryBean.DataEntity.Commit_list> list = new ArrayList<MockHistoryBean.DataEntity.Commit_list>();
    MockHistoryAdapter adapter;
    MockHistoryBean bean;
    DetailNew detail;

    /**
     * True while a pull-to-refresh request is pending, false after a load-more. It stays true
     * after a refresh until the next load-more, so only the first page replaces the list.
     */
    private boolean isSpni;
    LoginBean.DataEntity uerInfo;
    /**
     * Page size sent with every request. A page with fewer rows than this is taken as the last
     * page.
     */
    private int pageSize = 5;
    private int curPage = 1;
    private int scoreAll = 0;
    String practice_id;//试题id
    /**
     * Static, so it lives for the whole process. setNetExerciseDate only adds to it, so sentence
     * ids pile up across records and across instances of this activity.
     */
    public static List<CentenceBean> centencesAll = new ArrayList<CentenceBean>();//全局变量
    String record_id;
    /**
     * Holds one quiz_type per quiz, in the same order as the DataEntity list in detail. The next
     * screen can match them by index.
     */
    private ArrayList<String> quiz_type = new ArrayList<String>();//试题类型list
    WorkCatalogMiddle middle;

    @Override
    protected int getLayoutId() {
        return R.layout.mock_history_list;
    }

    @Override
    protected void toStart() {
        // The title colour depends on the stored user's role: role 1 gets the blue title, and any
        // other role gets green.
        if (PreferencesUtils.getUserInfo().getRole() == 1) {
            title_my_buy.setBackgroundResource(R.color.title_blue);
        } else {
            title_my_buy.setBackgroundResource(R.color.green);
        }
        practice_id = getIntent().getStringExtra("practice_id");
        uerInfo = UserUtil.getUerInfo(MockHistoryActivity.this);
        bean = new MockHistoryBean();
        // The first load uses curPage 1 with isSpni false, so the empty list is simply appended
        // to.
        new MockHistoryMiddle(MockHistoryActivity.this, MockHistoryActivity.this).obtainHistoryData(uerInfo.getUid(), practice_id, pageSize, curPage);
        history_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Linking the refresh view and the list in both directions lets each end the other's
        // indicator when a load finishes.
        refresh_and_mock_history.setLoadMoreListView(lv_mock_history);
        lv_mock_history.setRefreshAndLoadMoreView(refresh_and_mock_history);
        refresh_and_mock_history.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isSpni = true;
                curPage = 1;
                // The user id comes from uerInfo, which was set above. That is why these listeners
                // are registered after it is assigned.
                new MockHistoryMiddle(MockHistoryActivity.this, MockHistoryActivity.this).obtainHistoryData(uerInfo.getUid(), practice_id, pageSize, curPage);
            }
        });
        lv_mock_history.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isSpni = false;
                loadData();
            }
        });
    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        super.onSuccess(result, requestCode);
        switch (requestCode) {
            case 1000://历史记录
                Log.i("result", JSON.toJSONString(result));
                bean = (MockHistoryBean) result;
                if (bean.getStatus() == 1 && bean.getData() != null) {
                    // The adapter is created only once, from the first good response. The name and
                    // practice_id it is given never change on later pages.
                    if (adapter == null) {
                        adapter = new MockHistoryAdapter(MockHistoryActivity.this, list, bean.getData().getName(), practice_id);
                        lv_mock_history.setAdapter(adapter);
                    }
                    if (isSpni) {
                        list.clear();
                    }
                    if (bean.getStatus() == 0) {
                        lv_mock_history.setHaveMoreData(false);

                        refresh_and_mock_history.setRefreshing(false);
                        lv_mock_history.onLoadComplete();
                    } else if (bean.getStatus() == 1) {

                        list.addAll(bean.getData().getCommit_list());
                        adapter.notifyDataSetChanged();

                        // With pageSize 5, a page of 3 rows turns load-more off. A page of exactly
                        // 5 leaves it on, even if no more rows exist, so the next request may come
                        // back shorter or empty.
                        if (bean.getData().getCommit_list().size() < pageSize) {
                            lv_mock_history.setHaveMoreData(false);
                        } else {
                            lv_mock_history.setHaveMoreData(true);
                        }

                        refresh_and_mock_history.setRefreshing(false);
                        lv_mock_history.onLoadComplete();
                    }
                } else {
                    // A failed status or a missing data field shows the server message. The
                    // indicators are still stopped so that the list does not stay in a loading
                    // state.
                    UIUtils.showToastSafe(bean.getMsg());
                    refresh_and_mock_history.setRefreshing(false);
                    lv_mock_history.onLoadComplete();
                }
                break;
            case 713:
                hideMyprogressDialog();
                Log.i("result", JSON.toJSONString(result));
                ExerciseDeadlsBean exerciseDeadlsBean = (ExerciseDeadlsBean) result;
                // The conversion must finish before the intent is built, because it fills the
                // detail and quiz_type fields that are put into the extras.
                setNetExerciseDate(exerciseDeadlsBean);
                hideMyprogressDialog();
                Intent intent = new Intent(context, SimulationTestActivity.class);
                intent.putExtra("quiz_type", quiz_type);
                intent.putExtra("practice_id", practice_id);
                intent.putExtra("detail", detail);
                intent.putExtra("daojishi",0);
                intent.putExtra("state", 2);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onFailed(int requestCode) {
        super.onFailed(requestCode);
        if (requestCode == 1000) {
            // A failed load-more returns to the last page that was loaded.
            if (!isSpni && curPage > 1) {
                // Example: a load-more for page 3 fails, curPage goes back to 2, and the next
                // load-more asks for page 3 again.
                curPage--;
            }
            refresh_and_mock_history.setRefreshing(false);
            lv_mock_history.onLoadComplete();
        }

        com.BRIMELOR.utils.UIUtils.showToast(context, "网络异常，请检查网络！", Toast.LENGTH_SHORT);
    }

    private void loadData() {
        // curPage is advanced before the request is sent, and onFailed undoes this if the request
        // fails.
        curPage++;
        new MockHistoryMiddle(MockHistoryActivity.this, MockHistoryActivity.this).obtainHistoryData(uerInfo.getUid(), practice_id, pageSize, curPage);
    }

    /**
     * Public entry point that takes a submission's record id and fetches its details. The reply
     * arrives in onSuccess as code 713, which opens the test screen.
     */
    public void getData(String record_id) {
        showMyprogressDialog();
        middle = new WorkCatalogMiddle(MockHistoryActivity.this, this);
        this.record_id = record_id;
        middle.getExerciseDeadls(uerInfo.getUid(), practice_id, record_id);
    }

    /**
     * 真实考试数据设置
     *
     * @param exerciseDeadlsBean
     */
    private void setNetExerciseDate(ExerciseDeadlsBean exerciseDeadlsBean) {
        quiz_type.clear();
        List<DetailNew.DataEntity> data = new ArrayList<DetailNew.DataEntity>();
        detail = new DetailNew();
        for (int i = 0; i < exerciseDeadlsBean.data.quizs.size(); i++) {
            DetailNew.DataEntity dataEntity = new DetailNew.DataEntity();
            List<DetailNew.DataEntity.ListEntity> list = new ArrayList<DetailNew.DataEntity.ListEntity>();
            List<ExerciseDeadlsBean.DataBean.QuizListBean.SentenceListBean> sentenceListBean = exerciseDeadlsBean.data.quizs.get(i).sentence_list;
            for (int j = 0; j < sentenceListBean.size(); j++) {
                DetailNew.DataEntity.ListEntity listEntity = new DetailNew.DataEntity.ListEntity();
                listEntity.setAnswer(sentenceListBean.get(j).answer);
                listEntity.setEn(sentenceListBean.get(j).en);
                CentenceBean centenceBean = new CentenceBean();
                centenceBean.setCentence_id((long) sentenceListBean.get(j).sentence_id);
                centencesAll.add(centenceBean);
                // Removes square brackets from the string form of img_path and splits it on
                // commas. For a list whose string form is [a.jpg, b.jpg], this gives "a.jpg" and "
                // b.jpg", and the leading space is kept.
                listEntity.setImages(sentenceListBean.get(j).img_path.toString().replace("[", "").replace("]", "").split(","));
                listEntity.setSentence_id(sentenceListBean.get(j).sentence_id);
                listEntity.setMp3(sentenceListBean.get(j).mp3);
                listEntity.setQuiz_id(Long.valueOf(sentenceListBean.get(j).quiz_id));
                listEntity.setWords_score(sentenceListBean.get(j).words_score + "");
                listEntity.setSeconds(sentenceListBean.get(j).seconds);
                // The student's recorded seconds and audio are copied into both the stored and the
                // current fields, so both start at the submitted values.
                listEntity.setCurrent_stu_seconds(sentenceListBean.get(j).seconds);
                listEntity.setStu_mp3(sentenceListBean.get(j).stu_mp3);
                listEntity.setCurrent_mp3(sentenceListBean.get(j).stu_mp3);
                // A missing student score becomes "0" and is parsed as 0.0. A non-numeric string
                // makes Double.valueOf throw.
                double score = Double.valueOf(sentenceListBean.get(j).stu_score == null ? "0" : sentenceListBean.get(j).stu_score);
                listEntity.setStu_score(score);
                list.add(listEntity);
            }
            dataEntity.setList(list);
            dataEntity.setClick_number(exerciseDeadlsBean.data.quizs.get(i).click_number + "");
            dataEntity.setDescription(exerciseDeadlsBean.data.quizs.get(i).description);
            dataEntity.setName(exerciseDeadlsBean.data.quizs.get(i).quiz_name);
            dataEntity.setScore_proportion(exerciseDeadlsBean.data.quizs.get(i).score_proportion + "");
            dataEntity.setHomework_quiz_id(exerciseDeadlsBean.data.quizs.get(i).quiz_id);
            quiz_type.add(exerciseDeadlsBean.data.quizs.get(i).quiz_type);
            data.add(dataEntity);
            // Every pass sets the same growing list, so once the loop ends, detail holds all the
            // quizzes in order.
            detail.setData(data);
        }
    }
}
