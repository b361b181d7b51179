/*
 * Lists payment plans, one row per plan, showing the number of months, the current price and the
 * old price. Each row has a radio button. Its checked state is read from the public states map,
 * keyed by the row position as a string. Positions with no entry are stored as false the first
 * time they are bound, so the owner checks a row by setting its key to true.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.OpenServiceActivity;
import me.dorbevo.talk.android.phone.bean.VipMessageBean;

public class VipPayAdapter extends BaseAdapter {
    private Context context;
    /**
     * A raw list; getView casts every element to ForOrderEntity, so only that type may be stored.
     */
    private List mList;
    private OpenServiceActivity activity;

    public VipPayAdapter(OpenServiceActivity activity, Context context, List mList) {
        this.activity = activity;
        this.context = context;
        this.mList = mList;
    }


    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports an ID of 0.
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        VipMessageBean.ListEntity.payMessageEntity.ForOrderEntity entity = (VipMessageBean.ListEntity.payMessageEntity.ForOrderEntity) mList.get(position);
        if (convertView == null) {
            viewholder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vip_pay, null);
            viewholder.radio = (RadioButton) convertView.findViewById(R.id.radio_btn);
            viewholder.follow_weChat_rl = (RelativeLayout) convertView.findViewById(R.id.follow_weChat_rl);
            viewholder.tx1 = (TextView) convertView.findViewById(R.id.tx1);
            viewholder.tx2 = (TextView) convertView.findViewById(R.id.tx2);
            viewholder.tx3 = (TextView) convertView.findViewById(R.id.tx3);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        // A null entity leaves the text of a recycled row unchanged.
        if (entity != null) {
            viewholder.tx1.setText(entity.getTime() + "个月");
            viewholder.tx2.setText(entity.getTruePrice() + "元");
            viewholder.tx3.setText(entity.getOldPrice() + "元");
        }

        boolean res;
        // An absent key and a false value are treated the same way. Both uncheck the radio button
        // and record false, so after one bind every shown position has an entry.
        if (states.get(String.valueOf(position)) == null
                || states.get(String.valueOf(position)) == false) {
            res = false;
            states.put(String.valueOf(position), false);

        } else
            res = true;
        viewholder.radio.setChecked(res);
        return convertView;
    }

    /**
     * Checked state per row, keyed by the position as a string and shared with outside code
     * through this public field.
     */
    public HashMap<String, Boolean> states = new HashMap<String, Boolean>();

    public class ViewHolder {
        private RadioButton radio;
        private RelativeLayout follow_weChat_rl;
        private TextView tx1, tx2, tx3;
    }
}
