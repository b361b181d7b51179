/*
 * Runs a checkout screen that loads a price list for one kind of purchase (teaching material, live
 * course, video course or online Q&A), chosen by the "acSourceName" intent extra, then pays either
 * in coins or in cash through Alipay or WeChat. toStart runs initView and then requestListData
 * with that code; the middle classes report back to onSuccess, which fills the price and balance
 * views and decides whether coin payment is possible. The confirm button goes through payManage,
 * which turns the source code, isSeries and isGoldPay into a pay request code and calls
 * requestListData again. Alipay runs on a worker thread and reports back through mPayHandler;
 * WeChat results arrive later as a Bundle event in onEventMainThread. Fields such as bookId,
 * lives, st_id and share are filled during the list step and some pay steps read them.
 */
package me.dorbevo.talk.android.phone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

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
 * 支付方式-支付页面
 */

public class AllBDPayActivity extends BaseStudentActivity {
    /**
     * The four radio buttons only mirror the current choice; initView makes them unclickable, so
     * the rl_ rows handled in onClick are the only way the selection changes.
     */
    @Bind(R.id.rb_ali)
    RadioButton rbAli;
    @Bind(R.id.rb_wx)
    RadioButton rbWx;
    @Bind(R.id.rb_rmb)
    RadioButton rbRmb;
    @Bind(R.id.rb_gold)
    RadioButton rbGold;

    /**
     * Label of the confirm button; coinIsAdeqate and the rmb row rewrite it between the pay text
     * and the insufficient-balance text.
     */
    @Bind(R.id.btn_tv_text)
    TextView btnTvName;
    @Bind(R.id.tv_gold_coins)
    TextView tvGoldCoins;
    @Bind(R.id.tv_introduce)
    TextView tvIntroduce;
    @Bind(R.id.tv_explain)
    TextView tvExplain;
    //金币价格
    @Bind(R.id.tv_gold_number)
    TextView tvGoldNumber;
    //RMB价格
    @Bind(R.id.tv_rmb_number)
    TextView tvRmbNumber;
    @Bind(R.id.title_tv)
    TextView titleTv;
    /**
     * liRmbPay and liResidualGoldCoins are shown alternately: the cash method picker in rmb mode,
     * the coin balance in coin mode.
     */
    @Bind(R.id.li_rmb_pay)
    LinearLayout liRmbPay;
    @Bind(R.id.li_residual_gold_coins)
    LinearLayout liResidualGoldCoins;
    @Bind(R.id.ic_title)
    RelativeLayout icTitle;
    /**
     * Confirm button; coinIsAdeqate disables it when the balance is too low, and choosing rmb
     * re-enables it regardless of the balance.
     */
    @Bind(R.id.li_confirm_pay)
    LinearLayout liConfirmpay;
    @Bind(R.id.btn_recharge_msg)
    Button btnRechargeMsg;
    // 页面操作
    private int typeCode = 2;// 微信1，ali2
    /**
     * Together with typeCode above, selects the pay path: payManage reads isGoldPay, and every
     * cash request and the onSuccess branches read typeCode, where 2 means Alipay and 1 means
     * WeChat.
     */
    private boolean isGoldPay = true;// true是金币支付， false是rmb支付
    /**
     * Filled from the "book_id" extra during some list or pay requests; the teaching-material coin
     * and rmb requests reuse the value set by the list step, and the Alipay failure screen
     * receives it as well.
     */
    private String bookId;
    private String lives;//购买直播课的id或结束的多个直播课id（一个或多个）
    /**
     * Read from the "isSeries" extra in the list step; payManage treats 1 as a series purchase and
     * anything else, including the default 0, as a single one.
     */
    int isSeries;
    /**
     * Starts false, so until a price list arrives coinIsAdeqate keeps the confirm button disabled
     * in coin mode.
     */
    private boolean isAdequate;//是否充足
    /**
     * The source code from the intent, -1 when missing; a value matching no case leaves only the
     * progress dialog shown and sends no request.
     */
    private int acSourceName;// 标识, 从哪儿进入的
    /**
     * Share data from the teaching-material or video price list, later posted on EventBus after a
     * successful video payment.
     */
    private ChargeTeachingMaterialBean.DataBean.Share share;//点播金币或者支付宝后跳转传过来
    private LivePayBean.DataBean.Share live_pay_share;// 直播
    private String st_id;// 在线答疑详情传过来ID
    /**
     * Set by payManage for live-course cash payments; mPayHandler then ends through
     * destroyInterFace instead of opening the result screen.
     */
    boolean isLivePay;//用于区分是不是直播课支付。为微信或支付宝回调做区分
    private IWXAPI api;//微信支付接口


