/*
 * Builds the display options for avatar images loaded through Universal Image Loader, with a new
 * options object on each call.
 */
package me.dorbevo.talk.android.phone.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import me.dorbevo.talk.android.phone.R;

public class ImageLoaderOption {

    /**
     * 头像的显示选项: 内存和磁盘缓存, 加载中/失败/空地址都显示默认头像
     */
    public static DisplayImageOptions getOptions() {
        // The default avatar covers loading, failure and empty addresses. RGB_565 uses 2 bytes per
        // pixel instead of 4 and drops alpha.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.default_avatar)
                .showImageOnFail(R.mipmap.default_avatar)
                .showImageForEmptyUri(R.mipmap.default_avatar)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
}
