package me.dorbevo.talk.android.phone.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.bean.SchoolBean;

/**
 * 注册时选择学校的弹窗列表: 每行显示学校名称
 */
public class SchoolChooseAdapter extends BaseAdapter {
    private Activity context;
    private List<SchoolBean.DataEntity.ListEntity> list;

    public SchoolChooseAdapter(Activity context, List<SchoolBean.DataEntity.ListEntity> list) {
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
        holder.tv_choose_name.setText(list.get(position).getName());
        return convertView;
    }

    class ViewHolder {
        TextView tv_choose_name;
    }
}
