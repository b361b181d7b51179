/*
 * Shows one homework job's ranking. toStart reads "job_id", sets up the list and asks RankMiddle
 * for the job's ranking with the current uid. onSuccess fills in the user's name and best score
 * and hands the ranked list to KYRankAdapter. The progress dialog shown before the request is
 * hidden on each successful reply.
 */
package me.dorbevo.talk.android.phone.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.BRIMELOR.utils.UIUtils;

import java.util.ArrayList;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.bean.DSRankBean;
import me.dorbevo.talk.android.phone.middle.RankMiddle;
import me.dorbevo.talk.android.phone.utils.UserUtil;

/**
 * Ranking of one finished homework job ("job_id" extra, from ExamCatalogActivity's "查看排名"):
 * the student's own best score and the class list through KYRankAdapter.
 */
public class RankActivity extends BaseAppCompatActivity {

    private RecyclerView ry_rank;
    private TextView tv_user_name;
    private TextView tv_my_rankings;
    private String job_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank;
    }

    @Override
    protected void toStart() {
        ry_rank = (RecyclerView) findViewById(R.id.ry_rank);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_my_rankings = (TextView) findViewById(R.id.tv_my_rankings);
        findViewById(R.id.img_rank_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The layout may lack the shared title view, hence the null check.
        if (title_tv != null) {
            title_tv.setText("排行榜");
        }
        // A missing extra leaves job_id null, and that null is still sent with the request.
        job_id = getIntent().getStringExtra("job_id");
        ry_rank.setLayoutManager(new LinearLayoutManager(this));
        showMyprogressDialog();
        // The reply comes back through onSuccess under RankMiddle.JOB_RANK.
        new RankMiddle(this, this).getJobRank(UserUtil.getUid(), job_id);
    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        super.onSuccess(result, requestCode);
        hideMyprogressDialog();
        // For any other request code, this method only closes the dialog.
        if (requestCode == RankMiddle.JOB_RANK) {
            DSRankBean bean = (DSRankBean) result;
            // It needs both non-null data and status 1; otherwise the server's message is toasted
            // and the list gets no adapter.
            if (bean.getData() != null && bean.getStatus() == 1) {
                tv_user_name.setText(bean.getData().getUserInfo().getReal_name());
                tv_my_rankings.setText("最高得分" + bean.getData().getUserInfo().getScore() + "分");
                ArrayList<DSRankBean.DataBean.ListBean> list = new ArrayList<>();
                // The reply's list is copied into a new ArrayList, which is then handed to the
                // adapter.
                list.addAll(bean.getData().getList());
                ry_rank.setAdapter(new KYRankAdapter(this, list));
            } else {
                UIUtils.showToastSafe(bean.getMsg());
            }
        }
    }
}
