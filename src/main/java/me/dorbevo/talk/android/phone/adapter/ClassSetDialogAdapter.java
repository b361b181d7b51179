package me.dorbevo.talk.android.phone.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import me.dorbevo.talk.android.phone.R;

/**
 * 报名页选择组别的弹窗列表, 每行一个名称
 */
public class ClassSetDialogAdapter extends BaseAdapter {
    private Activity context;
    private ArrayList<String> list;

    public ClassSetDialogAdapter(Activity context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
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
            convertView = View.inflate(context, R.layout.item_class_set, null);
            holder = new ViewHolder();
            holder.tv_class_set = (TextView) convertView.findViewById(R.id.tv_class_set);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_class_set.setText(list.get(position));
        return convertView;
    }

    class ViewHolder {
        TextView tv_class_set;
    }
}
