/*
 * Shows the details of one teaching-aid book and starts its payment. toStart tints the title bar
 * and pay button by user role, registers with WeChat, and asks TeachingAuxiliaryMiddle for the
 * book passed in the bookid extra. That reply comes back to onSuccess under code 100 and fills the
 * page. The popup's payment buttons record pay_source and ask ShopCartMiddle for an order, whose
 * reply arrives under code 1749: Alipay runs on a worker thread and reports through mPayHandler,
 * while WeChat sends a PayReq through api. book_id, pay_source, payMenuPopu and several
 * GlobalParams fields are the state these steps share, and the popup must exist before a 1749
 * reply arrives.
 */
package me.dorbevo.talk.android.phone.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.BRIMELOR.utils.UIUtils;
import com.alipay.sdk.app.PayTask;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Map;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.adapter.TextBookDirectoryAdapter;
import me.dorbevo.talk.android.phone.bean.AliPayBean;
import me.dorbevo.talk.android.phone.bean.AliPayResult;
import me.dorbevo.talk.android.phone.bean.TeachingAuxiliaryBean;
import me.dorbevo.talk.android.phone.middle.ShopCartMiddle;
import me.dorbevo.talk.android.phone.middle.TeachingAuxiliaryMiddle;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.view.NoScrollListView;

import org.json.JSONException;
import org.json.JSONObject;

/*教辅详情界面*/

public class TeachingAuxiliaryActivity extends BaseAppCompatActivity implements View.OnClickListener {

    /**
     * The generated ViewBinder writes these fields directly, so they cannot be private and their
     * names must match its assignments.
     */
    @Bind(R.id.iv_textbook_detail)
    ImageView iv_textbook_detail;
    @Bind(R.id.tv_name_textbook_details)
    TextView tv_name_textbook_details;
    @Bind(R.id.tv_version_textbook_details)
    TextView tv_version_textbook_details;
    @Bind(R.id.details_back)
    ImageView details_back;
    @Bind(R.id.tv_grade_textbook_details)
    TextView tv_grade_textbook_details;
    @Bind(R.id.textbook_details_price)
    TextView textbook_details_price;
    @Bind(R.id.textbook_list)
    NoScrollListView textbook_list;
    @Bind(R.id.tv_helpful_hints)
    TextView tv_helpful_hints;
    @Bind(R.id.online_payment_btn)
    Button online_payment_btn;
    @Bind(R.id.scanning_activation_btn)
    Button scanning_activation_btn;
    @Bind(R.id.layout_details)
    FrameLayout layout_details;//控制详情页数据的显示
    @Bind(R.id.rl_textbook_title)
    RelativeLayout rl_textbook_title;//  控制颜色
    Intent intent;
    /**
     * Read from the bookid extra, and 0 when that extra is absent; it is sent with the detail and
     * payment requests and forwarded to later screens.
     */
    private int book_id;

