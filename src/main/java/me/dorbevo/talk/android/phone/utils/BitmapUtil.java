/*
 * Scales a bitmap to an exact pixel size with a scale matrix built from the target and source
 * dimensions.
 */
package me.dorbevo.talk.android.phone.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapUtil {

    /**
     * 把图片缩放到 newWidth x newHeight 像素, 返回新的 Bitmap
     */
    public static Bitmap zoomImage(Context context, Bitmap bgimage, int newWidth, int newHeight) {
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        Matrix matrix = new Matrix();
        // The sizes are floats so the division isn't integer. For example, 200x100 scaled to
        // 100x100 gives factors 0.5 and 1.0; aspect ratio is not kept.
        matrix.postScale(newWidth / width, newHeight / height);
        // The last argument turns on filtering for smoother scaling.
        return Bitmap.createBitmap(bgimage, 0, 0, (int) width, (int) height, matrix, true);
    }
}
