package com.dorbevo.callback;

/**
 * The deadline picked in DeadlineDialog: the text shown and the value sent to the server.
 */
public interface TimeSelectCallback {

	void onTimeSelected(String currentTime, String currentTimeParameter);

	void onDialogCancel();
}
