/*
 * Submits a redemption code for a book on behalf of the stored user and reports the result under
 * CONVERSION_CODE with a plain BaseBean.
 */
package me.dorbevo.talk.android.phone.middle;

import android.content.Context;

import com.BRIMELOR.base.BaseBean;
import com.BRIMELOR.base.engine.BaseActivityIF;

import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.utils.PreferencesUtils;

/**
 * Describe:充值中间件
 */

public class ConversionCodeMiddle extends BaseMiddle {
    public static int CONVERSION_CODE =10;
    public ConversionCodeMiddle(BaseActivityIF viewInterface, Context context) {
        super(viewInterface, context);
    }
    /**
     * code and book_id are passed through unchanged, and the user id comes from
     * PreferencesUtils.getUid().
     */
    public void submitConversionCode(String code,String book_id){
        Map<String,String> map = new HashMap<>();
        map.put("user_id", PreferencesUtils.getUid());
        map.put("code",code);
        map.put("book_id", book_id);
        send("http://service.readinghost.example/v3_7/payment/activation",CONVERSION_CODE,map,new BaseBean());

    }
}
