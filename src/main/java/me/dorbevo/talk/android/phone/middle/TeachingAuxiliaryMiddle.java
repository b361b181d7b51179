/*
 * Requests detail data for one book by its numeric id, tagged with code TEACHING_AUXILIARY, and
 * parses the reply into a new TeachingAuxiliaryBean.
 */
package me.dorbevo.talk.android.phone.middle;

import android.content.Context;

import com.BRIMELOR.base.engine.BaseActivityIF;

import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.bean.TeachingAuxiliaryBean;

public class TeachingAuxiliaryMiddle extends BaseMiddle {

    public static final int TEACHING_AUXILIARY = 100;

    /**
     * Takes the context first and the activity second, the reverse of BaseMiddle's order, so the
     * arguments are swapped when passed up.
     */
    public TeachingAuxiliaryMiddle(Context mContext, BaseActivityIF mActivity) {
        super(mActivity, mContext);
    }

    public void getTeachingAuxiliaryData(int id) {

            Map<String, String> map = new HashMap<>();
            // The int id is sent as its decimal string, for example 42 becomes "42", alongside a
            // fixed app value of "android".
            map.put("book_id", id + "");
            map.put("app", "android");
            send("http://new.api.learnapp.example/v3_7/book/detail", TEACHING_AUXILIARY, map, new TeachingAuxiliaryBean());

    }

}
