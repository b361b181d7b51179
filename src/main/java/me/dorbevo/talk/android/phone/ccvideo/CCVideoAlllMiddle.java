/*
 * Builds the request parameters for three course endpoints and hands each to the inherited send
 * call, along with a URL, a tag and an empty bean of the expected response type. Every request
 * carries uid from the global user info and a trimmed cid from PreferencesUtils.isVipClass.
 * Callers tell the replies apart by tag, as LanMuDailActivity does when it checks for
 * WEICOURSELIST in onSuccess and failed.
 */
package me.dorbevo.talk.android.phone.ccvideo;

import android.content.Context;

import com.BRIMELOR.base.engine.BaseActivityIF;

import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.middle.BaseMiddle;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;

public class CCVideoAlllMiddle extends BaseMiddle{

    Context context;

    /**
     * Tags passed to send; the values must stay distinct so each response can be matched to its
     * request.
     */
    public final static int WEICOURSELIST=1010;
    public final static int WEICOURSEMORE=1011;
    public final static int WEICOURSEDETAIL=1013;

    public CCVideoAlllMiddle(BaseActivityIF baseActivityIF, Context mContext) {
        super(baseActivityIF, mContext);
        this.context=mContext;
    }
    /**
     * wei 视频课程主页方法
     */
    public void getWeiCourseMore(){
        Map<String, String> datas = new HashMap<>();
        datas.put("uid", GlobalParams.userInfo.getUid());
        datas.put("cid", PreferencesUtils.isVipClass().trim());
        send("http://api.learning.example/v3_9_1/weicourse/more", WEICOURSEMORE, datas, new WeiCourseMoreBean());
    }
    /**
     * wei 视频课程列表接口
     */
    public void getWeiCourseList(int page,String keyword){
        Map<String, String> datas = new HashMap<>();
        datas.put("uid", GlobalParams.userInfo.getUid());
        datas.put("cid", PreferencesUtils.isVipClass().trim());
        datas.put("page", page+ "");
        // The literal "全部" leaves keyword out, so the list request has no keyword filter. keyword
        // must not be null, because equals is called on it.
        if (!keyword.equals("全部")){
            datas.put("keyword", keyword);
        }
        send("http://api.learning.example/v3_9_1/weicourse/list", WEICOURSELIST, datas, new WeiCourseListBean());
    }
    /**
     * wei 音频视频详情
     */
    public void getWeiCourseDetail(String is_series,String series_id,String course_id){
        Map<String, String> datas = new HashMap<>();
        datas.put("uid", GlobalParams.userInfo.getUid());
        datas.put("cid", PreferencesUtils.isVipClass().trim());
        datas.put("is_series", is_series);//是否是系列课程 1是系列课程
        datas.put("series_id", series_id); // 系列课id
        datas.put("course_id", course_id); // 课程id
        send("http://api.learning.example/v3_9_1/weicourse/detail", WEICOURSEDETAIL, datas, new WeiCourseDetailBean());
    }

}
