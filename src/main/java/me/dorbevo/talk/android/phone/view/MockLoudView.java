package me.dorbevo.talk.android.phone.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The level meter of the mock exam: the same animated bars as LoudView.
 */
public class MockLoudView extends LoudView {

    public MockLoudView(Context context) {
        super(context);
    }

    public MockLoudView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MockLoudView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
