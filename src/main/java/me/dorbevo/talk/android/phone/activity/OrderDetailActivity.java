/*
 * Shows one order (its number, total, status, creation time and course list) and drives payment
 * for it through WeChat Pay or Alipay. initData fills the order fields from the launching intent
 * according to its "flag" extra. The pay button asks ShopCartMiddle which courses are already
 * bought; that reply reaches onSuccess under code 1747 and opens a popup for choosing the payment
 * method. Confirming sends payReqLive, whose reply under code 1745 either runs Alipay on a worker
 * thread, reporting back through mPayHandler, or builds a WeChat PayReq. The popup clicks and the
 * pay reply share the isSelectWx, isSelectAli and pay_source state.
 */
package me.dorbevo.talk.android.phone.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.BRIMELOR.utils.JSONUtils;
import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.adapter.LiveOrderAdapter;
import me.dorbevo.talk.android.phone.bean.AliPayBean;
import me.dorbevo.talk.android.phone.bean.AliPayResult;
import me.dorbevo.talk.android.phone.bean.GetPayRecord;
import me.dorbevo.talk.android.phone.bean.OrderDetail;
import me.dorbevo.talk.android.phone.bean.ShopCart;
import me.dorbevo.talk.android.phone.middle.ShopCartMiddle;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.utils.ToastUtil;
import me.dorbevo.talk.android.phone.view.widget.DividerItemDecoration;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情页面
 */
public class OrderDetailActivity extends BaseAppCompatActivity implements View.OnClickListener {
    @Bind(R.id.rv_ordetail)
    RecyclerView ordetailRecycView;
    @Bind(R.id.title_tv)
    TextView ordetailTitleTv;
    @Bind(R.id.tv_ordetail_id)
    TextView orderIdTv;
    @Bind(R.id.tv_ordetail_money)
    TextView orderMoneyTv;
    @Bind(R.id.tv_ordetail_status)
    TextView orderStatusTv;
    @Bind(R.id.tv_ordetail_create_time)
    TextView orderCreateTimeTv;
    @Bind(R.id.head_layout)
    View headLayout;
    @Bind(R.id.view_pay_title)
    View payTitleView;
    @Bind(R.id.view_course_title)
    View courseTitleView;
    private LiveOrderAdapter mOrderAdapter;
    /**
     * Holds the course rows given to the adapter. onSuccess also reads it to compare course ids
     * against the ids already bought.
     */
    List<ShopCart.LiveCourse> orderList = new ArrayList<>();
    String orderPrice="";
    String orderCreteTime="";
    String orderNum;
    /**
     * Defaults to the unpaid label. Only the flag "2" branch of initData changes it.
     */
    String orderStatus="未支付";
    @Bind(R.id.tv_ordetail_pay)
    TextView orderPayTv;
    /**
     * The popup views are assigned only in showPopupPay, so the selection and confirm cases in
     * onClick depend on the popup having been shown.
     */
    ImageView wxPaySelectImag;
    ImageView aliPaySelectImag;
    /**
     * Read once from PreferencesUtils when the activity is constructed, then sent with the
     * bought-course check.
     */
    String live_id = "" + PreferencesUtils.isLiveId();
    String shopId = "";
    String courseIds = "";
    /**
     * A tap that selects one method clears the other, so at most one of these is true after any
     * selection tap.
     */
    Boolean isSelectWx = false;
    Boolean isSelectAli = false;
    TextView payConfirmTv;
    String orderId="";
    private IWXAPI api;
    /**
     * Set to "1" when WeChat is selected and "2" when Alipay is selected. The 1745 reply treats
     * "2" as Alipay and any other value as WeChat.
     */
    String pay_source="";
    LinearLayout wxPayLl,aliPayLl;
    PopupWindow payMenuPopu;
    /**
     * Intent extra choosing how initData reads the order. "1" is an unpaid order, "2" a pay record
     * and "3" order data. Flag "3" also makes back and goback ask before leaving.
     */
    String flag="";
    /**
     * Sent with payReqLive. It keeps "0" unless flag "1" supplies the order's type.
     */
    String pay_type="0";

    @Override
    protected int getLayoutId() {
        ToastUtil.setTheme(this.context);
        return R.layout.activity_order_detail;
    }

    /**
     * Uses the bound header views and TextViews, so it needs the fields already bound. It also
     * creates the WeChat api before any pay reply can use it.
     */
    @Override
    protected void toStart() {
        ToastUtil.setTitleColor(headLayout);
        ToastUtil.setTitleColor(payTitleView);
        ToastUtil.setTitleColor(courseTitleView);
        ordetailTitleTv.setText("订单详情");
        regToWx();
        initData();
    }

    private void regToWx() {
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        //将应用的appId注册到微信
        api.registerApp("YOUR_WX_APP_ID");
    }

