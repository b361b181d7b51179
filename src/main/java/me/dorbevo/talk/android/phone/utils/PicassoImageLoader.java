/*
 * Loads banner images with Picasso. Each path object is turned into a string address, and a
 * placeholder image shows while loading and on error.
 */
package me.dorbevo.talk.android.phone.utils;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.youth.banner.loader.ImageLoader;

import me.dorbevo.talk.android.phone.R;

/**
 * Banner 的图片加载器, 用 Picasso 加载 (path 是图片地址)
 */
public class PicassoImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Picasso.with(context).load(String.valueOf(path)).placeholder(R.mipmap.pic_no).error(R.mipmap.pic_no).into(imageView);
    }
}
