// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IjkMediaPlayer (a native video player). Plain:
// it decodes and shows nothing. It keeps the listeners and the play/pause state the app commands;
// position, duration and video size are 0. prepareAsync (used by the bokecc live/replay stand-ins)
// reports "prepared" and a 0x0 video size to the listeners.
package tv.danmaku.ijk.media.player;

import android.view.Surface;

public class IjkMediaPlayer implements IMediaPlayer {

    public static final int OPT_CATEGORY_PLAYER = 4;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnInfoListener onInfoListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private Surface surface;
    private boolean playing;
    private long position;
    private String dataSource;

    public void setOption(int category, String name, long value) {
    }

    /** Keeps the path or stream id the player was given; nothing is read from it. */
    public void setDataSource(String path) throws java.io.IOException {
        dataSource = path;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void prepareAsync() {
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(this);
        }
        if (onVideoSizeChangedListener != null) {
            onVideoSizeChangedListener.onVideoSizeChanged(this, 0, 0, 0, 0);
        }
    }

    public void start() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
    }

    public void reset() {
        playing = false;
        position = 0;
    }

    public void release() {
        reset();
        surface = null;
        onPreparedListener = null;
        onCompletionListener = null;
        onBufferingUpdateListener = null;
        onInfoListener = null;
        onVideoSizeChangedListener = null;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Nothing is loaded, so every position is the start (and the end). */
    public void seekTo(long msec) {
        position = Math.max(0, Math.min(msec, getDuration()));
    }

    public long getCurrentPosition() {
        return position;
    }

    public long getDuration() {
        return 0;
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }
}
