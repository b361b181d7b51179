/*
 * Shows a contest's description and fee, lets the user pick Alipay or WeChat, and runs the
 * payment. toStart splits the two intent strings into the text views and defaults to Alipay, and
 * the pay button sends contestPay through EnrolSubmitMiddle, whose reply returns to onSuccess. For
 * Alipay the returned order string is paid on a worker thread and the result is handed to
 * mPayHandler; for WeChat a PayReq is built from the reply's data object and sent through api. A
 * successful Alipay payment, or any message posted to the static handler, starts a login refresh
 * whose reply updates VIP state and opens StudentHomeActivity.
 */
package me.dorbevo.talk.android.phone.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.BRIMELOR.utils.UIUtils;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.bean.AliPayBean;
import me.dorbevo.talk.android.phone.bean.AliPayResult;
import me.dorbevo.talk.android.phone.bean.LiveLoginBean;
import me.dorbevo.talk.android.phone.fragment.DorbeVoDoctorFragment;
import me.dorbevo.talk.android.phone.middle.EnrolSubmitMiddle;
import me.dorbevo.talk.android.phone.middle.LiveLoginMiddle;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * onSuccess overrides the base class callback and receives replies for both the pay request and
 * the login refresh.
 */
public class OralContestPayActivity extends BaseAppCompatActivity implements View.OnClickListener {
    @Bind(R.id.rl_contest_aili)
    RelativeLayout rl_contest_aili;
    @Bind(R.id.rl_contest_wx)
    RelativeLayout rl_contest_wx;
    @Bind(R.id.pay_type1)
    RadioButton pay_type1;
    @Bind(R.id.pay_type2)
    RadioButton pay_type2;
    @Bind(R.id.btn_contest_pay)
    Button btn_contest_pay;//支付

    @Bind(R.id.tv_contest_explain)
    TextView tv_contest_explain;//大赛说明
    @Bind(R.id.tv_contest_content)
    TextView tv_contest_content;//大赛描述
    @Bind(R.id.tv_pay_price)
    TextView tv_pay_price;//支付总额
    @Bind(R.id.tv_pat_content)
    TextView tv_pat_content;//支付具体费用详情

    @Bind(R.id.title_tv)
    TextView title_tv;//头部标题

    /**
     * 大赛说明
     */
    private String explain;
    /**
     * 大赛描述
     */
    private String content;
    /**
     * 支付总额
     */
    private String pay_price;
    /**
     * 支付具体费用详情
     */
    private String pay_content;

    /**
     * Both are read from the intent in toStart; competitor is 0 when the extra is missing and is
     * sent to contestPay as its decimal string, so 3 becomes "3".
     */
    private String competition_id;
    private int competitor;

    /**
     * Created by regToWx during toStart, so it exists before the WeChat branch of onSuccess calls
     * sendReq.
     */
    private IWXAPI api;

    /**
     * Only "1" or "2" are assigned here; onSuccess reads it to decide between casting the reply to
     * AliPayBean and parsing it as JSON.
     */
    private String pay_source;//支付方式(1为微信支付，2为支付宝支付)

