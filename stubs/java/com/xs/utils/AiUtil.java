// Stand-in for the XianSheng (先声) speech SDK's com.xs.utils.AiUtil: only getFilesDir is called
// (the SDK's working folder, where its log crash.txt and the recordings live).
package com.xs.utils;

import android.content.Context;

import java.io.File;

public class AiUtil {

    public static File getFilesDir(Context context) {
        return context.getFilesDir();
    }
}
