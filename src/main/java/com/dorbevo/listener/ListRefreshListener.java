package com.dorbevo.listener;

/**
 * Told when the rows of a list changed.
 */
public interface ListRefreshListener {

	void onListChanged();
}
