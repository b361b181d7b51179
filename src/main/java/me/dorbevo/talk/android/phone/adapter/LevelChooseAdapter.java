package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.bean.VipMessageBean;

/**
 * VIP 体验选择年级的弹窗列表: 每行显示年级的 title, 点击后调用方取 getItem 的 content
 */
public class LevelChooseAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<VipMessageBean.ListEntity.gradeEntity> list;

    public LevelChooseAdapter(Context context, ArrayList<VipMessageBean.ListEntity.gradeEntity> list) {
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
            convertView = View.inflate(context, R.layout.item_popup_choose, null);
            holder = new ViewHolder();
            holder.tv_choose_name = (TextView) convertView.findViewById(R.id.tv_choose_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_choose_name.setText(list.get(position).getTitle());
        return convertView;
    }

    class ViewHolder {
        TextView tv_choose_name;
    }
}
