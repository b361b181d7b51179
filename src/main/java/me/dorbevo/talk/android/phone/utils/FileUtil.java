package me.dorbevo.talk.android.phone.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

/**
 * File helpers: read a log file, delete files, delete a downloaded unit's files.
 */
public class FileUtil {

    /** The text of the file at path, or "" when it can't be read. */
    public static String getPathByFile(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return "";
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /** Deletes a file or a folder with its contents. */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }

    /** Deletes the downloaded audio and images of a unit (files/exercise/&lt;unitId&gt;). */
    public static void deleteExercise(Context context, long unitId) {
        deleteFile(new File(context.getFilesDir(), "exercise" + File.separator + unitId));
    }
}
