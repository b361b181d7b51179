/*
 * Lets the user pay for a teaching material or a course, either with in-app coins or with cash
 * through Alipay or WeChat. toStart reads the book_id, lives, buyType and isSeries extras and asks
 * for prices through requestData(buyType). onSuccess fills the price, tip and balance views from
 * the reply and lets coinIsAdeqate decide whether a coin payment can be confirmed. Tapping confirm
 * chooses a second request code from buyType, isSeries and isGoldPay, and its reply either ends a
 * coin purchase after a short delay, runs an Alipay task on a worker thread, or sends a WeChat
 * PayReq. Alipay results return through mPayHandler, and a Bundle posted on EventBus drives
 * onEventMainThread; on success both close this screen and some earlier course screens.
 */
package me.dorbevo.talk.android.phone.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import de.greenrobot.event.EventBus;

import java.util.Map;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.bean.AliPayBean;
import me.dorbevo.talk.android.phone.bean.AliPayResult;
import me.dorbevo.talk.android.phone.bean.ChargeTeachingMaterialBean;
import me.dorbevo.talk.android.phone.bean.LivePayBean;
import me.dorbevo.talk.android.phone.middle.ChargeTeachingMaterialMiddle;
import me.dorbevo.talk.android.phone.middle.LivePayMiddle;
import me.dorbevo.talk.android.phone.middle.ShopCartMiddle;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Title: 充值教辅
 */
public class ChargeTeachingMaterialActivity extends BaseStudentActivity implements View.OnClickListener {

    /**
     * Serves both regToWx, when the API is created and registered, and the appId of every PayReq
     * built in onSuccess.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String WX_PARTNER_ID = "YOUR_WX_PARTNER_ID";

    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.goback)
    ImageView goBack;
    @Bind(R.id.tv_rmb_number)
    TextView tvRmbNumber;
    @Bind(R.id.tv_gold_number)
    TextView tvGoldNumber;
    @Bind(R.id.tv_explain)
    TextView tvExplain;
    @Bind(R.id.tv_introduce)
    TextView tvIntroduce;

    @Bind(R.id.rl_pay_ali)
    RelativeLayout rlPayAli;
    @Bind(R.id.rl_pay_wx)
    RelativeLayout rlPayWx;

    @Bind(R.id.rb_ali)
    RadioButton rbAli;
    @Bind(R.id.rb_wx)
    RadioButton rbWx;
    @Bind(R.id.rl_rmb_pay)
    RelativeLayout rlRmbPay;
    @Bind(R.id.rl_gold_pay)
    RelativeLayout rlGoldPay;
    @Bind(R.id.li_rmb_pay)
    LinearLayout liRmbPay;
    @Bind(R.id.li_residual_gold_coins)
    LinearLayout liResidualGoldCoins;
    @Bind(R.id.rb_rmb)
    RadioButton rbRmb;
    @Bind(R.id.rb_gold)
    RadioButton rbGold;

    @Bind(R.id.tv_gold_coins)
    TextView tvGoldCoins;
    @Bind(R.id.btn_recharge_msg)
    Button btnRechargeMsg;
    //确认支付
    @Bind(R.id.li_confirm_pay)
    LinearLayout liConfirmpay;
    //确定支付text
    @Bind(R.id.btn_tv_text)
    TextView btnTvName;
    @Bind(R.id.ic_title)
    RelativeLayout icTitle;

    /**
     * Starts true to match the coin radio checked in toStart; confirm reads it to choose between
     * the coin and cash request codes.
     */
    private boolean isGoldPay = true;
    /**
     * Set from each price reply: true when the balance is at least the coin price. For example, 30
     * coins owned against a 50 coin price gives false. It stays false until the first reply
     * arrives.
     */
    private boolean isAdequate;
    /**
     * Cash channel sent with cash requests: the Alipay row sets 2 and the WeChat row sets 1.
     * onSuccess also reads it to decide how to parse a cash reply, so it must not change between
     * sending and receiving.
     */
    private int typeCode = 2;
    /**
     * Taken from the JCPAY price reply and posted again on EventBus after a successful purchase.
     */
    private ChargeTeachingMaterialBean.DataBean.Share share;
    /**
     * Taken from the live-course price reply and copied into GlobalParams.share when a live
     * purchase completes.
     */
    private LivePayBean.DataBean.Share live_pay_share;
    /**
     * bookId, lives and isSeries come from the launching intent in toStart, and requestData passes
     * them on to the server calls.
     */
    String bookId;
    String buyType;
    String lives;
    /**
     * Set only by confirm for cash orders: true for 4002 and 4001, false for 2005, and left
     * unchanged for 3003 and 3005. The 123 branch of mPayHandler reads it.
     */
    boolean isLivePay;
    /**
     * A value of 1 selects the series requests both in confirm and in requestData("3001"); the
     * value is 0 when the extra is absent.
     */
    int isSeries;



