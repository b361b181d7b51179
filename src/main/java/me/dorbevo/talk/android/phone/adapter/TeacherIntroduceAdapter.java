/*
 * Fills RecyclerView rows with teacher entries, each showing a round avatar, a name and an
 * introduction. The constructor keeps the caller's context and list. onCreateViewHolder inflates
 * item_teacher_introduce, and MyViewHolder looks up its three views once per inflated row.
 * onBindViewHolder then fills those views from the entry at the row's position each time the row
 * is shown or recycled. getItemCount reads the list's size, so the list must not be null.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.bean.LiveDetailsBean;
import me.dorbevo.talk.android.phone.view.CircleImageView;

/**
* <p/>
* 继承自 RecyclerView.Adapter<TeacherIntroduceAdapter.MyViewHolder>，显示讲师介绍列表
* <p/>
* void onBindViewHolder(MyViewHolder myViewHolder, int position)
* 适配器创建ViewHolder所显示的内容
* <p/>
* int getItemCount()
* 得到adapter的Item数
*/
public class TeacherIntroduceAdapter extends RecyclerView.Adapter<TeacherIntroduceAdapter.MyViewHolder> {
    Context context;
    /**
     * Kept by reference, not copied, and read again on every bind and count, so the rows reflect
     * whatever the list holds when they are bound.
     */
    ArrayList<LiveDetailsBean.DataBean.TeacherInfoBean> infoBeen;

    /*声明上下文环境和数据变量*/
    public TeacherIntroduceAdapter(Context context, ArrayList<LiveDetailsBean.DataBean.TeacherInfoBean> infoBeen) {
        this.context = context;
        this.infoBeen = infoBeen;
    }

    /**
     * 当RecyclerView需要一个新的ViewHolder的时候调用此方法。此方法创建ViewHolder及与之关联的View，
     * 但无需为View的内容设置值。此ViewHolder可在之后通过onBindViewHolder更新，以显示数据集中的内容。
     * parent即RecyclerView，inflate()会用它的LayoutParams去解析item布局。
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_teacher_introduce, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Picasso rejects an empty path, so the load is skipped and the image view shows the
        // placeholder.
        if (!TextUtils.isEmpty(infoBeen.get(position).getAvatar())) {
            // The same drawable serves as placeholder and error image, so a slow or failing avatar
            // URL leaves the default photo in place.
            Picasso.with(context).load(infoBeen.get(position).getAvatar()).placeholder(R.mipmap.phtho)
                    .error(R.mipmap.phtho).into(holder.imgCircleIntroduce);
        } else {
            // Rows are recycled, so a load started for the row's previous teacher could still be
            // running; cancelling it stops a late result from replacing the default photo with the
            // wrong avatar.
            Picasso.with(context).cancelRequest(holder.imgCircleIntroduce);
            holder.imgCircleIntroduce.setImageResource(R.mipmap.phtho);
        }
        // Both texts are set on every bind, so a recycled row never keeps the previous teacher's
        // name or introduction.
        holder.tvTeacherNameIntroduce.setText(infoBeen.get(position).getName());
        holder.tvTeacherDetailsIntroduce.setText(infoBeen.get(position).getIntroduce());
    }

    @Override
    public int getItemCount() {
        return infoBeen.size();
    }

    /**
     * 简单的缓存视图
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView imgCircleIntroduce;
        TextView tvTeacherNameIntroduce;
        TextView tvTeacherDetailsIntroduce;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The casts need item_teacher_introduce to hold views of these types under these ids.
            imgCircleIntroduce = (CircleImageView) itemView.findViewById(R.id.img_circle_introduce);
            tvTeacherNameIntroduce = (TextView) itemView.findViewById(R.id.tv_teacher_name_introduce);
            tvTeacherDetailsIntroduce = (TextView) itemView.findViewById(R.id.tv_teacher_details_introduce);
        }
    }
}
