package me.dorbevo.talk.android.phone.view;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.ArrayList;

/**
 * The sentence video of a "video" question. The video is cut into sentences by their end times
 * (milliseconds, in order): play(i)/itemClik(i) play from the start of sentence i, and while it
 * plays the PlayItem is told which sentence is on (item(i)). Off WiFi, playing first asks the
 * PlayItem (showDialog()) unless isWIFI was set to allow it. While not playing, a cover with
 * a play mark lies over the picture (showackground()).
 */
public class Video extends FrameLayout {

    public interface PlayItem {
        /** The sentence now playing. */
        void item(int position);

        /** Playing off WiFi needs the user's consent: set isWIFI and call play(0) to go on. */
        void showDialog();
    }

    private static final long TICK_MS = 200;

    /** true: playing off WiFi is allowed. */
    public boolean isWIFI;

    private VideoView videoView;
    private TextView cover;
    private PlayItem playItem;
    private ArrayList<Integer> endTimes = new ArrayList<>();
    private String path;
    private int currentItem = -1;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!videoView.isPlaying()) {
                postDelayed(this, TICK_MS);
                return;
            }
            int item = itemAt(videoView.getCurrentPosition());
            if (item != currentItem) {
                currentItem = item;
                if (playItem != null) {
                    playItem.item(item);
                }
            }
            postDelayed(this, TICK_MS);
        }
    };

    public Video(Context context) {
        super(context);
        build(context);
    }

    public Video(Context context, AttributeSet attrs) {
        super(context, attrs);
        build(context);
    }

    public Video(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        build(context);
    }

    private void build(Context context) {
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        cover = new TextView(context);
        cover.setText("▶");
        cover.setTextSize(40);
        cover.setTextColor(Color.WHITE);
        cover.setGravity(Gravity.CENTER);
        cover.setBackgroundColor(Color.BLACK);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cover.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                play(currentItem < 0 ? 0 : currentItem);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                removeCallbacks(tick);
                showackground();
            }
        });
    }

    /** The fragment that shows this video. */
    public void init(PlayItem playItem) {
        this.playItem = playItem;
    }

    public void setEnd_times(ArrayList<Integer> endTimes) {
        this.endTimes = endTimes == null ? new ArrayList<Integer>() : endTimes;
    }

    public void setPath(String path) {
        this.path = path;
        if (path != null) {
            videoView.setVideoPath(path);
        }
    }

    /** Shows the cover over the picture, unless the video is playing. */
    public void showackground() {
        if (!videoView.isPlaying()) {
            cover.setVisibility(VISIBLE);
        }
    }

    /** A tap on sentence "position" in the list: play that sentence. */
    public void itemClik(int position) {
        play(position);
    }

    /** Plays from the start of sentence "position". */
    public void play(int position) {
        if (path == null) {
            return;
        }
        if (!isWIFI && !onWifi()) {
            if (playItem != null) {
                playItem.showDialog();
            }
            return;
        }
        int start = position <= 0 || position > endTimes.size() ? 0 : endTimes.get(position - 1);
        cover.setVisibility(GONE);
        currentItem = position;
        if (playItem != null) {
            playItem.item(position);
        }
        videoView.seekTo(start);
        videoView.start();
        removeCallbacks(tick);
        postDelayed(tick, TICK_MS);
    }

    public void stop() {
        removeCallbacks(tick);
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        showackground();
    }

    /** The sentence whose time span holds "ms": the first whose end time lies beyond it. */
    private int itemAt(int ms) {
        for (int i = 0; i < endTimes.size(); i++) {
            if (ms < endTimes.get(i)) {
                return i;
            }
        }
        return Math.max(0, endTimes.size() - 1);
    }

    private boolean onWifi() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(tick);
    }
}
