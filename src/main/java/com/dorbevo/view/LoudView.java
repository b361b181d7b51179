/*
 * Draws a seven-bar level animation that moves only while started. start() posts a runnable that
 * bumps a frame counter, redraws and reposts itself every 100 ms. stop() cancels it, resets the
 * frame and redraws an empty view. onDraw reads the shared running flag and frame to size the
 * bars.
 */
package com.dorbevo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The "recording" animation: bars rising and falling while started.
 */
public class LoudView extends View {

	private static final int BARS = 7;
	private static final long FRAME_MS = 100;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean running = false;
	private int frame = 0;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			// Checked on every tick, so a tick already queued when stop() runs does nothing and
			// does not repost itself.
			if (running) {
				frame++;
				invalidate();
				postDelayed(this, FRAME_MS);
			}
		}
	};

	public LoudView(Context context) {
		super(context);
		paint.setColor(Color.WHITE);
	}

	public LoudView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.WHITE);
	}

	public void start() {
		// Without this guard a second start() would post a second tick chain and the bars would
		// move twice as fast.
		if (!running) {
			running = true;
			post(tick);
		}
	}

	public void stop() {
		running = false;
		removeCallbacks(tick);
		frame = 0;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!running) {
			return;
		}
		// The width is split into 14 slots: each bar takes one slot, and the half-slot offset
		// below centres it in its pair.
		float barWidth = getWidth() / (BARS * 2f);
		for (int i = 0; i < BARS; i++) {
			// The level stays between 0.3 and 1.0, and neighbouring bars are two frames apart in
			// phase. For example, at frame 0, bar 0 gives sin(0) = 0, so the level is 0.3 and the
			// bar is 30% of the height, centred vertically.
			float level = (float) (0.3 + 0.7 * Math.abs(Math.sin((frame + i * 2) * 0.6)));
			float barHeight = getHeight() * level;
			float left = barWidth * (2 * i + 0.5f);
			float top = (getHeight() - barHeight) / 2f;
			canvas.drawRect(left, top, left + barWidth, top + barHeight, paint);
		}
	}
}
