/*
 * Shows each string of the user's answer array as one text row, in array order, using the
 * my_live_answer_item layout. A null array yields zero rows, so onBindViewHolder is never reached
 * with a null array.
 */
package me.dorbevo.talk.android.phone.cclive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.dorbevo.talk.android.phone.R;

/**
 * 功能：横屏我的答案
 * 
 */
public class VerticlMyLiveAnswerAdapter extends RecyclerView.Adapter<VerticlMyLiveAnswerAdapter.MyViewHolder>{
    Context context;
    String[] result;
    public VerticlMyLiveAnswerAdapter(Context context,String[] result){
        this.context = context;
        this.result = result;
    }

    @Override
    public VerticlMyLiveAnswerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.my_live_answer_item,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The position is always below result.length here, because getItemCount bounds it.
        holder.tvAnswerText.setText(result[position]);

    }

    @Override
    public int getItemCount() {
        // Null gives zero rows rather than throwing.
        return result == null ? 0:result.length;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView tvAnswerText;
        public MyViewHolder(View itemView) {
            super(itemView);
            tvAnswerText = (TextView) itemView.findViewById(R.id.tv_answer_text);

        }
    }
}
