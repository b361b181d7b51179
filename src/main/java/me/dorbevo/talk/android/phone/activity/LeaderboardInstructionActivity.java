/*
 * Shows the leaderboard rules. toStart shows a progress dialog, requests the rank illustration
 * text and makes the back button finish the screen. onSuccess joins the returned lines into the
 * text view when the status is 1, and shows the server message as a toast otherwise. onFailed
 * hides the dialog and shows a network error toast.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.BRIMELOR.utils.UIUtils;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.bean.DataBean;
import me.dorbevo.talk.android.phone.middle.EveryDayExerciseMiddle;

public class LeaderboardInstructionActivity extends BaseAppCompatActivity {


    @Bind(R.id.title_tv)
    TextView title_tv;
    @Bind(R.id.goback)
    ImageView goback;
    @Bind(R.id.tv_db_instruction)
    TextView tv_db_instruction;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leaderbard_instruction;
    }



    @Override
    protected void toStart() {
        showMyprogressDialog();
        new EveryDayExerciseMiddle(LeaderboardInstructionActivity.this,LeaderboardInstructionActivity.this).getRankIllustration();
        title_tv.setText("排行榜说明");

        goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void onSuccess(Object result, int requestCode) {
        super.onSuccess(result, requestCode);
        // The dialog is hidden here only for the rank illustration reply; other request codes
        // leave it showing.
        if (requestCode == EveryDayExerciseMiddle.RANKILLUSTRATION) {

            hideMyprogressDialog();
            DataBean dataBean = (DataBean) result;

            if (dataBean.getStatus() == 1) {

                String instrt = "";
                // Each entry is followed by a newline, so lines A and B become "A\nB\n", ending
                // with a newline.
                for (int i = 0; i < dataBean.getData().size(); i++) {
                    instrt =instrt+dataBean.getData().get(i) + "\n";

                }
                tv_db_instruction.setText(instrt);
            } else {
                UIUtils.showToastSafe(dataBean.getMsg());
            }
        }
    }

    @Override
    public void onFailed(int requestCode) {
        // Any failed request code hides the dialog and shows the same network message.
        super.onFailed(requestCode);
        hideMyprogressDialog();
        UIUtils.showToastSafe("网络连接失败，请检查您的网络");
    }
}
