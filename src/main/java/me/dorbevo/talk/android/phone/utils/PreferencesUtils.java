package me.dorbevo.talk.android.phone.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.BRIMELOR.utils.UIUtils;
import com.google.gson.Gson;

import me.dorbevo.talk.android.phone.bean.DetailNew;
import me.dorbevo.talk.android.phone.bean.LiveLoginBean;
import me.dorbevo.talk.android.phone.bean.LoginBean;
import me.dorbevo.talk.android.phone.bean.RecordFristBean;

/**
 * The user's stored state (SharedPreferences): the user beans as JSON, ids, VIP and class fields,
 * once-only flags and the voice player's positions.
 */
public class PreferencesUtils {

    /** Cleared on logout. */
    private static final String USER = "user_prefs";
    /** The voice player's positions (cleared by cleanVoice). */
    private static final String VOICE = "voice_prefs";
    /** The live id and class (cleared by cleanliveUid). */
    private static final String LIVE = "live_prefs";

    private static final Gson GSON = new Gson();

    private static SharedPreferences sp(String name) {
        return UIUtils.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static String getString(String key) {
        return sp(USER).getString(key, "");
    }

    private static void putString(String key, String value) {
        sp(USER).edit().putString(key, value).commit();
    }

    private static <T> T getBean(String key, Class<T> cls) {
        String json = sp(USER).getString(key, "");
        if (json.length() == 0) {
            return null;
        }
        try {
            return GSON.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    private static void putBean(String key, Object bean) {
        putString(key, bean == null ? "" : GSON.toJson(bean));
    }

    public static void clean() {
        sp(USER).edit().clear().commit();
    }

    public static void cleanVoice() {
        sp(VOICE).edit().clear().commit();
    }

    public static void cleanliveUid() {
        sp(LIVE).edit().clear().commit();
    }

    // ---- user ----

    public static void saveUserInfo(LoginBean.DataEntity info) {
        putBean("userInfo", info);
    }

    /** The stored user; an empty one when none is stored (the start screen reads its role before any login). */
    public static LoginBean.DataEntity getUserInfo() {
        LoginBean.DataEntity info = getBean("userInfo", LoginBean.DataEntity.class);
        return info == null ? new LoginBean.DataEntity() : info;
    }

    public static void setUid(String uid) {
        putString("uid", uid);
    }

    public static String getUid() {
        return getString("uid");
    }

    public static void saveLiveUserInfo(LiveLoginBean bean) {
        putBean("liveUserInfo", bean);
    }

    public static LiveLoginBean getLiveUserInfo() {
        return getBean("liveUserInfo", LiveLoginBean.class);
    }

    public static void setAreaCode(String code) {
        putString("areaCode", code);
    }

    public static String getAreaCode() {
        return getString("areaCode");
    }

    public static void setSchool(String school) {
        putString("school", school);
    }

    public static String isSchool() {
        return getString("school");
    }

    /** Stores the live id and the class name. */
    public static void setliveUid(String liveId, String trueClass) {
        sp(LIVE).edit().putString("live_id", liveId).putString("trueClass", trueClass).commit();
    }

    public static String isLiveId() {
        return sp(LIVE).getString("live_id", "");
    }

    public static String isTrueClass() {
        return sp(LIVE).getString("trueClass", "");
    }

    // ---- VIP ----

    public static void setVip(int isVip) {
        sp(USER).edit().putInt("isVip", isVip).commit();
    }

    public static void saveVipInfo(LiveLoginBean.ListEntity.vipDateEntity vipDate) {
        putBean("vipInfo", vipDate);
    }

    public static void setVipClass(String vipClass) {
        putString("vipClass", vipClass);
    }

    public static String isVipClass() {
        return getString("vipClass");
    }

    public static void setVipWays(String vipWays) {
        putString("vipWays", vipWays);
    }

    public static String isVipWays() {
        return getString("vipWays");
    }

    // ---- live course ----

    public static void setLiveSID(String sid, String cid) {
        sp(USER).edit().putString("liveSID", sid).putString("liveCID", cid).commit();
    }

    public static String getLiveSID() {
        return getString("liveSID");
    }

    public static String getLiveCID() {
        return getString("liveCID");
    }

    // ---- exercises ----

    public static void saveDayExercise(String dailyId) {
        putString("dayExercise", dailyId);
    }

    /** "false" until a daily sentence is saved (DayDayExercise checks for it). */
    public static String getDayExercise() {
        return sp(USER).getString("dayExercise", "false");
    }

    public static void saveExerciseInfo(DetailNew detail) {
        putBean("exerciseInfo", detail);
    }

    public static DetailNew getExerciseInfo() {
        return getBean("exerciseInfo", DetailNew.class);
    }

    /** The once-only hints; a new bean when none is stored. */
    public static RecordFristBean getRecordFristInfo() {
        RecordFristBean bean = getBean("recordFrist", RecordFristBean.class);
        return bean == null ? new RecordFristBean() : bean;
    }

    public static void setRecordFristInfo(RecordFristBean bean) {
        putBean("recordFrist", bean);
    }

    /** 0 until setIsOne(id, n) was called for this job or unit. */
    public static int isOne(String id) {
        return sp(USER).getInt("isOne_" + id, 0);
    }

    public static void setIsOne(String id, int value) {
        sp(USER).edit().putInt("isOne_" + id, value).commit();
    }

    /** 0 until setAnserIsOne(jobId, n) was called. */
    public static int isAnserOne(String jobId) {
        return sp(USER).getInt("anserOne_" + jobId, 0);
    }

    public static void setAnserIsOne(String jobId, int value) {
        sp(USER).edit().putInt("anserOne_" + jobId, value).commit();
    }

    // ---- hints ----

    public static void isGuiding(boolean guiding) {
        sp(USER).edit().putBoolean("guiding", guiding).commit();
    }

    public static boolean getGuiding() {
        return sp(USER).getBoolean("guiding", false);
    }

    /** type "1": the graded-training block is hidden; type "2": the daily-question card is hidden. */
    public static void isOpenFirstBD(boolean open, String type) {
        sp(USER).edit().putBoolean("2".equals(type) ? "openFirstBD1" : "openFirstBD", open).commit();
    }

    public static boolean getOpenFirstBD() {
        return sp(USER).getBoolean("openFirstBD", false);
    }

    public static boolean getOpenFirstBD1() {
        return sp(USER).getBoolean("openFirstBD1", false);
    }

    // ---- voice player ----

    public static void setVoiceDuration(String unitId, int duration) {
        sp(VOICE).edit().putInt("duration_" + unitId, duration).commit();
    }

    public static int getVoiceDuration(String unitId) {
        return sp(VOICE).getInt("duration_" + unitId, 0);
    }

    public static void setVoicePosition(String unitId, int position) {
        sp(VOICE).edit().putInt("position_" + unitId, position).commit();
    }

    public static int getVoicePosition(String unitId) {
        return sp(VOICE).getInt("position_" + unitId, 0);
    }
}