    private void initData() {
        Intent intent = getIntent();
        flag = intent.getStringExtra("flag");
        // Each course is written to JSON with fastjson and read back as ShopCart.LiveCourse, so
        // fields with matching names carry over into the adapter's row type.
        if ("1".equals(flag)){//未支付订单进入支付
            GetPayRecord.ListEntity listEntity= (GetPayRecord.ListEntity) intent.getSerializableExtra("unpaidOrder");
            List<GetPayRecord.ListEntity.Course> courseList= listEntity.course;
            for (int i = 0;i<courseList.size();i++){
                ShopCart.LiveCourse bean = JSONUtils.readValue(JSON.toJSONString(courseList.get(i)), ShopCart.LiveCourse.class);
                orderList.add(bean);
            }
            GetPayRecord.ListEntity.Order order = listEntity.order;
            orderId = order.live_order_id;
            orderNum = order.live_order_number;
            orderPrice=order.live_order_price;
            orderCreteTime=order.live_order_createtime;
            pay_type = order.live_order_type;
        }
        // A paid record may carry no course list, hence the null check. The pay button is hidden,
        // so this screen offers no payment path.
        if ("2".equals(flag)){
            GetPayRecord.ListEntity listEntity= (GetPayRecord.ListEntity) intent.getSerializableExtra("PayRecord");
            if (listEntity.course!=null){
                for (int i = 0;i<listEntity.course.size();i++){
                    ShopCart.LiveCourse bean = JSONUtils.readValue(JSON.toJSONString(listEntity.course.get(i)), ShopCart.LiveCourse.class);
                    orderList.add(bean);
                }
            }
            orderId = listEntity.order.live_order_id;
            orderNum = listEntity.order.live_order_number;
            orderPrice=listEntity.order.live_order_price;
            orderCreteTime=listEntity.order.live_order_createtime;
            orderStatus = "已支付";
            orderPayTv.setVisibility(View.GONE);
        }
        if ("3".equals(flag)){
            // Replaces orderList with the serialized list from the intent. The order number comes
            // from a separate extra rather than from data.
            orderList= (List<ShopCart.LiveCourse>) intent.getSerializableExtra("order");
            OrderDetail.Data data= (OrderDetail.Data) intent.getSerializableExtra("data");
            orderId = data.getOrder_id();
            orderNum = intent.getStringExtra("orderNumber");
            orderPrice = data.getPayPrice();
            orderCreteTime = data.getCreateTime();
        }
        orderIdTv.setText("订单编号:" + orderNum);
        orderMoneyTv.setText("订单总价:￥" + orderPrice);
        orderStatusTv.setText("订单状态:" + orderStatus);
        orderCreateTimeTv.setText("创建时间:" + orderCreteTime);

        // The adapter is built only after the flag branches, because flag "3" swaps orderList for
        // a new list object.
        mOrderAdapter = new LiveOrderAdapter(context, orderList);
        ordetailRecycView.setLayoutManager(new LinearLayoutManager(this));
        ordetailRecycView.addItemDecoration(new DividerItemDecoration(this, 1, R.drawable.live_divider_custom));
        ordetailRecycView.setAdapter(mOrderAdapter);
    }

