package me.dorbevo.talk.android.phone.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A round image: the same drawing as CircleImageView.
 */
public class RoundImageView extends CircleImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
