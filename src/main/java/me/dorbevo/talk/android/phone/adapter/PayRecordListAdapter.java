/*
 * Lists payment orders, filling three text views in each row from one order's number, creation
 * time and price. Rows reuse recycled views through a holder kept in the view's tag.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.bean.GetPayRecord;

/**
 * 消费记录列表: 每行一个订单的编号、创建时间和总价
 */
public class PayRecordListAdapter extends BaseAdapter {
    private Activity context;
    private List<GetPayRecord.ListEntity.Order> list;

    public PayRecordListAdapter(Activity context, List<GetPayRecord.ListEntity.Order> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows no rows, but getItem and getView still index the list directly.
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
        // The layout is inflated and its views looked up only for a new row view; a recycled row
        // takes its holder from the tag, so the lookups run once per row view.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_pay_record, null);
            holder = new ViewHolder();
            holder.tv_pay_order_num = (TextView) convertView.findViewById(R.id.tv_pay_order_num);
            holder.tv_pay_order_time = (TextView) convertView.findViewById(R.id.tv_pay_order_time);
            holder.tv_pay_order_price = (TextView) convertView.findViewById(R.id.tv_pay_order_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The order's fields are read directly and joined to fixed prefixes. A null number or
        // price prints as the text "null" after its prefix, as Java string joining does.
        GetPayRecord.ListEntity.Order order = list.get(position);
        holder.tv_pay_order_num.setText("订单编号:" + order.live_order_number);
        // The creation time is shown as stored, with no formatting.
        holder.tv_pay_order_time.setText(order.live_order_createtime);
        holder.tv_pay_order_price.setText("订单总价:￥" + order.live_order_price);
        return convertView;
    }

    class ViewHolder {
        TextView tv_pay_order_num;
        TextView tv_pay_order_time;
        TextView tv_pay_order_price;
    }
}
