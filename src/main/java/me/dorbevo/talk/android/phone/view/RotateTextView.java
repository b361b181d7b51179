/*
 * Rotates the canvas about the view's centre before TextView draws, then restores it. Measurement,
 * layout and touch bounds stay unrotated; only the drawn text turns.
 */
package me.dorbevo.talk.android.phone.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView drawn turned by 45 degrees around its centre (a score stamp).
 */
public class RotateTextView extends TextView {

    /**
     * On the canvas a negative angle turns the text counter-clockwise.
     */
    private static final int DEGREES = -45;

    public RotateTextView(Context context) {
        super(context);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The save and restore pair keeps the rotation from leaking into later drawing on the
        // shared canvas.
        canvas.save();
        canvas.rotate(DEGREES, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
