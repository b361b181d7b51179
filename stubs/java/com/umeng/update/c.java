// Stand-in for the Umeng update SDK's UmengUpdateAgent under its obfuscated name
// com.umeng.update.c, as the legacy StudentWorkActivity calls it: a() = setDefault,
// a(ctx) = update. No update server here: both do nothing.
package com.umeng.update;

import android.content.Context;

public class c {

    public static void a() {
    }

    public static void a(Context context) {
    }
}
