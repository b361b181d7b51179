/*
 * Shows course items in a RecyclerView, one row per entry of the given WeikeBean list, and opens
 * MediaPlayActivity when a row is tapped. onCreateViewHolder inflates the row layout, and
 * MyViewHolder looks up its four views once. onBindViewHolder then fills those views for each
 * position, picks the badge from the free flag, and sets a click listener that copies the item's
 * series and course fields into the Intent extras. The adapter keeps the list it was given, so
 * getItemCount follows that list's current size.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.bean.DorbeVoDoctorBean;
import me.dorbevo.talk.android.phone.ccvideo.play.MediaPlayActivity;
import me.dorbevo.talk.android.phone.view.RoundAngleImageView;

public class CCVideoAdapter extends RecyclerView.Adapter<CCVideoAdapter.MyViewHolder> {
    private Context context;
    private List<DorbeVoDoctorBean.DataBean.WeikeBean> data_bean;
    public CCVideoAdapter(List<DorbeVoDoctorBean.DataBean.WeikeBean> data_bean,Context context){
        this.context = context;
        this.data_bean = data_bean;


    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.bd_teacher_classroom_item, parent, false));
        return holder;
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        Picasso.with(context).load(data_bean.get(position).getImage()).into(holder.rimg_courses);
        holder.tv_courses_introduce.setText(data_bean.get(position).getName());

        // An isfree value of "0" shows free_charge_icon and any other value shows bd_header_icon.
        // Both branches set a background, so a recycled row never keeps the previous row's badge.
        // getIsfree must return a non-null value here, because equals is called on it.
        if (data_bean.get(position).getIsfree().equals("0")) {
            holder.img_header_icon.setBackgroundResource(R.mipmap.free_charge_icon);
        }else {
            holder.img_header_icon.setBackgroundResource(R.mipmap.bd_header_icon);
        }
            // The listener reads the item at click time through the captured position. The extras
            // are keyed "is_series", "series_id", "course_id" and "is_free", and the receiving
            // activity must read these same keys.
            holder.li_jump_cc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,MediaPlayActivity.class);
                    intent.putExtra("is_series",data_bean.get(position).getIs_series());
                    intent.putExtra("series_id",data_bean.get(position).getSeries_id());
                    intent.putExtra("course_id",data_bean.get(position).getCourse_id());
                    intent.putExtra("is_free",data_bean.get(position).getIsfree());
                    context.startActivity(intent);
                }
            });

    }

    @Override
    public int getItemCount() {
        return data_bean.size();
    }
    /**
     * Caches the row's views so binding does not repeat findViewById; each cast requires the view
     * with that id in the layout to be of the matching type.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        RoundAngleImageView rimg_courses;
        TextView tv_courses_introduce;
        ImageView img_header_icon;
        LinearLayout li_jump_cc;

        public MyViewHolder(View view) {
            super(view);
            rimg_courses = (RoundAngleImageView) view.findViewById(R.id.rimg_courses);
            tv_courses_introduce = (TextView) view.findViewById(R.id.tv_courses_introduce);
            img_header_icon = (ImageView) view.findViewById(R.id.img_header_icon);
            li_jump_cc = (LinearLayout) view.findViewById(R.id.li_jump_cc);
        }
    }
}