    /**
     * Request codes for requestListData. The list codes 2001, 2002, 2003, 3001 and 5001 also serve
     * as acSourceName values that payManage compares against; the others are produced only by
     * payManage.
     */
    private final int TEACHERMATERIAL = 2001; // 精品教辅 购买教辅
    private final int TMGOLDPAY = 2004; // 精品教辅 购买教辅 金币支付
    private final int TMRMBPAY = 2005; // 精品教辅 购买教辅 rmb支付
    private final int SERIESPAYLIST = 2002; // 直播课支付列表
    private final int SERIESGOLDPAY = 2006; // 直播课金币支付列表
    private final int RMBBUYLIVES = 4002; // 购买多个直播课
    private final int LIVEPAYMESSAGE = 2003; // 购买单个直播课
    private final int COINBUYMOREVIDEO = 2007; // 购买系列直播课 金币支付
    private final int RMGBUYMOREVIDEO = 4001; // 购买系列直播课 rmb支付

    private final int DEMAND = 3001; // 精品点播课支付
    private final int COIN_GOLD = 3002; // 精品系列点播课支付金币
    private final int CASH_ALI_PAY = 3003; // 精品系列点播课支付RMB
    private final int COIN_GOLD_ = 3004; // 精品单个点播课支付金币
    private final int CASH_ALI_PAY_ = 3005; // 精品单个点播课支付RMB


    private final int KYDSPAYLIST = 5001; // 在线答疑详情
    private final int KYDSCOINPAY = 5002; //在线答疑金币支付列表
    private final int KYDSRMBPAY = 5003; // 在线答疑支付列表


    /**
     * The layout must contain every id bound in AllBDPayActivity$$ViewBinder, or binding fails.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge_teaching_material;
    }

    /**
     * All clickable rows and buttons funnel here; selecting a payment mode only changes state and
     * views, and no request is sent until li_confirm_pay is clicked.
     */
    @OnClick({R.id.rl_rmb_pay, R.id.li_confirm_pay, R.id.rl_gold_pay, R.id.btn_recharge_msg, R.id.goback,
            R.id.rl_pay_ali, R.id.rl_pay_wx})
    public void onClick(View v) {
        switch (v.getId()) {
            // Switching to coins re-evaluates the stored balance check, so the confirm button can
            // become disabled again after rmb mode had enabled it.
            case R.id.rl_gold_pay:
                isGoldPay = true;
                coinIsAdeqate();
                rbRmb.setChecked(false);
                rbGold.setChecked(true);
                liRmbPay.setVisibility(View.GONE);
                liResidualGoldCoins.setVisibility(View.VISIBLE);
                break;

            // Cash payment does not depend on the coin balance, so the button is always enabled
            // here with the role-based color.
            case R.id.rl_rmb_pay:
                liConfirmpay.setClickable(true);
                if (PreferencesUtils.getUserInfo().getRole() == 1) {
                    liConfirmpay.setBackgroundResource(R.drawable.vip_button_blue);
                } else {
                    liConfirmpay.setBackgroundResource(R.drawable.vip_button_green);
                }
                btnTvName.setText("确认支付");
                isGoldPay = false;
                // 默认选中支付宝，支付方式与选中状态保持一致
                typeCode = 2;
                rbRmb.setChecked(true);
                rbGold.setChecked(false);
                rbAli.setChecked(true);
                rbWx.setChecked(false);

                liRmbPay.setVisibility(View.VISIBLE);
                liResidualGoldCoins.setVisibility(View.GONE);
                break;

            case R.id.rl_pay_ali:
                typeCode = 2;
                rbAli.setChecked(true);
                rbWx.setChecked(false);
                break;

            case R.id.rl_pay_wx:
                typeCode = 1;
                rbAli.setChecked(false);
                rbWx.setChecked(true);
                break;

            // Opens coin recharge with "my" false; this screen stays open, and its balance text is
            // not reloaded when the user returns.
            case R.id.btn_recharge_msg:
                Intent intent = new Intent(AllBDPayActivity.this,
                        GoldRechargeActivity.class);
                intent.putExtra("my", false);
                startActivity(intent);
                break;

            case R.id.li_confirm_pay:
                payManage();
                break;

            case R.id.goback:
                finish();
                break;


        }
    }


