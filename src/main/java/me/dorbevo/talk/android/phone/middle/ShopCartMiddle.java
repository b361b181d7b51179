/*
 * Builds parameter maps for the live-course shopping cart, order and payment endpoints and passes
 * each one to the inherited send method. Each public method puts its arguments into a fresh
 * HashMap under the server's key names and picks a fixed URL and request code. Some methods also
 * pass a bean instance for the reply to be parsed into. The int constants are the request codes
 * sent with these calls, and no state is kept between calls beyond what BaseMiddle holds.
 */
package me.dorbevo.talk.android.phone.middle;

import android.content.Context;
import android.util.Log;

import com.BRIMELOR.base.engine.BaseActivityIF;

import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.bean.AliPayBean;
import me.dorbevo.talk.android.phone.bean.OrderDetail;
import me.dorbevo.talk.android.phone.bean.OrderMessage;
import me.dorbevo.talk.android.phone.bean.ShopCart;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;

public class ShopCartMiddle extends BaseMiddle {
    public static final int GET_LIVE_COURSE = 1741;//获取购物车中课程信息
    public static final int DEL_LIVE_COURSE = 1742;//删除购物车中课程信息
    public static final int COUNT_LIVE_ORDER = 1743;//购买课程订单总价
    public static final int CREATE_LIVE_ORDER = 1744;//创建订单
    public static final int PAY_LIVE = 1745;//支付
    public static final int REFRESH_SHOP_CART = 1746;//刷新购物车数据
    public static final int CHECK_MY_COURSE = 1747;//检测课程是否已拥有
    public static final int GET_DISCOUNT_MSG = 1748;//获取充值折扣信息
    public static final int PAY_TEXTBOOK = 1749;//支付教材

    public ShopCartMiddle(BaseActivityIF baseActivity, Context context) {
        super(baseActivity, context);
    }

    /**
     * 输入直播课id获取购物车中课程信息
     */
    public void getShopCartDatas(String id, ShopCart obj) {
        Map<String, String> map = new HashMap<>();
        map.put("live_id", id);
        Log.e("id", "getShopCartDatas:--> "+id);
        send("http://new.api.learnapp.example/live/shop/shoplist", GET_LIVE_COURSE, map, obj);
    }

    /**
     * 刷新获取购物车中课程信息
     */
    public void refreshShopCart(String id, ShopCart obj) {
        Map<String, String> map = new HashMap<>();
        map.put("live_id", id);
        // This uses the same URL and GET_LIVE_COURSE code as getShopCartDatas, so its reply also
        // arrives under GET_LIVE_COURSE. It differs only in not logging the id.
        send("http://new.api.learnapp.example/live/shop/shoplist", GET_LIVE_COURSE, map, obj);
    }

    /**
     * 删除购物车中的课程
     */
    public void delLiveCourse(String id, String id_list) {
        Map<String, String> map = new HashMap<>();
        map.put("live_id", id);
        // id_list goes under course_id as a single string, so any joining of several ids must
        // happen before the call.
        map.put("course_id", id_list);
        send("http://new.api.learnapp.example/live/shop/delectshop", DEL_LIVE_COURSE, map);
    }

    /**
     * 获取订单总价信息
     *
     * @param live_id
     * @param id_list
     * @param obj
     */
    public void countLiveOrder(String live_id, String id_list, OrderMessage obj) {
        Map<String, String> map = new HashMap<>();
        map.put("live_id", live_id);
        map.put("course_id", id_list);
        send("http://new.api.learnapp.example/live/shop/ordermessage", COUNT_LIVE_ORDER, map, obj);
    }

    /**
     * 创建订单
     */
    public void createLiveOrder(String live_id, String id_list, String orderNum, String shopId, OrderDetail obj) {
        Map<String, String> map = new HashMap<>();
        map.put("live_id", live_id);
        map.put("course_id", id_list);
        map.put("orderNum", orderNum);
        // shopId is left out only when it equals the empty string. A null shopId passes this check
        // and is put into the map as a null value.
        if (!"".equals(shopId)){
            map.put("shopId", shopId);
        }
        send("http://new.api.learnapp.example/live/shop/createorder", CREATE_LIVE_ORDER, map, obj);
    }

    /**
     * buy live courses
     *
     * @param order_id
     * @param pay_source
     * @param obj
     */
    public void payReqLive(String order_id, String pay_source, AliPayBean obj) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", order_id);
        map.put("pay_source", pay_source);

        // The caller supplies the reply bean here, unlike the overload below, which chooses it
        // from pay_source.
        send("http://new.api.learnapp.example/v3_7/payment/topay", PAY_LIVE, map, obj);
    }

    /**
     * buy live courses
     *
     * @param order_id
     * @param pay_source
     * @param pay_type
     */
    public void payReqLive(String order_id, String pay_source, String pay_type) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", order_id);
        map.put("pay_source", pay_source);
        map.put("pay_type",pay_type);

        // When pay_source is exactly "2", a new AliPayBean is passed so the reply is parsed into
        // it. Any other value, including null, sends without a bean.
        if ("2".equals(pay_source)) {
            send("http://new.api.learnapp.example/v3_7/payment/topay", PAY_LIVE, map, new AliPayBean());
        } else {
            send("http://new.api.learnapp.example/v3_7/payment/topay", PAY_LIVE, map);
        }
    }

    /**
     * 支付教材
     *
     * @param pay_source 支付方式
     */
    public void payReqTextBook(String bookid, String pay_source) {
        Map<String, String> map = new HashMap<>();
        // Textbook payments always send pay_type "2" and read the user id from PreferencesUtils
        // rather than taking it from the caller.
        map.put("pay_type", "2");
        map.put("pay_source", pay_source);
        map.put("user_id", PreferencesUtils.getUid());
        map.put("book_id", bookid);

        if ("2".equals(pay_source)) {
            // This uses the same URL as payReqLive, so the PAY_TEXTBOOK code is what separates the
            // two replies. The bean choice follows the same pay_source "2" rule.
            send("http://new.api.learnapp.example/v3_7/payment/topay", PAY_TEXTBOOK, map, new AliPayBean());
        } else {
            send("http://new.api.learnapp.example/v3_7/payment/topay", PAY_TEXTBOOK, map);
        }
    }

    public void checkMyCourse(String live_id) {
        Map<String, String> map = new HashMap<>();
        map.put("live_id", live_id);
        // No bean is passed, so the reply arrives under CHECK_MY_COURSE without a parse target
        // from this class.
        send("http://new.api.learnapp.example/live/shop/checkclass", CHECK_MY_COURSE, map);
    }

    public void getDiscount(){
        // Sends an empty parameter map; the request carries only what send itself adds.
        Map<String, String> map = new HashMap<>();
        send("http://new.api.learnapp.example/live/shop/discount", GET_DISCOUNT_MSG, map);
    }
}
