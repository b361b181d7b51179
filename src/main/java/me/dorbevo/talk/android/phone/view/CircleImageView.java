/*
 * Clips the drawing of the image to a circle centred in the view, with a diameter equal to the
 * shorter side, so a view that is not square still shows a round picture.
 */
package me.dorbevo.talk.android.phone.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn inside the largest circle that fits its box (avatars).
 */
public class CircleImageView extends ImageView {

    private final Path clipPath = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // addCircle appends to the path, so it has to be reset on each draw. For example, a 120x80
        // view gets centre (60, 40) and radius 40.
        clipPath.reset();
        clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // Restoring the canvas here means anything drawn after super.onDraw, such as a subclass's
        // ring, is not clipped.
        canvas.restore();
    }
}
