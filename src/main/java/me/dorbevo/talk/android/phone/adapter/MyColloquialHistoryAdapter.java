/*
 * Binds competition entries from DorbeVoDoctorPaperInfoBean into RecyclerView rows inflated from
 * megagame_view. Each row shows the entry's name, its current stage name, the stage start and end
 * joined by a slash, and a logo loaded through PicassoUtils.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.bean.DorbeVoDoctorPaperInfoBean;
import me.dorbevo.talk.android.phone.utils.PicassoUtils;
import me.dorbevo.talk.android.phone.view.RotateTextView;

public class MyColloquialHistoryAdapter extends RecyclerView.Adapter<MyColloquialHistoryAdapter.MyViewHolder> {
    ArrayList<DorbeVoDoctorPaperInfoBean.DataBean.ConpetitionBean> list;
    Context context;
    public MyColloquialHistoryAdapter(ArrayList<DorbeVoDoctorPaperInfoBean.DataBean.ConpetitionBean> list,Context context){
        this.list=list;
        this.context=context;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder=new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.megagame_view,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // getNowstatement is read three times while binding, so each entry must carry a current
        // stage or binding throws a NullPointerException.
        DorbeVoDoctorPaperInfoBean.DataBean.ConpetitionBean bean=list.get(position);
        holder.tvTitlt.setText(bean.getCp_name());
        holder.tvCurrent.setText("当前阶段："+bean.getNowstatement().getSt_name());
        // The start and end values are shown exactly as returned, separated by "/", with no date
        // parsing or formatting.
        holder.tvTime.setText("时间："+bean.getNowstatement().getSt_start()+"/"+bean.getNowstatement().getSt_end());
        PicassoUtils.show(context,bean.getCp_con_img(),holder.ivLogo);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Caches the row's child views at creation so binding only sets their contents.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tvTitlt,tvCurrent,tvTime;
        ImageView ivLogo;
        RotateTextView tvScore;
        public MyViewHolder(View itemView) {
            super(itemView);
            tvTitlt= (TextView) itemView.findViewById(R.id.tv_title);
            tvCurrent=(TextView) itemView.findViewById(R.id.tv_curent);
            tvTime=(TextView) itemView.findViewById(R.id.tv_time);
            ivLogo=(ImageView)itemView.findViewById(R.id.iv_logo);
            tvScore=(RotateTextView) itemView.findViewById(R.id.tv_score);
        }
    }
}
