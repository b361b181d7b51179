/*
 * Lists new-user video lessons, one row per entry in the bean's data list. Each row is labelled
 * only by its row number, and getView never reads the entry itself.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.bean.NewCoucesBean;

/**
 * 新手课程列表: 每行一节视频课, 显示 "第N课"; 点击后调用方播放该行的视频
 */
public class NewCourseAdapter extends BaseAdapter {
    private Activity context;
    private NewCoucesBean bean;

    public NewCourseAdapter(Activity context, NewCoucesBean bean) {
        this.context = context;
        this.bean = bean;
    }

    /**
     * The bean itself must be non-null; only its data list may be null, which gives zero rows.
     */
    @Override
    public int getCount() {
        return bean.getData() == null ? 0 : bean.getData().size();
    }

    /**
     * Returns the lesson entry at this row, and the index must be below getCount.
     */
    @Override
    public Object getItem(int position) {
        return bean.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_new_course, null);
            holder = new ViewHolder();
            holder.tv_new_course_name = (TextView) convertView.findViewById(R.id.tv_new_course_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The label is one-based: row 0 reads 第1课 and row 4 reads 第5课.
        holder.tv_new_course_name.setText("第" + (position + 1) + "课");
        return convertView;
    }

    class ViewHolder {
        TextView tv_new_course_name;
    }
}
