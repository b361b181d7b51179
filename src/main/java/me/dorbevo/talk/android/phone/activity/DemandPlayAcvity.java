/*
 * Plays the lessons of an on-demand course and shows its course list and introduction as ViewPager
 * pages. toStart reads the intent extras and fires one request: the series detail, or the single
 * course's introduction when course_id is set. onSuccess then builds the pages from the reply.
 * playVideo hands a video to IjkMediaPlayer, which draws on a Surface made from the TextureView.
 * Each play or pause is pushed to the content page through changePllayState, where true means
 * stopped; the player lives from initView to onDestroy.
 */
package me.dorbevo.talk.android.phone.activity;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.BRIMELOR.utils.UIUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.bean.CourseIntroBan;
import me.dorbevo.talk.android.phone.bean.DianPlayBean;
import me.dorbevo.talk.android.phone.fragment.CourseContentFragment;
import me.dorbevo.talk.android.phone.fragment.CourseDetailsFragment;
import me.dorbevo.talk.android.phone.middle.DianPlayMiddle;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 精品点播课播放界面. Started from LiveFragment with "series_id" (and "series_id_id", the
 * is_series flag); a locked course relaunches it with the same intent plus "course_id", which
 * shows that course's introduction only. The video plays on a TextureView through IjkMediaPlayer,
 * as the live replay does.
 */
