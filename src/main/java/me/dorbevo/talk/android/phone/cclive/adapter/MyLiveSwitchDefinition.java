/*
 * Shows the quality names of one playback line as clickable tiles. A click tells the shared DWLive
 * instance to use this adapter's line index as the play source and the tile's position as the
 * quality, then restarts the video on the given Surface. The line index is fixed at construction
 * by MyLiveSwitchCircuitry, so each line's grid switches to its own source.
 */
package me.dorbevo.talk.android.phone.cclive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;

import java.io.IOException;
import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.LiveDetailsControllerActivity;

/**
 * 清晰度适配器
 */
public class MyLiveSwitchDefinition extends RecyclerView.Adapter<MyLiveSwitchDefinition.MyViewHolder> {
    List<String> list;
    Context context;
    Surface surface;
    int pos; // 线路下标，用于切换播放源
    private DWLive dwLive;

    public MyLiveSwitchDefinition(Context context, List<String> list, int pos, Surface surface) {
        super();
        this.context = context;
        this.list = list;
        this.pos = pos;
        this.surface = surface;
        // The instance is fetched once per adapter, and every tile in this grid calls the same
        // one.
        dwLive = DWLive.getInstance();
    }

    @Override
    public MyLiveSwitchDefinition.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(
                LayoutInflater.from(context).inflate(R.layout.live_switch_definition_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tvLiveDefinition.setText(list.get(position));
        // The listener captures the bound position, so a tile's quality index is the position it
        // was last bound at.
        holder.tvLiveDefinition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Source and quality are both set before restartVideo, which is the only call here
                // that takes the Surface.
                dwLive.changePlaySource(pos);
                dwLive.setQuality( position );
                try {
                    // The popup closes only if restartVideo returns normally. On IOException or
                    // DWLiveException the trace is printed, a message is shown and the popup stays open. Context must
                    // be a LiveDetailsControllerActivity or the cast throws.
                    dwLive.restartVideo( surface );
                    ((LiveDetailsControllerActivity) context).setPopDismiss();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "切换清晰度失败", Toast.LENGTH_SHORT).show();
                } catch (DWLiveException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "切换清晰度失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null. It is the same list that every line in MyLiveSwitchCircuitry
        // shares.
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvLiveDefinition;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvLiveDefinition = (TextView) itemView.findViewById(R.id.tv_live_definition);
        }
    }
}
