/*
 * Turns AutoCompleteTextView into a tap-to-open list. init removes typing and focus and sets
 * threshold 0, enoughToFilter lets empty text filter, and onTouchEvent toggles the drop-down each
 * time a finger lifts.
 */
package me.dorbevo.talk.android.phone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AutoCompleteTextView;

/**
 * A drop-down chooser: a non-editable AutoCompleteTextView that opens all its choices on a tap.
 */
public class BetterSpinner extends AutoCompleteTextView {

    public BetterSpinner(Context context) {
        super(context);
        init();
    }

    public BetterSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BetterSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setThreshold(0);
        setKeyListener(null);
        setFocusable(false);
    }

    @Override
    public boolean enoughToFilter() {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && isEnabled()) {
            if (isPopupShowing()) {
                dismissDropDown();
            } else {
                // Filtering on an empty string rather than the shown text keeps the last choice
                // from narrowing the list.
                performFiltering("", 0);
                showDropDown();
            }
            performClick();
        }
        // Returning true for every event, down included, keeps the gesture here so the ACTION_UP
        // arrives; taps on a disabled view are swallowed.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
