package com.dorbevo.listener;

/**
 * The OK of a settings ConfirmDialog: the settings screen logs out, the profile screen sets the
 * sex. Each screen overrides the action it confirms.
 */
public interface SettingsActionListener {

	default void logout() {
	}

	default void onSexConfirmed() {
	}
}
