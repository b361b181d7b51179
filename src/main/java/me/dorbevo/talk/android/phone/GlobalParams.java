package me.dorbevo.talk.android.phone;

import me.dorbevo.talk.android.phone.bean.LiveLoginBean;
import me.dorbevo.talk.android.phone.bean.LivePayBean;
import me.dorbevo.talk.android.phone.bean.LoginBean;

/**
 * State shared between the screens while the app runs.
 */
public class GlobalParams {

    /** The logged-in user. */
    public static LoginBean.DataEntity userInfo;
    /** The user's VIP period, or null. */
    public static LiveLoginBean.ListEntity.vipDateEntity vipDate;
    /** 1 = the user is VIP. */
    public static int isVip;
    /** Which kind of work the exam screens are doing. */
    public static int isWorkType;
    /** What the pending WeChat payment was for (read by WXPayEntryActivity). */
    public static int payType;
    public static int have_to_pay;
    /** Share target of the last QQ share (1 = QQ). */
    public static int SHARE_TYPE;
    /** The share info of the last pay message. */
    public static LivePayBean.DataBean.Share share;
    public static String book_id;
    /** A message handed from one screen to the next. */
    public static String information;
    public static int isConformTo;
    public static boolean is_bd_pay;
    public static boolean is_double_score;
    public static boolean exerciseDatabaseChange;
    public static boolean exerciseProgressChange;
}
