/*
 * Draws the image clipped as in the parent class first, then, if a border is on, strokes a circle
 * over its edge. The ring is white and 3 dp wide until setBorderColor changes the colour; each
 * setter calls invalidate so the change shows.
 */
package me.dorbevo.talk.android.phone.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * A circle image with an optional ring border (rank avatars: gold, silver, bronze).
 */
public class CircularImageView extends CircleImageView {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean hasBorder;

    public CircularImageView(Context context) {
        super(context);
        init();
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setHasBorder(boolean hasBorder) {
        this.hasBorder = hasBorder;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hasBorder) {
            float stroke = borderPaint.getStrokeWidth();
            // Moving the radius in by half the stroke keeps the whole ring inside the clip circle.
            // For example, a 100x80 view at density 2 gives stroke 6 and radius 37, so the ring
            // covers radii 34 to 40.
            float radius = Math.min(getWidth(), getHeight()) / 2f - stroke / 2f;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, borderPaint);
        }
    }
}
