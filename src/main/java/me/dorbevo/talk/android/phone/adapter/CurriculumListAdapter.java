/*
 * Shows a course plan as a RecyclerView list, one row per CoursePlanBean, with each row's look and
 * click behaviour chosen by its course_state code. onCreateViewHolder inflates item_live_arrange
 * and MyViewHolder caches its five views. onBindViewHolder then sets the row's visibility, lock
 * icon and title colour for the state. It also attaches a click listener that shows a toast,
 * ignores the tap, or opens LiveSeriesOneCourseActivity with the row's live_cid and a pay_state
 * extra. The adapter keeps the list reference given to its constructor, so changes to that list
 * appear only after a notify call.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.BRIMELOR.utils.UIUtils;

import java.util.ArrayList;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.LiveSeriesOneCourseActivity;
import me.dorbevo.talk.android.phone.bean.LiveDetailsBean;

public class CurriculumListAdapter extends RecyclerView.Adapter<CurriculumListAdapter.MyViewHolder> {
    Context context;
    /**
     * Same list reference the caller passed in; getItemCount and every bind and click read it by
     * position.
     */
    private ArrayList<LiveDetailsBean.DataBean.CoursePlanBean> coursePlanBeen;

    public CurriculumListAdapter(Context context, ArrayList<LiveDetailsBean.DataBean.CoursePlanBean> coursePlanBeen) {
        this.context = context;
        this.coursePlanBeen = coursePlanBeen;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView can add the row itself; the parent is still
        // passed so the layout params of the item root apply.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_arrange, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tvBroadcastName.setText(coursePlanBeen.get(position).getLive_cname());
        // States 0 and 1 both show the lock icon and the purchase layout; state 1 also shows the
        // live-state image and turns the title green. Any state value not listed here leaves the
        // views as a recycled holder last showed them.
        if (coursePlanBeen.get(position).getCourse_state() == 0) {
            holder.imgIsUnlock.setVisibility(View.VISIBLE);
            holder.imgLiveState.setVisibility(View.GONE);
            holder.tvLiveState.setVisibility(View.GONE);
            holder.rlLiveIsbuy.setVisibility(View.VISIBLE);
            holder.tvBroadcastName.setTextColor(context.getResources().getColor(R.color.info_font_deep));
            holder.imgIsUnlock.setBackgroundResource(R.mipmap.curriculum_lock);
        } else if (coursePlanBeen.get(position).getCourse_state() == 1) {
            holder.imgIsUnlock.setVisibility(View.VISIBLE);
            holder.imgLiveState.setVisibility(View.VISIBLE);
            holder.tvLiveState.setVisibility(View.GONE);
            holder.rlLiveIsbuy.setVisibility(View.VISIBLE);
            holder.imgIsUnlock.setBackgroundResource(R.mipmap.curriculum_lock);
            holder.tvBroadcastName.setTextColor(context.getResources().getColor(R.color.green));
        } else if (coursePlanBeen.get(position).getCourse_state() == 2 || coursePlanBeen.get(position).getCourse_state() == 5) {
            holder.imgIsUnlock.setVisibility(View.GONE);
            holder.imgLiveState.setVisibility(View.GONE);
            holder.tvLiveState.setVisibility(View.VISIBLE);
            holder.rlLiveIsbuy.setVisibility(View.GONE);
            holder.tvBroadcastName.setTextColor(context.getResources().getColor(R.color.info_font_light));
        } else if (coursePlanBeen.get(position).getCourse_state() == 3) {
            holder.imgIsUnlock.setVisibility(View.VISIBLE);
            holder.imgLiveState.setVisibility(View.GONE);
            holder.tvLiveState.setVisibility(View.GONE);
            holder.rlLiveIsbuy.setVisibility(View.VISIBLE);
            holder.tvBroadcastName.setTextColor(context.getResources().getColor(R.color.info_font_deep));
            holder.imgIsUnlock.setBackgroundResource(R.mipmap.lcurriculum_unlock);
        } else if (coursePlanBeen.get(position).getCourse_state() == 4) {
            holder.imgIsUnlock.setVisibility(View.VISIBLE);
            holder.imgLiveState.setVisibility(View.VISIBLE);
            holder.rlLiveIsbuy.setVisibility(View.VISIBLE);
            holder.tvLiveState.setVisibility(View.GONE);
            holder.imgIsUnlock.setBackgroundResource(R.mipmap.lcurriculum_unlock);
            holder.tvBroadcastName.setTextColor(context.getResources().getColor(R.color.green));
        }

        // The listener captures the bind-time position and reads the bean again from the list when
        // clicked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An ended course (state 2 or 5) shows only a toast and starts nothing.
                if (coursePlanBeen.get(position).getCourse_state() == 2 || coursePlanBeen.get(position).getCourse_state() == 5) {
                    UIUtils.showToastSafe("直播已经结束了哦");
                } else {
                    // A state 4 row ignores the tap; only states other than 2, 4 and 5 reach the
                    // activity launch.
                    if (coursePlanBeen.get(position).getCourse_state() == 4) {

                    } else {
                        Intent intent = new Intent(context, LiveSeriesOneCourseActivity.class);
                        intent.putExtra("live_cid", coursePlanBeen.get(position).getLive_cid());
                        // Example: a state 3 row sends pay_state "1"; states 0 and 1, or any
                        // unlisted value, send "2".
                        if (coursePlanBeen.get(position).getCourse_state() == 3)
                            intent.putExtra("pay_state", "1");
                        else
                            intent.putExtra("pay_state", "2");
                        context.startActivity(intent);
                    }
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return coursePlanBeen.size();
    }

    /**
     * Looks up each view once per inflated row so that binds do not repeat findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvBroadcastName;
        ImageView imgIsUnlock;
        TextView tvLiveState;
        ImageView imgLiveState;
        RelativeLayout rlLiveIsbuy;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvBroadcastName = (TextView) itemView.findViewById(R.id.tv_broadcast_name);
            imgIsUnlock = (ImageView) itemView.findViewById(R.id.img_is_unlock);
            tvLiveState = (TextView) itemView.findViewById(R.id.tv_live_state);
            imgLiveState = (ImageView) itemView.findViewById(R.id.img_live_state);
            rlLiveIsbuy = (RelativeLayout) itemView.findViewById(R.id.rl_live_isbuy);
        }
    }
}
