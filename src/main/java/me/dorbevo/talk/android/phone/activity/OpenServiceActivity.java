/*
 * Shows the VIP plans and takes payment for the chosen plan through Alipay or WeChat Pay. toStart
 * binds views, preselects Alipay, registers with WeChat, installs a static Handler and asks
 * VipMiddle for the plan list. onSuccess branches on request code. The plan-list branch fills the
 * adapter and selects the first row. The order branch starts an Alipay payment on a worker thread,
 * whose result comes back through mPayHandler, or sends a WeChat PayReq. A successful Alipay
 * result, or message 1 on the static handler, triggers a login refresh whose result stores VIP
 * state and closes the activity. The fields pay_source and pos carry the user's choices between
 * taps and the order request.
 */
package me.dorbevo.talk.android.phone.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Map;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.adapter.VipPayAdapter;
import me.dorbevo.talk.android.phone.bean.AliPayBean;
import me.dorbevo.talk.android.phone.bean.AliPayResult;
import me.dorbevo.talk.android.phone.bean.LiveLoginBean;
import me.dorbevo.talk.android.phone.bean.VipMessageBean;
import me.dorbevo.talk.android.phone.middle.LiveLoginMiddle;
import me.dorbevo.talk.android.phone.middle.VipMiddle;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.utils.UserUtil;
import me.dorbevo.talk.android.phone.utils.Utils;
import me.dorbevo.talk.android.phone.view.MyScrollList;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenServiceActivity extends BaseAppCompatActivity implements View.OnClickListener {

    /**
     * Public and static, so it is reachable without an instance. Message 1 hides the dialog and
     * triggers the login refresh, and message 2 only hides the dialog. Each call to toStart
     * replaces it.
     */
    public static Handler handler;

    @Bind(R.id.vip_type_list)
    MyScrollList vip_type_list;

    @Bind(R.id.pay_num_tx)
    TextView pay_num_tx;

    @Bind(R.id.introduce_tx)
    TextView introduce_tx;

    @Bind(R.id.introduce_detail_tx)
    TextView introduce_detail_tx;

    @Bind(R.id.pay_type1)
    RadioButton pay_type1;

    @Bind(R.id.pay_type2)
    RadioButton pay_type2;

    @Bind(R.id.service_pay_ll)
    LinearLayout service_pay_ll;

    /**
     * The adapter shares mList and keeps a states map keyed by row position as a string; exactly
     * one key is set to true once a row is selected.
     */
    VipPayAdapter pay_adapter;

    ArrayList<VipMessageBean.ListEntity.payMessageEntity.ForOrderEntity> mList;


    /**
     * After toStart exactly one of these is true, because each payment-row branch sets one and
     * clears the other.
     */
    boolean isSelectWx = false;
    boolean isSelectAl = false;


    /**
     * These hold the price and time of the selected plan entry and are set both on a tap and on
     * the default selection.
     */
    double pay_num;
    int time;
    /**
     * "2" means Alipay and "1" means WeChat, matching the comments in onClick. onSuccess also
     * reads this value to decide how to parse the order result.
     */
    String pay_source;
    /**
     * A one-based index of the chosen plan, sent to buyVip. It starts at 1 to match row 0, which
     * is selected by default; tapping row 2 sets it to 3.
     */
    int pos = 1;


    /**
     * Sets the theme as a side effect before returning the layout: role 1 gets AppTheme and any
     * other role gets AppTheme1.
     */
    @Override
    protected int getLayoutId() {
        if (PreferencesUtils.getUserInfo().getRole() == 1) {
            setTheme(R.style.AppTheme);
        } else {
            setTheme(R.style.AppTheme1);
        }
        return R.layout.activity_open_service;
    }

    @Override
    protected void toStart() {
        // Must run before any bound field is touched below.
        ButterKnife.bind(this);


        // The listener attached during binding makes pay_type1 clickable, so both buttons are
        // turned off afterwards and their checked state follows the row taps instead.
        pay_type1.setClickable(false);
        pay_type2.setClickable(false);
        pay_type1.setChecked(true);
        isSelectAl=true;
        pay_source = "2";

        // title_tv is not declared here; its text comes from the "name" intent extra.
        title_tv.setText(getIntent().getStringExtra("name"));
        vip_type_list.setFocusable(false);

        setData();

        regToWx();

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    hideMyprogressDialog();
                    new LiveLoginMiddle(OpenServiceActivity.this, OpenServiceActivity.this).liveloginV39(PreferencesUtils.getUserInfo().getUid(), Utils.getAPPInfo(OpenServiceActivity.this));
                } else if (msg.what == 2) {
                    hideMyprogressDialog();
                }
            }
        };

        // The reply arrives in onSuccess under request code 1006.
        new VipMiddle(this, this).vipMessage(UserUtil.getUerInfo(this).getUid(), Utils.getAPPInfo(this));
    }

    private void setData() {
        // The adapter starts empty and is filled in place by onSuccess, so mList must stay the
        // same instance.
        mList = new ArrayList<>();
        pay_adapter = new VipPayAdapter(this, this, mList);
        vip_type_list.setAdapter(pay_adapter);
        vip_type_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VipMessageBean.ListEntity.payMessageEntity.ForOrderEntity msg = (VipMessageBean.ListEntity.payMessageEntity.ForOrderEntity) pay_adapter.getItem(position);
                // The loop variable is a String key of the states map, not the pos field. Clearing
                // every key before marking the tapped row keeps only one row marked.
                for (String pos : pay_adapter.states.keySet()) {
                    pay_adapter.states.put(pos, false);
                }
                pay_adapter.states.put(String.valueOf(position), true);
                pay_num = msg.getTruePrice();
                time = msg.getTime();
                pay_num_tx.setText(msg.getTruePrice() + "元");
                pay_adapter.notifyDataSetChanged();
                pos = position + 1;
            }
        });
    }


    /**
     * Row taps only record the payment choice; nothing is charged until service_pay_ll is tapped.
     */
    @Override
    @OnClick({R.id.pay_type1, R.id.rl_pay_ali, R.id.rl_pay_wx, R.id.service_pay_ll, R.id.tv_toWeb})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_pay_ali:
                isSelectWx = false;//微信未选中
                isSelectAl = true;//支付宝选中

                pay_source = "2";
                pay_type1.setChecked(true);
                pay_type2.setChecked(false);
                break;
            case R.id.rl_pay_wx:
                isSelectWx = true;//微信选中
                isSelectAl = false;//支付宝未选中

                pay_source = "1";
                pay_type1.setChecked(false);
                pay_type2.setChecked(true);
                break;
            case R.id.tv_toWeb:
                startActivity(new Intent(this, AgreementVipActivity.class));
                break;
            case R.id.service_pay_ll:
                // The dialog shown here stays up on the success paths, and only failure branches,
                // payment results or onResume hide it.
                if (isSelectWx == false && isSelectAl == false) {
                    Toast.makeText(this, "请选择支付方式！", Toast.LENGTH_LONG).show();
                } else {
                    Log.e("pay_source", "onClick: -->" + pay_source + "-->" + pay_num);
                    showMyprogressDialog();
                    if(pos>0){
                        new VipMiddle(this, this).buyVip(pay_source, pos);
                    }else{
                        Toast.makeText(this, "请选择开通时间！", Toast.LENGTH_LONG).show();
                        hideMyprogressDialog();

                    }
                }
                break;
            default:
                break;
        }
    }

    private void regToWx() {
        // The IWXAPI created here is kept in api and used later to send the PayReq.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");  // 注册到微信
    }

    /**
     * Built in a field initializer, so the Handler is tied to the thread that constructs the
     * activity. The Alipay result posted from the worker thread is therefore handled there.
     */
    private Handler mPayHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 123:
                    // msg.obj is the map returned by payV2.
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                        hideMyprogressDialog();
                        new LiveLoginMiddle(OpenServiceActivity.this, OpenServiceActivity.this).liveloginV39(PreferencesUtils.getUserInfo().getUid(), Utils.getAPPInfo(OpenServiceActivity.this));

                    } else {
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                        hideMyprogressDialog();

                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Each request code expects its own result type and casts to it.
     */
    @Override
    public void onSuccess(Object result, int requestCode) {
        if (requestCode == 1006) {
            VipMessageBean bean = (VipMessageBean) result;
            // The list is cleared even when the new reply carries no plans, leaving it empty. Only
            // the first data entry, first payMessage and first for_message entry are read.
            mList.clear();


            if (bean.getData().get(0).getPayMessage() != null && bean.getData().get(0).getPayMessage().size() > 0) {
                mList.addAll(bean.getData().get(0).getPayMessage().get(0).getFor_order());

                introduce_tx.setText(bean.getData().get(0).getPayMessage().get(0).getFor_message().get(0).getTitle());
                // Turns literal backslash-n sequences in the content into real line breaks.
                introduce_detail_tx.setText(bean.getData().get(0).getPayMessage().get(0).getFor_message().get(0).getContent().replace("\\n", "\n"));
            }

            // Mirrors a tap on row 0 but leaves pos as it is, so pos remains 1 unless a row was
            // tapped before.
            if (mList != null && mList.size() > 0) {
                for (String pos : pay_adapter.states.keySet()) {
                    pay_adapter.states.put(pos, false);
                }
                pay_adapter.states.put(String.valueOf(0), true);
                pay_num = mList.get(0).getTruePrice();
                time =mList.get(0).getTime();
                pay_num_tx.setText(mList.get(0).getTruePrice()+"元");
                pay_adapter.notifyDataSetChanged();

            }

        } else if (requestCode == 1005) {
            Log.e("sc", "onSuccess: ---PAY_LIVE-->" + result.toString());
            // pay_source at the moment of the reply decides the parsing: AliPayBean for Alipay,
            // otherwise the result's string parsed as JSON.
            if ("2".equals(pay_source)) {//支付宝
                AliPayBean bean = (AliPayBean) result;
                if (bean.getStatus() == 1) {
                    final String orderString = bean.getMsg();
                    // The order string has its escaped "&amp;" turned back into "&" before it goes
                    // to the SDK.
                    final String orderString1 = orderString.replace("&amp;" , "&");
                    Log.e("sc" , "onSuccess:--orderString1--> " + orderString1);

                    // payV2 runs on a new thread, and its result map is handed back to mPayHandler
                    // with what 123.
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(OpenServiceActivity.this);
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
                    hideMyprogressDialog();
                }
            } else {//微信
                try {
                    // The reply needs status, and on status 1 a data object with prepay_id,
                    // nonce_str, timeStamp and sign. A missing key throws JSONException and lands
                    // in the catch below.
                    JSONObject jsonObject = new JSONObject(result.toString());
                    if (jsonObject.getInt("status") == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        PayReq request = new PayReq();
                        request.appId = "YOUR_WX_APP_ID";
                        request.partnerId = "YOUR_WX_PARTNER_ID";
                        request.prepayId = data.getString("prepay_id");
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr = data.getString("nonce_str");
                        request.timeStamp = data.getString("timeStamp");
                        request.sign = data.getString("sign");
                        // Set before the request so the code that later receives the WeChat result
                        // can read it.
                        GlobalParams.payType = 4;
                        // The progress dialog is left showing here and is hidden by onResume when
                        // the activity comes back to the front.
                        api.sendReq(request);


                    } else {
                        Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                        hideMyprogressDialog();
                    }
                } catch (JSONException e1) {
                    // Parse errors are logged; the progress dialog is hidden and a failure message shown.
                    e1.printStackTrace();
                    Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
                    hideMyprogressDialog();
                }
            }
        } else if (requestCode == 1002) {
            LiveLoginBean loginBean = (LiveLoginBean) result;
            if (loginBean.getStatus() == 1) {
                // The first vip_date entry is copied to globals and preferences when present;
                // otherwise the saved VIP info is cleared to null and empty strings.
                // saveLiveUserInfo runs only in the first case.
                GlobalParams.is_bd_pay = true;
                if (loginBean.getData() != null && loginBean.getData().size() > 0) {
                    GlobalParams.isVip = loginBean.getData().get(0).getIsVip();

                    PreferencesUtils.setVip(loginBean.getData().get(0).getIsVip());
                    if (loginBean.getData().get(0).getVip_date().size() > 0) {
                        GlobalParams.vipDate = (loginBean.getData().get(0).getVip_date().get(0));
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
            // Reached for both statuses, so any login-refresh reply closes the screen.
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideMyprogressDialog();
    }

    private IWXAPI api;

}
