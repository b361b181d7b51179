/*
 * Serializable image source that yields its full-size image and a thumbnail for a requested width
 * and height.
 */
package me.dorbevo.talk.android.phone.utils.pictrueutil;

import java.io.Serializable;

public interface ImageSource extends Serializable {
  ImageObject getOrigin();
  ImageObject getThumb(int width, int height);
}
