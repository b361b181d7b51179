/*
 * Callback for a click on a wheel item, given its index.
 */
package me.dorbevo.talk.android.phone.view.wheelview;

public interface OnWheelClickedListener {
	void onItemClicked(WheelView wheel, int itemIndex);
}
