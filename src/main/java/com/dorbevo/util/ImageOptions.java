/*
 * Builds the image loader's display options lazily and shares them: one set for general images,
 * one for avatars.
 */
package com.dorbevo.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Universal-Image-Loader display options of the app.
 */
public class ImageOptions {

	private static DisplayImageOptions displayOptions;
	private static DisplayImageOptions avatarOptions;

	public static DisplayImageOptions getDisplayOptions() {
		// Built on first use and reused by every later caller.
		if (displayOptions == null) {
			displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
		}
		return displayOptions;
	}

	public static DisplayImageOptions getAvatarOptions() {
		if (avatarOptions == null) {
			// Same caching as the general options, but the image is also turned according to its
			// EXIF orientation.
			avatarOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
					.considerExifParams(true).build();
		}
		return avatarOptions;
	}
}
