/*
 * Binds live-class entries from MoreLiveBean into RecyclerView rows inflated from
 * item_broadcast_list. Each row shows the cover, title, tag line, signup count, price, teacher and
 * the first start time. Images load through Picasso with a placeholder. When a URL is empty, any
 * pending Picasso request for that recycled view is cancelled before the placeholder is set. The
 * sign-up view saves the entry's live sid in PreferencesUtils and then opens
 * LiveDetailsControllerActivity; the intent itself carries only an isRecord extra of "0".
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.LiveDetailsControllerActivity;
import me.dorbevo.talk.android.phone.bean.MoreLiveBean;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.view.CircleImageView;
import me.dorbevo.talk.android.phone.view.RoundAngleImageView;

public class MoreLiveBroadcastAdapter extends RecyclerView.Adapter<MoreLiveBroadcastAdapter.MyViewHolder> {
    Context context;
    /**
     * The constructor stores the caller's list as given, not a copy, so later edits to it reach
     * this adapter.
     */
    ArrayList<MoreLiveBean.DataBean> list;
    public MoreLiveBroadcastAdapter(ArrayList<MoreLiveBean.DataBean> list, Context context){
        this.context=context;
        this.list=list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder=new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_broadcast_list,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // An empty or null cover URL skips the network load. cancelRequest stops any load started
        // for an earlier row bound to this recycled view, which could otherwise finish later and
        // replace the placeholder.
        if (!TextUtils.isEmpty(list.get(position).getCover())) {
            Picasso.with(context).load(list.get(position).getCover()).placeholder(R.mipmap.pic_no).error(R.mipmap.pic_no).into(holder.imgRoundClassroom);
        } else {
            Picasso.with(context).cancelRequest(holder.imgRoundClassroom);
            holder.imgRoundClassroom.setImageResource(R.mipmap.pic_no);
        }
            holder.tvLiveClassroomTitle.setText(list.get(position).getName());
            String content="";
            // Each label is followed by two spaces, so labels "A" and "B" give "A  B  " with a
            // trailing gap. An empty label list leaves the text blank.
            for (int j=0 ;j<list.get(position).getLabel().size();j++){
                content=content+list.get(position).getLabel().get(j)+"  ";
            }
            holder.tvLiveClassroomIntroduce.setText(content);
            holder.tvLiveSignupNum.setText("已报名："+list.get(position).getApply_num()+"人");
        if (list.get(position).getIs_series().equals("1")){
            holder.tvLivePrice.setText(list.get(position).getPrice()+"元/系列"); //1是系列课 0是单节课
        }else {
            holder.tvLivePrice.setText(list.get(position).getPrice()+"元/节");//1是系列课 0是单节课

        }


        // With two or more teachers, the avatar is hidden and the names are joined by single
        // spaces. Otherwise the first entry's name and avatar are shown, so the teacher list needs
        // at least one element or get(0) throws.
        if (list.get(position).getTeacher_info().size() > 1) {
            holder.imgTeacherPhoto.setVisibility(View.GONE);
            String name = "";
            for (int i = 0; i < list.get(position).getTeacher_info().size(); i++) {
                name = name + list.get(position).getTeacher_info().get(i).getName() + " ";
            }
            holder.tvLiveTeacherName.setText(name);
        } else {
            // Visibility is set back explicitly because a multi-teacher row may have hidden the
            // avatar before this holder was recycled.
            holder.imgTeacherPhoto.setVisibility(View.VISIBLE);
            holder.tvLiveTeacherName.setText(list.get(position).getTeacher_info().get(0).getName());
            if (!TextUtils.isEmpty(list.get(position).getTeacher_info().get(0).getAvatar()))
                Picasso.with(context).load(list.get(position).getTeacher_info().get(0).getAvatar()).placeholder(R.mipmap.phtho).error(R.mipmap.phtho).into(holder.imgTeacherPhoto);
            else {
                Picasso.with(context).cancelRequest(holder.imgTeacherPhoto);
                holder.imgTeacherPhoto.setImageResource(R.mipmap.phtho);
            }
        }

        // Only the first time slot's begin value is shown, so the time list needs at least one
        // element.
        holder.tvSchooltime.setText("上课时间："+list.get(position).getTime().get(0).getBegin());
        holder.tvLivesignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures position, so it reads whatever entry sits at that index
                // when tapped. The sid is saved with an empty second value before the activity
                // starts.
                PreferencesUtils.setLiveSID(list.get(position).getLive_sid(),"");
                Intent intent=new Intent(context,LiveDetailsControllerActivity.class);
                intent.putExtra("isRecord","0");
                context.startActivity(intent);
            }
        });

        // Only the button background depends on role; the click behaviour is the same for every
        // role.
        if (PreferencesUtils.getUserInfo().getRole() == 1) { // 1是老师
            holder.tvLivesignUp.setBackgroundResource(R.drawable.button_selector6);
        } else {
            holder.tvLivesignUp.setBackgroundResource(R.drawable.button_selector2);
        }


    }


    /**
     * Looks up each child view once per inflated row so binding does not repeat findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        RoundAngleImageView imgRoundClassroom;
        TextView tvLiveClassroomTitle,tvLiveClassroomIntroduce,tvLiveSignupNum;
        TextView tvLivePrice;
        CircleImageView imgTeacherPhoto;
        TextView tvLiveTeacherName,tvSchooltime,tvLivesignUp;
        public MyViewHolder(View itemView) {
            super(itemView);
            imgRoundClassroom=(RoundAngleImageView)itemView.findViewById(R.id.img_round_classroom);
            tvLiveClassroomTitle=(TextView)itemView.findViewById(R.id.tv_live_classroom_title);
            tvLiveClassroomIntroduce=(TextView)itemView.findViewById(R.id.tv_live_classroom_introduce);
            tvLiveSignupNum=(TextView)itemView.findViewById(R.id.tv_live_signup_num);
            tvLivePrice=(TextView)itemView.findViewById(R.id.tv_live_price);
            imgTeacherPhoto=(CircleImageView)itemView.findViewById(R.id.img_teacher_photo);
            tvLiveTeacherName=(TextView)itemView.findViewById(R.id.tv_live_teacher_name);
            tvSchooltime=(TextView)itemView.findViewById(R.id.tv_schooltime);
            tvLivesignUp=(TextView)itemView.findViewById(R.id.tv_live_sign_up);
        }
    }
}