    /**
     * initView must run first because it registers for events and creates handler, which
     * onEventMainThread relies on before any result can arrive.
     */
    @Override
    protected void toStart() {
        initView();

        acSourceName = getIntent().getIntExtra("acSourceName", -1);
        requestListData(acSourceName);
    }


    /**
     * Resets the screen to coin mode with both cash methods unchecked, applies the role-specific
     * colors and creates the static handler.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        regToWx();//向微信注册
        rbAli.setChecked(false);
        rbRmb.setChecked(false);
        rbGold.setChecked(true);
        // Disables direct taps on the radio buttons so their checked state stays in step with
        // isGoldPay and typeCode.
        rbRmb.setClickable(false);
        rbGold.setClickable(false);
        rbAli.setClickable(false);
        rbWx.setClickable(false);
        rbAli.setChecked(false);
        rbWx.setChecked(false);
        liRmbPay.setVisibility(View.GONE);
        liResidualGoldCoins.setVisibility(View.VISIBLE);
        // Role 1 gets the blue theme and any other role the green one; the same check recurs in
        // onClick and coinIsAdeqate.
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

        // Any message sent to this static handler, whatever its contents, closes the purchase
        // screens one second later through destroyInterFace.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        destroyInterFace();
                    }

                }, 1000);
            }
        };

    }

    /**
     * 走该判断说明是直播课支付
     */
    private void destroyInterFace() {
        // Publishes the live-course share data in GlobalParams.share, finishes the course screens
        // if their static instances are still alive, and then finishes this screen.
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


    /**
     * Creates and registers the WeChat API object kept in api; the cash branches of onSuccess send
     * their PayReq through it.
     */
    private void regToWx() {
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true);
        //将应用的appId注册到微信
        api.registerApp("WX_APP_ID_PLACEHOLDER");
    }

