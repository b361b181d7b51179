/*
 * Lists playback lines as rows labeled 线路1, 线路2 and so on, and nests inside each row a
 * three-column grid of quality choices built by MyLiveSwitchDefinition. The row count comes from
 * count, not from the size of the list. Every row receives the same quality-name list and Surface,
 * and the row index tells the nested adapter which play source to switch to.
 */
package me.dorbevo.talk.android.phone.cclive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.view.FullyGridLayoutManager;

/**
 * 线路适配器
 */
public class MyLiveSwitchCircuitry extends RecyclerView.Adapter<MyLiveSwitchCircuitry.MyViewHolder> {
    List<String> list;
    Context context;
    Surface surface;
    /**
     * Number of lines to show, independent of how many quality names the list holds.
     */
    int count;

    public MyLiveSwitchCircuitry(Context context, List<String> list, int count, Surface surface) {
        super();
        this.context = context;
        this.list = list;
        this.count = count;
        this.surface = surface;
    }


    @Override
    public MyLiveSwitchCircuitry.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(
                LayoutInflater.from(context).inflate(R.layout.live_switch_circuitry_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Labels are 1-based, so position 0 shows "线路1".
        int num = position + 1;
        holder.liveCircuitryName.setText("线路" + num);

        // 每种线路的清晰度，适配器
        MyLiveSwitchDefinition adapter = new MyLiveSwitchDefinition(context, list, position, surface);
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(context, 3);
        holder.rcyLiveDefinition.setLayoutManager(gridLayoutManager);
        holder.rcyLiveDefinition.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        // The row count is exactly count; zero shows no lines.
        return count;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView liveCircuitryName;
        RecyclerView rcyLiveDefinition;

        public MyViewHolder(View itemView) {
            super(itemView);
            liveCircuitryName = (TextView) itemView.findViewById(R.id.live_circuitry_name);
            rcyLiveDefinition = (RecyclerView) itemView.findViewById(R.id.rcy_live_definition);
        }
    }
}
