/*
 * Callback for when a wheel's value changes, from old to new.
 */
package me.dorbevo.talk.android.phone.view.wheelview;

public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
