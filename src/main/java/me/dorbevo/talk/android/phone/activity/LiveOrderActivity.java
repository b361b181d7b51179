/*
 * Shows an order confirmation screen for one or more live courses and submits the order. toStart
 * reads the launching Intent in one of two shapes, a single course with its order (flag "1") or a
 * course list, a shop id and an order message, then fills the price labels and the list and builds
 * the course id string. The pay button sends createLiveOrder through ShopCartMiddle, and the reply
 * is handled in onSuccess or onFailed. Two flags are shared by these callbacks and by the exit
 * dialog: one blocks a second submit, and the other decides whether a successful reply opens
 * OrderDetailActivity.
 */
package me.dorbevo.talk.android.phone.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.BRIMELOR.net.NetworkUtil;
import com.BRIMELOR.utils.JSONUtils;
import com.BRIMELOR.utils.UIUtils;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.adapter.LiveOrderAdapter;
import me.dorbevo.talk.android.phone.bean.GetClassDetailBean;
import me.dorbevo.talk.android.phone.bean.OrderDetail;
import me.dorbevo.talk.android.phone.bean.OrderMessage;
import me.dorbevo.talk.android.phone.bean.ShopCart;
import me.dorbevo.talk.android.phone.middle.ShopCartMiddle;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.utils.ToastUtil;
import me.dorbevo.talk.android.phone.view.AlertDialogUtils;
import me.dorbevo.talk.android.phone.view.widget.DividerItemDecoration;

/**
 * 确认订单的界面
 */
public class LiveOrderActivity extends BaseAppCompatActivity implements View.OnClickListener {

    @Bind(R.id.title_tv)
    TextView orderTitleTv;
    @Bind(R.id.recyc_live_order)
    RecyclerView orderRecycView;
    @Bind(R.id.tv_live_order_course_num)
    TextView orderCourseNumTv;
    @Bind(R.id.tv_live_order_original_cost)
    TextView orderOriginCost;
    @Bind(R.id.tv_live_order_disco_cost)
    TextView orderDiscountCost;
    @Bind(R.id.tv_order_disco_desc)
    TextView orderDiscountDesc;
    @Bind(R.id.head_layout)
    View headLayout;

    Context context = this;
    //课程list
    private List<ShopCart.LiveCourse> mOrderCourse = new ArrayList<ShopCart.LiveCourse>();
    private LiveOrderAdapter mOrderAdapter;
    //订单返回bean
    OrderMessage orderMsg;
    OrderMessage.Order orderInfo;
    /**
     * Read once, when the activity is constructed, and turned into a string for the order request.
     */
    String live_id = "" + PreferencesUtils.isLiveId();
    /**
     * Holds a single id in the flag "1" path, or the comma-joined ids built by getCourseIds, and
     * is sent as the course parameter of the order.
     */
    String course_ids_order = "";
    String orderNum = "";
    /**
     * Stays empty in the single-course path, because only the list path reads a shop id from the
     * Intent.
     */
    String shopId = "";
    String orderTotalMoney = "";
    String payPrice = "";
    String discountDesc = "";
    //订单提交标志
    boolean flag_repeat = true;
    //提交成功后是否进入详情页
    boolean flag_submit = true;


    /**
     * Filled by a successful order response and null until then. The exit dialog's cancel path
     * opens the detail page only when this is set.
     */
    private OrderDetail.Data data=null;


    @Override
    protected int getLayoutId() {
        // Applies the toast theme to this activity before the layout resource id is returned.
        ToastUtil.setTheme(context);
        return R.layout.activity_live_order;
    }

