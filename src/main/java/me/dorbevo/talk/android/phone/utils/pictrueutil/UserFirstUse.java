/*
 * Shows a sequence of drawable resources one at a time in a 400 by 400 window added through the
 * WindowManager. Each tap advances to the next image. A tap on the last one removes the window and
 * calls the optional Caback. The position counter is static, so every window this class adds
 * shares it, and each showView call resets it to zero.
 */
package me.dorbevo.talk.android.phone.utils.pictrueutil;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

public class UserFirstUse {
    static  int  curr_position=0;
    public static  void   showView(Context mContext,final int []  imageResID){
        showView(mContext,imageResID,null);
    }
    /**
     * imageResID needs at least one entry, because index 0 is set before the view is added.
     */
    public static  void   showView(Context mContext,final int []  imageResID,final Caback caback){
         curr_position=0;
        final  WindowManager windowManager=    (WindowManager)mContext.getSystemService( Context.WINDOW_SERVICE);
        WindowManager.LayoutParams  layoutParams=new WindowManager.LayoutParams(400,400);
        layoutParams.type= WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams.flags=WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM ;
        layoutParams.flags|=WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        layoutParams.format=PixelFormat.RGBA_8888;
        final ImageView imageView=new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(imageResID[curr_position]);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With three images, the first two taps show indexes 1 and 2. The third tap finds
                // index 2 equal to length - 1 and removes the window.
                if(curr_position==imageResID.length-1){
                    windowManager.removeView(imageView);
                    if(caback!=null){
                        caback.onClose();
                    }
                }else{
                    curr_position++;
                    imageView.setImageResource(imageResID[curr_position]);
                }
            }
        });
        windowManager.addView(imageView,layoutParams);
    }
    public interface  Caback{
        void onClose();
    }
    public static  void   removeView(){

    }
}
