/*
 * Lists listening-exercise sentences, one English line per row. The row at playPosition is
 * coloured and shows the pasu icon while playing, or the play icon otherwise. Both values are
 * fixed at construction and the class has no setters, so showing a new state takes a new adapter.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.db.bean.CentenceBean;

/**
 * 听力练习的句子选择列表: 每行一句英文; 当前句 (playPosition) 高亮, 并按是否在播放显示暂停/播放图标
 */
public class VoiceExerciseBaseAdapter extends BaseAdapter {
    private Activity context;
    private List<CentenceBean> list;
    /**
     * This is the row to highlight; a value outside 0 to getCount-1 highlights no row.
     */
    private int playPosition;
    private boolean isPlaying;

    public VoiceExerciseBaseAdapter(Activity context, List<CentenceBean> list, int playPosition, boolean isPlaying) {
        this.context = context;
        this.list = list;
        this.playPosition = playPosition;
        this.isPlaying = isPlaying;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_voice_exercise, null);
            holder = new ViewHolder();
            holder.tv_voice_sentence = (TextView) convertView.findViewById(R.id.tv_voice_sentence);
            holder.iv_voice_state = (ImageView) convertView.findViewById(R.id.iv_voice_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_voice_sentence.setText(list.get(position).getEnglish());
        // Each branch sets both the colour and the icon visibility because row views are recycled.
        if (position == playPosition) {
            holder.tv_voice_sentence.setTextColor(Color.parseColor("#9ed04b"));
            holder.iv_voice_state.setVisibility(View.VISIBLE);
            // Example: playPosition 2 with isPlaying true gives row 2 the pasu icon; the same row
            // with isPlaying false gives the play icon.
            holder.iv_voice_state.setImageResource(isPlaying ? R.mipmap.voice_pasu : R.mipmap.voice_play);
        } else {
            holder.tv_voice_sentence.setTextColor(Color.parseColor("#333333"));
            // INVISIBLE keeps the icon's space in the layout, unlike GONE, so rows with and
            // without the icon take the same room.
            holder.iv_voice_state.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_voice_sentence;
        ImageView iv_voice_state;
    }
}
