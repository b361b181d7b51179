/*
 * Looks up a color resource by id through the context's Resources.
 */
package me.dorbevo.talk.android.phone.utils;

import android.content.Context;

public class ColorUtil {
    public static int getResourceColor(Context mContext,int id){
        return mContext.getResources().getColor(id);
    }
}
