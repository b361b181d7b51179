/*
 * Handles competition sign-up. sumbitEnrolInforMation posts the entrant's details under
 * SUBMITENROLL as a ContestBean. contestPay requests payment under CONTESTPAY and uses the
 * AliPayBean reply form when pay_source is "2". Both read the user id through UserUtil.getUerInfo
 * with the stored context, which is why the constructor keeps it.
 */
package me.dorbevo.talk.android.phone.middle;

import android.content.Context;
import android.util.Log;

import com.BRIMELOR.base.engine.BaseActivityIF;
import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.bean.AliPayBean;
import me.dorbevo.talk.android.phone.bean.ContestBean;
import me.dorbevo.talk.android.phone.utils.UserUtil;

public class EnrolSubmitMiddle extends BaseMiddle {

    /**
     * This is needed by UserUtil.getUerInfo in both methods.
     */
    private Context context;
    public static int SUBMITENROLL = 1022;
    public static int CONTESTPAY = 1023;

    public EnrolSubmitMiddle(BaseActivityIF viewInterface, Context context) {
        super(viewInterface, context);
        this.context=context;
    }

    public void sumbitEnrolInforMation(String competition_id, String real_name,String competitor_tel,
                                       String competitor_city,String competitor_school,String competitor_address,
                                       String guide_teacher,String teacher_tel){
        Map<String,String> map =new HashMap<>();
        // getUid() is called straight on the returned info, so a null user info throws here before
        // anything is sent.
        map.put("uid",UserUtil.getUerInfo(context).getUid());
        map.put("competition_id",competition_id);
        map.put("real_name",real_name);
        map.put("competitor_tel",competitor_tel);
        map.put("competitor_city",competitor_city);
        map.put("competitor_school",competitor_school);
        map.put("competitor_address",competitor_address);
        map.put("guide_teacher",guide_teacher);
        map.put("teacher_tel",teacher_tel);

        // This logs every field, phone numbers included, as JSON before the request is sent.
        Log.i("参赛信息", JSON.toJSONString(map));


        send("http://service.readinghost.example/v3_9_1/competition/submit", SUBMITENROLL, map, new ContestBean());



    }

    /**
     * 比赛支付
     *
     * @param pay_source
     */
    public void contestPay(String pay_source,String competitor, String competition) {
        Map<String, String> map = new HashMap<>();
        // This method uses the key user_id, while the submit method uses uid.
        map.put("user_id", UserUtil.getUerInfo(context).getUid());
        map.put("pay_source", pay_source);
        map.put("competitor", competitor);
        map.put("competition", competition);
        Log.i("data==>>", JSON.toJSONString(map));
        // Example: "2" sends with an AliPayBean. Any other value, or null, uses the send overload
        // without a bean.
        if ("2".equals(pay_source)) {
            send("http://service.readinghost.example/v3_9_1/competition/topaycompetition", CONTESTPAY, map, new AliPayBean());
        } else {
            send("http://service.readinghost.example/v3_9_1/competition/topaycompetition", CONTESTPAY, map);
        }
    }



}
