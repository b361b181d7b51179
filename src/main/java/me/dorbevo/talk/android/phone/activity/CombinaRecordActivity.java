package me.dorbevo.talk.android.phone.activity;

/**
 * What is left of the combined-recording share screen: only its static share data, which
 * wxapi.BaseUiListener reads when a QQ share is cancelled (a toast is shown only while a share of
 * it is pending). Nothing in this program sets it, so it stays null.
 */
public class CombinaRecordActivity {

    public static Object data;
}