    private IWXAPI api;
    /**
     * Created by showPopupPay; onSuccess dismisses it as soon as a payment-order reply with code
     * 1749 arrives.
     */
    PopupWindow payMenuPopu;
    Button alipay_btn;//支付宝支付
    Button weChat_btn;//微信支付
    Button pay_cancel;//取消
    /**
     * Holds "2" for Alipay or "1" for WeChat. A popup button sets it before the order request, and
     * it is read again when the reply comes back and when an Alipay payment fails.
     */
    private String pay_source;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_textbook_details;
    }

    @Override
    protected void toStart() {
        // The progress dialog stays up until onSuccess handles code 100 or onPause hides it.
        showMyprogressDialog();
        // Role 1 gets a blue title bar and pay button; every other role, including an unknown
        // value, gets green.
        if (PreferencesUtils.getUserInfo().getRole() == 1) {
            rl_textbook_title.setBackgroundResource(R.color.title_blue);
            online_payment_btn.setBackgroundResource(R.color.title_blue);
        } else {
            rl_textbook_title.setBackgroundResource(R.color.green);
            online_payment_btn.setBackgroundResource(R.color.green);//在线支付
        }
        online_payment_btn.setOnClickListener(this);
        scanning_activation_btn.setOnClickListener(this);
        details_back.setOnClickListener(this);
        intent = getIntent();
        book_id = intent.getIntExtra("bookid", 0);
        // The same id is also kept as a string in shared global state.
        GlobalParams.book_id = "" + book_id;
        regToWx();
        textbook_list.setFocusable(false);// 设置View没有获取焦点
        TeachingAuxiliaryMiddle middle = new TeachingAuxiliaryMiddle(this, this);
        // The reply is handled in onSuccess under request code 100; onFailed adds nothing beyond
        // the base class.
        middle.getTeachingAuxiliaryData(book_id);
    }

    /*注册微信支付*/
    private void regToWx() {
        // The api created here is kept for sending the WeChat PayReq from onSuccess.
        api = WXAPIFactory.createWXAPI(TeachingAuxiliaryActivity.this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        super.onSuccess(result, requestCode);
        // Code 100 is the book-detail reply. With status 1, the page is filled from the first data
        // entry and its first book; otherwise the details are hidden, and the server message is
        // shown when there is a bean.
        if (requestCode == 100) {
            hideMyprogressDialog();
            layout_details.setVisibility(View.VISIBLE);
            TeachingAuxiliaryBean bean = (TeachingAuxiliaryBean) result;
            if (bean != null && bean.getStatus() == 1) {
                // Keeps the book name in shared global state.
                GlobalParams.information = bean.getData().get(0).getBook().get(0).getBook_name();
                //详情页面信息
                Picasso.with(context).load(bean.getData().get(0).getBook().get(0).getCover()).
                        error(R.mipmap.textbook_default).placeholder(R.mipmap.exercise_loading).
                        into(iv_textbook_detail);
                tv_name_textbook_details.setText(bean.getData().get(0).getBook().get(0).getBook_name());//书名
                tv_version_textbook_details.setText(bean.getData().get(0).getBook().get(0).getVersion_name());//出版社
                // For example, a grade_code of 3 shows as "使用年级:3年级".
                tv_grade_textbook_details.setText("使用年级:" + bean.getData().get(0).getBook().get(0).getGrade_code() + "年级");
                // For example, a price of 25 shows as "25元".
                textbook_details_price.setText(bean.getData().get(0).getBook().get(0).getPrice() + "元");
                // Only the unit names are copied, in server order, into the directory list; an
                // empty unit list leaves the list empty.
                ArrayList<String> list = new ArrayList<String>();
                for (int i = 0; i < bean.getData().get(0).getUnit_list().size(); i++) {
                    list.add(bean.getData().get(0).getUnit_list().get(i).getUnit_name());
                }
                TextBookDirectoryAdapter adapter = new TextBookDirectoryAdapter(this, list);
                textbook_list.setAdapter(adapter);//课文列表
                tv_helpful_hints.setText(bean.getData().get(0).getFriendly_tip());
            } else {
                hideMyprogressDialog();
                layout_details.setVisibility(View.GONE);
                if (bean != null) {
                    com.BRIMELOR.utils.UIUtils.showToast(this, bean.getMsg(), 0);
                }
            }
        } else if (requestCode == 1749) {
            payMenuPopu.dismiss();
            if ("2".equals(pay_source)) {
                final AliPayBean bean = (AliPayBean) result;
                if (bean.getStatus() == 1) {
                    // PayTask.payV2 blocks while the Alipay flow runs, so it runs on a new thread,
                    // and the result map goes to mPayHandler instead of touching views from that
                    // thread.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // The order string arrives with "&amp;" escapes. They are turned back
                            // into "&" before PayTask gets the string.
                            String orderString1 = bean.getMsg().replace("&amp;", "&");
                            PayTask alipay = new PayTask(TeachingAuxiliaryActivity.this);//参数是一个activity
                            Map<String, String> result = alipay.payV2(orderString1, true);
                            Log.e("sc", "run: pay-->" + result.toString());
                            Message msg = new Message();
                            // 123 is the what code that mPayHandler checks for.
                            msg.what = 123;
                            msg.obj = result;//要是result,就不用再对象转换了
                            mPayHandler.sendMessage(msg);//用handler异步处理结果
                        }
                    };
                    Thread payThread = new Thread(payRunnable);//需要新建一个线程
                    payThread.start();

                } else {
                    Toast.makeText(this, bean.getMsg(), Toast.LENGTH_LONG).show();
                }

            } else if ("1".equals(pay_source)) {
                JSONObject jsonObject = null;
                try {
                    // Expects status and msg at the top level and prepay_id, nonce_str, timeStamp
                    // and sign under data. A missing key or text that is not JSON lands in the
                    // catch and shows a network-error toast.
                    jsonObject = new JSONObject(result.toString());
                    int status = jsonObject.getInt("status");
                    if (status == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        PayReq request = new PayReq();
                        request.appId = "YOUR_WECHAT_APP_ID";//微信分配的公众号ID
                        request.partnerId = "YOUR_WECHAT_PARTNER_ID";//微信支付分配的商户号
                        request.prepayId = data.getString("prepay_id");//微信返回的支付交易会话ID
                        request.packageValue = "Sign=WXPay";//暂填写固定值Sign=WXPay
                        request.nonceStr = data.getString("nonce_str");//随机字符串，不长于32位。
                        request.timeStamp = data.getString("timeStamp");//时间戳，请见接口规则-参数规定
                        request.sign = data.getString("sign");//签名
                        // Set before sendReq, so shared state already names WeChat as the payment
                        // in progress when the request is sent.
                        GlobalParams.payType = 2;// 微信支付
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

    @Override
    public void onFailed(int requestCode) {
        super.onFailed(requestCode);
    }

    /**
     * Built with the no-argument Handler constructor while the activity is constructed on the main
     * thread, so handleMessage runs there, where views and toasts may be touched.
     */
    private Handler mPayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 123) {
                @SuppressWarnings("unchecked")
                AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                // The value returned by getResult is discarded; only resultStatus decides the
                // branch.
                payResult.getResult();
                String resultStatus = payResult.getResultStatus(); // 支付结果码
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 判断resultStatus 为9000则代表支付成功,则是指订单支付成功
                    Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                    // have_to_pay is 1 for a paid book, and both cancel and failure set it to 2.
                    // Success opens PurchaseFailedActivity with state "2" and finishes this
                    // screen. Failure passes state "3" with book_id and pay_source and keeps this
                    // screen underneath.
                    GlobalParams.have_to_pay = 1;
                    Intent intent = new Intent(TeachingAuxiliaryActivity.this, PurchaseFailedActivity.class);
                    intent.putExtra("state", "2");//请求参数
                    startActivity(intent);
                    finish();
                } else if (TextUtils.equals(resultStatus, "6001")) {
                    // 6001代表用户取消支付
                    UIUtils.showToastSafe("取消支付");
                    // Cancelling stays on this screen and opens no other one.
                    GlobalParams.have_to_pay = 2;
                } else {
                    hideMyprogressDialog();
                    GlobalParams.have_to_pay = 2;
                    Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(TeachingAuxiliaryActivity.this, PurchaseFailedActivity.class);
                    intent.putExtra("state", "3");
                    intent.putExtra("book_id", book_id);
                    intent.putExtra("pay_source", pay_source);
                    startActivity(intent);
                }
            }
        }

    };

    /*显示支付方式的提示*/
    private void showPopupPay() {
        // The popup is rebuilt on every call, with new buttons and new listeners.
        View view = getLayoutInflater().inflate(R.layout.popup_textbook_pay_menu, null);
        alipay_btn = (Button) view.findViewById(R.id.alipay_btn);
        weChat_btn = (Button) view.findViewById(R.id.weChat_btn);
        pay_cancel = (Button) view.findViewById(R.id.pay_cancel);
        // Both payment buttons show progress, set pay_source and request an order for book_id
        // through ShopCartMiddle. The reply arrives in onSuccess under code 1749, which reads
        // pay_source again to choose its branch.
        alipay_btn.setOnClickListener(new View.OnClickListener() {//支付宝支付
            @Override
            public void onClick(View v) {
                showMyprogressDialog();
                pay_source = "2";
                ShopCartMiddle middle = new ShopCartMiddle(TeachingAuxiliaryActivity.this, TeachingAuxiliaryActivity.this);
                middle.payReqTextBook("" + book_id, pay_source);
            }
        });
        weChat_btn.setOnClickListener(new View.OnClickListener() {//微信支付
            @Override
            public void onClick(View v) {
                showMyprogressDialog();
                pay_source = "1";
                ShopCartMiddle middle = new ShopCartMiddle(TeachingAuxiliaryActivity.this, TeachingAuxiliaryActivity.this);
                middle.payReqTextBook("" + book_id, pay_source);
            }
        });
        // Dims the window to 0.6 before showing the popup. The dismiss listener restores 1, so
        // cancel, an outside touch and the 1749 reply all remove the dimming.
        darkenBackground(0.6f);
        payMenuPopu = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        payMenuPopu.setFocusable(true);
        // A non-null background lets outside touches and the back key dismiss the popup.
        payMenuPopu.setBackgroundDrawable(new BitmapDrawable());
        payMenuPopu.setAnimationStyle(R.style.popwin_anim_style);
        payMenuPopu.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        payMenuPopu.showAtLocation(online_payment_btn, Gravity.BOTTOM, 0, 0);//显示在屏幕底部
        payMenuPopu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // popupWindow隐藏时恢复屏幕正常透明度
                darkenBackground(1f);
            }
        });
        pay_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payMenuPopu.dismiss();
            }
        });

    }

    /**
     * Sets the alpha of the whole window: 0.6 dims it and 1 restores it. FLAG_DIM_BEHIND is added
     * on each call and is not cleared here.
     */
    private void darkenBackground(Float bgcolor) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgcolor;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.details_back:
                finish();
                break;
            case R.id.scanning_activation_btn://在线扫描激活
                // isConformTo is reset to 0 before the scan screen opens.
                GlobalParams.isConformTo = 0;
                Intent intent = new Intent(this, ScanningActivationActivity.class);
                startActivity(intent);
                break;
            case R.id.online_payment_btn:
                // Reuses this activity's own launch intent, so its extras, including bookid and
                // any type, go to AllBDPayActivity along with book_id as a string and source 2001.
                // When the launcher set type to 1127, this screen finishes behind the payment
                // screen.
                Intent intent1 = getIntent();
                intent1.setClass(this, AllBDPayActivity.class);
                intent1.putExtra("book_id", "" + book_id);//传教辅ID
                intent1.putExtra("acSourceName", 2001);//2001:教辅
                startActivity(intent1);
                if (intent1.getIntExtra("type", -1) == 1127) {
                    finish();
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Hiding the dialog on pause keeps it from outliving the screen when the user leaves
        // during a load or switches to a payment app.
        hideMyprogressDialog();
    }

}
