/*
 * Shows each string of an answer array as one text row, in array order. The array is fixed at
 * construction and has no null check, so it must be non-null before the list is drawn.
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
 * 功能：横屏替我答，答题
 * 
 */
public class VerticlLiveAnswerAdapter extends RecyclerView.Adapter<VerticlLiveAnswerAdapter.MyViewHolder>{
    Context context;
    String[] result;
    public VerticlLiveAnswerAdapter(Context context,String[] result){
        this.context = context;
        this.result = result;
    }

    @Override
    public VerticlLiveAnswerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.live_answer_item,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Row i shows result[i] as is, with no label or formatting added.
        holder.tvAnswerText.setText(result[position]);
    }

    @Override
    public int getItemCount() {
        // Reads length directly, so a null array throws here instead of giving zero rows.
        return result.length;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tvAnswerText;
        public MyViewHolder(View itemView) {
            super(itemView);
            tvAnswerText = (TextView) itemView.findViewById(R.id.tv_answer_text);
        }
    }
}
