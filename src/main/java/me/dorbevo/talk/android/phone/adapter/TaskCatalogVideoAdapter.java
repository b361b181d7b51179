/*
 * Lists a video task's English sentences, colouring one row as highlighted and giving every row
 * the same click listener, with the row number in the tag. The highlight moves only when
 * setPosition is followed by a refresh of the list.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.bean.TaskCatalogVideoBean;

/**
 * 视频题的句子列表. 正在播放的句子 (setPosition) 高亮; 每行 ll_main 的 tag 是行号,
 * 点击交给 onClickListener (所在页面据此让视频跳到这一句).
 */
public class TaskCatalogVideoAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<TaskCatalogVideoBean.TaskCatalogVideoData.SentenceList> list;
    private View.OnClickListener onClickListener;
    /**
     * 高亮的行, -1 表示没有
     */
    private int position = -1;

    /**
     * fragment 是列表所在的页面, 与 onClickListener 是同一个对象
     */
    public TaskCatalogVideoAdapter(Context context, ArrayList<TaskCatalogVideoBean.TaskCatalogVideoData.SentenceList> list,
                                   Fragment fragment, View.OnClickListener onClickListener) {
        this.context = context;
        this.list = list;
        this.onClickListener = onClickListener;
    }

    /**
     * 只记下高亮的行, 调用方再 notifyDataSetChanged
     */
    public void setPosition(int position) {
        this.position = position;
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

    /**
     * The position parameter shadows the field of the same name; this.position is the highlighted
     * row.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ll_main 的 tag 存行号 (点击时读取), 所以这里不用 ViewHolder 占用 tag, 每次按 id 查找
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_task_catalog_video, null);
        }
        LinearLayout ll_main = (LinearLayout) convertView.findViewById(R.id.ll_main);
        TextView tv_sentence_en = (TextView) convertView.findViewById(R.id.tv_sentence_en);
        tv_sentence_en.setText(list.get(position).getEn());
        // Both branches set the colour because row views are recycled: without the else, a view
        // that once showed the highlight would keep that colour for another sentence. Example:
        // with the highlight at 3, row 3 gets the highlight colour and rows 0 to 2 get the normal
        // colour.
        if (position == this.position) {
            tv_sentence_en.setTextColor(Color.parseColor("#9ed04b"));
        } else {
            tv_sentence_en.setTextColor(Color.parseColor("#333333"));
        }
        // The tag is set on every bind so that a recycled view reports its current row, not the
        // row it first showed.
        ll_main.setTag(position);
        ll_main.setOnClickListener(onClickListener);
        return convertView;
    }
}
