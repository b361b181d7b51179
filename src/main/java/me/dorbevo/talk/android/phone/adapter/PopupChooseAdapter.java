/*
 * Shared base for popup choosers that owns the list and the single-text row layout. Each subclass
 * only supplies, through label, the text shown for one list item.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import me.dorbevo.talk.android.phone.R;

/**
 * 弹窗选择列表 (item_popup_choose): 每行一个名称, 由子类给出每项显示的文字
 */
public abstract class PopupChooseAdapter<T> extends BaseAdapter {
    private Context context;
    private List<T> list;

    public PopupChooseAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    /** 行里显示的文字 */
    protected abstract String label(T item);

    @Override
    public int getCount() {
        // A null list means zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the raw item as Object, so callers cast it back to T themselves.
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
            convertView = View.inflate(context, R.layout.item_popup_choose, null);
            holder = new ViewHolder();
            holder.tv_choose_name = (TextView) convertView.findViewById(R.id.tv_choose_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // label is called on every bind, including recycled rows, so it must handle every item the
        // list can hold.
        holder.tv_choose_name.setText(label(list.get(position)));
        return convertView;
    }

    class ViewHolder {
        TextView tv_choose_name;
    }
}
