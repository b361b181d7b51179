/*
 * Animates through a Runnable that gives every bar a random level, redraws, and posts itself again
 * every FRAME_MS while changing is true. startChange begins this chain and stopChange ends it and
 * resets the bars. Detaching from the window stops the chain, and attaching starts it again if it
 * was running. onDraw only reads the levels.
 */
package me.dorbevo.talk.android.phone.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * The "recording" level meter: a row of bars whose heights change every frame between
 * startChange() and stopChange(). Stopped, the bars rest at their lowest level.
 */
public class LoudView extends View {

    private static final int BARS = 7;
    private static final long FRAME_MS = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] levels = new float[BARS];
    private final Random random = new Random();
    private boolean changing;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            // A frame still queued after stopChange ends here instead of posting again.
            if (!changing) {
                return;
            }
            for (int i = 0; i < BARS; i++) {
                // Levels run from 0.2 up to, but not including, 1.0 of the inner height.
                levels[i] = 0.2f + random.nextFloat() * 0.8f;
            }
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public LoudView(Context context) {
        super(context);
        init();
    }

    public LoudView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoudView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setColor(Color.parseColor("#9ED04B"));
        resetLevels();
    }

    private void resetLevels() {
        for (int i = 0; i < BARS; i++) {
            levels[i] = 0.2f;
        }
    }

    public void startChange() {
        // The guard keeps a second chain from starting, which would double the frame rate.
        if (changing) {
            return;
        }
        changing = true;
        post(frame);
    }

    public void stopChange() {
        changing = false;
        removeCallbacks(frame);
        resetLevels();
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (changing) {
            // Detaching removed the pending frame, so it is posted again; removing first keeps two
            // chains from running.
            removeCallbacks(frame);
            post(frame);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(frame);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        // Each bar is centred in an equal slot, at 60% of its width, and centred vertically. For
        // example, an inner width of 140 gives slot 20 and a bar 12 wide starting 4 in; at level
        // 0.5 with height 40, the bar runs from 10 above the centre to 10 below.
        float slot = w / (float) BARS;
        float barWidth = slot * 0.6f;
        float centerY = getPaddingTop() + h / 2f;
        for (int i = 0; i < BARS; i++) {
            float barHeight = h * levels[i];
            float left = getPaddingLeft() + i * slot + (slot - barWidth) / 2f;
            canvas.drawRect(left, centerY - barHeight / 2f, left + barWidth, centerY + barHeight / 2f, paint);
        }
    }
}
