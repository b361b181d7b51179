/*
 * Shows a daily ranking and plays the audio clip of any of the top three entries through one
 * MediaPlayer created in the constructor. Rows 0 to 2 get a coloured avatar border, a medal image
 * and a play button, and later rows show their 1-based rank number. Tapping a top-three row starts
 * its clip, switches to it from another clip, or stops it. selectPos and isPlay record the playing
 * row, and each change refreshes rows 0 to 2 so their play or pause icons follow selectPos. The
 * playback callbacks clear that state when a clip fails or ends, and stopVoice lets the owner halt
 * playback.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.bean.EveryDayExerciseBean;
import me.dorbevo.talk.android.phone.view.CircularImageView;

public class RankDailyAdapter extends RecyclerView.Adapter<RankDailyAdapter.MyViewHolder> {
    Context context;
    List<EveryDayExerciseBean.DataBean.RankBean> list;
    /**
     * Stays true after a clip completes; selectPos is then -1, so the next tap on any top-three
     * row takes the branch that starts a clip.
     */
    boolean isPlay;
    private MediaPlayer mMediaPlayer;
    /**
     * Row whose clip is selected, or -1 for none; bind shows the pause icon only on this row.
     */
    int selectPos = -1;

    public RankDailyAdapter(Context context, List<EveryDayExerciseBean.DataBean.RankBean> list) {
        this.context = context;
        this.list = list;
        // One player serves every row, so starting a clip always replaces the one before.
        initMediaplayer();
    }

    @Override
    public RankDailyAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RankDailyAdapter.MyViewHolder holder = new RankDailyAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rank, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final RankDailyAdapter.MyViewHolder holder, final int position) {
        holder.tv_name.setText(list.get(position).getReal_name());
        holder.rank_time.setText(list.get(position).getMax_score_time());
        holder.tv_rank_score.setText(list.get(position).getScore() + "分");

        // When there is no avatar, any pending Picasso load for this recycled view is cancelled,
        // so an earlier row's image cannot arrive later and replace the default.
        if (!TextUtils.isEmpty(list.get(position).getAvatar())) {

            Picasso.with(context).load(list.get(position).getAvatar()).placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar).into(holder.iv_rank_userimg);
        } else {
            Picasso.with(context).cancelRequest(holder.iv_rank_userimg);
            holder.iv_rank_userimg.setImageResource(R.mipmap.default_avatar);
        }
        // Reset to the plain-row look first; the switch below changes only rows 0 to 2, so a
        // holder recycled from the top three loses its medal and play button here.
        holder.iv_rank_1.setVisibility(View.GONE);
        holder.tv_number.setVisibility(View.VISIBLE);
        holder.iv_play_music.setVisibility(View.GONE);

        // Rank is position plus one: position 4 shows 5.
        holder.tv_number.setText("" + (position + 1));
        // Border is off by default and turned back on only for the top three.
        holder.iv_rank_userimg.setHasBorder(false);

        switch (position) {
            case 0:
                holder.iv_rank_userimg.setHasBorder(true);
                holder.iv_rank_userimg.setBorderColor(context.getResources().getColor(R.color.rank_one)); //设置边框颜色
                holder.iv_rank_1.setBackgroundResource(R.mipmap.rank_1);
                holder.iv_rank_1.setVisibility(View.VISIBLE);
                holder.tv_number.setVisibility(View.GONE);
                holder.iv_play_music.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.iv_rank_userimg.setHasBorder(true);
                holder.iv_rank_userimg.setBorderColor(context.getResources().getColor(R.color.rank_two)); //设置边框颜色
                holder.iv_rank_1.setBackgroundResource(R.mipmap.rank_2);
                holder.tv_number.setVisibility(View.GONE);
                holder.iv_rank_1.setVisibility(View.VISIBLE);
                holder.iv_play_music.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.iv_rank_userimg.setHasBorder(true);
                holder.iv_rank_userimg.setBorderColor(context.getResources().getColor(R.color.rank_three)); //设置边框颜色
                holder.iv_rank_1.setBackgroundResource(R.mipmap.rank_3);
                holder.tv_number.setVisibility(View.GONE);
                holder.iv_rank_1.setVisibility(View.VISIBLE);
                holder.iv_play_music.setVisibility(View.VISIBLE);
                break;
        }

        if (selectPos == position) {
            holder.iv_play_music.setBackgroundResource(R.mipmap.rank_pause_music);
        } else {
            holder.iv_play_music.setBackgroundResource(R.mipmap.rank_play_music);
        }


        holder.fl_rank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only rows 0 to 2 react, matching the rows that show a play button.
                if (position < 3) {
                    if (isPlay) {
                        // Row 0 playing and row 2 tapped switches to row 2's clip; tapping row 0
                        // again stops it and clears the selection.
                        if (selectPos != position) {
                            selectPos = position;
                            isPlay = true;
                            playMusic(list.get(position).getMp3(), holder, position);
                            // Refreshing rows 0 to 2 returns the old row to the play icon and
                            // shows pause on the new one.
                            notifyItemRangeChanged(0, 3);
                        } else {
                            stopVoice();
                            isPlay = false;
                            selectPos = -1;
                            notifyItemRangeChanged(0, 3);
                        }
                    } else {
                        // Nothing is playing, so the tapped row's clip starts.
                        selectPos = position;
                        isPlay = true;
                        playMusic(list.get(position).getMp3(), holder, position);
                        notifyItemRangeChanged(0, 3);

                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView rank_time;
        CircularImageView iv_rank_userimg;
        TextView tv_rank_score;
        ImageView iv_rank_1;
        TextView tv_number;
        ImageView iv_play_music;
        FrameLayout fl_rank;

        public MyViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_rank_username);
            rank_time = (TextView) view.findViewById(R.id.tv_rank_time);
            iv_rank_userimg = (CircularImageView) view.findViewById(R.id.iv_rank_userimg);
            tv_rank_score = (TextView) view.findViewById(R.id.tv_rank_score);
            iv_rank_1 = (ImageView) view.findViewById(R.id.iv_rank_1);
            tv_number = (TextView) view.findViewById(R.id.tv_number);
            iv_play_music = (ImageView) view.findViewById(R.id.iv_play_music);
            fl_rank = (FrameLayout) view.findViewById(R.id.fl_rank);
        }
    }

    /**
     * Releases any previous player before creating a new one; here it is reached only from the
     * constructor, so mMediaPlayer is never null afterwards.
     */
    private void initMediaplayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mMediaPlayer = new MediaPlayer();
    }

    /**
     * 停止播放语音
     */
    public void stopVoice() {
        // reset() returns the player to idle, also cancelling a preparation in progress. playMusic
        // sets a new source before reuse, so the player can start a new clip.
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
        }
    }

    /**
     * 播放声音
     */
    private void playMusic(String mFileName, final RankDailyAdapter.MyViewHolder holder, final int position) {
        try {
            // Reset first so setDataSource is valid whatever state the previous clip left the
            // player in.
            mMediaPlayer.reset();
            //设置要播放的文件
            mMediaPlayer.setDataSource(mFileName);
            //不循环播放
            mMediaPlayer.setLooping(false);
            // prepareAsync() returns at once. Playback starts from the prepared callback, and a
            // failed preparation clears the selection.
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    //播放
                    mp.start();
                }
            });
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener for it.
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    selectPos = -1;
                    isPlay = false;
                    notifyItemRangeChanged(0, 3);
                    return true;
                }
            });
            mMediaPlayer.prepareAsync();


            // On completion only selectPos is cleared and rows 0 to 2 are redrawn; isPlay is left
            // true.
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    holder.iv_play_music.setBackgroundResource(R.mipmap.rank_play_music);
                    selectPos = -1;
                    notifyItemRangeChanged(0, 3);
                }
            });

        } catch (Exception e) {
            // Failures are printed and clear the selection; no exception reaches the click handler.
            e.printStackTrace();
            selectPos = -1;
            isPlay = false;
            notifyItemRangeChanged(0, 3);
        }
    }
}
