/*
 * Declares a plain View subclass whose three constructors only pass their arguments to View; it
 * adds no drawing, measuring or touch handling of its own.
 */
package me.dorbevo.talk.android.phone.view.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The wheel picker that the OnWheel*Listener callbacks name.
 */
public class WheelView extends View {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
