/*
 * Extends SwipeRefreshLayout with a second refresh indicator, which is a 120-degree arc drawn over
 * the children that turns while the layout reports refreshing. A ValueAnimator cycles from 0 to
 * 360, stores each value in smileAngle and invalidates, and dispatchDraw paints the arc from that
 * angle. A pull starts the animator through the wrapped listener, as do setRefreshing(true) and
 * re-attaching while refreshing. setRefreshing(false) and detaching cancel it.
 */
package me.dorbevo.talk.android.phone.view.smilerefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

/**
 * A pull-to-refresh frame that draws a turning "smile" arc at its top while refreshing. A pull
 * past the trigger calls OnRefreshListener.onRefresh(); setRefreshing(false) ends it.
 */
public class PullToRefreshView extends SwipeRefreshLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final Paint smilePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF smileRect = new RectF();
    /**
     * Each cycle is one full turn, and the constructor makes it repeat forever, so only cancel()
     * stops it.
     */
    private final ValueAnimator smileAnimator = ValueAnimator.ofFloat(0f, 360f);
    /**
     * Start angle of the arc in degrees, from 0 to 360, written on every animation frame.
     */
    private float smileAngle;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        smilePaint.setStyle(Paint.Style.STROKE);
        smilePaint.setStrokeCap(Paint.Cap.ROUND);
        smilePaint.setColor(Color.RED);
        smilePaint.setStrokeWidth(4);
        smileAnimator.setRepeatCount(ValueAnimator.INFINITE);
        smileAnimator.setDuration(1000);
        smileAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                smileAngle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        setWillNotDraw(false);
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        // Wraps the caller's listener so a pull starts the turn before the refresh work begins;
        // with a null listener the arc still turns.
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                startSmile();
                if (listener != null) {
                    listener.onRefresh();
                }
            }
        });
    }

    /** The first colour is the spinner's and the smile's. */
    @Override
    public void setColorSchemeColors(int... colors) {
        super.setColorSchemeColors(colors);
        // An empty call keeps the current arc colour.
        if (colors.length > 0) {
            smilePaint.setColor(colors[0]);
        }
    }

    public void setSmileStrokeWidth(int width) {
        smilePaint.setStrokeWidth(width);
    }

    public void setSmileInterpolator(LinearInterpolator interpolator) {
        smileAnimator.setInterpolator(interpolator);
    }

    public void setSmileAnimationDuration(int duration) {
        smileAnimator.setDuration(duration);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
        if (refreshing) {
            startSmile();
        } else {
            // cancel() stops the frames, and the extra invalidate() repaints once so dispatchDraw
            // sees isRefreshing() false and leaves the arc off.
            smileAnimator.cancel();
            invalidate();
        }
    }

    private void startSmile() {
        // Restarting would jump the angle back to 0 when a pull and setRefreshing(true) both
        // arrive.
        if (!smileAnimator.isRunning()) {
            smileAnimator.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isRefreshing()) {
            startSmile();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the endless animator so it does not keep invalidating a detached view;
        // onAttachedToWindow restarts it if refreshing is still on.
        smileAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (isRefreshing()) {
            // 24 dp in pixels: at density 2 on a 1080-px-wide view, size is 48 and left is 516, so
            // the arc's box is (516, 24) to (564, 72), centred horizontally and half a box below
            // the top.
            float size = 24 * getResources().getDisplayMetrics().density;
            float left = (getWidth() - size) / 2f;
            smileRect.set(left, size / 2f, left + size, size * 1.5f);
            canvas.drawArc(smileRect, smileAngle, 120, false, smilePaint);
        }
    }
}