    /**
     * Unregisters from EventBus so a payment result delivered after this screen closes is not
     * handled by a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the progress dialog on every call; onSuccess and onFailed hide it. List cases read ids
     * from the intent and set the title, while pay cases send the stored ids with the current
     * typeCode. Example: source 3001 with isSeries 0 and rmb chosen ends here with CASH_ALI_PAY_,
     * calling cashPay(lives, "2") for Alipay.
     */
    private void requestListData(int buyType) {
        showMyprogressDialog();
        switch (buyType) {
            // bookId stored here is reused by the TMGOLDPAY and TMRMBPAY requests below.
            case TEACHERMATERIAL:
                //审计 精品教辅支付列表
                bookId = this.getIntent().getStringExtra("book_id");
                titleTv.setText("精品教辅支付");
                new ChargeTeachingMaterialMiddle(this,
                        this).getPaymentPrice(bookId);
                break;
            // Sends typeCode even though this is a coin payment, using whatever method value was
            // last selected.
            case TMGOLDPAY:
                //精品教辅 购买教辅 金币支付
                new ChargeTeachingMaterialMiddle(this,
                        this).goldPay(typeCode, bookId);
                break;
            case TMRMBPAY:
                //精品教辅 购买教辅 rmb支付
                new ShopCartMiddle(this,
                        this).payReqTextBook("" + bookId, typeCode + "");
                break;

            // lives from this step is later used by SERIESGOLDPAY and RMBBUYLIVES.
            case SERIESPAYLIST:
                //审计 直播课支付列表
                isSeries = this.getIntent().getIntExtra("isSeries", 0);
                lives = this.getIntent().getStringExtra("lives");
                titleTv.setText("直播课支付");
                new LivePayMiddle(this, this).buyCurriculum(lives);
                break;
            case SERIESGOLDPAY:
                //直播课金币支付列表
                new ChargeTeachingMaterialMiddle(this,
                        this).coinBuyMoreVideo(lives);
                break;
            case COINBUYMOREVIDEO:
                //直播课 购买系列 金币支付
                new ChargeTeachingMaterialMiddle(this,
                        this).coinBuySerise();
                break;

            // Unlike SERIESPAYLIST, this step does not read "lives", so the later requests for
            // this source rely on stored state only.
            case LIVEPAYMESSAGE:
                isSeries = this.getIntent().getIntExtra("isSeries", 0);
                //审计 直播课 消息 支付列表
                titleTv.setText("直播课支付");
                new LivePayMiddle(this,
                        this).getLivePayData();
                break;
            case RMBBUYLIVES:
                //直播课 购买多个 rmb支付
                new LivePayMiddle(this,
                        this).rmbBbuLives(typeCode + "", lives);
                break;
            case RMGBUYMOREVIDEO:
                //直播课 购买系列 rmb支付
                new LivePayMiddle(this,
                        this).rmbBuySerise(typeCode + "");
                break;


            case DEMAND:
                //审计 精品点播课支付列表
                titleTv.setText("精品点播课支付");
                isSeries = this.getIntent().getIntExtra("isSeries", 0);
                // A series purchase is identified by "book_id", a single one by "lives"; payManage
                // later picks the matching pay request from the same isSeries value.
                if (isSeries == 1) {
                    bookId = this.getIntent().getStringExtra("book_id");//购买的课 id
                    new ChargeTeachingMaterialMiddle(this,
                            this).getPayVideoPriceSerise(bookId);
                } else {
                    lives = this.getIntent().getStringExtra("lives");
                    new ChargeTeachingMaterialMiddle(this,
                            this).getPayVideoPrice(lives);
                }
                break;
            case COIN_GOLD://系列
                bookId = this.getIntent().getStringExtra("book_id");
                new ChargeTeachingMaterialMiddle(this,
                        this).goldPaySeries(bookId);
                break;

            case CASH_ALI_PAY:
                bookId = this.getIntent().getStringExtra("book_id");
                new ChargeTeachingMaterialMiddle(this,
                        this).cashPaySeries(bookId, typeCode + "");
                break;
            case COIN_GOLD_:
                lives = this.getIntent().getStringExtra("lives");
                new ChargeTeachingMaterialMiddle(this,
                        this).goldPaySingle(lives);
                break;
            case CASH_ALI_PAY_:
                lives = this.getIntent().getStringExtra("lives");
                new ChargeTeachingMaterialMiddle(this,
                        this).cashPay(lives, typeCode + "");
                break;



            // 在线答疑支付三个列表
            case KYDSPAYLIST:
                //详情 支付列表
                st_id = this.getIntent().getStringExtra("st_id");
                // st_id read just above is the only value the two following Q&A pay requests send,
                // so they depend on this list step having run.
                new ChargeTeachingMaterialMiddle(this,
                        this).getKYDSPayList(st_id);
                break;
            case KYDSCOINPAY:
                //金币 详情 支付
                new ChargeTeachingMaterialMiddle(this,
                        this).getKYDSCOINPAY(st_id);
                break;
            case KYDSRMBPAY:
                //rmb 详情 支付
                new ChargeTeachingMaterialMiddle(this,
                        this).getKYDSRmb(typeCode + "", st_id);
                break;

        }

    }

    /**
     * Static, so it holds the handler of the most recently initialized instance of this screen.
     */
    public static Handler handler;