    @Override
    protected void toStart() {
        // Both branches read total, pay price, message and order number from the order message
        // extra. They differ only in where the course list and the id string come from.
        ToastUtil.setTitleColor(headLayout);
        orderTitleTv.setText("确认订单");
        Intent intent = getIntent();
        String flag = intent.getStringExtra("flag");
        // The literal is compared first, so a missing flag extra (null) takes the list branch.
        if ("1".equals(flag)) {
            //单课程直接购买时直接传过来的对象
            GetClassDetailBean.ListEntity courseDetail = (GetClassDetailBean.ListEntity) intent.getSerializableExtra("bean");
            Log.e("sc", "countMoney:-----> " + courseDetail.courrse_id);
            // Copies the course detail into a LiveCourse by writing it to JSON with fastjson and
            // reading it back, so values carry over only where the JSON property names match.
            ShopCart.LiveCourse bean = JSONUtils.readValue(
                    JSON.toJSONString(courseDetail), ShopCart.LiveCourse.class);
            Log.e("sc", "toStart:--begin--> " + bean.getLive_course_begin());
            // The begin time arrives as epoch milliseconds in a string. It is parsed to a long and
            // reformatted as "yyyy-MM-dd HH:mm:ss" in the device's default time zone, so the list
            // shows a readable date.
            String formatTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.parseLong(bean.getLive_course_begin()));
            Log.e("sc", "toStart:--time--> " + formatTime);
            bean.setLive_course_begin(formatTime);
            mOrderCourse.add(bean);
            // A single course needs no separator, so the id is stored without a trailing comma.
            course_ids_order = "" + bean.getCourrse_id();
            orderMsg = (OrderMessage) intent.getSerializableExtra("order");
            orderInfo = orderMsg.getData();
            orderNum = orderInfo.getOrderNum();
            orderTotalMoney = orderInfo.getTotalMoney();
            payPrice = orderInfo.getPayPrice();
            discountDesc = orderMsg.getMsg();
        } else {
            // Replaces the empty list created with the field; the extra is cast to the course list
            // type without a check.
            mOrderCourse = (List<ShopCart.LiveCourse>) intent.getSerializableExtra("orderCourse");
            shopId = intent.getStringExtra("shopId");
            orderMsg = (OrderMessage) intent.getSerializableExtra("orderMsg");
            orderInfo = orderMsg.getData();
            // Must run after mOrderCourse is assigned, since it builds the id string from that
            // list.
            getCourseIds();
            orderTotalMoney = orderInfo.getTotalMoney();
            payPrice = orderInfo.getPayPrice();
            discountDesc = orderMsg.getMsg();
            orderNum = orderInfo.getOrderNum();
        }
        orderOriginCost.setText("小计：￥" + orderTotalMoney);
        orderDiscountCost.setText("优惠价：￥" + payPrice);
        orderDiscountDesc.setText(discountDesc);

        // For example, three courses give "共3门课程,".
        orderCourseNumTv.setText("共" + mOrderCourse.size() + "门课程,");

