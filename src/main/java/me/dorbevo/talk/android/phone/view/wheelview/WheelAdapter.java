/*
 * Text adapter for a wheel: items by index, count, and maximum length.
 */
package me.dorbevo.talk.android.phone.view.wheelview;

public interface WheelAdapter {
	String getItem(int index);
	int getItemsCount();
	int getMaximumLength();
}