    /**
     * Called from toStart. It registers this activity on EventBus, which onDestroy undoes, routes
     * clicks on seven views to onClick, and replaces the shared static handler.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        goBack.setOnClickListener(this);
        rlPayAli.setOnClickListener(this);
        rlPayWx.setOnClickListener(this);
        rlRmbPay.setOnClickListener(this);
        rlGoldPay.setOnClickListener(this);
        btnRechargeMsg.setOnClickListener(this);
        liConfirmpay.setOnClickListener(this);
        // Any message sent to this handler, whatever its content, closes the payment screens one
        // second later through destroyInterFace. onEventMainThread also posts its delayed work on
        // this handler.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //支付成功后关闭相关界面
                        destroyInterFace();

                    }
                }, 1000);

            }
        };
    }

    /**
     * Publishes live_pay_share through GlobalParams, then closes the enrolment and series course
     * screens when their static mActivity references are non-null, and finally this activity.
     */
    private void destroyInterFace() {
        GlobalParams.share = live_pay_share;
        if (EnrolmentCourseActivity.mActivity != null) {
            EnrolmentCourseActivity.mActivity.finish();
        }

        if (LiveSeriesOneCourseActivity.mActivity != null) {
            LiveSeriesOneCourseActivity.mActivity.finish();
        }

        finish();

    }

    @Override
    public void setData() {

    }

