/*
 * toStart reads the extras, wires up the views and sends the first detail request. onSuccess
 * stores the reply, rebuilds the grid and calls play, and a grid tap rewrites the shared id fields
 * before requesting again. The player and the TextureView meet through the surface field: play and
 * onSurfaceTextureAvailable both attach it when it exists, so the video gets the surface whichever
 * of the two comes first. onPrepared starts playback, onPause pauses it and onDestroy releases the
 * player.
 */
package me.dorbevo.talk.android.phone.ccvideo.play;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;

import java.io.IOException;

import com.BRIMELOR.utils.UIUtils;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.BaseAppCompatActivity;
import me.dorbevo.talk.android.phone.ccvideo.CCVideoAlllMiddle;
import me.dorbevo.talk.android.phone.ccvideo.WeiCourePlayAdapter;
import me.dorbevo.talk.android.phone.ccvideo.WeiCourseDetailBean;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 微课 player. Started with "is_series" ("1" series), "is_free", "series_id" and "course_id"; loads
 * the course detail, plays its video on a TextureView through IjkMediaPlayer and lists the other
 * courses of the series (or the recommended courses) below; a tap on one plays it here.
 */
public class MediaPlayActivity extends BaseAppCompatActivity implements TextureView.SurfaceTextureListener,
        IMediaPlayer.OnPreparedListener {

    TextureView mTextureView;
    ProgressBar progressBar;
    GridView gridView;

    /**
     * The current selection: toStart fills it from the extras, grid taps overwrite it and
     * getDetail sends it, so it names the course last requested.
     */
    private String is_series;
    private String is_free;
    private String series_id;
    private String course_id;

    /**
     * The latest detail reply; the grid click handler indexes into it with the tapped position.
     */
    private WeiCourseDetailBean bean;
    private IjkMediaPlayer player;
    /**
     * Non-null only while the TextureView's surface exists, and play attaches it only then.
     */
    private Surface surface;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_media_play;
    }

    @Override
    protected void toStart() {
        is_series = getIntent().getStringExtra("is_series");
        is_free = getIntent().getStringExtra("is_free");
        series_id = getIntent().getStringExtra("series_id");
        course_id = getIntent().getStringExtra("course_id");

        mTextureView = (TextureView) findViewById(R.id.textureview);
        progressBar = (ProgressBar) findViewById(R.id.pb_media_play);
        gridView = (GridView) findViewById(R.id.gv_media_play);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Created before the listeners and before getDetail, because the click, surface and reply
        // callbacks all use it.
        player = new IjkMediaPlayer();
        player.setOnPreparedListener(this);
        mTextureView.setSurfaceTextureListener(this);
        mTextureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.start();
                }
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (is_series.equals("1")) {
                    // Another course of the same series.
                    WeiCourseDetailBean.DataEntity.Recommend.Courses courses = bean.getData().getRecommend().get(0).getCourses().get(position);
                    is_free = courses.getIsfree();
                    course_id = courses.getCourse_id();
                } else {
                    // A recommended course or series: its first course is opened.
                    WeiCourseDetailBean.DataEntity.Recommend recommend = bean.getData().getRecommend().get(position);
                    // A tapped recommendation can switch the page between series and
                    // recommendation mode, because is_series takes its value before the next
                    // request.
                    is_series = recommend.getIs_series();
                    series_id = recommend.getSeries_id();
                    is_free = recommend.getCourses().get(0).getIsfree();
                    course_id = recommend.getCourses().get(0).getCourse_id();
                }
                // Reloads with the new ids; onSuccess then rebuilds the grid and restarts
                // playback.
                getDetail();
            }
        });

        getDetail();
    }

    private void getDetail() {
        showMyprogressDialog();
        new CCVideoAlllMiddle(this, this).getWeiCourseDetail(is_series, series_id, course_id);
    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        super.onSuccess(result, requestCode);
        hideMyprogressDialog();
        switch (requestCode) {
            case CCVideoAlllMiddle.WEICOURSEDETAIL:
                bean = (WeiCourseDetailBean) result;
                // Only status 1 updates the grid and the video; any other status shows the reply's
                // message and leaves both as they were.
                if (bean.getStatus() == 1) {
                    // Two columns for the courses of a series, three for recommendations (the
                    // adapter sizes its rows the same way).
                    gridView.setNumColumns(is_series.equals("1") ? 2 : 3);
                    // The adapter gets is_series and course_id as they stand now, after any tap
                    // has rewritten them.
                    gridView.setAdapter(new WeiCourePlayAdapter(this, bean.getData().getRecommend(), is_series, course_id));
                    play(bean.getData().getCcid());
                } else {
                    UIUtils.showToastSafe(bean.getMsg());
                }
                break;
        }
    }

    @Override
    public void failed(int requestCode) {
        UIUtils.showToastSafe("请检查网络是否畅通");
    }

    private void play(String ccid) {
        progressBar.setVisibility(View.VISIBLE);
        // reset puts the player back to idle, so a new source can be set while the last course is
        // still playing or preparing.
        player.reset();
        try {
            // If setDataSource throws, the spinner is hidden and nothing plays, with no message
            // shown.
            player.setDataSource(ccid);
        } catch (IOException e) {
            progressBar.setVisibility(View.GONE);
            return;
        }
        // This is skipped until the surface exists; onSurfaceTextureAvailable attaches it later.
        if (surface != null) {
            player.setSurface(surface);
        }
        // Returns at once; onPrepared hides the spinner and starts playback once the source is
        // ready.
        player.prepareAsync();
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        progressBar.setVisibility(View.GONE);
        player.start();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        player.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Cleared so a later play does not attach the surface of a destroyed texture; returning
        // true lets TextureView release the texture itself.
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            // Releases the native player; setting the field to null makes the check in onPause
            // skip it.
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
