/*
 * Shows vote results for a live question as one row per option, each with a label, a progress bar,
 * a head count and a percentage. The per-option statistics list comes in through the constructor
 * or add, and onBindViewHolder reads the entry at each position, while getItemCount treats a null
 * list as empty. The bar's drawable depends on the logged-in user's role. A list of exactly two
 * options is drawn as a true/false question with tick and cross icons instead of letters.
 */
package me.dorbevo.talk.android.phone.cclive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.fragment.LiveStudentInteractionFragment;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;

/**
 * 功能：直播问答方式统计
 * 
 */
public class LiveStatisticalAdapter extends RecyclerView.Adapter<LiveStatisticalAdapter.MyViewHolder> {

    Context context;
    /**
     * Letter labels for options by position, covering up to seven options, A to G.
     */
    private String[] abc = { "A", "B", "C", "D", "E", "F", "G" };
    private ArrayList<LiveStudentInteractionFragment.VoteSingleStatisics> voteStatisices;

    public LiveStatisticalAdapter(Context context, ArrayList<LiveStudentInteractionFragment.VoteSingleStatisics> voteStatisices) {
        this.voteStatisices = voteStatisices;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.live_statistical_item,
                parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        if (PreferencesUtils.getUserInfo().getRole() == 1) {
            // 老师
            holder.statisticsProgressbar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progressbarb_teacher));
        }else {
            // 用户或访客
            holder.statisticsProgressbar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progressbarb));
        }

        // 判断是否为判断题，判断题为2个选项，界面显示打勾和打叉
        if (voteStatisices.size() == 2) {
            holder.imgQaOption.setVisibility(View.VISIBLE);
            holder.tvTitleOption.setVisibility(View.GONE);
            // Position 0 gets the tick, and any other position (here only position 1) gets the
            // cross.
            if (position == 0) {
                holder.imgQaOption.setBackgroundResource(R.mipmap.check_mark_black);
            } else {
                holder.imgQaOption.setBackgroundResource(R.mipmap.fork_black);
            }
        } else {
            holder.imgQaOption.setVisibility(View.GONE);
            holder.tvTitleOption.setVisibility(View.VISIBLE);
            // For example, position 2 shows "C:".
            holder.tvTitleOption.setText(abc[position] + ":");
        }


        // The bar runs from 0 to 100 so the parsed percent can be used as the progress directly.
        holder.statisticsProgressbar.setMax(100);

        // The percent string is parsed as a float and truncated toward zero, so "66.7" draws
        // progress 66 while the text still shows "(66.7%)". A string that does not parse throws
        // NumberFormatException.
        holder.statisticsProgressbar.setProgress((int) Float.parseFloat(voteStatisices.get(position).getPercent()));
        // The count is followed by "人 ", so a count of 3 shows "3人 ".
        String userCount = voteStatisices.get(position).getCount() + "人 ";
        String percent = "(" + voteStatisices.get(position).getPercent() + "%)";
        holder.peopleNum.setText(userCount);
        holder.tvPeoplePercentage.setText(percent);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is not called until a list is set.
        return voteStatisices == null ? 0 : voteStatisices.size();
    }

    /**
     * Replaces the whole list rather than appending to it, then redraws every row; passing null
     * leaves zero rows.
     */
    public void add(ArrayList<LiveStudentInteractionFragment.VoteSingleStatisics> voteStatisices) {
        this.voteStatisices = voteStatisices;
        this.notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ProgressBar statisticsProgressbar;
        TextView peopleNum;
        TextView tvPeoplePercentage;
        ImageView imgQaOption;
        TextView tvTitleOption;

        public MyViewHolder(View itemView) {
            super(itemView);
            imgQaOption = (ImageView) itemView.findViewById(R.id.img_qa_option);
            tvTitleOption = (TextView) itemView.findViewById(R.id.tv_title_option);
            statisticsProgressbar = (ProgressBar) itemView.findViewById(R.id.statistics_progressbar);
            peopleNum = (TextView) itemView.findViewById(R.id.tv_people_num);
            tvPeoplePercentage = (TextView) itemView.findViewById(R.id.tv_people_percentage);
        }
    }
}