public class DemandPlayAcvity extends BaseStudentActivity implements TextureView.SurfaceTextureListener,
        IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener, View.OnClickListener {

    ImageView imgBackLive;
    TextureView mTextureView;
    ProgressBar pcPortraitProgressBar;
    TextView tvCourseContent;
    TextView tvCourseDetails;
    ViewPager viewPager;

    /**
     * The series id from the intent. It is the request key when no course_id is given and the pay
     * target in showHint.
     */
    private String series_id;
    /** "1" for a series; null when LiveFragment's grid started this screen. */
    private String is_series;
    /**
     * Set only on the relaunch for a locked course; it selects the single-course request and the
     * pay target.
     */
    private String course_id;

    /**
     * The series detail reply. It stays null on the single-course path, where getNum gives 0.
     */
    private DianPlayBean playBean;
    /**
     * The course-list page. It is null until a series detail succeeds, hence the null checks
     * before each changePllayState.
     */
    private CourseContentFragment contentFragment;
    /**
     * Pages in tab order: the course list, if any, first and the introduction last, which the tab
     * clicks rely on.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    private IjkMediaPlayer player;
    private Surface surface;
    /** Id of the course now playing. */
    private String playId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_demand_play;
    }

    @Override
    protected void toStart() {
        series_id = getIntent().getStringExtra("series_id");
        is_series = getIntent().getStringExtra("series_id_id");
        course_id = getIntent().getStringExtra("course_id");
        // The views and the player must exist before listeners are set and before setData's reply
        // can arrive.
        initView();
        setListeners();
        setData();
    }

    @Override
    public void initView() {
        imgBackLive = (ImageView) findViewById(R.id.img_back_live);
        mTextureView = (TextureView) findViewById(R.id.textureview);
        pcPortraitProgressBar = (ProgressBar) findViewById(R.id.pc_portrait_progressBar);
        tvCourseContent = (TextView) findViewById(R.id.tv_course_content);
        tvCourseDetails = (TextView) findViewById(R.id.tv_course_details);
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        // The player is created before the surface listener is set, so onSurfaceTextureAvailable
        // has a player to attach the surface to.
        player = new IjkMediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        mTextureView.setSurfaceTextureListener(this);
    }

    @Override
    public void setData() {
        showMyprogressDialog();
        // A course_id marks the locked-course relaunch: only that course's introduction is loaded.
        if (course_id != null) {
            new DianPlayMiddle(this, this).getVodOne(course_id);
        } else {
            new DianPlayMiddle(this, this).getVodDetail(series_id);
        }
    }

    @Override
    public void setListeners() {
        imgBackLive.setOnClickListener(this);
        mTextureView.setOnClickListener(this);
        tvCourseContent.setOnClickListener(this);
        tvCourseDetails.setOnClickListener(this);
    }

    @Override
    public void onSuccess(Object result, int requestCode) {
        super.onSuccess(result, requestCode);
        hideMyprogressDialog();
        switch (requestCode) {
            case DianPlayMiddle.VOD_DETAIL:
                playBean = (DianPlayBean) result;
                if (playBean.getStatus() == 1) {
                    // Both pages share one bundle that holds the detail under "bean". The content
                    // page is added first, so index 0 is the course list.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", playBean);
                    contentFragment = new CourseContentFragment();
                    contentFragment.setArguments(bundle);
                    CourseDetailsFragment detailsFragment = new CourseDetailsFragment();
                    detailsFragment.setArguments(bundle);
                    mFragments.add(contentFragment);
                    mFragments.add(detailsFragment);
                    setPager();
                } else {
                    UIUtils.showToastSafe(playBean.getMsg());
                }
                break;
            case DianPlayMiddle.VOD_ONE:
                CourseIntroBan introBan = (CourseIntroBan) result;
                if (introBan.getStatus() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("introduceBean", introBan.getData());
                    CourseDetailsFragment detailsFragment = new CourseDetailsFragment();
                    detailsFragment.setArguments(bundle);
                    // The single page is both index 0 and size-1, so the details tab still reaches
                    // it.
                    mFragments.add(detailsFragment);
                    // Only the introduction of the locked course is shown.
                    tvCourseContent.setVisibility(View.GONE);
                    setPager();
                } else {
                    UIUtils.showToastSafe(introBan.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailed(int requestCode) {
        super.onFailed(requestCode);
        UIUtils.showToastSafe("请检查网络是否畅通");
    }

    private void setPager() {
        // getItem and getCount read mFragments directly, not a copy.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
    }

    /**
     * Number of lessons the series has in all (series_total of the detail); 0 before it is loaded.
     */
    public int getNum() {
        String total = playBean == null ? null : playBean.getData().getCourse_content().getSeries_total();
        // A null or empty total gives 0; otherwise it is trimmed before parsing, so " 12 " gives
        // 12.
        return TextUtils.isEmpty(total) ? 0 : Integer.parseInt(total.trim());
    }

    /**
     * Plays the course: id is the course id, ccid the id of its video.
     */
    public void playVideo(String id, String ccid) {
        // playId is set before the data source is tried, so the texture tap toggles once any
        // course has been requested, even if its source failed.
        playId = id;
        pcPortraitProgressBar.setVisibility(View.VISIBLE);
        // reset clears the previous course so that a new data source can be set on the same
        // player.
        player.reset();
        try {
            player.setDataSource(ccid);
        } catch (IOException e) {
            pcPortraitProgressBar.setVisibility(View.GONE);
            return;
        }
        // Without a surface yet, preparation still runs; onSurfaceTextureAvailable attaches the
        // surface once the view has one.
        if (surface != null) {
            player.setSurface(surface);
        }
        // Preparation is asynchronous; playback begins in onPrepared, which also hides the
        // progress bar.
        player.prepareAsync();
    }

    /**
     * The hint under the course list and introduction: buying the course opens the pay screen
     * (精品点播课支付, source 3001) for the series, or for the single course.
     */
    public void showHint() {
        Intent intent = new Intent(this, AllBDPayActivity.class);
        intent.putExtra("acSourceName", 3001);
        // A series is paid for only on the first launch with is_series "1": isSeries 1 and book_id
        // = series_id. Launched from the grid (is_series null) with series_id "7", it sends
        // isSeries 0 and lives "7". The relaunch with course_id "15" sends lives "15".
        if (course_id == null && "1".equals(is_series)) {
            intent.putExtra("isSeries", 1);
            intent.putExtra("book_id", series_id);
        } else {
            intent.putExtra("isSeries", 0);
            intent.putExtra("lives", course_id != null ? course_id : series_id);
        }
        startActivity(intent);
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        pcPortraitProgressBar.setVisibility(View.GONE);
        player.start();
        // getView is non-null only once the page's view exists; before that, or on the
        // single-course path, no state is pushed.
        if (contentFragment != null && contentFragment.getView() != null) {
            // false marks the page as playing; true is passed whenever playback stops.
            contentFragment.changePllayState(false);
        }
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        if (contentFragment != null && contentFragment.getView() != null) {
            contentFragment.changePllayState(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back_live:
                finish();
                break;
            case R.id.textureview:
                // A tap pauses or resumes the course that is playing.
                if (playId == null) {
                    break;
                }
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.start();
                }
                if (contentFragment != null && contentFragment.getView() != null) {
                    // The state is read after the toggle: a pause passes true and a resume passes
                    // false.
                    contentFragment.changePllayState(!player.isPlaying());
                }
                break;
            case R.id.tv_course_content:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_course_details:
                // The last page is the introduction in both layouts: index 1 with a course list, 0
                // without one.
                viewPager.setCurrentItem(mFragments.size() - 1);
                break;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // Kept in the field so that a later playVideo can hand the same surface to the player
        // after reset.
        surface = new Surface(surfaceTexture);
        player.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The player is detached before the surface is released; the player may already be null
        // after onDestroy.
        if (player != null) {
            player.setSurface(null);
        }
        if (surface != null) {
            surface.release();
        }
        surface = null;
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a video that is playing is paused and marked as stopped on the content page.
        if (player != null && player.isPlaying()) {
            player.pause();
            if (contentFragment != null && contentFragment.getView() != null) {
                contentFragment.changePllayState(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            // Nulling the field lets the null checks in onPause and onSurfaceTextureDestroyed skip
            // the released player.
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
