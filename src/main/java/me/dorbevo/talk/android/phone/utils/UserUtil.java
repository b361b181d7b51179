/*
 * Answers who is logged in, preferring the in-memory GlobalParams.userInfo over the copy
 * PreferencesUtils keeps. It also stores an exercise-day count and a last-exercise time in a
 * SharedPreferences file chosen by that uid.
 */
package me.dorbevo.talk.android.phone.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.bean.LoginBean;

/**
 * The logged-in user and the exercise-day counter.
 */
public class UserUtil {

    private static final String EXERCISE = "exercise_prefs";

    /** The logged-in user: the one in memory, else the stored one. */
    public static LoginBean.DataEntity getUerInfo(Context context) {
        if (GlobalParams.userInfo != null) {
            return GlobalParams.userInfo;
        }
        return PreferencesUtils.getUserInfo();
    }

    public static String getUid() {
        if (GlobalParams.userInfo != null) {
            return GlobalParams.userInfo.getUid();
        }
        return PreferencesUtils.getUid();
    }

    public static boolean isLogin() {
        // A null or empty stored uid counts as logged out, since TextUtils.isEmpty treats both
        // alike.
        return GlobalParams.userInfo != null || !TextUtils.isEmpty(PreferencesUtils.getUid());
    }

    private static SharedPreferences sp(Context context) {
        // The file name ends in the current uid, so each user keeps separate counters and a user
        // switch reads another file.
        return context.getSharedPreferences(EXERCISE + "_" + getUid(), Context.MODE_PRIVATE);
    }

    /** Days on which the user exercised. */
    public static int getExerciseDay(Context context) {
        // Returns 0 until a value has been saved.
        return sp(context).getInt("exercise_day", 0);
    }

    public static void saveExerciseTime(Context context, int day) {
        // This int overload writes the key that getExerciseDay reads; the long overload writes the
        // last-exercise time.
        sp(context).edit().putInt("exercise_day", day).commit();
    }

    /** When the user last exercised (ms). */
    public static long getExerciseTime(Context context) {
        return sp(context).getLong("exercise_time", 0);
    }

    public static void saveExerciseTime(Context context, long time) {
        sp(context).edit().putLong("exercise_time", time).commit();
    }
}
