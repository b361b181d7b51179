/*
 * Requests data for the reading-doctor section: the daily exercises for a class, the competition
 * list and its history variant, and the stage list of one competition. getPaperInfo and
 * getHistoryPaperInfo call the same URL with the same code and bean. They differ only by the extra
 * type field, so replies sorted by COMPETITION_LIST cannot tell which of the two answered.
 */
package me.dorbevo.talk.android.phone.middle;

import android.content.Context;

import com.BRIMELOR.base.engine.BaseActivityIF;

import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.bean.DorbeVoDoctorBean;
import me.dorbevo.talk.android.phone.bean.DorbeVoDoctorPaperInfoBean;
import me.dorbevo.talk.android.phone.bean.StateListBean;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.utils.UserUtil;

/**
 * 阅读，博士的Middle
 */

public class DorbeVoDoctorMiddle extends BaseMiddle {

    Context context;
    public static final int DAYDATA = 1001;
    public static final int COMPETITION_LIST = 86;
    public static final int COMPETITION_LIST_MESSAGE = 87;

    public DorbeVoDoctorMiddle(BaseActivityIF viewInterface, Context context) {
        super(viewInterface, context);
        this.context = context;
    }


    /**
     * 每日练习 Data
     *
     * @param uid
     * @param class_id
     */
    public void getDayData(String uid, String class_id) {
        // Unlike the other methods here, this takes uid from the caller instead of from UserUtil.
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", uid);
        map.put("class_id", class_id);
        send("http://service.readinghost.example/v3_9_1/daily/exercise", DAYDATA, map, new DorbeVoDoctorBean());
    }


    /**
     * 获取博士比赛列表
     */
    public void getPaperInfo() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", UserUtil.getUid());
        // add_code is the saved area code, so the list returned depends on the region stored in
        // preferences.
        map.put("add_code", PreferencesUtils.getAreaCode());
        send("http://service.readinghost.example/v4_1/competitioninformation/competitionlist", COMPETITION_LIST, map, new DorbeVoDoctorPaperInfoBean());
    }

    /**
     * 启动阅读博士获取历史试卷接口
     */
    public void getHistoryPaperInfo() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", UserUtil.getUid());
        map.put("add_code", PreferencesUtils.getAreaCode());
        // This field, set to "1", is the only difference from getPaperInfo.
        map.put("type", "1");
        send("http://service.readinghost.example/v4_1/competitioninformation/competitionlist", COMPETITION_LIST, map, new DorbeVoDoctorPaperInfoBean());
    }


    /**
     * 获取试卷信息
     *
     * @param cp_id
     */
    public void getPaperInfoMessae(String cp_id) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", UserUtil.getUid());
        // The argument cp_id is sent under the key cid. The reply comes under
        // COMPETITION_LIST_MESSAGE as a StateListBean.
        map.put("cid", cp_id);
        send("http://service.readinghost.example/v4_1/competitioninformation/stagelist", COMPETITION_LIST_MESSAGE, map, new StateListBean());
    }

}
