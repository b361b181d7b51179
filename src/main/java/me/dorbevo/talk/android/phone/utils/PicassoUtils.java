/*
 * Loads an image into an ImageView with Picasso; the shorter overloads pass 0 or repeat
 * defaultRes, so every call ends in the five-argument form.
 */
package me.dorbevo.talk.android.phone.utils;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;

public class PicassoUtils {

    public static void show(Context context, String path, ImageView img) {
        show(context, path, img, 0);
    }

    public static void show(Context context, String path, ImageView img, int defaultRes) {
        show(context, path, img, defaultRes, defaultRes);
    }

    public static void show(Context context, String path, ImageView img, int defaultRes, int falseRes) {
        // A defaultRes of 0 means no placeholder or error image, and falseRes is then ignored; a
        // path containing "http" anywhere is loaded as a URL, any other path as a local file.
        if (defaultRes == 0) {
            if (path.contains("http")) {
                Picasso.with(context).load(path).into(img);
            } else {
                Picasso.with(context).load(new File(path)).into(img);
            }
        } else {
            if (path.contains("http")) {
                Picasso.with(context).load(path).placeholder(defaultRes).error(falseRes).into(img);
            } else {
                Picasso.with(context).load(new File(path)).placeholder(defaultRes).error(falseRes).into(img);
            }
        }
    }

}
