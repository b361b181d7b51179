/*
 * Displays the gold-coin page, which carries only a title and a back arrow. toStart sets the title
 * and then calls initView, which makes the arrow finish the activity; setData and setListeners do
 * nothing. The views must already be bound when toStart runs.
 */
package me.dorbevo.talk.android.phone.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import me.dorbevo.talk.android.phone.R;

public class MyGoldCoinActivity extends BaseStudentActivity implements View.OnClickListener {

    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.goback)
    ImageView goback;

    @Override
    public void initView() {
        goback.setOnClickListener(this);
    }

    @Override
    public void setData() {

    }

    @Override
    public void setListeners() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_gold;
    }

    @Override
    protected void toStart() {
        // initView is called from here, so the back arrow has no listener until toStart has run.
        titleTv.setText("我的金币");
        initView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goback:
                finish();
                break;
        }
    }


}
