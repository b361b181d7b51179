/*
 * Lists the user's unpaid orders in a swipe-to-refresh list and lets the user delete one after
 * confirming. toStart fills the header, sends the pay record request and attaches the adapter, and
 * a pull to refresh sends the same request again. Replies come back through onSuccess, split by
 * request code. For the list reply, entries without a course are dropped before the adapter gets
 * them. For a deletion reply, the row whose index delOrder saved in pos is removed. Both the
 * header back view and the system back button route the user home according to their role.
 */
package me.dorbevo.talk.android.phone.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.adapter.UnPaidOrderAdapter;
import me.dorbevo.talk.android.phone.bean.GetPayRecord;
import me.dorbevo.talk.android.phone.middle.PayRecordMiddle;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.utils.ToastUtil;
import me.dorbevo.talk.android.phone.view.AlertDialogUtils;
import me.dorbevo.talk.android.phone.view.widget.DividerItemDecoration;

import org.json.JSONException;
import org.json.JSONObject;

public class UnpaidOrderActivity extends BaseAppCompatActivity implements UnPaidOrderAdapter.UnpaidOrderListener {

    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.more)
    TextView rightTv;
    @Bind(R.id.title_right)
    RelativeLayout titleRightRl;
    @Bind(R.id.head_layout)
    View headLayout;
    @Bind(R.id.swipe_refr_unpaid)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.rv_unpaid_order)
    RecyclerView unpaidOrderRv;
    @Bind(R.id.tv_unpaid_order_empty)
    TextView unpaidEmptyTv;

    UnPaidOrderAdapter unpaidOrderAdapter;

    /**
     * Read from preferences once, when the activity is constructed; the + "" turns the value into
     * the String the requests take.
     */
    String live_id= PreferencesUtils.isLiveId()+"";
    String order_id="";
    /**
     * The indexes here must match the adapter's positions, because delOrder reads the order id by
     * adapter position and a successful delete removes that same index from both lists.
     */
    List<GetPayRecord.ListEntity> unpaidOrder=new ArrayList<>();
    /**
     * Every request sends these same values, paystate "0", page "1" and page size "20"; nothing in
     * this class changes them.
     */
    String live_order_paystate="0";
    String curPage="1";
    String pageSize="20";
    /**
     * Index of the order whose deletion request is pending; delOrder sets it and the deletion
     * reply reads it.
     */
    int pos;
    String home_page_flag = "";


    @Override
    protected int getLayoutId() {
        ToastUtil.setTheme(context);
        return R.layout.activity_unpaid_order;
    }

    @Override
    protected void toStart() {
        // getStringExtra gives null when the extra is absent; the back routing compares with
        // "1".equals, so null simply takes the teacher-home path.
        home_page_flag = getIntent().getStringExtra("home_page_flag");
        ToastUtil.setTitleColor(headLayout);
        titleTv.setText("待付款");
        titleRightRl.setVisibility(View.VISIBLE);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("消费记录");
        // The dialog stays up until onSuccess or onFailed hides it, whichever reply comes back.
        showMyprogressDialog();
        new PayRecordMiddle(this, this).getPayRecord(live_id, live_order_paystate, curPage, pageSize, new GetPayRecord());
        //未付款的adapter
        unpaidOrderAdapter = new UnPaidOrderAdapter(context, unpaidOrder);
        unpaidOrderAdapter.setUnpaidOrderListener(this);
        unpaidOrderRv.setLayoutManager(new LinearLayoutManager(this));
        unpaidOrderRv.addItemDecoration(new DividerItemDecoration(this, 1, R.drawable.live_divider_custom));
        unpaidOrderRv.setAdapter(unpaidOrderAdapter);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshDown();
                // The swipe spinner is stopped at once; the progress dialog shown by refreshDown
                // marks the loading instead.
                mRefreshLayout.setRefreshing(false);
            }
        });

    }

    private void refreshDown() {
        showMyprogressDialog();
        // Sends the same first-page request as toStart, so the reply replaces the whole list
        // rather than appending to it.
        new PayRecordMiddle(this, this).getPayRecord(live_id, live_order_paystate, curPage, pageSize, new GetPayRecord());

    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        hideMyprogressDialog();
        // pay record list
        if (requestCode == 1750){
            // The cast relies on this request code only ever carrying a GetPayRecord; a status
            // other than 1 leaves the list as it was.
            GetPayRecord unpaidBean= (GetPayRecord) result;
                if (1== unpaidBean.getStatus()){
                    // unpaidOrder first holds the whole reply; once filtered it holds only the rows
                    // shown, and a copy of that list reaches the adapter.
                    unpaidOrder= unpaidBean.data;
                    Log.e("sc", "onSuccess: --GET_PAY_RECORD--size-->"+unpaidOrder.size() );
                    // On an empty reply a toast is shown and the adapter is cleared.
                    if (unpaidOrder.size()==0){
                        Toast.makeText(this, "暂无数据！", Toast.LENGTH_LONG).show();
                        unpaidOrderAdapter.setDatas(new ArrayList<GetPayRecord.ListEntity>());
                    }else {
                        // Example: a reply of three rows whose second row has a null course leaves
                        // two rows, and both unpaidOrder and the adapter then hold those two in
                        // the same order.
                        List<GetPayRecord.ListEntity> unpaidOrderValid=new ArrayList<>();
                        for (int i=0;i<unpaidOrder.size();i++){
                            if (unpaidOrder.get(i).course!=null){
                                unpaidOrderValid.add(unpaidOrder.get(i));
                            }
                        }
                        unpaidOrder=unpaidOrderValid;
                        // If every row lacks a course, the toast is shown and the adapter is given
                        // an empty list.
                        if (unpaidOrderValid.size()==0){
                            Toast.makeText(this, "暂无数据！", Toast.LENGTH_LONG).show();
                        }
                        unpaidOrderAdapter.setDatas(new ArrayList<GetPayRecord.ListEntity>(unpaidOrderValid));
                    }
                }
            }
        // order deletion
        if (requestCode==1751){
            Log.e("sc", "onSuccess: --DEL_LIVE_ORDER---"+result.toString() );
            try {
                // The deletion reply is parsed as JSON from its toString. A JSONException is only
                // printed, and because the dialog is already hidden the list stays unchanged.
                JSONObject delJO=new JSONObject(result.toString());
                int status=delJO.getInt("status");
                if (status==1){
                    // Removing pos from both lists keeps the later adapter positions pointing at
                    // the matching orders.
                    unpaidOrderAdapter.remove(pos);
                    unpaidOrder.remove(pos);
                    Toast.makeText(this, "删除成功！", Toast.LENGTH_LONG).show();
                }else {
                    Toast.makeText(this, "删除失败！", Toast.LENGTH_LONG).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }


    }

    @Override
    public void onFailed(int requestCode) {
        hideMyprogressDialog();
        Log.e("sc", "onFailed: ----->"+requestCode );
    }

    @OnClick({R.id.goback, R.id.more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goback:
                // This calls the base class's onBackPressed, not the override below, so the role
                // routing runs only once, from this branch.
                super.onBackPressed();
                // Role 2 goes to StudentHomeActivity with flag "1". Role 1 goes to
                // TeacherHomeActivity unless home_page_flag is "1", in which case the activity
                // only finishes. Any other role gets just the base back handling.
                if (PreferencesUtils.getUserInfo().getRole() == 2) {//学生
                    Intent intent = new Intent(UnpaidOrderActivity.this, StudentHomeActivity.class);
                    intent.putExtra("flag", "1");
                    startActivity(intent);
                    this.finish();
                } else if (PreferencesUtils.getUserInfo().getRole() == 1) {
                    if ("1".equals(home_page_flag)) {
                        this.finish();
                    } else {
                        Intent intent = new Intent(UnpaidOrderActivity.this, TeacherHomeActivity.class);//老师
                        intent.putExtra("flag", "1");
                        startActivity(intent);
                        this.finish();
                    }
                }
                break;
            case R.id.more:
                // The consumption record screen opens on top, and this activity stays open under
                // it.
                startActivity(new Intent(UnpaidOrderActivity.this,PayRecordActivity.class));
                break;
        }
    }

    @Override
    public void delUnpaidOrder(final int position) {
        // The order is deleted only when the user confirms; cancel leaves everything unchanged.
        AlertDialogUtils.getInstance().init(context, "订单","您确认要删除该订单吗？", new AlertDialogUtils.DialogLestener() {
            @Override
            public void ok() {
                delOrder(position);
            }

            @Override
            public void cancel() {

            }
        });


    }
    private void delOrder(int position) {
        pos=position;
        // The order id is read from the filtered list, which shares its indexes with the adapter.
        order_id=unpaidOrder.get(position).order.live_order_id;
        showMyprogressDialog();
        new PayRecordMiddle(this,this).delOrder(live_id,order_id);
    }

    @Override
    public void onBackPressed() {
        // The same role routing as the header back view: every path finishes the activity, and
        // some first open a home screen.
        super.onBackPressed();
        if (PreferencesUtils.getUserInfo().getRole() == 2) {//学生
            Intent intent = new Intent(UnpaidOrderActivity.this, StudentHomeActivity.class);
            intent.putExtra("flag", "1");
            startActivity(intent);
            this.finish();
        } else if (PreferencesUtils.getUserInfo().getRole() == 1) {
            if ("1".equals(home_page_flag)) {
                this.finish();
            } else {
                Intent intent = new Intent(UnpaidOrderActivity.this, TeacherHomeActivity.class);//老师
                intent.putExtra("flag", "1");
                startActivity(intent);
                this.finish();
            }
        }
    }
}
