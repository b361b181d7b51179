/*
 * Lets the user buy a VIP plan with coins, Alipay or WeChat Pay. On each resume the screen
 * rebuilds its views and listeners, shows a progress dialog and asks VipMiddle for the price
 * message. onSuccess then fills in the introduction text, the coin balance and the plan group
 * shown by the adapter. The payment rows set isRMB and pay_source, and the pay button calls
 * coinPayBuyVip or buyVip for the row at adapter.getPos(). A cash-order reply either goes to
 * PayTask on a worker thread (Alipay) or is sent as a PayReq (WeChat); coin or Alipay success
 * calls liveloginV39, and a login reply stores the VIP state and finishes the activity.
 */
package me.dorbevo.talk.android.phone.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.BRIMELOR.base.BaseBean;
import com.BRIMELOR.utils.UIUtils;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Map;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.adapter.OpenBDServiceAdapter;
import me.dorbevo.talk.android.phone.bean.AliPayBean;
import me.dorbevo.talk.android.phone.bean.AliPayResult;
import me.dorbevo.talk.android.phone.bean.BDBuyVipMessageBean;
import me.dorbevo.talk.android.phone.bean.LiveLoginBean;
import me.dorbevo.talk.android.phone.middle.LiveLoginMiddle;
import me.dorbevo.talk.android.phone.middle.VipMiddle;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.utils.Utils;
import me.dorbevo.talk.android.phone.view.FullyLinearLayoutManager;
import me.dorbevo.talk.android.phone.view.RecyclerViewExt;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenBDServiceActivity extends BaseStudentActivity implements View.OnClickListener {

    @Bind(R.id.rv_open_bdvip)
    RecyclerViewExt rvOpenBDVip;
    @Bind(R.id.introduce_tx)
    TextView introduceTx;
    @Bind(R.id.introduce_detail_tx)
    TextView introduceDetailTx;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.goback)
    ImageView goBack;
    /**
     * Reads list, keeps the selected row through setPos and getPos, and keeps the coin-or-cash
     * mode through setType. The pay button takes the selection from here.
     */
    OpenBDServiceAdapter adapter;
    /*选择支付的单选框*/
    @Bind(R.id.pay_type1)
    RadioButton payType1;
    @Bind(R.id.pay_type2)
    RadioButton payType2;
    @Bind(R.id.rl_pay_ali)
    RelativeLayout rlPayAli;
    @Bind(R.id.rl_pay_wx)
    RelativeLayout rlPayWx;

    @Bind(R.id.service_pay_ll)
    LinearLayout servicePayll;
    @Bind(R.id.tv_toWeb)
    TextView tvToWeb;


    @Bind(R.id.li_surplus_coin)
    LinearLayout liSurplusCoin;

    @Bind(R.id.li_rmb_pay)
    LinearLayout liRmbPay;
    @Bind(R.id.tv_bd_surplus_coin)
    TextView tvBdSurplusCoin;
    @Bind(R.id.btn_bd_surplus_coin)
    Button btnBDSurplusCoin;
    @Bind(R.id.pay_type3)
    RadioButton payType3;
    @Bind(R.id.rl_pay_coin)
    RelativeLayout rlPayCoin;
    @Bind(R.id.tv_service_pay_ll)
    TextView tvServicePayLl;

    /**
     * Filled by the 1010 reply with one ForOrderBean. Every read uses index 0: getCoin() rows
     * carry the coin prices checked against the balance, and getCash() rows are read in cash mode.
     * initView recreates the list empty, so index 0 exists only after a price reply.
     */
    ArrayList<BDBuyVipMessageBean.DataBean.BuyMessageBean.ForOrderBean> list;
    /**
     * Holds the last price reply. Its getData().getUserCoin() is the balance that every coin-price
     * check compares against, so those checks need a reply to have arrived first.
     */
    BDBuyVipMessageBean bean;
    private IWXAPI api;
    /**
     * Public and static, and replaced on each initView. Its only handled case hides the progress
     * dialog when msg.what is 2.
     */
    public static Handler handler;
    /**
     * When this is "2", a 1005 reply takes the Alipay path; any other value takes the WeChat JSON
     * path. The same value is passed to buyVip.
     */
    String pay_source;
    int pos = 1;
    boolean isAdequate;
    /**
     * false means coin payment: item clicks re-check the balance and the pay button calls
     * coinPayBuyVip. true means cash payment through buyVip. It starts false, which matches the
     * coin row that initView checks.
     */
    boolean isRMB = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_bd_vip;
    }

    @Override
    protected void toStart() {

    }

    /**
     * Runs from onResume each time, so the handler, list and adapter are new objects on every
     * resume, and the plan rows stay empty until the next price reply. The coin row starts
     * checked. The radio buttons themselves are not clickable, so only their surrounding rows
     * change the choice.
     */
    @Override
    public void initView() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 2) {
                    hideMyprogressDialog();
                }
            }
        };
        titleTv.setText(getIntent().getStringExtra("name"));
        list = new ArrayList<>();
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this);
        adapter = new OpenBDServiceAdapter(list, this);
        rvOpenBDVip.setLayoutManager(linearLayoutManager);
        rvOpenBDVip.setAdapter(adapter);

        rlPayCoin.setClickable(true);
        payType1.setChecked(false);
        payType2.setChecked(false);
        payType3.setChecked(true);
        payType1.setClickable(false);
        payType2.setClickable(false);
        payType3.setClickable(false);
        liSurplusCoin.setVisibility(View.VISIBLE);

        //初始化weixin
        regToWx();

    }


    @Override
    public void setData() {

    }

    /**
     * Also runs on each resume. Each view's setOnClickListener replaces the previous listener
     * instead of adding another.
     */
    @Override
    public void setListeners() {
        goBack.setOnClickListener(this);
        rlPayAli.setOnClickListener(this);
        rlPayWx.setOnClickListener(this);
        servicePayll.setOnClickListener(this);
        tvToWeb.setOnClickListener(this);
        btnBDSurplusCoin.setOnClickListener(this);
        rlPayCoin.setOnClickListener(this);

        rvOpenBDVip.setOnItemClickListener(new RecyclerViewExt.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                // The balance is checked only in coin mode. For example, a TruePrice of "300" with
                // a balance of 250 shows 余额不足 and disables the pay button, while a balance of 300
                // or more enables it. TruePrice must parse as an int. In cash mode the button
                // stays as the cash row left it.
                if (!isRMB) {
                    if (Integer.parseInt(list.get(0).getCoin().get(position).getTruePrice()) <= bean.getData().getUserCoin()) {
                        servicePayll.setClickable(true);
                        tvServicePayLl.setText("确认支付");
                        servicePayll.setBackgroundResource(R.drawable.vip_button_green);
                    } else {
                        tvServicePayLl.setText("余额不足");
                        servicePayll.setClickable(false);
                        servicePayll.setBackgroundResource(R.color.gold_insufficient);
                    }
                }

                pos = position;
                // The adapter keeps the selection that the pay button reads and redraws to
                // highlight it.
                adapter.setPos(position);
                adapter.notifyDataSetChanged();
            }


            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh, int position) {

            }
        });
    }

    /**
     * Applies the same balance check as a coin-mode item click, for coin row p. The coin-row click
     * calls it with the adapter's current selection, so switching back from cash re-evaluates the
     * button.
     */
    public void setChick(int p) {
        if (Integer.parseInt(list.get(0).getCoin().get(p).getTruePrice()) <= bean.getData().getUserCoin()) {
            servicePayll.setClickable(true);
            tvServicePayLl.setText("确认支付");
            servicePayll.setBackgroundResource(R.drawable.vip_button_green);
        } else {
            tvServicePayLl.setText("余额不足");
            servicePayll.setClickable(false);
            servicePayll.setBackgroundResource(R.color.gold_insufficient);
        }
    }


    /**
     * Creates the WeChat API with signature checking on and registers the app id. initView calls
     * this, so api exists before a WeChat order reply reaches sendReq.
     */
    private void regToWx() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * The superclass handles the result first, then each branch casts result to the type it
     * expects for that request code; a different type would throw ClassCastException.
     */
    @Override
    public void onSuccess(Object result, int requestCode) {
        super.onSuccess(result, requestCode);
        if (requestCode == 1010) {
            hideMyprogressDialog();
            bean = (BDBuyVipMessageBean) result;
            if (bean.getStatus() == 1) {
                introduceTx.setText(bean.getData().getBuyMessage().getFor_message().getTitle());
                // Literal backslash-n pairs in the content become real line breaks.
                introduceDetailTx.setText(bean.getData().getBuyMessage().getFor_message().getContent().replace("\\n", "\n"));
                list.add(bean.getData().getBuyMessage().getFor_order());
                adapter.notifyDataSetChanged();

                tvBdSurplusCoin.setText("剩余金币:" + bean.getData().getUserCoin()+"个");
                btnBDSurplusCoin.setText(bean.getData().getBuyMessage().getBuy_coin());
                adapter.notifyDataSetChanged();
            }

        } else if (requestCode == 1005) {
            Log.e("sc", "onSuccess: ---PAY_LIVE-->" + result.toString());
            // For Alipay the reply is an AliPayBean whose msg is the order string. Otherwise the
            // reply's toString is parsed as JSON that carries the WeChat prepay fields under data.
            if ("2".equals(pay_source)) {
                AliPayBean bean = (AliPayBean) result;
                if (bean.getStatus() == 1) {
                    // The order string arrives with "&amp;" escapes. They must become plain "&"
                    // before it goes to PayTask.
                    String orderString1 = bean.getMsg().replace("&amp;", "&");
                    Log.e("sc", "onSuccess:--orderString1--> " + orderString1);
                    // payV2 blocks until the Alipay flow ends, so it runs on a new thread. The
                    // result map goes back to the UI thread through mPayHandler with what set to
                    // 123.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(OpenBDServiceActivity.this);
                            Map<String, String> result = alipay.payV2(orderString1, true);
                            Log.e("sc", "run: pay-->" + result.toString());

                            Message msg = new Message();
                            msg.what = 123;
                            msg.obj = result;
                            mPayHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    Toast.makeText(this, bean.getMsg(), Toast.LENGTH_LONG).show();
                }
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    if (jsonObject.getInt("status") == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // prepay_id, nonce_str, timeStamp and sign are taken from data, and
                        // packageValue is the fixed "Sign=WXPay". A missing key throws
                        // JSONException before sendReq, which skips the request.
                        PayReq request = new PayReq();
                        request.appId = "YOUR_WECHAT_APP_ID";
                        request.partnerId = "YOUR_WECHAT_PARTNER_ID";
                        request.prepayId = data.getString("prepay_id");
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr = data.getString("nonce_str");
                        request.timeStamp = data.getString("timeStamp");
                        request.sign = data.getString("sign");
                        GlobalParams.payType = 4;
                        api.sendReq(request);
                    } else {
                        Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e1) {
                    // A malformed reply only prints the stack trace, with no toast.
                    e1.printStackTrace();
                }
            }

        } else if (requestCode == 1002) {
            // Every reply here ends in finish, whether or not it succeeded. With status 1 and at
            // least one user entry, the VIP flag is stored. If vip_date is not empty, its first
            // entry, class and ways are saved together with the login info; an empty vip_date
            // clears them.
            LiveLoginBean loginBean = (LiveLoginBean) result;
            hideMyprogressDialog();
            if (loginBean.getStatus() == 1) {
                GlobalParams.is_bd_pay = true;
                if (loginBean.getData() != null && loginBean.getData().size() > 0) {
                    GlobalParams.isVip = (loginBean.getData().get(0).getIsVip());
                    PreferencesUtils.setVip(loginBean.getData().get(0).getIsVip());
                    if (loginBean.getData().get(0).getVip_date().size() > 0) {
                        GlobalParams.vipDate = loginBean.getData().get(0).getVip_date().get(0);
                        PreferencesUtils.saveVipInfo(loginBean.getData().get(0).getVip_date().get(0));
                        PreferencesUtils.setVipClass(loginBean.getData().get(0).getVip_date().get(0).getVip_class());
                        PreferencesUtils.setVipWays(loginBean.getData().get(0).getVip_date().get(0).getVip_ways());
                        PreferencesUtils.saveLiveUserInfo(loginBean);
                    } else {
                        GlobalParams.vipDate = null;
                        PreferencesUtils.saveVipInfo(null);
                        PreferencesUtils.setVipClass("");
                        PreferencesUtils.setVipWays("");
                    }
                }

            } else {
                Toast.makeText(this, loginBean.getMsg(), Toast.LENGTH_LONG).show();
            }
            finish();
        } else if (requestCode == 1011) {
            // Status 1 shows the message and starts liveloginV39 with the progress dialog still
            // up. Other statuses show the message and hide the dialog.
            BaseBean bean = (BaseBean) result;
            if (bean.getStatus() == 1) {
                UIUtils.showToastSafe(bean.getMsg());
                new LiveLoginMiddle(this, this).liveloginV39(PreferencesUtils.getUserInfo().getUid(), Utils.getAPPInfo(this));
            } else {
                UIUtils.showToastSafe(bean.getMsg());
                hideMyprogressDialog();
            }
        }

    }

    /**
     * Every failed request, whatever its code, hides the dialog and shows the same network-error
     * toast.
     */
    @Override
    public void onFailed(int requestCode) {
        super.onFailed(requestCode);
        hideMyprogressDialog();
        UIUtils.showToastSafe("网络异常");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The Alipay and WeChat rows both switch to cash mode and enable the pay button
            // without a balance check. They differ only in pay_source ("2" or "1") and in which
            // radio button is checked.
            case R.id.rl_pay_ali:
                servicePayll.setClickable(true);
                tvServicePayLl.setText("确认支付");
                servicePayll.setBackgroundResource(R.drawable.vip_button_green);
                adapter.setType(true);
                liSurplusCoin.setVisibility(View.GONE);
                isRMB = true;
                pay_source = "2";
                payType1.setChecked(true);
                payType2.setChecked(false);
                payType3.setChecked(false);
                adapter.notifyDataSetChanged();
                break;
            case R.id.rl_pay_wx:
                servicePayll.setClickable(true);
                tvServicePayLl.setText("确认支付");
                servicePayll.setBackgroundResource(R.drawable.vip_button_green);
                isRMB = true;
                liSurplusCoin.setVisibility(View.GONE);
                adapter.setType(true);
                pay_source = "1";
                payType1.setChecked(false);
                payType2.setChecked(true);
                payType3.setChecked(false);
                adapter.notifyDataSetChanged();
                break;
            case R.id.goback:
                finish();
                break;
            case R.id.rl_pay_coin:
                // Going back to coin mode re-runs the balance check for the current selection,
                // because the cash rows had enabled the button without one.
                setChick(adapter.getPos());
                liSurplusCoin.setVisibility(View.VISIBLE);
                isRMB = false;
                adapter.setType(false);
                payType1.setChecked(false);
                payType2.setChecked(false);
                payType3.setChecked(true);
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn_bd_surplus_coin:
                // When the user comes back from recharging, onResume fetches the price message
                // again, and with it the updated coin balance.
                Intent intent = new Intent(this, GoldRechargeActivity.class);
                intent.putExtra("my", false);
                startActivity(intent);
                break;

            case R.id.tv_toWeb:
                startActivity(new Intent(this, AgreementVipActivity.class));
                break;
            case R.id.service_pay_ll:
                // onFailed or the reply branches hide the dialog again. Cash mode sends pay_source
                // and the cash row's vip_type parsed as an int; coin mode sends the coin row's
                // vip_type as it is. Both read index 0 of list, so a price reply must have arrived
                // first.
                showMyprogressDialog();
                if (isRMB) {
                    new VipMiddle(this, this).buyVip(pay_source, Integer.parseInt(list.get(0).getCash().get(adapter.getPos()).getVip_type()));
                } else {
                    new VipMiddle(this, this).coinPayBuyVip(list.get(0).getCoin().get(adapter.getPos()).getVip_type());
                }
                break;
        }
    }

    /**
     * Runs on every resume, including when the user returns from Alipay, WeChat or the recharge
     * screen, so prices and balance are fetched again each time. setType(false) puts the adapter
     * in coin mode, matching the coin row that initView checks.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initView();
        setListeners();
        showMyprogressDialog();
        new VipMiddle(this, this).getPriceMsg();
        adapter.setType(false);
    }

    /**
     * Created as the activity is constructed on the main thread, so handleMessage runs on the UI
     * thread and may update views and show toasts.
     */
    private Handler mPayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 123:
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    payResult.getResult();
                    // On "9000" the screen shows success, hides the dialog and calls liveloginV39
                    // to refresh the VIP state. Any other status only shows the failure toast and
                    // hides the dialog.
                    String resultStatus = payResult.getResultStatus ();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                        hideMyprogressDialog();
                        new LiveLoginMiddle(OpenBDServiceActivity.this, OpenBDServiceActivity.this).liveloginV39(PreferencesUtils.getUserInfo().getUid(), Utils.getAPPInfo(OpenBDServiceActivity.this));
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                        hideMyprogressDialog();
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
