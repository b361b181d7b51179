/*
 * Lazily created singleton with no state; the lock on the class makes concurrent first calls to
 * getInstance share one instance.
 */
package me.dorbevo.talk.android.phone.utils;

public class LiveDialogUtils {
    private static LiveDialogUtils INSTANCE = null;

    private LiveDialogUtils() {
    }

    public static LiveDialogUtils getInstance() {
        synchronized (LiveDialogUtils.class) {
            if (INSTANCE == null) {
                INSTANCE = new LiveDialogUtils();
            }
        }
        return INSTANCE;
    }
}
