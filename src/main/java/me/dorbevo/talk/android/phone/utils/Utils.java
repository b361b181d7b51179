/*
 * Groups unrelated helpers: bitmap-to-PNG bytes, dp conversion, a device and app description
 * string, resolving picked-file Uris to filesystem paths, the dialog style id, and an hour
 * difference between two formatted times. getPath chooses a branch by Uri authority or scheme and,
 * where needed, calls getDataColumn to read the _data column through the content resolver.
 */
package me.dorbevo.talk.android.phone.utils;

import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import me.dorbevo.talk.android.phone.R;

public class Utils {

    /**
     * Bitmap 压缩为 PNG 字节 (微信分享缩略图用), needRecycle 为 true 时压缩后回收 bmp
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality 100 has no effect; the bytes are already in output
        // before the optional recycle, after which bmp must not be drawn again.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * dp 转 px, 四舍五入
     */
    public static int dip2px(Context context, int dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Example: 10dp at density 2.75 is 27.5, plus 0.5 gives 28.0, cast to 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 设备信息: 系统版本;机型;应用版本, 如 "Android 14;Pixel 7;4.0.1"
     */
    public static String getAPPInfo(Context context) {
        // When the version name cannot be read, the string ends with a bare ';'.
        return "Android " + Build.VERSION.RELEASE + ";" + Build.MODEL + ";" + getAppVersionName(context);
    }

    /**
     * 应用的 versionName, 取不到时返回 ""
     */
    public static String getAppVersionName(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 图库返回的 Uri 转为文件路径: 媒体文档、外部存储文档、content 和 file 三种
     */
    public static String getPath(Context context, Uri uri) {
        // Below API 19 the document check is skipped by short-circuit, so content and file schemes
        // are handled directly.
        if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String[] split = docId.split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // Only the primary volume is mapped; other volumes fall through to null.
                if ("primary".equalsIgnoreCase(split[0])) {
                    return android.os.Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                if (docId.startsWith("raw:")) {
                    // Strips the four-character 'raw:' prefix, leaving an absolute path.
                    return docId.substring(4);
                }
                try {
                    // Any other download id must parse as a number; otherwise the result is null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                Uri contentUri = null;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // An unknown media type leaves contentUri null, which getDataColumn turns into
                // null.
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        if (uri == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first row's _data is used; getColumnIndexOrThrow throws when the
                // provider lacks that column.
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        } finally {
            // Closed in finally so the cursor is released even on the early return.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 对话框样式
     */
    public static int getStyle() {
        return R.style.dialogStyle;
    }

    /**
     * 两个 "yyyy-MM-dd HH:mm" 时间之差 (endTime - startTime), 单位小时; 解析失败返回 0
     */
    public static float getTimeDifferenceHour(String startTime, String endTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            long start = format.parse(startTime).getTime();
            long end = format.parse(endTime).getTime();
            // Example: 08:00 to 10:30 on one day is 9,000,000 ms / 3,600,000 = 2.5; an end before
            // the start gives a negative value.
            return (end - start) / (60 * 60 * 1000f);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
