/*
 * Callback pair marking the start and end of wheel scrolling.
 */
package me.dorbevo.talk.android.phone.view.wheelview;

public interface OnWheelScrollListener {
	void onScrollingStarted(final WheelView wheel);
	void onScrollingFinished(final WheelView wheel);
}
