/*
 * Gives the recording folder under the app's private files directory and creates it on first use.
 */
package me.dorbevo.talk.android.phone.utils;

import com.BRIMELOR.utils.UIUtils;

import java.io.File;

public class MediaPathUtils {

    /**
     * 录音文件存放的目录 (应用 files 目录下的 record/), 不存在时创建
     */
    public static String getPath() {
        File dir = new File(UIUtils.getContext().getFilesDir(), "record");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The trailing slash lets callers append a file name directly.
        return dir.getAbsolutePath() + "/";
    }
}
