/*
 * Lets the user buy coins with Alipay or WeChat Pay. toStart registers the WeChat API, colours the
 * screen by role, sets up the option list and requests the options, which onSuccess loads into
 * list. Tapping an option stores pos and shows its price. The buy button sends pay_source and the
 * chosen option's id, and onSuccess then either starts Alipay on a worker thread, whose result
 * comes back through mPayHandler, or sends a WeChat PayReq through api. A purchase needs bean to
 * be loaded first.
 */
package me.dorbevo.talk.android.phone.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.BRIMELOR.utils.UIUtils;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Map;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.adapter.GoldRechargeAdapter;
import me.dorbevo.talk.android.phone.bean.AliPayBean;
import me.dorbevo.talk.android.phone.bean.AliPayResult;
import me.dorbevo.talk.android.phone.bean.GoldBuyCoinMessageBean;
import me.dorbevo.talk.android.phone.middle.ChargeTeachingMaterialMiddle;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.view.FullyLinearLayoutManager;
import me.dorbevo.talk.android.phone.view.RecyclerViewExt;

import org.json.JSONException;
import org.json.JSONObject;

public class GoldRechargeActivity extends BaseStudentActivity implements View.OnClickListener {

    @Bind(R.id.rv_recharge_option)
    RecyclerViewExt rvRechargeOption;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.goback)
    ImageView goBack;
    @Bind(R.id.rl_ali_pay)
    RelativeLayout rlAliPay;
    @Bind(R.id.rl_wx_pay)
    RelativeLayout rlWxPay;
    @Bind(R.id.rb_wx_recharge)
    RadioButton rbWxRecharge;
    @Bind(R.id.rb_ali_recharge)
    RadioButton rbaliRecharge;
    @Bind(R.id.tv_pay_money)
    TextView tvPayMoney;
    @Bind(R.id.tv_recharge_explain)
    TextView tvRechargeExplain;
    @Bind(R.id.tv_my_money)
    LinearLayout tvMyMoney;
    @Bind(R.id.tv_money_num)
    TextView TvMoneyNum;
    @Bind(R.id.li_buy_coin)
    LinearLayout liBuyCoin;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;

    /**
     * adapter is built on the same ArrayList as list, so onSuccess refills that list in place and
     * notifies the adapter rather than replacing it.
     */
    GoldRechargeAdapter adapter;
    ArrayList<GoldBuyCoinMessageBean.DataBean.BuyMessageBean> list;

    /**
     * Holds the last option reply. onClick takes option ids from it, while list holds the same
     * items for display and price lookup.
     */
    GoldBuyCoinMessageBean bean;

    /**
     * pay_source is sent as-is to buyCoin. It is checked again when the BUYCOIN reply arrives, to
     * choose between the Alipay and WeChat handling.
     */
    private String pay_source; //支付方式：1表示微信，2表示支付宝
    /**
     * Index of the selected option in list. It starts at 0, which matches the first option's price
     * that onSuccess shows by default, so buying without tapping a row picks the first option.
     */
    int pos;
    /**
     * Read from the "my" intent extra, which defaults to false. The coin-balance row is shown only
     * when it is true.
     */
    boolean isMy;


    @Override
    public void initView() {
        titleTv.setText("金币充值");
        goBack.setOnClickListener(this);
        rlWxPay.setOnClickListener(this);
        liBuyCoin.setOnClickListener(this);
        rlAliPay.setOnClickListener(this);
        isMy = getIntent().getBooleanExtra("my", false);

    }

    @Override
    public void setData() {

    }

    @Override
    public void setListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gold_recharge;
    }

    @Override
    protected void toStart() {

        regToWx();
        // Role 1 gets the blue title, radio-button and buy-button backgrounds. Every other role
        // gets the green set.
        if (PreferencesUtils.getUserInfo().getRole() == 1) {
            rlTitle.setBackgroundResource(R.color.title_blue);
            rbaliRecharge.setBackgroundResource(R.drawable.radiobtn_gold_blue);
            liBuyCoin.setBackgroundResource(R.drawable.vip_button_blue);
            rbWxRecharge.setBackgroundResource(R.drawable.radiobtn_gold_blue);

        } else {
            rlTitle.setBackgroundResource(R.color.green);
            rbaliRecharge.setBackgroundResource(R.drawable.radiobtn_gold);
            liBuyCoin.setBackgroundResource(R.drawable.vip_button_green);
            rbWxRecharge.setBackgroundResource(R.drawable.radiobtn_gold);
        }
        // initView runs here, before the option request below, so isMy is already read when
        // onSuccess uses it.
        initView();

        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this);
        list = new ArrayList<>();
        adapter = new GoldRechargeAdapter(list, this);
        rvRechargeOption.setLayoutManager(linearLayoutManager);
        rvRechargeOption.setAdapter(adapter);
        // Alipay is the default. Both radio buttons are made non-clickable, so their check state
        // changes only through the row clicks in onClick, which keep the checks and pay_source in
        // step.
        rbaliRecharge.setChecked(true);
        rbWxRecharge.setChecked(false);
        rbaliRecharge.setClickable(false);
        rbWxRecharge.setClickable(false);
        pay_source = "2";
        // The dialog shown here is hidden in onSuccess when the option reply arrives.
        showMyprogressDialog();
        ChargeTeachingMaterialMiddle materialMiddle = new ChargeTeachingMaterialMiddle(this, this);
        materialMiddle.buyCoinMessage();

        rvRechargeOption.setOnItemClickListener(new RecyclerViewExt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                // The adapter is given the selected position and redrawn. The price label and pos
                // follow the same position: tapping row 2 shows list.get(2)'s money followed by
                // "元", and the next purchase uses option 2.
                adapter.setPos(position);
                adapter.notifyDataSetChanged();
                tvPayMoney.setText(list.get(position).getMoney() + "元");
                pos = position;

            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh, int position) {

            }
        });
    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        super.onSuccess(result, requestCode);
        // Two replies are handled. GOLDRECHARGEMSG carries a GoldBuyCoinMessageBean with the
        // options. BUYCOIN carries the order, which is read either as an AliPayBean or as a JSON
        // string, depending on pay_source.
        if (requestCode == ChargeTeachingMaterialMiddle.GOLDRECHARGEMSG) {
            hideMyprogressDialog();
            bean = (GoldBuyCoinMessageBean) result;
            // The views change only when status is 1. The dialog has already been hidden either
            // way.
            if (bean.getStatus() == 1) {
                if (isMy) {
                    tvMyMoney.setVisibility(View.VISIBLE);
                    TvMoneyNum.setText("金币剩余:" + bean.getData().getUserCoin() + "个");
                } else {
                    tvMyMoney.setVisibility(View.GONE);
                }

                // Title and content are joined with a literal backslash-n. The replace below turns
                // it into a real line break, together with any literal backslash-n already in the
                // server text. For example, title A and content "B\nC" (with a literal
                // backslash-n) are shown as three lines: A, B and C.
                String content = bean.getData().getTip().getTitle() + "\\n" + bean.getData().getTip().getContent();
                list.clear();
                list.addAll(bean.getData().getBuyMessage());
                tvPayMoney.setText(list.get(0).getMoney() + "元");
                tvRechargeExplain.setText(content.replace("\\n", "\n"));
                adapter.notifyDataSetChanged();
            }
        } else if (requestCode == ChargeTeachingMaterialMiddle.BUYCOIN) {
            hideMyprogressDialog();
            // For "2" the reply is an AliPayBean whose msg is the order string passed to the
            // Alipay SDK. A status other than 1 just shows that msg as a toast.
            if ("2".equals("" + pay_source)) {
                final AliPayBean bean = (AliPayBean) result;
                if (bean.getStatus() == 1) {
                    // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its
                    // result map is posted to mPayHandler so that it reaches the main thread,
                    // where the toasts are shown.
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            String orderString = bean.getMsg();
                            // The order string arrives with "&amp;" entities, which are turned
                            // back into "&" before it is handed to the SDK.
                            String orderString1 = orderString.replace("&amp;", "&");
                            PayTask alipay = new PayTask(GoldRechargeActivity.this);
                            Map<String, String> result = alipay.payV2(orderString1, true);
                            Log.e("sc", "run: pay-->" + result.toString());
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mPayHandler.sendMessage(msg);
                        }
                    };

                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    Toast.makeText(this, bean.getMsg(), Toast.LENGTH_LONG).show();
                }

            } else if ("1".equals("" + pay_source)) {
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    // For WeChat the reply is JSON. A status of 1 with a data object holding
                    // prepay_id, nonce_str, timeStamp and sign fills a PayReq. Any missing key
                    // throws JSONException, which shows the network-error toast.
                    if (jsonObject.getInt("status") == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");

                        PayReq request = new PayReq();
                        request.appId = "WX_APP_ID_PLACEHOLDER";
                        request.partnerId = "WX_PARTNER_ID_PLACEHOLDER";
                        request.prepayId = data.getString("prepay_id");
                        // "Sign=WXPay" is the fixed package value that the WeChat SDK expects for
                        // app payments.
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr = data.getString("nonce_str");
                        request.timeStamp = data.getString("timeStamp");
                        request.sign = data.getString("sign");
                        GlobalParams.payType = 7;
                        // api comes from regToWx, which is called first in toStart, so it is
                        // already set when this reply is handled.
                        api.sendReq(request);

                    } else {
                        Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(this, "网络异常", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Created and registered in regToWx, and null until toStart runs.
     */
    private IWXAPI api;

    // 支付宝支付结果消息
    private static final int SDK_PAY_FLAG = 123;

    @SuppressLint("HandlerLeak")
    private Handler mPayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:

                    // msg.obj is the map returned by payV2, wrapped here so its status can be
                    // read.
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);

                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        // Status 6001 and every other status except 9000 both set have_to_pay to
                        // 2, and they differ only in the toast shown.
                        UIUtils.showToastSafe("取消支付");
                        GlobalParams.have_to_pay = 2;
                    } else {
                        // pay failed
                        GlobalParams.have_to_pay = 2;
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    }

                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Creates the WeChat API object and registers the app id. PayReq.appId in onSuccess uses the
     * same id.
     */
    private void regToWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true);

        // 将应用的appId注册到微信
        api.registerApp("WX_APP_ID_PLACEHOLDER");

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.li_buy_coin:
                showMyprogressDialog();
                // Buying needs a loaded option list. Without one the dialog is closed again and a
                // toast is shown instead of sending a request.
                if (bean == null || bean.getData() == null || bean.getData().getBuyMessage() == null) {
                    hideMyprogressDialog();
                    UIUtils.showToastSafe("无法获取选项ID");
                    return;
                }

                ChargeTeachingMaterialMiddle materialMiddle = new ChargeTeachingMaterialMiddle(this, this);
                // Sends pay_source, a fixed "4" and the id of the option at pos. The reply returns
                // to onSuccess as BUYCOIN, where pay_source decides how it is read.
                materialMiddle.buyCoin(pay_source, "4", bean.getData().getBuyMessage().get(pos).getId());
                break;
            case R.id.rl_ali_pay:
                // Each row click sets both radio checks and pay_source together. Apart from
                // toStart's defaults, this is the only place where they change.
                pay_source = "2";
                rbaliRecharge.setChecked(true);
                rbWxRecharge.setChecked(false);
                break;
            case R.id.rl_wx_pay:
                rbaliRecharge.setChecked(false);
                rbWxRecharge.setChecked(true);
                pay_source = "1";
                break;

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        ChargeTeachingMaterialMiddle materialMiddle = new ChargeTeachingMaterialMiddle(this, this);
        materialMiddle.buyCoinMessage();
    }
}
