/*
 * Builds the purchase and payment requests for books, videos, video series, live lessons, reading
 * coins and quiz competitions. Each method fills a string map of form fields and passes it to the
 * inherited send, together with a URL, one of the integer request codes declared below and, in
 * most calls, a bean instance. The user id is read inside each method from PreferencesUtils, not
 * passed in. The cash methods branch on pay_source: "2" sends with an AliPayBean, and any other
 * value uses the send overload that takes no bean. Several methods share a request code, so a
 * screen cannot tell their replies apart by code alone.
 */
package me.dorbevo.talk.android.phone.middle;

import android.content.Context;
import android.util.Log;

import com.BRIMELOR.base.BaseBean;
import com.BRIMELOR.base.engine.BaseActivityIF;
import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.bean.AliPayBean;
import me.dorbevo.talk.android.phone.bean.ChargeTeachingMaterialBean;
import me.dorbevo.talk.android.phone.bean.GoldBuyCoinMessageBean;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;

public class ChargeTeachingMaterialMiddle extends BaseMiddle {
    /**
     * These are the request codes handed to send with each call. JCPAY is used by getPaymentPrice,
     * getPayVideoPrice, getPayVideoPriceSerise and getKYDSPayList, all with a
     * ChargeTeachingMaterialBean.
     */
    public static int JCPAY = 1003;
    public static int GOLDPAY = 1004;
    public static int GOLDRECHARGEMSG = 1005;
    public static int BUYCOIN = 1006;
    public static int COINBUYVIDEO = 1007;
    public static int COINBUYMOREVIDEO = 1008;
    /**
     * COIN_GOLD is used by both goldPaySingle and goldPaySeries. CASH_ALI_PAY is used by cashPay,
     * cashPaySeries and getKYDSRmb.
     */
    public static int COIN_GOLD = 1206;
    public static int COIN_GOLD_SERIES = 1205;
    public static int COIN_GOLD_MESSAGE = 1204;
    public static int CASH_ALI_PAY = 1207;
    public static int COIN_GOLD_MESSAGE_S = 1208;
    public static int RMGBUYMOREVIDEO = 1009;
    public static int KYDSCOINPAY = 1300;
    public static int KYDSRMBPAY = 1301;


    public ChargeTeachingMaterialMiddle(BaseActivityIF viewInterface, Context context) {
        super(viewInterface, context);
    }

    public void getPaymentPrice(String bookid) {
        Map<String, String> map = new HashMap<>();
        map.put("book_id", bookid);
        // getUid() is called straight on the stored user info, so getUserInfo must return a
        // non-null object or this line throws before anything is sent.
        map.put("user_id", PreferencesUtils.getUserInfo().getUid());
        send("http://service.readinghost.example/v4/book/paymessage", JCPAY, map, new ChargeTeachingMaterialBean());
    }


    /**
     * 视频集添加订单信息接口调用
     *
     * @param videos
     */
    public void getPayVideoPrice(String videos) {
        // The videos string is sent unchanged, and the reply comes under JCPAY like the book price
        // query.
        Map<String, String> map = new HashMap<>();
        map.put("videos", videos);
        map.put("user_id", PreferencesUtils.getUserInfo().getUid());
        send("http://service.readinghost.example/v4/coin/buyvideomessage", JCPAY, map, new ChargeTeachingMaterialBean());
    }


    /**
     * 视频集 系列添加订单接口
     *
     * @param video_sid
     */
    public void getPayVideoPriceSerise(String video_sid) {
        Map<String, String> map = new HashMap<>();
        // This does the same as getPayVideoPrice, but it keys on video_sid and uses a different
        // endpoint.
        map.put("video_sid", video_sid);
        map.put("user_id", PreferencesUtils.getUserInfo().getUid());
        send("http://service.readinghost.example/v4/coin/videopaymessage", JCPAY, map, new ChargeTeachingMaterialBean());
    }


    public void goldPay(int payType, String bookId) {
        Map<String, String> map = new HashMap<>();
        // The int is turned into text, e.g. 3 becomes "3". The reply comes under GOLDPAY with a
        // plain BaseBean.
        map.put("pay_type", payType + "");
        map.put("book_id", bookId);
        map.put("user_id", PreferencesUtils.getUserInfo().getUid());
        send("http://service.readinghost.example/v4/book/coinpay", GOLDPAY, map, new BaseBean());
    }

    /**
     * 现金支付点阅卡
     */
    public void cashPay(String videos, String pay_source) {
        Map<String, String> map = new HashMap<>();
        map.put("pay_source", pay_source);
        // pay_type is fixed at "6" here and at "8" in cashPaySeries. The two cash purchases also
        // differ in sending videos versus video_series.
        map.put("pay_type", "6");
        map.put("videos", videos);
        // This reads PreferencesUtils.getUid() rather than getUserInfo().getUid(), which the coin
        // methods use.
        map.put("user_id", PreferencesUtils.getUid());

        // Example: pay_source "2" goes through the four-argument send with an AliPayBean. "1" or
        // null goes through the three-argument send, since "2".equals(null) is false.
        if ("2".equals(pay_source)) {
            send("http://service.readinghost.example/v4/cash/buyvideo", CASH_ALI_PAY, map, new AliPayBean());
        } else {
            send("http://service.readinghost.example/v4/cash/buyvideo", CASH_ALI_PAY, map);
        }
    }

