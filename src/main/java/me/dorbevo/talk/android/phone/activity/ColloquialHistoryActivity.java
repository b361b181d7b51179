/*
 * Lists competition records and opens one when tapped. toStart wires an empty list to
 * MyColloquialHistoryAdapter, shows a progress dialog and asks DorbeVoDoctorMiddle for the
 * history. onSuccess appends the returned entries to that same list and notifies the adapter.
 * onFailed shows a network toast.
 */
package me.dorbevo.talk.android.phone.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.BRIMELOR.utils.UIUtils;

import java.util.ArrayList;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.adapter.MyColloquialHistoryAdapter;
import me.dorbevo.talk.android.phone.bean.DorbeVoDoctorPaperInfoBean;
import me.dorbevo.talk.android.phone.middle.DorbeVoDoctorMiddle;
import me.dorbevo.talk.android.phone.view.RecyclerViewExt;

public class ColloquialHistoryActivity extends BaseStudentActivity {
    MyColloquialHistoryAdapter adapter;
    /**
     * Backing list shared with the adapter. It is filled in place and never reassigned after
     * toStart, so notifyDataSetChanged sees the new items.
     */
    ArrayList<DorbeVoDoctorPaperInfoBean.DataBean.ConpetitionBean> list;
    @Bind(R.id.my_history_list)
    RecyclerViewExt myHistoryList;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.goback)
    ImageView goBack;
    /**
     * initView, setData and setListeners are left empty; all setup is done in toStart.
     */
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
    protected int getLayoutId() {
        return R.layout.activity_colloquial_history;
    }

    @Override
    protected void toStart() {
        titleTv.setText("大赛记录");
        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        showMyprogressDialog();
        // The list and adapter must exist before the request starts, since onSuccess adds to them.
        list = new ArrayList<>();
        myHistoryList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyColloquialHistoryAdapter(list, this);
        myHistoryList.setAdapter(adapter);
        new DorbeVoDoctorMiddle(this, this).getHistoryPaperInfo();
        myHistoryList.setOnItemClickListener(new RecyclerViewExt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                // The tapped entry is passed whole, along with its apply record's cp_id and gp_id.
                // This putExtra overload needs the bean to be Serializable or Parcelable.
                DorbeVoDoctorPaperInfoBean.DataBean.ConpetitionBean bean = list.get(position);
                Intent intent = new Intent(ColloquialHistoryActivity.this, BDGameActivity.class);
                intent.putExtra("cp_id",list.get(position).getApply().getCp_id());
                intent.putExtra("gp_id",list.get(position).getApply().getGp_id());
                intent.putExtra("bean",bean);
                startActivity(intent);

            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh, int position) {

            }
        });
    }



    @Override
    public void onSuccess(Object result, int requestCode) {
        super.onSuccess(result, requestCode);
        hideMyprogressDialog();
        DorbeVoDoctorPaperInfoBean bean = (DorbeVoDoctorPaperInfoBean) result;
        // A missing data block, or any status other than 1, shows the bean's message. Otherwise
        // the entries are appended, so a second successful answer would add to the list rather
        // than replace it.
        if(bean.getData() == null||bean.getStatus()!=1){
            UIUtils.showToastSafe(bean.getMsg());
        }else {
            list.addAll(bean.getData().getConpetition());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailed(int requestCode) {
        super.onFailed(requestCode);
        // Hides the dialog and shows a generic network toast, whatever the request code.
        hideMyprogressDialog();
        UIUtils.showToastSafe("网络异常");
    }
}
