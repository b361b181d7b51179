/*
 * Keeps a static array of image sources built from a list of urls, a fixed url list, and a shared
 * image loader that is set up lazily. setImageSource replaces the whole array on each call, and
 * the getters read it by index.
 */
package me.dorbevo.talk.android.phone.utils.pictrueutil;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * setImageSource must run first. Until then sTestImages is null, and getTestImage and
 * getTestImagesCount throw.
 */
public class Global {

  private static ImageSource[] sTestImages;
    private static String[] imgur={"http://img.example/Public/Uploads/2017/06/27/59527eaed9ac2.jpg"};
   public static void setImageSource(String[] imgurl){
       sTestImages=new ImageSource[imgurl.length];
       // Each url is used for both the full image and the thumbnail, each with fixed size values.
       for(int i=0;i<imgurl.length;i++){
           sTestImages[i]=new FengNiaoImageSource(imgurl[i],
                   800, 1200,
                   imgurl[i], 53, 80);
       }

   }
  public static ImageSource getTestImage(int i) {
    // An out-of-range index returns null instead of throwing. After an empty input array, every
    // index does.
    if (i < 0 || i >= sTestImages.length) return null;
    return sTestImages[i];
  }

    public static String getUrl(int i) {
        if (i < 0 || i >= imgur.length) return "";
        return imgur[i];
    }

  public static int getTestImagesCount() {
    return sTestImages.length;
  }

  public static ImageLoader getImageLoader(Context context) {
    ImageLoader imageLoader = ImageLoader.getInstance();
    // The singleton loader is initialised with default settings only on first use. Later calls
    // return it unchanged.
    if (!imageLoader.isInited()) {
      imageLoader.init(ImageLoaderConfiguration.createDefault(context));
    }
    return imageLoader;
  }
}
