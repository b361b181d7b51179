/*
 * Draws the 27 index labels in equal horizontal bands and turns touches into band indexes. The
 * host wires it up with setOnTouchingLetterChangedListener and setTextView. During a drag, each
 * new band reports its letter once and shows it in the overlay; lifting the finger or cancelling
 * clears the highlight and hides the overlay. The field choose links touch handling to drawing,
 * because it holds the highlighted band.
 */
package com.dorbevo.sortlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The A–Z,# index bar beside a sorted list: touching a letter reports it and shows it in the
 * overlay text view.
 */
public class SideBar extends View {

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	/**
	 * This array is public and static, so every SideBar shares it. Its length sets both the band
	 * count used for drawing and the one used for touch mapping.
	 */
	public static String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
			"P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private OnTouchingLetterChangedListener listener;
	/**
	 * Holds the index of the highlighted band; -1 means none, and it is reset to -1 on lift or
	 * cancel.
	 */
	private int choose = -1;
	private final Paint paint = new Paint();
	private TextView textDialog;

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setTextView(TextView textDialog) {
		this.textDialog = textDialog;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		int width = getWidth();
		// Integer division drops the remainder, so a few pixels at the bottom stay unused. For
		// example, height 540 gives bands of 20 px.
		int singleHeight = height / letters.length;
		for (int i = 0; i < letters.length; i++) {
			paint.setColor(i == choose ? Color.parseColor("#3399ff") : Color.rgb(33, 65, 98));
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setAntiAlias(true);
			// The text fills 70% of a band and is at least 1 px, so the text size stays valid
			// while the view has no height yet.
			paint.setTextSize(Math.max(singleHeight * 0.7f, 1f));
			float xPos = width / 2 - paint.measureText(letters[i]) / 2;
			// The baseline sits at the bottom of band i; with 20 px bands, "B" is drawn at y = 40.
			float yPos = singleHeight * i + singleHeight;
			canvas.drawText(letters[i], xPos, yPos, paint);
			// The reset clears colour, typeface and size, so each label sets them again above.
			paint.reset();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// Maps y to a band. For example, y 100 on a 540 px bar gives (int)(100/540*27) = 5, which
		// is "F". A zero height gives 0, which avoids dividing by zero.
		int c = getHeight() == 0 ? 0 : (int) (event.getY() / getHeight() * letters.length);
		// Lift and cancel only clear the highlight; they never report a letter.
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			choose = -1;
			invalidate();
			if (textDialog != null) {
				textDialog.setVisibility(View.INVISIBLE);
			}
			return true;
		}
		// A letter is reported only when the band changes. A touch above the bar, such as y -30 at
		// 540 px, gives -1 and is ignored, as is any index past "#".
		if (c != choose && c >= 0 && c < letters.length) {
			if (listener != null) {
				listener.onTouchingLetterChanged(letters[c]);
			}
			if (textDialog != null) {
				textDialog.setText(letters[c]);
				textDialog.setVisibility(View.VISIBLE);
			}
			choose = c;
			invalidate();
		}
		// Returning true consumes the gesture, so move and up events keep coming to this view.
		return true;
	}
}
