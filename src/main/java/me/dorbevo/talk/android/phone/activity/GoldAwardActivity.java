/*
 * Shows the user's total coin reward. toStart sets the title, shows the progress dialog and asks
 * GoldAwardMiddle for the count, passing this activity as both context and callback. The reply
 * comes back through onSuccess, which fills both text views from the JSON and then hides the
 * dialog.
 */
package me.dorbevo.talk.android.phone.activity;

import android.widget.TextView;

import butterknife.Bind;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.middle.GoldAwardMiddle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 金币奖励
 */
public class GoldAwardActivity extends BaseStudentActivity {

    @Bind(R.id.tv_jin_count)
    TextView tv_jin_count;
    @Bind(R.id.tv_miaoshu)
    TextView tv_miaoshu;

    private GoldAwardMiddle goldAwardMiddle;


    @Override
    public void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gild_award;
    }

    @Override
    protected void toStart() {
        title_tv.setText("金币奖励");
        showMyprogressDialog();
        goldAwardMiddle=new GoldAwardMiddle(this,this);
        goldAwardMiddle.getGoldCount();
    }

    @Override
    public void setData() {

    }

    @Override
    public void setListeners() {

    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        super.onSuccess(result, requestCode);
        switch (requestCode){
            case 913:
                try {
                    JSONObject jsonObject=new JSONObject((String)result);
                    tv_jin_count.setText("累计获得："+jsonObject.getJSONObject("data").getInt("coinCount")+"金币");
                    tv_miaoshu.setText(jsonObject.getJSONObject("data").getString("tip"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        hideMyprogressDialog();
    }
}
