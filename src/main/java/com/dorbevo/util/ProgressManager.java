package com.dorbevo.util;

import android.media.MediaPlayer;

/**
 * Plays one recording at a time (the records of a job); pause on leaving the screen, destroy at
 * its end.
 */
public class ProgressManager {

	private static ProgressManager instance;

	private MediaPlayer player;

	public static ProgressManager getInstance() {
		if (instance == null) {
			instance = new ProgressManager();
		}
		return instance;
	}

	/**
	 * Stops what plays and starts the recording at url.
	 */
	public void play(String url) {
		destroy();
		try {
			player = new MediaPlayer();
			player.setDataSource(url);
			player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.start();
				}
			});
			player.prepareAsync();
		} catch (Exception e) {
			DebugLog.log("play " + url + ": " + e);
		}
	}

	public void pause() {
		if (player != null && player.isPlaying()) {
			player.pause();
		}
	}

	public void destroy() {
		if (player != null) {
			player.release();
			player = null;
		}
	}
}
