/*
 * Holds a single centred orange TextView built in init. setDoubleScore writes the score into it,
 * then animates the whole layout's rotationY from 0 to 360 over 600 ms, so the badge ends facing
 * front again.
 */
package me.dorbevo.talk.android.phone.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The score badge: setDoubleScore shows the rounded score and flips the badge once around its
 * vertical axis.
 */
public class ReversalView extends RelativeLayout {

    private TextView scoreTv;

    public ReversalView(Context context) {
        super(context);
        init(context);
    }

    public ReversalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ReversalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        scoreTv = new TextView(context);
        scoreTv.setGravity(Gravity.CENTER);
        scoreTv.setTextColor(Color.parseColor("#FF8C00"));
        // The one-argument setTextSize takes sp units, so the text follows the user's font scale.
        scoreTv.setTextSize(18);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(scoreTv, params);
    }

    public void setDoubleScore(Double score) {
        // Math.round rounds half up to a long: 89.5 shows "90" and 89.4 shows "89". Null clears
        // the text.
        scoreTv.setText(score == null ? "" : String.valueOf(Math.round(score)));
        // ObjectAnimator drives the view's rotationY property through setRotationY; 360 degrees
        // brings it back to its starting orientation.
        ObjectAnimator flip = ObjectAnimator.ofFloat(this, "rotationY", 0f, 360f);
        flip.setDuration(600);
        flip.start();
    }
}
