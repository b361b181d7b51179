/*
 * Adapts an Android Bitmap for zxing decoding. The constructor copies every ARGB pixel once into
 * an int array and builds zxing's own RGBLuminanceSource from it. getRow and getMatrix only
 * forward to that inner source, so later changes to the bitmap are not seen.
 */
package me.dorbevo.talk.android.phone.utils;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * Bitmap 的亮度数据, 供 zxing 解码图片中的二维码. 像素转亮度交给 zxing 自带的
 * RGBLuminanceSource(宽, 高, 像素), 这里只负责从 Bitmap 取出像素.
 */
public class RGBLuminanceSource extends LuminanceSource {

    private final com.google.zxing.RGBLuminanceSource source;

    public RGBLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // Stride equals width, so pixel (x, y) sits at index y * width + x.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        source = new com.google.zxing.RGBLuminanceSource(width, height, pixels);
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        return source.getRow(y, row);
    }

    @Override
    public byte[] getMatrix() {
        return source.getMatrix();
    }
}
