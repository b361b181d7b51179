/*
 * Sends VIP requests for notices, trials, paid purchase, coin exchange and pricing, plus group
 * joining and oral-contest sign-up. Each method builds a fresh parameter map, sends it to a fixed
 * URL with a request code and, for most methods, a bean to parse into. The user id is passed in by
 * the caller in some methods and read from UserUtil or PreferencesUtils in others. The Context is
 * kept because buyVip needs it for the app version name and app info. The methods share no other
 * state and can be called in any order.
 */
package me.dorbevo.talk.android.phone.middle;

import android.content.Context;
import android.util.Log;

import com.BRIMELOR.base.BaseBean;
import com.BRIMELOR.base.engine.BaseActivityIF;
import com.BRIMELOR.net.NetworkUtil;

import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.bean.AliPayBean;
import me.dorbevo.talk.android.phone.bean.BDBuyVipMessageBean;
import me.dorbevo.talk.android.phone.bean.OralContestBean;
import me.dorbevo.talk.android.phone.bean.VipGroupBean;
import me.dorbevo.talk.android.phone.bean.VipMessageBean;
import me.dorbevo.talk.android.phone.utils.ComposeSpmUtil;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.utils.UserUtil;
import me.dorbevo.talk.android.phone.utils.Utils;

public class VipMiddle extends BaseMiddle {
    public static final int VIP_TRY = 1003;//体验vip
    public static final int QQ_GROUP = 1004;//填写qq群
    public static final int VIP_BUY = 1005;//购买vip
    public static final int VIP_MESSAGE = 1006;//vip提示信息
    public static final int ORAL_CONTEST = 1008;//进入口语比赛报名页面
    public static final int ORAL_CONTEST_INFO = 1009;//输入邀请码
    public static final int BUYVIPMESSAGE= 1010;//获得时念币兑换vip的价格
    public static final int COINBUYVIP= 1011;//时念币兑换vip


    /**
     * Kept only for buyVip, which reads the app version name and app info through it.
     */
    private Context context;
    public VipMiddle(Context context, BaseActivityIF baseActivity) {
        super(baseActivity,context);
        this.context = context;
    }

    /**
     * vip提示信息
     * @param uid
     * @param appInfo
     */
    public void vipMessage(String uid, String appInfo) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        Log.i("uid========>", NetworkUtil.mapToDESStr(map));
        send("http://new.api.learnapp.example/v3_9/vipmessage/vipmessage", VIP_MESSAGE, map, new VipMessageBean());
    }
    /**
     * 体验vip
     * @param uid
     * @param appInfo
     */
    public void tryVip(String uid, String cid, String appInfo) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("cid", cid);
        Log.i("uid========>", NetworkUtil.mapToDESStr(map));
        send("http://new.api.learnapp.example/v3_9/user/tryvip", VIP_TRY, map, new BaseBean());
    }
    /**
     * 购买vip
     */
    public void buyVip(String pay_source, int vipType) {
        Map<String, String> map = new HashMap<>();

        // composeSpm runs before the map is built, using the stored context for version name and
        // app info, the current uid from UserUtil and two true flags.
        ComposeSpmUtil.composeSpm(context, UserUtil.getUid(), true, true, Utils.getAppVersionName(context), Utils.getAPPInfo(context));
        map.put("pay_source", pay_source);
        // pay_type is fixed at "3" for VIP purchases. vipType is sent as its decimal string, so 12
        // becomes "12".
        map.put("pay_type", "3");
        map.put("vipType", vipType+"");
        map.put("user_id", UserUtil.getUid());
        // cid is whatever string PreferencesUtils.isVipClass returns, and coinPayBuyVip sends the
        // same value.
        map.put("cid", PreferencesUtils.isVipClass());
        // This follows the same rule as the shop payments: pay_source "2" parses the reply into a
        // new AliPayBean, and any other value sends without a bean.
        if ("2".equals(pay_source)) {
            send("http://new.api.learnapp.example/v4/user/topayvip", VIP_BUY, map, new AliPayBean());
        } else {
            send("http://new.api.learnapp.example/v4/user/topayvip", VIP_BUY, map);
        }
    }
    /**
     * QQ群
     *
     */
    public void qqGroupMessage(String uid, String appInfo) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        Log.i("uid========>", NetworkUtil.mapToDESStr(map));
        send("http://new.api.learnapp.example/v3_9/group/join", QQ_GROUP, map,new VipGroupBean());
    }


    /**
     * 口语大赛检测邀请码
     */
    public void getOralContestData(String info, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", info);
        // code only selects the reply code and is never sent. "1234" gives ORAL_CONTEST and any
        // other string gives ORAL_CONTEST_INFO, with the same URL and map. A null code throws
        // NullPointerException here.
        if (code.equals("1234")){
            send("http://new.api.learnapp.example/v3_9_1/competition/apply", ORAL_CONTEST, map, new OralContestBean());
        }else {
            send("http://new.api.learnapp.example/v3_9_1/competition/apply", ORAL_CONTEST_INFO, map,new OralContestBean());
        }

    }

    /**--------------------------获取时念币兑换vip价格-----------------------*/
    public void getPriceMsg() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", PreferencesUtils.getUserInfo().getUid());
        send("http://new.api.learnapp.example/v4/user/buyvipmessage",BUYVIPMESSAGE,map,new BDBuyVipMessageBean());
    }
    /**
     * 时念币兑换VIP
     */
    public void coinPayBuyVip(String pos) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id",PreferencesUtils.getUserInfo().getUid());
        map.put("cid", PreferencesUtils.isVipClass());
        // pos is passed through unchanged as vipType, so the caller must already hold it as a
        // string.
        map.put("vipType", pos);
        send("http://new.api.learnapp.example/v4/user/buyvipusecoin", COINBUYVIP, map, new BaseBean());
    }
}
