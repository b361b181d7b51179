/*
 * Holds fixed original and thumbnail URLs and sizes, and builds a new ImageObject from them on
 * every getOrigin or getThumb call. A caller that edits the returned object therefore leaves the
 * stored values and later results unchanged.
 */
package me.dorbevo.talk.android.phone.utils.pictrueutil;

/**
 * 一张图片的原图和缩略图地址及尺寸. 只存字符串和整数 (ImageObject 不可序列化), 取的时候再组装.
 * getThumb 不按请求的尺寸裁剪, 总是返回这张缩略图.
 */
public class FengNiaoImageSource implements ImageSource {

    private final String originUrl;
    private final int originWidth;
    private final int originHeight;
    private final String thumbUrl;
    private final int thumbWidth;
    private final int thumbHeight;

    /**
     * Values are stored as given with no checks, so null URLs or zero sizes pass straight into the
     * ImageObjects.
     */
    public FengNiaoImageSource(String originUrl, int originWidth, int originHeight,
                               String thumbUrl, int thumbWidth, int thumbHeight) {
        this.originUrl = originUrl;
        this.originWidth = originWidth;
        this.originHeight = originHeight;
        this.thumbUrl = thumbUrl;
        this.thumbWidth = thumbWidth;
        this.thumbHeight = thumbHeight;
    }

    @Override
    public ImageObject getOrigin() {
        ImageObject origin = new ImageObject();
        origin.url = originUrl;
        origin.width = originWidth;
        origin.height = originHeight;
        return origin;
    }

    @Override
    public ImageObject getThumb(int width, int height) {
        ImageObject thumb = new ImageObject();
        thumb.url = thumbUrl;
        thumb.width = thumbWidth;
        thumb.height = thumbHeight;
        return thumb;
    }
}
