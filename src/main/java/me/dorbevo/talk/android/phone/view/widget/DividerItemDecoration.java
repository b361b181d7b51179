package me.dorbevo.talk.android.phone.view.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/**
 * The support library's divider between RecyclerView items, drawn with the given drawable.
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation, int drawableId) {
        super(context, orientation);
        setDrawable(ContextCompat.getDrawable(context, drawableId));
    }
}