    /**
     * Each must be present and contain '#', because toStart splits both at that character without
     * checking.
     */
    private String contestMsg;//contest payment details
    private String payMsg;//payment details

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oral_contest_pay;
    }

    /**
     * 1.支付宝充值成功后，回调信息刷新登录信息
     */
    public static Handler handler ;

    /**
     * Binding comes first because every later step uses the bound fields.
     */
    @Override
    protected void toStart() {
        ButterKnife.bind(this);
        // Each start replaces the static handler. Any message posted to it, whatever its what
        // value, starts the login refresh.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                new LiveLoginMiddle(OralContestPayActivity.this, OralContestPayActivity.this).liveloginV39(PreferencesUtils.getUserInfo().getUid(), Utils.getAPPInfo(me.dorbevo.talk.android.phone.activity.OralContestPayActivity.this));
            }
        };
        title_tv.setText("大赛支付");
        regToWx();
        competitor = getIntent().getIntExtra("competitor", 0);
        competition_id = getIntent().getStringExtra("competition_id");

        contestMsg = getIntent().getStringExtra("contestMsg");
        payMsg = getIntent().getStringExtra("payMsg");
        // 以'#'为界限拆分说明与内容
        explain = contestMsg.substring(0, contestMsg.lastIndexOf("#"));
        content = contestMsg.substring(contestMsg.indexOf("#") + 1, contestMsg.length()).replace("\\n", "\n");
        // The same first and last '#' rules apply; the price part is shown below with 元 appended.
        pay_price = payMsg.substring(0, payMsg.lastIndexOf("#"));
        pay_content = payMsg.substring(payMsg.indexOf("#") + 1, payMsg.length()).replace("\\n", "\n");

        tv_contest_explain.setText(explain);
        tv_contest_content.setText(content);
        tv_pay_price.setText(pay_price + "元");
        tv_pat_content.setText(  pay_content);

        // The radio buttons ignore direct taps, so only the two rows change the choice, and
        // onClick keeps both checks and pay_source in step.
        pay_type1.setClickable(false);
        pay_type2.setClickable(false);
        pay_type1.setChecked(true);//默认支付宝
        pay_source = "2";//默认支付宝
        rl_contest_aili.setOnClickListener(this);
        rl_contest_wx.setOnClickListener(this);
        btn_contest_pay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_contest_aili:
                pay_type1.setChecked(true);
                pay_type2.setChecked(false);
                pay_source = "2";//默认支付宝支付
                break;
            case R.id.rl_contest_wx:
                pay_type1.setChecked(false);
                pay_type2.setChecked(true);
                pay_source = "1";//微信支付
                break;
            case R.id.btn_contest_pay://确认支付
                // The dialog shown here is hidden in onSuccess as soon as the contestPay reply
                // arrives.
                showMyprogressDialog();

                new EnrolSubmitMiddle(me.dorbevo.talk.android.phone.activity.OralContestPayActivity.this, me.dorbevo.talk.android.phone.activity.OralContestPayActivity.this).contestPay(pay_source, competitor + "", competition_id);
                break;
        }
    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        super.onSuccess(result, requestCode);
        // Only the pay reply and request code 1002 are handled here; other codes get only the
        // superclass handling above.
        if (EnrolSubmitMiddle.CONTESTPAY == requestCode) {
            hideMyprogressDialog();
            Log.e("sc", "onSuccess: ---PAY_LIVE-->" + result.toString());
            // For "2" the reply is an AliPayBean; otherwise its toString is parsed as JSON
            // carrying status, msg and data.
            if ("2".equals(pay_source)) {//判断支付方式
                final AliPayBean bean = (AliPayBean) result;
                if (bean.getStatus() == 1) {//请求成功
                    // The order string arrives with & escaped as &amp;, and PayTask is given the
                    // unescaped form.
                    final String orderString1 = bean.getMsg().replace("&amp;", "&");//支付宝信息字符串
                    Log.e("sc", "onSuccess:--orderString1--> " + orderString1);
                    // payV2 blocks until the payment UI returns, so it runs on a new thread. Its
                    // result map goes back through mPayHandler with what 123, the one case that
                    // handler acts on.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(me.dorbevo.talk.android.phone.activity.OralContestPayActivity.this);
                            Map<String, String> result = alipay.payV2(orderString1, true);
                            Log.e("sc", "run: pay-->" + result.toString());
                            Message msg = new Message();
                            msg.what = 123;
                            msg.obj = result;
                            mPayHandler.sendMessage(msg);

                        }
                    };
                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    Toast.makeText(me.dorbevo.talk.android.phone.activity.OralContestPayActivity.this, bean.getMsg(), Toast.LENGTH_LONG).show();
                }
            } else {
                try {
                    // The enrolment page is finished before the JSON is read, so it closes even
                    // when status is not 1 or parsing throws.
                    EnrolPageActivity.mActivity.finish();
                    JSONObject jsonObject = new JSONObject(result.toString());
                    if (jsonObject.getInt("status") == 1) {
                        GlobalParams.payType=5;
                        JSONObject data = jsonObject.getJSONObject("data");
                        // Apart from the fixed app id, merchant id and package value, the fields
                        // come from data. A missing key throws JSONException, which shows the
                        // failure toast instead of sending.
                        PayReq request = new PayReq();
                        request.appId = "YOUR_WX_APP_ID";
                        request.partnerId = "YOUR_WX_MCH_ID";
                        request.prepayId = data.getString("prepay_id");
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr = data.getString("nonce_str");
                        request.timeStamp = data.getString("timeStamp");
                        request.sign = data.getString("sign");
                        // This only hands the request to the WeChat client; nothing in this method
                        // waits for the payment outcome.
                        api.sendReq(request);
                    } else {
                        Toast.makeText(me.dorbevo.talk.android.phone.activity.OralContestPayActivity.this, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(OralContestPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        } else  if(requestCode == 1002){
            // On status 1 the first data entry's VIP flag, and its first vip_date if there is one,
            // go into GlobalParams and preferences; an empty vip_date list clears them instead.
            LiveLoginBean   loginBean = (LiveLoginBean) result;
            if (loginBean.getStatus() == 1) {
                if (loginBean.getData() != null && loginBean.getData().size() > 0) {
                    GlobalParams.isVip = loginBean.getData().get(0).getIsVip();
                    PreferencesUtils.setVip(loginBean.getData().get(0).getIsVip());

                    if (loginBean.getData().get(0).getVip_date().size() > 0) {//大会员过期时间
                        GlobalParams.vipDate = loginBean.getData().get(0).getVip_date().get(0);
                        PreferencesUtils.saveVipInfo(loginBean.getData().get(0).getVip_date().get(0));
                        PreferencesUtils.setVipClass(loginBean.getData().get(0).getVip_date().get(0).getVip_class());
                        PreferencesUtils.setVipWays(loginBean.getData().get(0).getVip_date().get(0).getVip_ways());
                    } else {
                        GlobalParams.vipDate = null;
                        PreferencesUtils.saveVipInfo(null);
                        PreferencesUtils.setVipClass("");
                        PreferencesUtils.setVipWays("");
                    }
                }

                // This is the only place the activity finishes itself: it closes the enrolment
                // page, marks the user as signed up and opens the home screen with flag "6".
                EnrolPageActivity.mActivity.finish();
                Intent intent = new Intent(me.dorbevo.talk.android.phone.activity.OralContestPayActivity.this, StudentHomeActivity.class);
                intent.putExtra("flag", "6");
                DorbeVoDoctorFragment.isAlreadySignUp = true;
                startActivity(intent);
                hideMyprogressDialog();
                finish();
            } else {
                UIUtils.showToastSafe(loginBean.getMsg());
            }
        }
    }

    /**
     * Registers the app id with the WeChat API; toStart calls this so api is ready before any
     * WeChat pay reply.
     */
    private void regToWx() {
        api = WXAPIFactory.createWXAPI(me.dorbevo.talk.android.phone.activity.OralContestPayActivity.this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * The field initialiser runs on the thread that builds the activity, so handleMessage runs
     * there and may show toasts; the pay thread only posts to it.
     */
    private Handler mPayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 123: {
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();

                        //3.支付成功后需要刷新登录信息，并跳转到主页
                        new LiveLoginMiddle(OralContestPayActivity.this, OralContestPayActivity.this).liveloginV39(PreferencesUtils.getUserInfo().getUid(), Utils.getAPPInfo(me.dorbevo.talk.android.phone.activity.OralContestPayActivity.this));
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                        hideMyprogressDialog();
                    }
                    break;
                }
                // Messages with any other what value are ignored.
                default:
                    break;
            }
        }
    };

}