        mOrderAdapter = new LiveOrderAdapter(context, mOrderCourse);
        orderRecycView.setLayoutManager(new LinearLayoutManager(this));
        //RecyclerView添加分割线
        orderRecycView.addItemDecoration(new DividerItemDecoration(this,
                1, R.drawable.live_divider_custom));
        orderRecycView.setAdapter(mOrderAdapter);

    }

    @OnClick({R.id.tv_live_order_pay, R.id.goback})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goback:
                //判断订单是否已提交，未提交直接返回
                if (flag_repeat) {
                    super.onBackPressed();
                } else {
                    //已提交则弹窗提醒，确定直接finish
                    flag_submit = false;
                    AlertDialogUtils.getInstance().init(context, "确认订单", "订单正在生成中，如果退出有可能造成订单异常," +
                            "确认是否退出？", new AlertDialogUtils.DialogLestener() {
                        @Override
                        public void ok() {
                            finish();
                        }

                        @Override
                        public void cancel() {
                            // Restores navigation for later replies. If a successful reply already
                            // came while the dialog was up, the detail page opens here instead; if
                            // the request is still pending, the progress dialog is shown again.
                            flag_submit = true;
                            if (data!=null){
                                Intent intent = new Intent(LiveOrderActivity.this, OrderDetailActivity.class);
                                intent.putExtra("flag", "3");
                                intent.putExtra("order", (Serializable) mOrderCourse);
                                intent.putExtra("data", data);
                                intent.putExtra("orderNumber", orderNum);
                                startActivity(intent);
                            } else if (!flag_repeat) {
                                showMyprogressDialog();
                            }

                        }
                    });
                }

                break;
            case R.id.tv_live_order_pay:
                Log.e("sc", "onClick:-ids-> " + course_ids_order);
                // Without a network the order is not sent and flag_repeat is left unchanged.
                if (NetworkUtil.checkNetwork(context)) {//网络判断
                    //判断提交标志，防止重复提交订单
                    if (flag_repeat) {
                        // Set to false, which blocks further submits and makes leaving ask for
                        // confirmation. onFailed and a non-1 status set it back to true, while a
                        // successful order leaves it false.
                        flag_repeat = !flag_repeat;
                        showMyprogressDialog("订单提交中,请耐心等待...");

                        ShopCartMiddle shopCartMiddle = new ShopCartMiddle(this, this);
                        shopCartMiddle.createLiveOrder(live_id, course_ids_order, orderNum,
                                shopId, new OrderDetail());
                    } else {
                        Toast.makeText(context, "订单提交中,请不要重复提交订单", Toast.LENGTH_LONG).show();
                    }
                } else {
                    UIUtils.showToastSafe("网络异常，请检查网络");
                }
                break;
        }
    }

    @Override
    public void onSuccess(Object object, int what) {
        hideMyprogressDialog();
        switch (what) {
            case 1744:
                OrderDetail orderDetail = (OrderDetail) object;
                //code==1订单提交成功后进入详情页查看，否则弹窗提示错误信息
                if (orderDetail.getStatus() == 1) {
                    // Stored only for a successful order so the exit dialog's cancel path can use it.
                    data = orderDetail.getData();
                    //flag_submit为true时进入详情页
                    if (flag_submit) {
                        hideMyprogressDialog();
                        Log.e("sc", "onSuccess: orderDetail-->" + orderDetail.getMsg());
                        Intent intent = new Intent(LiveOrderActivity.this, OrderDetailActivity.class);
                        intent.putExtra("flag", "3");
                        intent.putExtra("order", (Serializable) mOrderCourse);
                        intent.putExtra("data", data);
                        intent.putExtra("orderNumber", orderNum);
                        startActivity(intent);
                    }
                } else {
                    // A rejected order allows the user to submit again, and the server's message
                    // is shown.
                    flag_repeat = true;
                    Toast.makeText(LiveOrderActivity.this, orderDetail.getMsg(), Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;

        }

    }

    @Override
    public void onFailed(int what) {
        Log.e("sc", "onFailed: ----->" + what);
        hideMyprogressDialog();
        flag_repeat = true;
        Toast.makeText(context, "订单提交失败,请稍后重试", Toast.LENGTH_LONG).show();
    }


    //拼接课程id，以逗号分隔
    private void getCourseIds() {

        // Appends each id with a comma, then drops the last character. For ids 12 and 34 the
        // string goes from "12,34," to "12,34".
        for (int i = 0; i < mOrderCourse.size(); i++) {
            course_ids_order += mOrderCourse.get(i).getCourse_id() + ",";
            Log.e("sc", "countMoney:--id-- " + course_ids_order);
        }
        course_ids_order = course_ids_order.substring(0, course_ids_order.length() - 1);
        Log.e("sc", "countMoney:-- " + course_ids_order);
    }

    /**
     * Follows the same rules as the goback branch of onClick, with the same confirmation dialog
     * and the same flag handling.
     */
    @Override
    public void onBackPressed() {
        //判断订单是否已提交，未提交直接返回
        if (flag_repeat) {
            super.onBackPressed();
        } else {
            //已提交则弹窗提醒，确定直接finish
            flag_submit = false;
            AlertDialogUtils.getInstance().init(context, "确认订单", "订单正在生成中，如果退出有可能造成订单异常," +
                    "确认是否退出？", new AlertDialogUtils.DialogLestener() {
                @Override
                public void ok() {
                    finish();
                }

                @Override
                public void cancel() {
                    // Same as the goback dialog's cancel path: it opens the detail page if an
                    // order was already stored, or shows progress again while the request is
                    // pending.
                    flag_submit = true;
                    if (data!=null){
                        Intent intent = new Intent(LiveOrderActivity.this, OrderDetailActivity.class);
                        intent.putExtra("flag", "3");
                        intent.putExtra("order", (Serializable) mOrderCourse);
                        intent.putExtra("data", data);
                        intent.putExtra("orderNumber", orderNum);
                        startActivity(intent);
                    } else if (!flag_repeat) {
                        showMyprogressDialog();
                    }
                }
            });

        }
    }



}
