// Stand-in for the Umeng analytics SDK's MobclickAgent under its obfuscated name
// com.umeng.analytics.b, as the legacy TeacherHomeActivity calls it: a(ctx) = onPause,
// b(ctx) = onResume. No analytics here: both do nothing.
package com.umeng.analytics;

import android.content.Context;

public class b {

    public static void a(Context context) {
        MobclickAgent.onPause(context);
    }

    public static void b(Context context) {
        MobclickAgent.onResume(context);
    }
}
