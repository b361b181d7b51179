/*
 * Fits the text into the height the view was given. After each global layout it sets the line
 * count to how many lines fit, then either shrinks the text by one pixel or turns on end ellipsis.
 * Shrinking changes the layout and triggers another global layout, so the check repeats until the
 * last line fits.
 */
package me.dorbevo.talk.android.phone.view;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public class MultilineTextView extends TextView implements ViewTreeObserver.OnGlobalLayoutListener {

    private boolean calculatedLines = false;

    public MultilineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }


    @Override
    public void onGlobalLayout() {
        post(new Runnable() {
            @Override
            public void run() {
                int mHeight = getMeasuredHeight();  // height
                int lHeight = getLineHeight();      // line height px , include ( spaceadd )
                // For example, a 120 px measured height over a 40 px line height gives 3 lines;
                // integer division drops any partial line.
                int line = mHeight / lHeight;
                setLines(line);

                Layout l = getLayout();
                if (l != null) {
                    int lines = l.getLineCount();
                    if (lines > 0) {
                        // Shrinks when the last line's width plus 100 px exceeds the content
                        // width, or when the layout ends before the full text.
                        if ((l.getLineWidth(lines - 1) + 100) > (getWidth() - getPaddingLeft() - getPaddingRight()) ||
                                l.getLineEnd(lines - 1) < getText().toString().length()) {
                            float textSize = getTextSize() - 1;
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                        } else {
                            setEllipsize(TextUtils.TruncateAt.END);
                        }
                    }
                }
            }
        });
    }

}
