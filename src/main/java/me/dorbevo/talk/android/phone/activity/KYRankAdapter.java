/*
 * RecyclerView adapter that shows ranking rows from the caller's list of DSRankBean entries: name,
 * commit time, score in "分" and avatar. onCreateViewHolder inflates item_rank and the holder looks
 * up each child view once. onBindViewHolder fills the texts, loads the avatar with Picasso and
 * styles the row by its position. The first three positions get a bordered avatar and a medal
 * image instead of a number.
 */
package me.dorbevo.talk.android.phone.activity;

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
import me.dorbevo.talk.android.phone.bean.DSRankBean;
import me.dorbevo.talk.android.phone.view.CircularImageView;

public class KYRankAdapter extends RecyclerView.Adapter<KYRankAdapter.MyViewHolder> {

    Context context;
    /**
     * The adapter keeps the caller's list; getItemCount reads its size on every call.
     */
    List<DSRankBean.DataBean.ListBean> list;
    int selectPos = -1;
    private MediaPlayer mMediaPlayer;
    boolean isPlay;

    public KYRankAdapter(Context context, List<DSRankBean.DataBean.ListBean> list) {

        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false, because RecyclerView adds the row view itself.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rank, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        holder.tv_name.setText(list.get(position).getReal_name());
        holder.rank_time.setText(list.get(position).getCommit_time());
        holder.tv_rank_score.setText(list.get(position).getScore() + "分");


        // A row without an avatar URL starts no image load and shows the default avatar.
        if (!TextUtils.isEmpty(list.get(position).getAvatar())) {

            // The same default avatar serves as placeholder while loading and as the image on
            // error.
            Picasso.with(context).load(list.get(position).getAvatar()).placeholder(R.mipmap.default_avatar)
                    .error(R.mipmap.default_avatar)
                    .into(holder.iv_rank_userimg);

        } else {
            // Cancelling the pending load keeps an earlier image request for this recycled view
            // from replacing the default avatar.
            Picasso.with(context).cancelRequest(holder.iv_rank_userimg);
            holder.iv_rank_userimg.setImageResource(R.mipmap.default_avatar);
        }



        // Recycled holders keep the state of their last row, so the medal, number and border are
        // reset before the switch; without this, a reused top-three holder would keep its medal
        // further down the list.
        holder.iv_rank_1.setVisibility(View.GONE);
        holder.tv_number.setVisibility(View.VISIBLE);
        holder.iv_play_music.setVisibility(View.GONE);
        // The shown rank is position plus one; position 5 shows "6".
        holder.tv_number.setText((position + 1) + "");
        holder.iv_rank_userimg.setHasBorder(false);

        // Only positions 0, 1 and 2 match a case; each sets its own border colour and medal image
        // and hides the number.
        switch (position) {

            case 0:
                holder.iv_rank_userimg.setHasBorder(true);
                holder.iv_rank_userimg.setBorderColor(context.getResources().getColor(R.color.rank_one));
                holder.iv_rank_1.setBackgroundResource(R.mipmap.rank_1);
                holder.iv_rank_1.setVisibility(View.VISIBLE);
                holder.tv_number.setVisibility(View.GONE);
                break;
            case 1:
                holder.iv_rank_userimg.setHasBorder(true);
                holder.iv_rank_userimg.setBorderColor(context.getResources().getColor(R.color.rank_two));
                holder.iv_rank_1.setBackgroundResource(R.mipmap.rank_2);
                holder.tv_number.setVisibility(View.GONE);
                holder.iv_rank_1.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.iv_rank_userimg.setHasBorder(true);
                holder.iv_rank_userimg.setBorderColor(context.getResources().getColor(R.color.rank_three));
                holder.iv_rank_1.setBackgroundResource(R.mipmap.rank_3);
                holder.tv_number.setVisibility(View.GONE);
                holder.iv_rank_1.setVisibility(View.VISIBLE);
                break;
        }


    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the row's child views, looked up once when the holder is made, so binding does not
     * search the layout again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name, rank_time, tv_rank_score, tv_number;
        CircularImageView iv_rank_userimg;
        ImageView iv_rank_1, iv_play_music;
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

}
