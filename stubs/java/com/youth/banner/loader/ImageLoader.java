// Stand-in for youth's banner image loader com.youth.banner.loader.ImageLoader: the app's subclass
// (PicassoImageLoader) loads one banner image (path: a URL, file or resource) into an ImageView;
// createImageView makes the view each page shows.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
