/*
 * Plain holder for an image address and its width and height, with public mutable fields.
 */
package me.dorbevo.talk.android.phone.utils.pictrueutil;

public class ImageObject {
    public String url;
    public int width;
    public int height;
}
