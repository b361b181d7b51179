/*
 * Centres the text and, only when neither XML nor a style supplied a background, paints a red
 * rounded GradientDrawable behind it. Each constructor calls init after the superclass has applied
 * attributes, so the background check sees them.
 */
package me.dorbevo.talk.android.phone.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A small badge: centred text on a red pill background.
 */
public class MaterialBadgeTextView extends TextView {

    public MaterialBadgeTextView(Context context) {
        super(context);
        init();
    }

    public MaterialBadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaterialBadgeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        if (getBackground() == null) {
            GradientDrawable badge = new GradientDrawable();
            badge.setColor(Color.RED);
            // 100dp is larger than half of a usual badge height, so the short sides draw as
            // semicircles. Density turns dp into pixels, e.g. 300px at density 3.
            badge.setCornerRadius(100 * getResources().getDisplayMetrics().density);
            setBackground(badge);
        }
    }
}
