/*
 * Lets a student pick a new grade. It loads the grade list, marks the current grade, and sends a
 * change request after the user confirms in a dialog. toStart starts the list request, and
 * onSuccess handles both replies by request code: 912 fills the grid, and 911 confirms the change.
 * The adapter calls onChangState whenever the selection changes. The confirm button is enabled
 * only while the chosen cid differs from the current grade. cid and class_name are the state
 * shared between these steps.
 */
package me.dorbevo.talk.android.phone.activity;

import android.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.BRIMELOR.base.BaseBean;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.adapter.RelectClassBaseAdapter;
import me.dorbevo.talk.android.phone.bean.DetailNew;
import me.dorbevo.talk.android.phone.bean.LoginBean;
import me.dorbevo.talk.android.phone.bean.RelectClassBean;
import me.dorbevo.talk.android.phone.middle.RelectClassMiddle;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.utils.ToastUtil;
import me.dorbevo.talk.android.phone.utils.UserUtil;
import me.dorbevo.talk.android.phone.view.MyGridView;

public class SelectClassActivity extends BaseStudentActivity implements RelectClassBaseAdapter.OnChangStateListener {


    @Bind(R.id.gv_relect_class)
    MyGridView gv_relect_class;
    @Bind(R.id.tv_des)
    TextView tv_des;
    @Bind(R.id.now_class)
    TextView now_class;
    @Bind(R.id.btn_sure)
    ImageView btn_sure;
    private RelectClassBean relectClassBean;
    RelectClassMiddle relectClassMiddle;
    private DetailNew detail;
    private LoginBean.DataEntity uerInfo;
    /**
     * The chosen grade's id. It is public and static, so it keeps its value across instances;
     * onChangState and the 911 success path read it.
     */
    public static String cid;
    private String class_name;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_reelect_class;
    }

    @Override
    protected void toStart() {
        // Loads the user, shows the progress dialog, and starts the grade-list request. onSuccess
        // hides the dialog when a reply arrives.
        uerInfo = UserUtil.getUerInfo(this);
        title_tv.setText("重选年段");
        showMyprogressDialog();
        relectClassMiddle = new RelectClassMiddle(this, this);
        relectClassMiddle.relect();
    }

    @Override
    public void initView() {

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
        BaseBean baseBean = (BaseBean) result;
        switch (requestCode) {
            // Reply to the change request. On status 1, the stored user gets the new cid and class
            // name, and the screen closes.
            case 911:
                if (baseBean.getStatus() == 1) {
                    uerInfo = PreferencesUtils.getUserInfo();
                    uerInfo.setCid(cid);
                    uerInfo.setClass_name(class_name);
                    PreferencesUtils.saveUserInfo(uerInfo);
                    finish();
                } else {
                    ToastUtil.show(baseBean.getMsg());
                    Log.e("uid", uerInfo.getUid() + "");

                }


                break;
            case 912:
                // Reply to the grade-list request. The entry whose cid equals the trimmed nowClass
                // is marked selected, and the confirm button is greyed out and disabled.
                relectClassBean = (RelectClassBean) result;
                if (relectClassBean.getStatus() == 1) {
                    for (int i = 0; i < relectClassBean.getData().getClassMessage().size(); i++) {
                        if (relectClassBean.getData().getNowClass().trim().equals(relectClassBean.getData().getClassMessage().get(i).getCid())) {
                            relectClassBean.getData().getClassMessage().get(i).setSelect(true);
                            cid = relectClassBean.getData().getClassMessage().get(i).getCid();
                            class_name = relectClassBean.getData().getClassMessage().get(i).getGrade_name();
                            now_class.setText("当前年段：" + class_name);
                            btn_sure.setImageResource(R.mipmap.quxiao_select);
                            btn_sure.setClickable(false);
                        }
                    }
                    // The adapter gets this activity as its listener, so taps reach onChangState.
                    gv_relect_class.setAdapter(new RelectClassBaseAdapter(this, relectClassBean, this));
                    tv_des.setText(relectClassBean.getData().getChangeTip());
                }
                break;
        }
        // Runs for both reply codes and for any other code too.
        hideMyprogressDialog();

    }


    @OnClick({R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                showDiag();
                break;
        }
    }

    /**
     * Reads relectClassBean, so it needs the 912 reply to have arrived. Only the make_sure button
     * sends the change request, and a touch outside the dialog does not close it.
     */
    private void showDiag() {
        View layout = LayoutInflater.from(this).inflate(R.layout.exit_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 4);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setView(layout);
        alertDialog.setCanceledOnTouchOutside(false);
        layout.findViewById(R.id.make_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                relectClassMiddle.change();
                alertDialog.dismiss();
            }
        });
        TextView msg = (TextView) layout.findViewById(R.id.msg);
        msg.setText(relectClassBean.getData().getChangeTip());
        layout.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    @Override
    public void onChangState() {
        // The tapped grade's name goes with its cid into the stored user once the change succeeds.
        for (RelectClassBean.DataEntity.ListEntity entity : relectClassBean.getData().getClassMessage()) {
            if (entity.getCid().equals(cid)) class_name = entity.getGrade_name();
        }
        // Compares after trimming, so a nowClass of " 3" and a cid of "3" count as the same grade
        // and keep the button disabled.
        if (relectClassBean.getData().getNowClass().trim().equals(cid.trim())) {
            btn_sure.setImageResource(R.mipmap.quxiao_select);
            btn_sure.setClickable(false);
        } else {
            btn_sure.setImageResource(R.mipmap.queren_select);
            btn_sure.setClickable(true);
        }
    }
}