    @OnClick({R.id.tv_ordetail_pay,R.id.goback})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ordetail_pay:
                //先检查订单中是否有已购买课程
                showMyprogressDialog();
                new ShopCartMiddle(this,this).checkMyCourse(live_id);
                break;
            case R.id.iv_wxpay_select://微信支付选择
                // Example: with isSelectWx false, a tap sets it true, clears isSelectAli, sets
                // pay_source to "1" and turns confirm red. A second tap sets it false and turns
                // confirm grey. pay_source stays "1", but confirm is refused while both flags are
                // false.
                isSelectWx = !isSelectWx;
                //选中微信支付时取消支付宝的选中
                if (isSelectWx) {
                    isSelectAli = false;
                    wxPaySelectImag.setImageResource(R.mipmap.shopcart_selected);
                    aliPaySelectImag.setImageResource(R.mipmap.shopcart_unselected);
                    payConfirmTv.setBackgroundColor(Color.parseColor("#ff625e"));
                    pay_source = "1";
                } else {//取消微信支付选中，确认按钮置灰
                    wxPaySelectImag.setImageResource(R.mipmap.shopcart_unselected);
                    payConfirmTv.setBackgroundColor(Color.parseColor("#C0C0C0"));
                }
                break;
            case R.id.iv_alipay_select://支付宝支付选择
                isSelectAli = !isSelectAli;
                if (isSelectAli) {
                    isSelectWx = false;
                    aliPaySelectImag.setImageResource(R.mipmap.shopcart_selected);
                    wxPaySelectImag.setImageResource(R.mipmap.shopcart_unselected);
                    payConfirmTv.setBackgroundColor(Color.parseColor("#ff625e"));
                    pay_source = "2";
                } else {//取消支付宝选中，确认按钮置灰
                    aliPaySelectImag.setImageResource(R.mipmap.shopcart_unselected);
                    payConfirmTv.setBackgroundColor(Color.parseColor("#C0C0C0"));
                }
                break;
            case R.id.tv_pop_pay_confirm:
                // Payment is requested only when one method is selected. Its reply arrives in
                // onSuccess under code 1745.
                if (!isSelectWx && !isSelectAli) {
                    Toast.makeText(OrderDetailActivity.this, "请选择支付方式！", Toast.LENGTH_LONG).show();
                } else {
                    Log.e("pay_source", "onClick: -->"+ pay_source);
                    showMyprogressDialog();
                    new ShopCartMiddle(this, this).payReqLive(orderId, pay_source,pay_type);
                }
                break;
            case R.id.goback:
                // Under flag "3" the dialog decides whether to leave and the activity is not
                // finished here. Otherwise result code 0 is set before finishing.
                if ("3".equals(flag)){
                    showDialog();
                }else {
                    setResult(0);
                    finish();
                }
                break;
        }
    }

    /**
     * Confirming opens UnpaidOrderActivity. Continuing only dismisses the dialog and keeps this
     * screen.
     */
    private void showDialog() {
        new AlertDialog.Builder(context, 5).setTitle("确认要离开支付页面？").setMessage("超过两小时后订单将被取消，请尽快完成支付。").setPositiveButton("确认离开", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {
                startActivity(new Intent(OrderDetailActivity.this,UnpaidOrderActivity.class));
                dialog.dismiss();
            }
        })
                .setNegativeButton("继续支付", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        hideMyprogressDialog();
        if (requestCode == 1744) {//订单详情
            Log.e("sc", "onSuccess: ---detail-->" + result.toString());
            OrderDetail bean = (OrderDetail) result;
            if (bean.getStatus() == 1) {
                OrderDetail.Data data=bean.getData();
                Log.e("sc", "onSuccess:-OrderDetail---> "+ data.getOrder_id());
                orderId = data.getOrder_id();
                // The order number still comes from orderNum as set in initData. Only orderId, the
                // price and the status label are taken from the reply.
                orderIdTv.setText("订单编号:" + orderNum);
                orderMoneyTv.setText("订单总价:" + data.getPayPrice());
                orderStatusTv.setText("订单状态:待支付");
            }
        }
        if (requestCode == 1747) {//检测是否已购买
            Log.e("sc", "onSuccess: ---check class-->" + result.toString());
            try {
                // The check reply is parsed as JSON text. With status 1, "data" holds a JSON array
                // of bought course ids.
                JSONObject obj = new JSONObject(result.toString());
                if (obj.getInt("status") == 1) {//已购买
                    String data = obj.getString("data");
                    JSONArray ids = new JSONArray(data);
                    // This local flag hides the field flag inside this block. The field keeps its
                    // intent value for back handling.
                    boolean flag = false;
                    // Example: course ids 3 and 7 in orderList against bought ids "5" and "7".
                    // Course 3 matches nothing, course 7 matches "7", flag becomes true, both
                    // loops break and the toast blocks payment. With no match the popup opens
                    // instead.
                    for (int j = 0; j < orderList.size(); j++) {
                        int courseId;
                        // A row carries its id either as the string from getCourse_id or, when
                        // that is null, as the int from getCourrse_id.
                        if (orderList.get(j).getCourse_id() == null) {
                            courseId =orderList.get(j).getCourrse_id();
                        } else {
                            courseId = Integer.parseInt(orderList.get(j).getCourse_id());
                        }

                        for (int i = 0; i < ids.length(); i++) {
                            Log.e("sc", "onSuccess:ids---> "+ids.get(i).toString());
                            Log.e("sc", "onSuccess:course_id---> "+orderList.get(j).getCourrse_id());
                            if (courseId == Integer.parseInt(ids.get(i).toString())) {
                                flag = true;
                                break;
                            }
                        }
                        if (flag) {
                            break;
                        }
                    }
                    if (flag) {//订单存在已购买课程，
                        Toast.makeText(this,"订单存在已购买课程,请查看我的课表后再购买！",Toast.LENGTH_LONG).show();
                    } else {
                        showPopupPay();
                    }
                } else if (obj.getInt("status") == 0) {//未购买，进入支付方式选择
                    showPopupPay();
                    Log.e("sc", "onSuccess:data---> "+ "0000");
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }

        if (requestCode== 1745) {//支付请求
            Log.e("sc", "onSuccess: ---PAY_LIVE-->" + result.toString());
            // The popup is dismissed before either payment SDK is started.
            if (payMenuPopu!=null) {
                payMenuPopu.dismiss();
            }
            //2.支付宝支付 调起sdk 支付接口
            if ("2".equals(pay_source)){
                AliPayBean payBean = (AliPayBean) result;
                // With status 1, msg carries the Alipay order string. Otherwise msg is shown as
                // the error text.
                if (payBean.getStatus()==1){
                    final String orderString=payBean.getMsg();
                    // The order string is unescaped from "&amp;" to "&" before it goes to the
                    // Alipay SDK.
                    final String orderString1 = orderString.replace("&amp;","&");
                    Log.e("sc", "onSuccess:--orderString1--> "+orderString1);
                    // payV2 runs on a new thread. Its result map is posted as message 123 to
                    // mPayHandler, which handles it on the thread that created the handler, the
                    // activity's thread.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(OrderDetailActivity.this);
                            Map<String,String> result = alipay.payV2(orderString1,true);
                            Log.e("sc", "run: pay-->"+result.toString());
                            Message msg=new Message();
                            msg.what=123;
                            msg.obj=result;
                            mPayHandler.sendMessage(msg);
                        }
                    };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                }else {
                    Toast.makeText(this, payBean.getMsg(), Toast.LENGTH_LONG).show();
                }
            }else {
                try {
                    // Any pay_source other than "2" ends up here. The reply's data object supplies
                    // the prepay id, nonce, timestamp and sign for the WeChat request.
                    JSONObject jsonObject = new JSONObject(result.toString());
                    if (jsonObject.getInt("status") == 1) {//支付信息获取成功
                        JSONObject data = jsonObject.getJSONObject("data");
                        // 调用微信支付信息
                        //1.参数配置ID
                        PayReq request = new PayReq();
                        request.appId = "YOUR_WX_APP_ID";
                        request.partnerId = "YOUR_WX_PARTNER_ID";//商户号
                        request.prepayId = data.getString("prepay_id");
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr = data.getString("nonce_str");
                        request.timeStamp = data.getString("timeStamp");
                        request.sign = data.getString("sign");
                        GlobalParams.payType = 1;
                        //2.调起sdk微信支付的接口
                        api.sendReq(request);
                    } else {
                        // A non-1 status shows the reply's msg and sends no request.
                        Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            }
    }

    @Override
    public void onBackPressed() {
        // Mirrors the goback case, so the system back key under flag "3" also asks before leaving.
        if ("3".equals(flag)){
            showDialog();
        }else {
            super.onBackPressed();
        }
    }

    /**
     * 开启popu menu 选择支付方式
     */
    private void showPopupPay() {
        // Inflates a fresh popup on each call and reassigns the popup view fields, so onClick
        // always acts on the current popup's views.
        View payView = getLayoutInflater().inflate(R.layout.popup_pay_menu, null);
        wxPayLl = (LinearLayout) payView.findViewById(R.id.ll_pop_pay_wx);
        aliPayLl = (LinearLayout) payView.findViewById(R.id.ll_pop_pay_ali);
        wxPaySelectImag = (ImageView) payView.findViewById(R.id.iv_wxpay_select);
        aliPaySelectImag = (ImageView) payView.findViewById(R.id.iv_alipay_select);
        payConfirmTv = (TextView) payView.findViewById(R.id.tv_pop_pay_confirm);
        //支付方式选择
        wxPaySelectImag.setOnClickListener(this);
        aliPaySelectImag.setOnClickListener(this);
        //确定支付方式
        payConfirmTv.setOnClickListener(this);
        aliPayLl.setOnClickListener(this);
        wxPayLl.setOnClickListener(this);

        payMenuPopu = new PopupWindow(payView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with a background drawable lets the popup take focus and be dismissed by
        // touches outside it. It is shown at the bottom of the window holding orderPayTv.
        payMenuPopu.setFocusable(true);
        payMenuPopu.setBackgroundDrawable(new BitmapDrawable());
        //设置动画效果
        payMenuPopu.setAnimationStyle(R.style.popwin_anim_style);
        //软键盘弹出时调整布局
        payMenuPopu.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        payMenuPopu.showAtLocation(orderPayTv, Gravity.BOTTOM, 0, 0);
    }
    /**
     * Handles only message 123 from the Alipay thread. The result map is wrapped in AliPayResult
     * and only a resultStatus equal to "9000" counts as success, opening MyBuyCourseActivity. Any
     * other status shows failure and opens UnpaidOrderActivity. This activity is not finished in
     * either case.
     */
    private Handler mPayHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==123){
                AliPayResult payResult = new AliPayResult((Map<String,String>) (msg.obj));
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                if (TextUtils.equals(resultStatus, "9000")) {//支付成功
                    Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(OrderDetailActivity.this,MyBuyCourseActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(OrderDetailActivity.this,UnpaidOrderActivity.class));
                }
        }
        }
    };
}