    /**
     * 现金购买系类接口调用
     */
    public void cashPaySeries(String video_series, String pay_source) {
        Map<String, String> map = new HashMap<>();
        map.put("pay_source", pay_source);
        map.put("pay_type", "8");
        map.put("video_series", video_series);
        map.put("user_id", PreferencesUtils.getUid());
        // This branches the same way as cashPay: only "2" gets the AliPayBean reply form.
        if ("2".equals(pay_source)) {
            send("http://service.readinghost.example/v4/cash/buyvideoserise", CASH_ALI_PAY, map, new AliPayBean());
        } else {
            send("http://service.readinghost.example/v4/cash/buyvideoserise", CASH_ALI_PAY, map);
        }
    }

    /**
     * 用阅读币支付购买单课视频
     *
     * @param couseId
     */
    public void goldPaySingle(String couseId) {
        Map<String, String> map = new HashMap<>();
        map.put("videos", couseId);
        map.put("user_id", PreferencesUtils.getUserInfo().getUid());
        // The reply comes under COIN_GOLD, the same code goldPaySeries uses.
        send("http://service.readinghost.example/v4/coin/buyvideo", COIN_GOLD, map, new BaseBean());
    }

    /**
     * 阅读币支付 购买视频集
     *
     * @param video_series
     */
    public void goldPaySeries(String video_series) {
        Map<String, String> map = new HashMap<>();
        map.put("video_series", video_series);
        map.put("user_id", PreferencesUtils.getUserInfo().getUid());
        send("http://service.readinghost.example/v4/coin/coinbuyvideo", COIN_GOLD, map, new BaseBean());
    }

    /**
     * 获取阅读币详情接口
     */
    public void buyCoinMessage() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", PreferencesUtils.getUserInfo().getUid());
        // It sends only the user id, and the reply comes under GOLDRECHARGEMSG as a
        // GoldBuyCoinMessageBean.
        send("http://service.readinghost.example/v4/user/buycoinmessage", GOLDRECHARGEMSG, map, new GoldBuyCoinMessageBean());
    }

    /**
     * 购买阅读币
     */
    public void buyCoin(String pay_source, String pay_type, String coinbuy_id) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", PreferencesUtils.getUserInfo().getUid());
        map.put("pay_source", pay_source);
        map.put("pay_type", pay_type);
        map.put("coinbuy_id", coinbuy_id);
        // This branches on pay_source like cashPay, but here pay_type comes from the caller
        // instead of being fixed.
        if ("2".equals(pay_source)) {
            send("http://service.readinghost.example/v4/user/buycoin", BUYCOIN, map, new AliPayBean());
        } else {
            send("http://service.readinghost.example/v4/user/buycoin", BUYCOIN, map);
        }
        // This logs the whole map, user id included, as a JSON string through fastjson, after send
        // has already been called.
        Log.i("respon==>>", JSON.toJSONString(map));
    }

    /**
     * 阅读币购买多课视频
     *
     * @param lives
     */
    public void coinBuyMoreVideo(String lives) {
        Map<String, String> map = new HashMap<>();
        map.put("lives", lives);
        map.put("user_id", PreferencesUtils.getUid());
        // The lives string is sent unchanged, and the reply comes under COINBUYVIDEO.
        send("http://service.readinghost.example/v4/coin/buylives", COINBUYVIDEO, map, new BaseBean());
    }

    /**
     * 阅读币购买多课直播系列
     */
    public void coinBuySerise() {
        Map<String, String> map = new HashMap<>();
        // The series id comes from preferences, not from a parameter, so whatever getLiveSID last
        // returns is what gets bought. The reply comes under COINBUYMOREVIDEO.
        map.put("live_series", PreferencesUtils.getLiveSID());
        map.put("user_id", PreferencesUtils.getUid());
        send("http://service.readinghost.example/v4/coin/coinbuyseriselive", COINBUYMOREVIDEO, map, new BaseBean());
    }


    /**
     * 答题竞赛 获取支付信息
     */
    public void getKYDSPayList(String st_id) {

        Map<String, String> map = new HashMap<>();
        // The v4_1 competition endpoints name the user field uid rather than user_id.
        map.put("uid", PreferencesUtils.getUid());
        map.put("st_id", st_id);
        send("http://service.readinghost.example/v4_1/competitioninformation/paymessage", JCPAY, map, new ChargeTeachingMaterialBean());

    }


    /**
     * 答题竞赛 用阅读币直接支付接口
     */
    public void getKYDSCOINPAY(String st_id) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", PreferencesUtils.getUid());
        map.put("st_id", st_id);
        // This pays for the competition with coins. The reply comes under KYDSCOINPAY with a plain
        // BaseBean.
        send("http://service.readinghost.example/v4_1/payment/cpcoin", KYDSCOINPAY, map, new BaseBean());
    }

    /**
     * 购买竞赛现金接口
     */
    public void getKYDSRmb(String pay_source, String st_id) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", PreferencesUtils.getUid());
        map.put("st_id", st_id);

        // Unlike cashPay, no pay_type field is added. The reply shares CASH_ALI_PAY with the other
        // cash purchases.
        map.put("pay_source", pay_source);


        if ("2".equals(pay_source)) {
            send("http://service.readinghost.example/v4_1/payment/cpcash", CASH_ALI_PAY, map, new AliPayBean());
        } else {
            send("http://service.readinghost.example/v4_1/payment/cpcash", CASH_ALI_PAY, map);
        }
    }


}
