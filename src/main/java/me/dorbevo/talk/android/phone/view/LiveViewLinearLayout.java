/*
 * LinearLayout that clips its children to its own measured bounds before drawing them.
 */
package me.dorbevo.talk.android.phone.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LiveViewLinearLayout extends LinearLayout {
    public LiveViewLinearLayout(Context context) {
        super(context);
    }

    public LiveViewLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LiveViewLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void dispatchDraw(Canvas canvas) {
        Path path = new Path();
        // Corner radii of 0 make this a plain rectangle. A 300 by 200 layout clips to
        // (0,0)-(300,200), so anything children draw past those edges is cut off.
        path.addRoundRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()), 0, 0, Path.Direction.CW);
        // The path is intersected with the clip the canvas already had.
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
    }
}