    /**
     * EventBus calls this on the main thread for every posted Bundle, including the ones this
     * screen posts itself. Those carry only "share", so getString("typewx") is null and they are
     * ignored. The check runs three seconds later; "95" leads to the exam catalog when the intent
     * "type" is 1127, otherwise to posting share and closing screens, and "98" only closes this
     * screen.
     */
    public void onEventMainThread(final Bundle data) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (data.getString("typewx") != null) {
                    if (data.getString("typewx").equals("95")) {
                        if (getIntent().getIntExtra("type", -1) == 1127) {
                            Intent intent = getIntent();
                            intent.setClass(AllBDPayActivity.this, ExamCatalogActivity.class);
                            AllBDPayActivity.this.startActivity(intent);
                            AllBDPayActivity.this.finish();

                        } else {
                            // share is set only by the teaching-material and video price list
                            // responses, so for other sources this screen does not close here.
                            if (share != null) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("share", share);
                                EventBus.getDefault().post(bundle);
                                AllBDPayActivity.this.finish();
                            }
                            if (EnrolmentCourseActivity.mActivity != null) {
                                EnrolmentCourseActivity.mActivity.finish();
                            }
                        }
                    } else if (data.getString("typewx").equals("98")) {
                        AllBDPayActivity.this.finish();
                    }
                }

            }
        }, 3000);

    }

    /**
     * Routes each response by request code: price lists fill the views, coin payments show the
     * outcome after a delay, and cash payments start Alipay or WeChat depending on typeCode at the
     * time the response arrives.
     */
    @Override
    public void onSuccess(final Object result, int requestCode) {
        super.onSuccess(result, requestCode);
        hideMyprogressDialog();
        // Price and balance come from the same response, so the coin check below always compares
        // values from one snapshot.
        if (requestCode == ChargeTeachingMaterialMiddle.JCPAY) {
            ChargeTeachingMaterialBean bean = (ChargeTeachingMaterialBean) result;
            if (bean.getStatus() == 1) {
                share = bean.getData().getShare();
                tvRmbNumber.setText(bean.getData().getMoney().getRMB() + "元");
                tvGoldNumber.setText(bean.getData().getMoney().getCoin() + "金币");
                tvExplain.setText(bean.getData().getTip().getTitle());
                tvIntroduce.setText(bean.getData().getTip().getContent().replace("\\n", "\n"));
                tvGoldCoins.setText("剩余金币:" + bean.getData().getCoin().getMyCoin() + "个");
                btnRechargeMsg.setText(bean.getData().getCoin().getBuyCoin());
                // A balance equal to the price counts as enough: myCoin 50 with price 50 gives
                // isAdequate true, while myCoin 30 gives false and disables the confirm button.
                if (bean.getData().getCoin().getMyCoin() < bean.getData().getMoney().getCoin()) {
                    isAdequate = false;
                } else {
                    isAdequate = true;
                }
                coinIsAdeqate();
            } else {
                UIUtils.showToastSafe(bean.getMsg());
            }

        } else if (requestCode == ChargeTeachingMaterialMiddle.GOLDPAY || requestCode == ChargeTeachingMaterialMiddle.COINBUYMOREVIDEO) {
            //精品教辅 购买教辅 金币支付
            //直播课 购买系列 金币支付
            final BaseBean bean = (BaseBean) result;
            // The 1.5 second delay leaves time to see the result before the screen changes; the
            // result screen receives state "2", the same value the Alipay success path sends.
            if (bean.getStatus() == 1) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getIntent().getIntExtra("type", -1) == 1127) {
                            Intent intent = getIntent();
                            intent.setClass(AllBDPayActivity.this, ExamCatalogActivity.class);
                            AllBDPayActivity.this.startActivity(intent);
                            AllBDPayActivity.this.finish();

                        } else {
                            Intent intent = new Intent(AllBDPayActivity.this,
                                    PurchaseFailedActivity.class);
                            intent.putExtra("state", "2");
                            startActivity(intent);
                            AllBDPayActivity.this.finish();
                        }
                    }

                }, 1500);
            } else {
                UIUtils.showToastSafe(bean.getMsg());
            }

        } else if (requestCode == 1749 || requestCode == LivePayMiddle.RMBBUYLIVES ||
                requestCode == LivePayMiddle.RMGBUYMOREVIDEO) {
            //精品教辅 购买教辅 rmb支付
            //直播课 购买系列 rmb支付
            //直播课 购买多个 rmb支付

            if ("2".equals(typeCode + "")) {
                // Alipay path: the response message holds the signed order string, which is passed
                // to the SDK.
                final AliPayBean bean = (AliPayBean) result;
                if (bean.getStatus() == 1) {
                    final Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            String orderString = bean.getMsg();
                            // Turns HTML-escaped ampersands back into plain "&" so the SDK
                            // receives the parameters as they were signed.
                            orderString = orderString.replace("&amp;", "&");
                            PayTask alipay = new PayTask(
                                    AllBDPayActivity.this);
                            // payV2 blocks until the Alipay flow ends, so it runs on the new
                            // thread started below; its result map goes back to the main thread
                            // through mPayHandler with what 123, the value of SDK_PAY_FLAG.
                            Map<String, String> result = alipay.payV2(orderString, true);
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
                    Toast.makeText(AllBDPayActivity.this,
                            bean.getMsg(), Toast.LENGTH_LONG).show();
                }
            } else if ("1".equals(typeCode + "")) {
                try {
                    // The WeChat path parses the response's text form as JSON; a missing key or
                    // malformed text falls into the catch and shows the network error toast.
                    JSONObject jsonObject = new JSONObject(result.toString());
                    if (jsonObject.getInt("status") == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        PayReq request = new PayReq();
                        request.appId = "WX_APP_ID_PLACEHOLDER";
                        request.partnerId = "WX_PARTNER_ID_PLACEHOLDER";
                        request.prepayId = data.getString("prepay_id");
                        // "Sign=WXPay" is the fixed package value the WeChat SDK expects for app
                        // payments; the other fields come from the server's prepay response.
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr = data.getString("nonce_str");
                        request.timeStamp = data.getString("timeStamp");
                        request.sign = data.getString("sign");

                        // Records in the shared GlobalParams which flow started this WeChat
                        // payment, since its result arrives outside this method.
                        if (requestCode == 5003) {
                            GlobalParams.payType = 5003;
                        } else if (requestCode == 5002) {
                            GlobalParams.payType = 5002;
                        } else if (getIntent().getIntExtra("type", -1) == 1127) {
                            GlobalParams.payType = 6;
                        } else {
                            GlobalParams.payType = 2;
                        }

                        // Sending only hands the request to WeChat; nothing here waits for the
                        // outcome.
                        api.sendReq(request);
                    } else {
                        Toast.makeText(AllBDPayActivity.this,
                                jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(AllBDPayActivity.this,
                            "网络异常", Toast.LENGTH_LONG).show();
                    e.printStackTrace();


                }
            }

        } else if (requestCode == LivePayMiddle.LIVEPAYMESSAGE) {
            // 直播课 消息 支付列表
            LivePayBean bean = (LivePayBean) result;
            // Same handling as the teaching-material list, but the share goes to live_pay_share,
            // which destroyInterFace later publishes.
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

        } else if (requestCode == ChargeTeachingMaterialMiddle.COINBUYVIDEO) {
            // 直播课 购买单个 金币支付
            final BaseBean bean = (BaseBean) result;
            // A successful single live-course coin purchase publishes the share, closes the course
            // screens after one second and then closes this one; the local bundle is built but
            // never posted.
            if (bean.getStatus() == 1) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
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
                        AllBDPayActivity.this.finish();
                    }

                }, 1000);


            } else {
                UIUtils.showToastSafe(bean.getMsg());
            }

        } else if (requestCode == ChargeTeachingMaterialMiddle.COIN_GOLD) {
            //精品点播课支付金币
            final BaseBean bean = (BaseBean) result;
            // After two seconds, posts share for other subscribers, closes the enrolment screen if
            // present and this screen.
            if (bean.getStatus() == 1) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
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
                        AllBDPayActivity.this.finish();
                    }

                }, 2000);
            } else {
                UIUtils.showToastSafe(bean.getMsg());
            }


        } else if (requestCode == ChargeTeachingMaterialMiddle.CASH_ALI_PAY) {
            //精品点播课支付RMB
            if ("2".equals(typeCode + "")) {
                // Video-course Alipay uses a BaseBean response and what 666, so mPayHandler
                // applies the video-course rules instead of the general ones.
                final BaseBean bean = (BaseBean) result;
                if (bean.getStatus() == 1) {
                    final Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            String orderString = bean.getMsg();
                            orderString = orderString.replace("&amp;", "&");
                            PayTask alipay = new PayTask(
                                    AllBDPayActivity.this);
                            Map<String, String> result = alipay.payV2(orderString, true);
                            Message msg = new Message();
                            msg.what = 666;
                            msg.obj = result;
                            mPayHandler.sendMessage(msg);
                        }
                    };

                    Thread payThread = new Thread(payRunnable);
                    payThread.start();

                } else {
                    Toast.makeText(AllBDPayActivity.this, bean.getMsg(),
                            Toast.LENGTH_LONG).show();
                }
            } else if ("1".equals(typeCode + "")) {
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    if (jsonObject.getInt("status") == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        PayReq request = new PayReq();
                        request.appId = "WX_APP_ID_PLACEHOLDER";
                        request.partnerId = "WX_PARTNER_ID_PLACEHOLDER";
                        request.prepayId = data.getString("prepay_id");
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr = data.getString("nonce_str");
                        request.timeStamp = data.getString("timeStamp");
                        request.sign = data.getString("sign");
                        //在线答疑支付
                        if (acSourceName == KYDSPAYLIST) {
                            // Q&A payments are tagged 8, other video-course payments 6, so the
                            // later WeChat result can be told apart.
                            GlobalParams.payType = 8;

                        } else {
                            GlobalParams.payType = 6;
                        }

                        api.sendReq(request);
                    } else {
                        Toast.makeText(AllBDPayActivity.this,
                                jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(AllBDPayActivity.this,
                            "网络异常", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }

        } else if (requestCode == ChargeTeachingMaterialMiddle.KYDSCOINPAY) {
            // 在线答疑 金币支付
            BaseBean bean = (BaseBean) result;
            // Unlike other branches, this one also handles a null result, showing the failure
            // toast instead of throwing.
            if (bean != null && bean.getStatus() == 1) {
                UIUtils.showToastSafe("支付成功");
                finish();
            } else {
                UIUtils.showToastSafe("支付失败");
            }

        }

    }

    /**
     * Only hides the dialog; the screen stays open so the user can retry.
     */
    @Override
    public void onFailed(int requestCode) {
        super.onFailed(requestCode);
        hideMyprogressDialog();
    }


    /**
     * Must stay equal to the what value posted by the general Alipay runnable in onSuccess.
     */
    private static final int SDK_PAY_FLAG = 123;


    /**
     * Created during field initialization on the main thread, so these Alipay results are handled
     * there and may update views.
     */
    private Handler mPayHandler = new Handler() {
        public void handleMessage(Message msg) {
            // General Alipay result: the code treats "9000" as success and "6001" as cancel, and
            // stores 1 or 2 in GlobalParams.have_to_pay.
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                    GlobalParams.have_to_pay = 1;
                    // Success routing: intent type 1127 reopens the exam catalog with the same
                    // intent, live-course payments close through destroyInterFace, and all others
                    // open the result screen with state "2".
                    if (getIntent().getIntExtra("type", -1) == 1127) {
                        Intent intent = getIntent();
                        intent.setClass(AllBDPayActivity.this, ExamCatalogActivity.class);
                        AllBDPayActivity.this.startActivity(intent);
                    } else if (isLivePay) {
                        destroyInterFace();
                    } else {
                        Intent intent = new Intent(AllBDPayActivity.this,
                                PurchaseFailedActivity.class);
                        intent.putExtra("state", "2");
                        startActivity(intent);
                    }
                    AllBDPayActivity.this.finish();
                } else {
                    // On cancel or failure this screen stays open, so the user can pick another
                    // method and confirm again.
                    if (TextUtils.equals(resultStatus, "6001")) {
                        UIUtils.showToastSafe("取消支付");
                        GlobalParams.have_to_pay = 2;
                    } else {
                        // 其他值判断为支付失败
                        GlobalParams.have_to_pay = 2;
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                        // The failure screen gets state "3" plus the book id and method code so it
                        // can describe or retry the purchase.
                        Intent intent = new Intent(AllBDPayActivity.this,
                                PurchaseFailedActivity.class);
                        intent.putExtra("state", "3");
                        intent.putExtra("book_id", bookId);
                        intent.putExtra("pay_source", typeCode + "");
                        startActivity(intent);
                    }
                }
            } else if (msg.what == 666) {
                // Video-course Alipay result: success closes this screen; outside Q&A it also
                // posts share and closes the enrolment screen. Failure only shows a toast.
                AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                String resultStatus = payResult.getResultStatus();
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                    if (acSourceName == KYDSPAYLIST) {
                        AllBDPayActivity.this.finish();
                    } else {
                        if (share != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("share", share);
                            EventBus.getDefault().post(bundle);
                        }
                        if (EnrolmentCourseActivity.mActivity != null) {
                            EnrolmentCourseActivity.mActivity.finish();
                        }
                    }
                    AllBDPayActivity.this.finish();
                } else {
                    if (TextUtils.equals(resultStatus, "6001")) {
                        UIUtils.showToastSafe("取消支付");
                    } else {
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    };

    /**
     * Applies isAdequate to the confirm button: disabled with the insufficient-balance color and
     * text when false, enabled with the role color when true. It runs after each price list and
     * whenever coin mode is selected.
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

    /**
     * Maps the screen's source and choices to one pay request. Example: source 2002 in rmb mode
     * sends RMBBUYLIVES and marks the payment as a live-course one; source 5001 in coin mode sends
     * KYDSCOINPAY. A source with no case does nothing.
     */
    private void payManage() {
        //下面是精品教辅支付业务
        if (acSourceName == 2001) {
            // Setting isLivePay false keeps teaching-material Alipay results on the result-screen
            // path, even if an earlier attempt left it true.
            if (isGoldPay) {
                //金币支付
                requestListData(TMGOLDPAY);
            } else {
                // rmb
                isLivePay = false;
                requestListData(TMRMBPAY);

            }
            //直播课支付
        } else if (acSourceName == 2002) {
            if (isGoldPay) {
                //金币支付
                requestListData(SERIESGOLDPAY);
            } else {
                //rmb
                requestListData(RMBBUYLIVES);
                isLivePay = true;
            }

            //直播课 消息 支付 跳转
        } else if (acSourceName == 2003) {
            // Live-course message purchases split on isSeries, but both branches send the same
            // cash request, and the single-course coin path reuses SERIESGOLDPAY.
            if (isSeries == 1) {
                //系列
                if (isGoldPay) {
                    //金币支付
                    requestListData(COINBUYMOREVIDEO);
                } else {
                    //rmb
                    isLivePay = true;
                    requestListData(RMGBUYMOREVIDEO);
                }
            } else {
                //单个
                if (isGoldPay) {
                    //金币支付
                    requestListData(SERIESGOLDPAY);
                } else {
                    //rmb
                    isLivePay = true;
                    requestListData(RMGBUYMOREVIDEO);
                }
            }


            //下面是精品点播课支付 业务
        } else if (acSourceName == 3001) {
            // Video-course purchases choose between series and single requests, which send bookId
            // or lives respectively.
            if (isSeries == 1) {
                if (isGoldPay) {
                    requestListData(COIN_GOLD);
                } else {
                    requestListData(CASH_ALI_PAY);

                }
            } else {
                if (isGoldPay) {
                    requestListData(COIN_GOLD_);
                } else {
                    requestListData(CASH_ALI_PAY_);
                }
            }

            //下面是在线答疑支付业务


        } else if (acSourceName == KYDSPAYLIST) {
            if (isGoldPay) {
                //金币支付
                requestListData(KYDSCOINPAY);
            } else {
                // rmb
                requestListData(KYDSRMBPAY);
            }
        }

    }
}
