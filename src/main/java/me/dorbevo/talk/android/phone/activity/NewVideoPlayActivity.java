/*
 * Plays one tutorial video from the "path" extra in a VideoView with a MediaController, pausing it
 * when the screen leaves the foreground and stopping it on destroy.
 */
package me.dorbevo.talk.android.phone.activity;

import android.widget.MediaController;
import android.widget.VideoView;

import me.dorbevo.talk.android.phone.R;

/**
 * 新手教程 video: plays the "path" extra (the video address from NewCourseActivity) in a VideoView
 * with the system media controls.
 */
public class NewVideoPlayActivity extends BaseStudentActivity {

    VideoView videoView;
    private String path;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_video_play;
    }

    @Override
    protected void toStart() {
        path = getIntent().getStringExtra("path");
        initView();
        setListeners();
        setData();
    }

    @Override
    public void initView() {
        videoView = (VideoView) findViewById(R.id.video_view);
        // The layout may lack the shared title view, hence the null check.
        if (title_tv != null) {
            title_tv.setText("新手教程");
        }
    }

    @Override
    public void setData() {
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(path);
        videoView.start();
    }

    @Override
    public void setListeners() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The video is only paused here; nothing in this class restarts it when the screen
        // returns.
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        // stopPlayback frees the VideoView's player before the activity is torn down.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
