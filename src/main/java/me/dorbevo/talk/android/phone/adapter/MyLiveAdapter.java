/*
 * Binds a user's live classes from MyLiveBean into RecyclerView rows, with the list kind chosen by
 * the type string given at construction. Each bind copies the entry's labels into a new
 * EvaluateAdapter for the FlowTagView, loads the teacher avatar with Picasso, and styles the
 * action button and state text by type. The button saves the entry's sid and cid in
 * PreferencesUtils. It then starts LiveDetailsControllerActivity with an isRecord extra that the
 * type selects.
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
import me.dorbevo.talk.android.phone.bean.MyLiveBean;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.view.CircleImageView;
import me.dorbevo.talk.android.phone.view.FlowTagView;

public class MyLiveAdapter extends RecyclerView.Adapter<MyLiveAdapter.MyViewHolder> {
    ArrayList<MyLiveBean.DataBean> list;
    Context context;
    /**
     * Compared against "0", "1" and "2". It is fixed per adapter, so every row of one adapter gets
     * the same state styling.
     */
    String type;
    public MyLiveAdapter(ArrayList<MyLiveBean.DataBean> list,Context context,String type){
        this.list=list;
        this.context=context;
        this.type=type;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder=new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_live,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder,final int position) {
        // The labels are copied into a fresh list and a fresh EvaluateAdapter is set on each bind,
        // so a recycled row never keeps the previous row's tags.
        ArrayList<String> data=new ArrayList<>();
        for (int i=0;i<list.get(position).getLabel().size();i++){
            data.add(list.get(position).getLabel().get(i));
        }
        // A null or empty avatar URL cancels any pending Picasso load into this recycled view
        // before the placeholder is set, so an older request cannot overwrite it.
        if (list.get(position).getTeacher_avatar()!=null&&!TextUtils.isEmpty(list.get(position).getTeacher_avatar())){
            Picasso.with(context).load(list.get(position).getTeacher_avatar()).placeholder(R.mipmap.phtho).error(R.mipmap.phtho).into(holder.myLiveTeacherImg);
        }else {
            Picasso.with(context).cancelRequest(holder.myLiveTeacherImg);
            holder.myLiveTeacherImg.setImageResource(R.mipmap.phtho);
        }
        EvaluateAdapter  adapter=new EvaluateAdapter(context,data);
        holder.ftvMyLiveContainer.setAdapter(adapter);
        holder.tvTeacherName.setText(list.get(position).getTeacher());
        holder.tvAttendClasstime.setText("上课时间："+list.get(position).getBegin());
        holder.tvLiveTheme.setText(list.get(position).getName());
        // The intent is built at bind time and captured by the listener, so its extra is fixed
        // when the row is bound, not when it is tapped.
        final Intent intent=new Intent(context, LiveDetailsControllerActivity.class);

        // Type "0" maps to isRecord "1", "1" to "2" and "2" to "3". Only the first case varies the
        // button background by user role. Any other type leaves the button and state text as the
        // recycled row last had them and adds no extra.
        if (type.equals("0")){
            if (PreferencesUtils.getUserInfo().getRole() == 1) {
                holder.btnMyLiveState.setBackgroundResource(R.drawable.button_selector6);
            }else {
                holder.btnMyLiveState.setBackgroundResource(R.drawable.button_selector2);
            }
            holder.btnMyLiveState.setText("上课");
            intent.putExtra("isRecord","1");
            holder.btnMyLiveState.setTextColor(context.getResources().getColor(R.color.graph_background));
            holder.tvMyLiveState.setText("直播中");
            holder.tvMyLiveState.setTextColor(context.getResources().getColor(R.color.live_state_background));
        }else if (type.equals("1")){
            intent.putExtra("isRecord","2");
            holder.btnMyLiveState.setTextColor(context.getResources().getColor(R.color.info_font_light));
            holder.btnMyLiveState.setBackgroundResource(R.drawable.button_selector4);
            holder.btnMyLiveState.setText("已预约");
            holder.tvMyLiveState.setText("直播未开始");
            holder.tvMyLiveState.setTextColor(context.getResources().getColor(R.color.info_font_light));
        }else if (type.equals("2")){
            intent.putExtra("isRecord","3");
            holder.btnMyLiveState.setTextColor(context.getResources().getColor(R.color.graph_background));
            holder.btnMyLiveState.setBackgroundResource(R.drawable.button_selector2);
            holder.btnMyLiveState.setText("回看");
            holder.tvMyLiveState.setText("直播已结束");
            holder.tvMyLiveState.setTextColor(context.getResources().getColor(R.color.info_font_light));
        }

        holder.btnMyLiveState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sid and cid are written before the activity starts, and the entry is read from
                // the list at tap time through the captured position.
                PreferencesUtils.setLiveSID(list.get(position).getSid(),list.get(position).getCid());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds each child view once per inflated row so binding does not repeat findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tvTeacherName,tvAttendClasstime,tvLiveTheme,btnMyLiveState;
        FlowTagView ftvMyLiveContainer;
        TextView tvMyLiveState;
        CircleImageView myLiveTeacherImg;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvTeacherName=(TextView)itemView.findViewById(R.id.tv_teacher_name);
            tvAttendClasstime=(TextView)itemView.findViewById(R.id.tv_attend_classtime);
            tvLiveTheme=(TextView)itemView.findViewById(R.id.tv_live_theme);
            btnMyLiveState=(TextView)itemView.findViewById(R.id.btn_my_live_state);
            ftvMyLiveContainer=(FlowTagView)itemView.findViewById(R.id.ftv_my_live_container);
            tvMyLiveState=(TextView)itemView.findViewById(R.id.tv_my_live_state);
            myLiveTeacherImg=(CircleImageView)itemView.findViewById(R.id.my_live_teacher_img);
        }
    }
}
