package me.dorbevo.talk.android.phone.view.impl;

/**
 * The listener handed to MMusic_BACK.init for the end of playback.
 */
public interface onMusicOver {
}
