/*
 * Shows the result screen for activating or buying a teaching-aid book, and lets the user retry a
 * failed payment. The intent's "state" extra picks one of four layouts ("0" activation failed, "1"
 * activation succeeded, "2" purchase succeeded, "3" purchase failed), and the same value decides
 * what the single action button does. On a retry, onSuccess receives the order reply and starts
 * either an Alipay PayTask on a worker thread or a WeChat PayReq. The Alipay outcome returns
 * through mPayHandler, which forwards success or failure to the static handler that redraws the
 * page. After a failure, a TimerTask counts down while the button stays unclickable.
 */
package me.dorbevo.talk.android.phone.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.bean.AliPayBean;
import me.dorbevo.talk.android.phone.bean.AliPayResult;
import me.dorbevo.talk.android.phone.middle.ShopCartMiddle;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseFailedActivity extends BaseAppCompatActivity{
    /**
     * Seconds left in the retry countdown, lowered once per timer tick; it reaches -1 on the fifth
     * tick, which ends the countdown.
     */
    private int recLen = 4;
    /**
     * Current screen mode, "0" to "3". It is read by the click listener and the timer, and set to
     * "2" when a success message arrives, so the button then leads to the download screen.
     */
    String  state;
    String book_id;
    String pay_source;
    @Bind(R.id.fail_back)
    ImageView fail_back;
    @Bind(R.id.title_buy_fail)
    TextView title_buy_fail;
    @Bind(R.id.tv_hint1)
    TextView tv_hint1;
    @Bind(R.id.again_pay_btn)
    Button again_pay_btn;
    @Bind(R.id.tv_count_down)
    TextView tv_count_down;
    @Bind(R.id.face_state)
    ImageView face_state;
    @Bind(R.id.rl_purchase_failed_title)
    RelativeLayout rl_purchase_failed_title;

    /**
     * Static, so it can be reached without a reference to this instance; each call to toStart
     * replaces it with a handler tied to the current page.
     */
    public static Handler handler;
    //微信支付
    private IWXAPI api;
    /**
     * One timer per activity. The task cancels it when the countdown ends, and a cancelled Timer
     * cannot be scheduled again.
     */
    Timer mTimer = new Timer();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_failed;
    }

    @Override
    protected void toStart() {
        // Role 1 gets the blue button style and every other role gets green; the timer uses the
        // same rule when it re-enables the button.
        if (PreferencesUtils.getUserInfo().getRole()==1){
            again_pay_btn.setBackgroundResource(R.drawable.back_login_button_blue);
        }else {
            again_pay_btn.setBackgroundResource(R.drawable.back_login_button_green);
        }
        //微信支付注册
        regToWx();
        // 购买结果Handler
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Message 1 switches state to "2" before redrawing, so a later click opens
                // downloads. Message 2 leaves state unchanged, so a click still retries the
                // purchase.
                if (msg.what == 1){
                    state = "2";
                    //购买成功
                    successful();
                }else if (msg.what == 2){
                  //购买失败
                    failure();
                }
            }
        };
        // state must be present in the intent, because every branch below calls equals on it.
        state = getIntent().getStringExtra("state");
        book_id = getIntent().getStringExtra("book_id");
        pay_source = getIntent().getStringExtra("pay_source");

        if (PreferencesUtils.getUserInfo().getRole()==1){
            rl_purchase_failed_title.setBackgroundResource(R.color.title_blue);
        }else {
            rl_purchase_failed_title.setBackgroundResource(R.color.green);
        }

        if (state.equals("0")){
            //激活失败
            title_buy_fail.setText("激活失败");
            fail_back.setVisibility(View.VISIBLE);
            tv_hint1.setText(GlobalParams.information);
            face_state.setBackground(getResources().getDrawable(R.mipmap.failed_expression));
            tv_hint1.setTextColor(getResources().getColor(R.color.activation_fail));
            tv_count_down.setVisibility(View.VISIBLE);
            // The task runs at once on the timer thread, but runOnUiThread queues its work until
            // toStart returns. Its setClickable(false) therefore lands after setOnClickListener
            // has made the button clickable.
            mTimer.schedule(task, 0, 1000);
        }else if (state.equals("1")){
            //激活成功
            title_buy_fail.setText("激活成功");
            fail_back.setVisibility(View.GONE);
            again_pay_btn.setText("前往下载教辅");
            tv_hint1.setText(GlobalParams.information);
            tv_hint1.setTextColor(getResources().getColor(R.color.activation_sucess));
            face_state.setBackground(getResources().getDrawable(R.mipmap.successful_face));
            tv_count_down.setVisibility(View.GONE);
        }else if (state.equals("2")){
            //购买成功
            successful();
        }else if (state.equals("3")){
            //购买失败
            mTimer.schedule(task, 0, 1000);
            // The countdown scheduled just above disables the button, while failure() sets the
            // texts and images.
            failure();
        }
        again_pay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's action depends on state at click time, not at creation, so a
                // success message that changes state also changes what the button does.
                if (state.equals("0")){
                    //扫码激活
                    Intent intent = new Intent(PurchaseFailedActivity.this,ScanningActivationActivity.class);
                    startActivity(intent);
                }else if (state.equals("1")){
                    //下载教辅　激活成功
                    Intent intent = new Intent(PurchaseFailedActivity.this,StudentExerciseDownloadActivity.class);
                    // book_id comes from the intent and must be a numeric string, or parseInt
                    // throws NumberFormatException.
                    intent.putExtra("bookid",Integer.parseInt(book_id));
                    intent.putExtra("isSuccess",true);
                    startActivity(intent);
                    finish();
                }else if (state.equals("2")){
                    //购买成功　前往下载教辅
                    Intent intent = new Intent(PurchaseFailedActivity.this,StudentExerciseDownloadActivity.class);
                    // After a purchase, the book id is taken from GlobalParams, because that is
                    // also the id the retry sends to payReqTextBook.
                    int book = Integer.parseInt(GlobalParams.book_id);
                    intent.putExtra("bookid",book);
                    intent.putExtra("isSuccess",true);
                    intent.putExtra("category",4);
                    startActivity(intent);
                }else if (state.equals("3")){
                    //购买失败    重新购买
                    showMyprogressDialog();
                    // Sources "2" and "1" make the same call, passing pay_source through. Any
                    // other value only shows the progress dialog and sends no request.
                    if (pay_source.equals("2")){
                        new ShopCartMiddle(PurchaseFailedActivity.this,PurchaseFailedActivity.this).payReqTextBook(GlobalParams.book_id,pay_source);
                    }else if (pay_source.equals("1")){
                        new ShopCartMiddle(PurchaseFailedActivity.this,PurchaseFailedActivity.this).payReqTextBook(GlobalParams.book_id,pay_source);
                    }
                }
            }
        });
        fail_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        super.onSuccess(result, requestCode);
        // Only responses with request code 1749 are handled here; every other code goes to the
        // base class alone.
        if (requestCode == 1749){
            // pay_source "2" expects an AliPayBean whose msg holds the order string. Any other
            // source expects a JSON text with status and data.
            if ("2".equals(pay_source)) {
                final AliPayBean  bean =  (AliPayBean)result;
                if (bean.getStatus() == 1){
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // The order text arrives with "&" escaped as "&amp;", and it is turned
                            // back into plain separators before being passed to payV2.
                            final String orderString = bean.getMsg().replace("&amp;","&");
                            PayTask alipay = new PayTask(PurchaseFailedActivity.this);
                            Map<String, String> result = alipay.payV2(orderString,true);
                            Log.e("sc", "run: pay-->"+result.toString());
                            // The map is handed to the main thread through mPayHandler with what
                            // 123, since views must not be touched from this worker thread.
                            Message msg = new Message();
                            msg.what = 123;
                            msg.obj = result;
                            mPayHandler.sendMessage(msg);
                        }
                    };
                    // payV2 waits for the Alipay flow to finish, so it runs on its own thread
                    // rather than the UI thread.
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }else {
                    Toast.makeText(this,bean.getMsg(),Toast.LENGTH_LONG).show();
                }
            } else {
                try {
                    // A missing key or bad JSON throws JSONException, which is only printed, so
                    // nothing is shown to the user.
                    JSONObject jsonObject = new JSONObject(result.toString());
                    if (jsonObject.getInt("status")==1){
                        JSONObject data = jsonObject.getJSONObject("data");
                        PayReq request = new PayReq();
                        request.appId = "YOUR_WECHAT_APP_ID";
                        request.partnerId = "YOUR_WECHAT_PARTNER_ID";
                        request.prepayId= data.getString("prepay_id");
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr= data.getString("nonce_str");
                        request.timeStamp= data.getString("timeStamp");
                        request.sign= data.getString("sign");
                        // Sets the shared payType to 3 before the order is sent.
                        GlobalParams.payType=3;
                        //发送订单
                        api.sendReq(request);
                    }else {
                        Toast.makeText(this,jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @SuppressWarnings("HandlerLeak")
    private Handler mPayHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 123: {
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        hideMyprogressDialog();
                        Toast.makeText(context,"支付成功",Toast.LENGTH_SHORT).show();
                        // Message 1 makes handler set state to "2" and show the success layout.
                        handler.sendEmptyMessage(1);
                    } else if(TextUtils.equals(resultStatus, "6001")){
                        // Status 6001 only closes the dialog: no toast, and the page and state
                        // stay as they were.
                        hideMyprogressDialog();
                    }else {
                        // Every other status shows a toast and sends message 2, which redraws the
                        // failure layout while state stays "3".
                        hideMyprogressDialog();
                        Toast.makeText(context,"支付失败",Toast.LENGTH_SHORT).show();
                        handler.sendEmptyMessage(2);
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };
    /**
     * Creates the WeChat API object used by onSuccess and registers the app id with it; toStart
     * calls this before any payment can be started.
     */
    private void regToWx(){
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);

        // 将应用的appId注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
    }
    /**
     * Worked example, starting at recLen 4: the ticks at 0 to 3 seconds show 3, 2, 1 and 0
     * seconds. At 4 seconds recLen becomes -1, so the timer stops and the button is enabled again.
     */
    TimerTask task = new TimerTask(){
        public void run() {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    recLen--;
                    again_pay_btn.setBackgroundResource(R.drawable.activation_failure_gray);
                    if (state.equals("0")){
                        //激活失败
                        again_pay_btn.setText("扫码激活");
                        again_pay_btn.setClickable(false);
                        tv_count_down.setText("激活失败，"+recLen+"秒后可以重新激活");
                    }else if (state.equals("3")){
                        //购买失败
                        again_pay_btn.setText("重新支付");
                        again_pay_btn.setClickable(false);
                        tv_count_down.setText("支付失败，"+recLen+"秒后可以重新支付");
                    }
                    // This check runs after the text update, so on the last tick the "-1 seconds"
                    // message is overwritten before the screen redraws.
                    if(recLen < 0){
                        mTimer.cancel();
                        if (state.equals("0")){
                            tv_count_down.setText("激活失败，可以重新激活");
                        }else if (state.equals("3")){
                            tv_count_down.setText("支付失败，可以重新支付");
                        }
                       if (PreferencesUtils.getUserInfo().getRole()==1){
                           again_pay_btn.setBackgroundResource(R.drawable.back_login_button_blue);
                       }else {
                           again_pay_btn.setBackgroundResource(R.drawable.back_login_button_green);
                       }
                        // Making the button clickable again lets the retry in the click listener
                        // run.
                        again_pay_btn.setClickable(true);

                    }
                }
            });
        }
    };
    /**
     * Redraws the success layout but does not change state; the handler sets state to "2" before
     * calling this.
     */
    private void successful() {
        title_buy_fail.setText("购买成功");
        fail_back.setVisibility(View.GONE);
        again_pay_btn.setText("前往下载教辅");
        tv_hint1.setText("恭喜您！教辅“"+GlobalParams.information+"”购买成功。");
        tv_hint1.setTextColor(getResources().getColor(R.color.activation_sucess));
        face_state.setBackground(getResources().getDrawable(R.mipmap.successful_face));
        tv_count_down.setVisibility(View.GONE);
    }
    /**
     * Redraws the failure layout. It does not start the countdown, so when it is reached through
     * message 2 the button stays clickable.
     */
    private void failure() {
        title_buy_fail.setText("购买失败");
        fail_back.setVisibility(View.VISIBLE);
        tv_hint1.setText("对不起！教辅“"+GlobalParams.information+"”购买失败。");
        face_state.setBackground(getResources().getDrawable(R.mipmap.failed_expression));
        tv_hint1.setTextColor(getResources().getColor(R.color.activation_fail));
        tv_count_down.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideMyprogressDialog();
    }
}