    @Override
    public void setListeners() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge_teaching_material;
    }

    /**
     * Order matters. initView must wire the listeners and the handler, and regToWx must create
     * api, before requestData sends a request whose reply may need them. The extras are read first
     * because requestData uses bookId, lives and isSeries.
     */
    @Override
    protected void toStart() {
        initView();
        regToWx();

        bookId = getIntent().getStringExtra("book_id");
        buyType = getIntent().getStringExtra("buyType");
        lives = getIntent().getStringExtra("lives");
        isSeries = getIntent().getIntExtra("isSeries", 0);
        // buyType is both the first request code and, later, the selector in the confirm branch;
        // for example "3001" loads a series or a single video price depending on isSeries.
        requestData(buyType);
        rbAli.setChecked(false);
        rbRmb.setChecked(false);
        rbGold.setChecked(true);

        // The radio buttons only display the choice: taps go to the surrounding rows, and onClick
        // sets the checked states from there.
        rbRmb.setClickable(false);
        rbGold.setClickable(false);
        rbAli.setClickable(false);
        rbWx.setClickable(false);

        rbAli.setChecked(false);
        rbWx.setChecked(false);

        liRmbPay.setVisibility(View.GONE);
        liResidualGoldCoins.setVisibility(View.VISIBLE);
        // Role 1 gets the blue theme and any other role the green one; coinIsAdeqate and the rmb
        // branch of onClick repeat this choice for the confirm button.
        if (PreferencesUtils.getUserInfo().getRole() == 1) {
            icTitle.setBackgroundResource(R.color.title_blue);
            liConfirmpay.setBackgroundResource(R.drawable.vip_button_blue);
            btnRechargeMsg.setBackgroundResource(R.drawable.back_login_button_blue);
            rbRmb.setBackgroundResource(R.drawable.radiobtn_gold_blue);
            rbGold.setBackgroundResource(R.drawable.radiobtn_gold_blue);

            rbAli.setBackgroundResource(R.drawable.radiobtn_gold_blue);
            rbWx.setBackgroundResource(R.drawable.radiobtn_gold_blue);

        } else {
            icTitle.setBackgroundResource(R.color.green);
            liConfirmpay.setBackgroundResource(R.drawable.vip_button_green);
            btnRechargeMsg.setBackgroundResource(R.drawable.back_login_button_green);
            rbRmb.setBackgroundResource(R.drawable.radiobtn_gold);
            rbGold.setBackgroundResource(R.drawable.radiobtn_gold);

            rbAli.setBackgroundResource(R.drawable.radiobtn_gold);
            rbWx.setBackgroundResource(R.drawable.radiobtn_gold);

        }
        // requestData sets no title for "3001", so the title is set here instead.
        if (buyType.equals("3001")) {
            titleTv.setText("精品点播课支付");
        }

    }

    /**
     * 微信支付注册
     */
    private IWXAPI api;

    /**
     * Creates the WeChat API with signature checking on, which is the third argument, and
     * registers the app id so that api is ready for sendReq in onSuccess.
     */
    private void regToWx() {
        api = WXAPIFactory.createWXAPI(ChargeTeachingMaterialActivity.this, WX_APP_ID, true);

        api.registerApp(WX_APP_ID);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goback:
                // Leaves without any purchase; a request already sent is not cancelled here.
                finish();
                break;
            //支付宝支付
            case R.id.rl_pay_ali:
                // Picking a channel only updates typeCode and the radio marks; nothing is sent
                // until confirm.
                typeCode = 2;
                rbAli.setChecked(true);
                rbWx.setChecked(false);
                break;
            //微信支付
            case R.id.rl_pay_wx:
                typeCode = 1;
                rbAli.setChecked(false);
                rbWx.setChecked(true);
                break;
            case R.id.rl_rmb_pay:
                // Cash payment does not depend on the coin balance, so confirm is re-enabled even
                // when coinIsAdeqate disabled it. typeCode is reset to Alipay to match the method
                // shown checked.
                typeCode = 2;
                liConfirmpay.setClickable(true);
                if (PreferencesUtils.getUserInfo().getRole() == 1) {
                    liConfirmpay.setBackgroundResource(R.drawable.vip_button_blue);
                } else {
                    liConfirmpay.setBackgroundResource(R.drawable.vip_button_green);
                }
                btnTvName.setText("确认支付");
                // Switching to cash checks the Alipay mark, while typeCode was just set to 2, so
                // channel and display agree.
                isGoldPay = false;
                rbRmb.setChecked(true);
                rbGold.setChecked(false);

                rbAli.setChecked(true);
                rbWx.setChecked(false);

                // Swaps the lower panel from the coin balance to the channel choice; rl_gold_pay
                // swaps it back.
                liRmbPay.setVisibility(View.VISIBLE);
                liResidualGoldCoins.setVisibility(View.GONE);
                break;


            case R.id.rl_gold_pay:
                isGoldPay = true;
                // Re-applies the balance check from the last price reply, which may disable
                // confirm again after the rmb branch enabled it.
                coinIsAdeqate();
                rbRmb.setChecked(false);
                rbGold.setChecked(true);
                liRmbPay.setVisibility(View.GONE);
                liResidualGoldCoins.setVisibility(View.VISIBLE);
                break;

            case R.id.li_confirm_pay:
                //直播课
                if (buyType.equals("2002")) {
                    // buyType and isGoldPay, plus isSeries for 2003 and 3001, map to the request
                    // code handed to requestData. For example, buyType 3001 with isSeries 1 and
                    // cash gives 3003. A buyType other than these four sends nothing.
                    if (isGoldPay) {
                        //金币购买直播课(2006)
                        requestData("2006");
                    } else {
                        //人民币购买直播课(4002)
                        requestData("4002");
                        isLivePay = true;
                    }
                }
                //精品教辅
                else if (buyType.equals("2001")) {
                    if (isGoldPay) {
                        //教辅金币支付(2004)
                        requestData("2004");

                    } else {
                        isLivePay = false;
                        //教辅人民币支付(2005)
                        requestData("2005");

                    }
                }
                //直播课堂
                else if (buyType.equals("2003")) {
                    if (isSeries == 1) {
                        //系列课金币支付(2007)
                        if (isGoldPay) {
                            requestData("2007");
                        } else {
                            //系列课人民币支付(4001)
                            isLivePay = true;
                            requestData("4001");
                        }

                    } else {
                        //金币购买直播课(2006)
                        if (isGoldPay) {
                            requestData("2006");
                        } else {
                            //人民币支付(4001)
                            isLivePay = true;
                            requestData("4001");
                        }

                    }
                }
                //精品点播课
                else if (buyType.equals("3001")) {
                    // The 3001 cash codes leave isLivePay as it was, unlike the 2002 and 2003 cash
                    // codes, which set it to true.
                    if (isSeries == 1) {
                        //精品系列课金币支付(3002)
                        if (isGoldPay) {
                            requestData("3002");
                        } else {
                            //精品系列课现金支付(3003)
                            requestData("3003");
                        }

                    } else {
                        //单节点播课金币/现金支付
                        if (isGoldPay) {
                            requestData("3004");
                        } else {
                            requestData("3005");
                        }
                    }
                }


                break;
            case R.id.btn_recharge_msg:
                // Opens the coin top-up screen with my set to false.
                Intent intent = new Intent(ChargeTeachingMaterialActivity.this, GoldRechargeActivity.class);
                intent.putExtra("my", false);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Public and static, so it outlives any single instance; every initView call assigns a new
     * one.
     */
    public static Handler handler;

    /**
     * EventBus delivers each posted Bundle here on the main thread. The work waits three seconds
     * on the shared handler, and only a typewx value of "95" has any effect. Bundles that this
     * activity posts itself carry only share, so they are ignored.
     */
    public void onEventMainThread(final Bundle data) {

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (data.getString("typewx") != null && data.getString("typewx").equals("95")) {
                    if (getIntent().getIntExtra("type", -1) == 1127) {
                        // Reusing getIntent keeps all the extras this screen received, book_id
                        // included, for the exam catalogue.
                        Intent intent = getIntent();
                        intent.setClass(ChargeTeachingMaterialActivity.this, ExamCatalogActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // finish runs only when share is set; without it this screen stays open
                        // while the enrolment screen still closes.
                        if (share != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("share", share);
                            EventBus.getDefault().post(bundle);
                            finish();
                        }

                        if (EnrolmentCourseActivity.mActivity != null) {
                            EnrolmentCourseActivity.mActivity.finish();
                        }
                    }
                }
            }
        }, 3000);


    }

    /**
     * Dispatches on requestCode. Price replies fill the views, coin purchase replies finish after
     * a delay, and cash replies start the Alipay or WeChat flow chosen by typeCode. The progress
     * dialog from requestData is hidden first for every code.
     */
    @Override
    public void onSuccess(Object result, int requestCode) {
        super.onSuccess(result, requestCode);
        hideMyprogressDialog();
        if (requestCode == ChargeTeachingMaterialMiddle.JCPAY) {
            //教辅支付信息
            ChargeTeachingMaterialBean bean = (ChargeTeachingMaterialBean) result;
            // A status other than 1 only shows the server message, leaving the views and
            // isAdequate as they were.
            if (bean.getStatus() == 1) {
                share = bean.getData().getShare();
                tvRmbNumber.setText(bean.getData().getMoney().getRMB() + "元");
                tvGoldNumber.setText(bean.getData().getMoney().getCoin() + "金币");
                tvExplain.setText(bean.getData().getTip().getTitle());
                // Escaped \n sequences in the tip are turned into real line breaks.
                tvIntroduce.setText(bean.getData().getTip().getContent().replace("\\n", "\n"));
                tvGoldCoins.setText("剩余金币:" + bean.getData().getCoin().getMyCoin() + "个");
                btnRechargeMsg.setText(bean.getData().getCoin().getBuyCoin());
                // Strictly less means an exact balance still counts as enough; for example, 50
                // coins owned for a 50 coin price gives true.
                if (bean.getData().getCoin().getMyCoin() < bean.getData().getMoney().getCoin()) {
                    isAdequate = false;
                } else {
                    isAdequate = true;
                }
                coinIsAdeqate();

            } else {
                UIUtils.showToastSafe(bean.getMsg());
            }

        } else if (requestCode == ChargeTeachingMaterialMiddle.GOLDPAY
                || requestCode == ChargeTeachingMaterialMiddle.COINBUYVIDEO
                || requestCode == ChargeTeachingMaterialMiddle.COINBUYMOREVIDEO) {
            //金币支付
            BaseBean bean = (BaseBean) result;
            if (requestCode == ChargeTeachingMaterialMiddle.GOLDPAY) {
                if (bean.getStatus() == 1) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // With type extra 1127 the same intent goes to ExamCatalogActivity;
                            // otherwise PurchaseFailedActivity opens with state 2, the same value
                            // the Alipay success path uses.
                            if (getIntent().getIntExtra("type", -1) == 1127) {
                                Intent intent = getIntent();
                                intent.setClass(ChargeTeachingMaterialActivity.this, ExamCatalogActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent(ChargeTeachingMaterialActivity.this, PurchaseFailedActivity.class);
                                intent.putExtra("state", "2");
                                startActivity(intent);
                                finish();

                            }

                        }
                    }, 1500);


                } else {
                    UIUtils.showToastSafe(bean.getMsg());
                }
            } else if (requestCode == ChargeTeachingMaterialMiddle.COINBUYVIDEO
                    || requestCode == ChargeTeachingMaterialMiddle.COINBUYMOREVIDEO) {
                if (bean.getStatus() == 1) {
                    // After one second the live coin purchase closes the course screens and
                    // publishes live_pay_share just as destroyInterFace does, then shows the
                    // server message.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("share", live_pay_share);

                            if (EnrolmentCourseActivity.mActivity != null) {
                                EnrolmentCourseActivity.mActivity.finish();
                            }
                            if (LiveSeriesOneCourseActivity.mActivity != null) {
                                LiveSeriesOneCourseActivity.mActivity.finish();
                            }


                            GlobalParams.share = live_pay_share;
                            UIUtils.showToastSafe(bean.getMsg());
                            finish();
                        }
                    }, 1000);
                } else {
                    UIUtils.showToastSafe(bean.getMsg());
                }

            }

        } else if (requestCode == LivePayMiddle.RMGBUYMOREVIDEO
                || requestCode == LivePayMiddle.RMBBUYLIVES
                || requestCode == 1749) {
            //直播课支付宝
            if ("2".equals("" + typeCode)) {
                // typeCode, compared as text, decides how the reply is read. For 2 it is an
                // AliPayBean whose msg holds the order string; for 1 it is raw JSON text with a
                // data object.
                final AliPayBean bean = (AliPayBean) result;
                if (bean.getStatus() == 1) {
                    // payV2 blocks until the Alipay flow ends, so it runs on a new thread; its
                    // result map returns to the main thread through mPayHandler with what set to
                    // 123.
                    final Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // The order string arrives with HTML-escaped ampersands, which are
                            // restored before payV2 reads it.
                            String orderString1 = bean.getMsg().replace("&amp;", "&");

                            PayTask alipay = new PayTask(ChargeTeachingMaterialActivity.this);
                            Map<String, String> result = alipay.payV2(orderString1, true);
                            Log.e("sc", "run: pay-->" + result.toString());
                            Message msg = new Message();
                            msg.what = 123;
                            msg.obj = result;
                            mPayHandler.sendMessage(msg);
                        }
                    };

                    // 必须异步调用
                    final Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    Toast.makeText(this, bean.getMsg(), Toast.LENGTH_LONG).show();
                }
            }
            //直播课微信
            else if ("1".equals("" + typeCode)) {
                try {
                    // The reply is parsed again from its toString text; a missing key or malformed
                    // text throws JSONException, and the network error toast is shown instead of
                    // sending.
                    JSONObject jsonObject = new JSONObject(result.toString());
                    if (jsonObject.getInt("status") == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        PayReq request = new PayReq();
                        request.appId = WX_APP_ID;
                        request.partnerId = WX_PARTNER_ID;
                        request.prepayId = data.getString("prepay_id");
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr = data.getString("nonce_str");
                        request.timeStamp = data.getString("timeStamp");
                        request.sign = data.getString("sign");
                        // GlobalParams.payType is stored before sendReq: request codes 5003 and
                        // 5002 are copied as they are, type extra 1127 gives 6, and anything else
                        // gives 2.
                        if (requestCode == 5003) {
                            GlobalParams.payType = 5003;
                        } else if (requestCode == 5002) {
                            GlobalParams.payType = 5002;
                        } else if (getIntent().getIntExtra("type", -1) == 1127) {
                            GlobalParams.payType = 6;

                        } else {
                            GlobalParams.payType = 2;
                        }
                        // sendReq only hands the request to WeChat; its outcome does not come back
                        // through onSuccess.
                        api.sendReq(request);
                    } else {
                        Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(this, "网络异常", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }

            }


        } else if (requestCode == LivePayMiddle.LIVEPAYMESSAGE) {
            //直播课支付信息
            LivePayBean bean = (LivePayBean) result;
            // Same handling as the JCPAY branch, except the share is kept in live_pay_share.
            if (bean.getStatus() == 1) {
                live_pay_share = bean.getData().getShare();
                tvRmbNumber.setText(bean.getData().getMoney().getRMB() + "元");
                tvGoldNumber.setText(bean.getData().getMoney().getCoin() + "金币");
                tvExplain.setText(bean.getData().getTip().getTitle());
                tvIntroduce.setText(bean.getData().getTip().getContent().replace("\\n", "\n"));
                tvGoldCoins.setText("剩余金币:" + bean.getData().getCoin().getMyCoin() + "个");
                btnRechargeMsg.setText(bean.getData().getCoin().getBuyCoin());
                if (bean.getData().getCoin().getMyCoin() < bean.getData().getMoney().getCoin()) {
                    isAdequate = false;
                } else {
                    isAdequate = true;
                }
                coinIsAdeqate();


            } else {
                UIUtils.showToastSafe(bean.getMsg());
            }

        } else if (requestCode == ChargeTeachingMaterialMiddle.COIN_GOLD) {
            BaseBean bean = (BaseBean) result;
            if (bean.getStatus() == 1) {
                // After two seconds this shows the message, posts share again if it is set, and
                // closes the enrolment screen and this one.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UIUtils.showToastSafe(bean.getMsg());
                        if (share != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("share", share);
                            EventBus.getDefault().post(bundle);
                        }

                        if (EnrolmentCourseActivity.mActivity != null) {
                            EnrolmentCourseActivity.mActivity.finish();
                        }

                        finish();

                    }
                }, 2000);

            } else {
                UIUtils.showToastSafe(bean.getMsg());
            }

        } else if (requestCode == ChargeTeachingMaterialMiddle.CASH_ALI_PAY) {
            //人民币支付宝

            if ("2".equals("" + typeCode)) {
                // Same typeCode split as the live cash branch, but the Alipay result returns with
                // what set to 666, and the WeChat path always stores payType 6.
                final BaseBean bean = (BaseBean) result;
                if (bean.getStatus() == 1) {
                    final Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            String orderString1 = bean.getMsg().replace("&amp;", "&");
                            PayTask alipay = new PayTask(ChargeTeachingMaterialActivity.this);
                            Map<String, String> result = alipay.payV2(orderString1, true);
                            Message msg = new Message();
                            msg.what = 666;
                            msg.obj = result;
                            mPayHandler.sendMessage(msg);
                        }
                    };

                    // 必须异步调用
                    final Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    Toast.makeText(this, bean.getMsg(), Toast.LENGTH_LONG).show();
                }
            }
            //人民币微信
            else if ("1".equals("" + typeCode)) {
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    if (jsonObject.getInt("status") == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        PayReq request = new PayReq();
                        request.appId = WX_APP_ID;
                        request.partnerId = WX_PARTNER_ID;
                        request.prepayId = data.getString("prepay_id");
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr = data.getString("nonce_str");
                        request.timeStamp = data.getString("timeStamp");
                        request.sign = data.getString("sign");
                        GlobalParams.payType = 6;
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


    @SuppressLint("HandlerLeak")
    private Handler mPayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 123 comes from the first Alipay branch of onSuccess and 666 from CASH_ALI_PAY.
            if (msg.what == 123) {
                AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // Only 9000 counts as success and 6001 as cancel; any other status, null included,
                // is treated as a failure.
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                    // have_to_pay is set to 1 only on success; cancel and failure set it to 2.
                    GlobalParams.have_to_pay = 1;//已支付标识
                    //查看题库详情

                    if (getIntent().getIntExtra("type", -1) == 1127) {
                        Intent intent = getIntent();
                        intent.setClass(ChargeTeachingMaterialActivity.this, ExamCatalogActivity.class);
                        startActivity(intent);

                    } else {
                        if (isLivePay) {
                            // Live cash orders close the course screens; other orders open
                            // PurchaseFailedActivity with state 2.
                            destroyInterFace();
                        } else {
                            Intent intent = new Intent(ChargeTeachingMaterialActivity.this, PurchaseFailedActivity.class);
                            intent.putExtra("state", "2");
                            startActivity(intent);
                        }
                    }
                    finish();
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    // Cancelling leaves this screen open, so the user can choose again.
                    UIUtils.showToastSafe("取消支付");
                    GlobalParams.have_to_pay = 2;//未支付标识
                    //支付宝取消支付（返回支付界面）
                } else {
                    GlobalParams.have_to_pay = 2;//未支付标识
                    Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    // Failure opens PurchaseFailedActivity with state 3, the book id, and typeCode
                    // as pay_source, while this screen stays open underneath.
                    Intent intent = new Intent(ChargeTeachingMaterialActivity.this, PurchaseFailedActivity.class);
                    intent.putExtra("state", "3");
                    intent.putExtra("book_id", bookId);
                    intent.putExtra("pay_source", typeCode + "");
                    startActivity(intent);
                }
            } else if (msg.what == 666) {
                AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                String resultStatus = payResult.getResultStatus();

                // Success here matches the COIN_GOLD path: share is posted again, the enrolment
                // screen closes and this one finishes. Cancel and failure only show a toast and
                // set no have_to_pay flag.
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                    if (share != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("share", share);
                        EventBus.getDefault().post(bundle);

                    }

                    if (EnrolmentCourseActivity.mActivity != null) {
                        EnrolmentCourseActivity.mActivity.finish();
                    }
                    finish();
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    UIUtils.showToastSafe("取消支付");
                    //支付宝取消支付（返回支付界面）
                } else {
                    Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }

        }
    };

    @Override
    public void onFailed(int requestCode) {
        super.onFailed(requestCode);
        hideMyprogressDialog();
    }

    /**
     * @Description:根据不同的type 请求不同的接口
     */

    public void requestData(String type) {
        showMyprogressDialog();
        switch (type) {
            //精品教辅支付
            case "2001":
                titleTv.setText("精品教辅支付");
                new ChargeTeachingMaterialMiddle(this, this).getPaymentPrice(bookId);
                break;
            //直播课支付
            case "2002":
                titleTv.setText("直播课支付");
                new LivePayMiddle(this, this).buyCurriculum(lives);
                break;
            //直播课堂支付
            case "2003":
                titleTv.setText("直播课支付");
                new LivePayMiddle(this, this).getLivePayData();
                break;
            //教辅金币支付
            case "2004":
                new ChargeTeachingMaterialMiddle(this, this).goldPay(typeCode, bookId);
                break;
            //直播课金币支付
            case "2006":
                new ChargeTeachingMaterialMiddle(this, this).coinBuyMoreVideo(lives);
                break;
            //系列课金币支付
            case "2007":
                new ChargeTeachingMaterialMiddle(this, this).coinBuySerise();
                break;
            //直播课人民币支付
            case "4002":
                new LivePayMiddle(this, this).rmbBbuLives("" + typeCode, lives);
                break;
            //系列课人民币支付
            case "4001":
                new LivePayMiddle(this, this).rmbBuySerise("" + typeCode);
                break;
            //教辅人民币支付
            case "2005":
                new ShopCartMiddle(this, this).payReqTextBook("" + bookId, "" + typeCode);
                break;
            //单节课金币支付
            case "3004":
                new ChargeTeachingMaterialMiddle(this, this).goldPaySingle(lives);
                break;
            //精品点播课支付
            case "3001":
                //判断系列课还是单节课
                if (isSeries == 1) {
                    new ChargeTeachingMaterialMiddle(this, this).getPayVideoPriceSerise(bookId);
                } else {
                    new ChargeTeachingMaterialMiddle(this, this).getPayVideoPrice(lives);
                }

                break;
            //精品点播系列课金币支付
            case "3002":
                new ChargeTeachingMaterialMiddle(this, this).goldPaySeries(bookId);
                break;
            //精品点播系列课现金支付
            case "3003":
                new ChargeTeachingMaterialMiddle(this, this).cashPaySeries(bookId, "" + typeCode);
                break;
            //单节课现金支付
            case "3005":
                new ChargeTeachingMaterialMiddle(this, this).cashPay(lives, "" + typeCode);
                break;
            default:
                break;
        }
    }


    /**
     * Applies isAdequate to the confirm button: either disabled, with the insufficient-balance
     * colour and text, or enabled with the role colour. It matters only for coin payment; the rmb
     * branch of onClick enables confirm directly.
     */
    private void coinIsAdeqate() {
        if (!isAdequate) {
            liConfirmpay.setClickable(false);
            liConfirmpay.setBackgroundResource(R.color.gold_insufficient);
            btnTvName.setText("余额不足，无法支付");
        } else {
            liConfirmpay.setClickable(true);
            if (PreferencesUtils.getUserInfo().getRole() == 1) {
                liConfirmpay.setBackgroundResource(R.drawable.vip_button_blue);
            } else {
                liConfirmpay.setBackgroundResource(R.drawable.vip_button_green);
            }
            btnTvName.setText("确认支付");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
