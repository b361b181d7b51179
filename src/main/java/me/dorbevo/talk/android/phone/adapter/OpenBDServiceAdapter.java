/*
 * Lists purchase options from the first element of the data list, using its cash list or its coin
 * list according to the flag set by setType. Each row shows the months, the true price and the
 * type, plus the old price struck through. A row's radio button is checked only when its index
 * equals pos. The first bound row whose chose value is nonzero becomes the default pos once,
 * guarded by isFirst. setPos and getPos let the caller move and read the selection, but setPos
 * does not refresh the list.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.OpenBDServiceActivity;
import me.dorbevo.talk.android.phone.bean.BDBuyVipMessageBean;

public class OpenBDServiceAdapter extends RecyclerView.Adapter<OpenBDServiceAdapter.MyViewHolder> {
    /**
     * Index of the checked row; -1 means none, so no button is checked until a default is found or
     * setPos is called.
     */
    private int pos = -1;
    /**
     * true shows the cash list and false the coin list; both getItemCount and onBindViewHolder
     * read it, so a change needs a full refresh.
     */
    private boolean isRMB = true;
    private Context context;
    /**
     * Set once a default row has been taken from chose, so later binds never override a choice
     * made through setPos.
     */
    private boolean isFirst;
    private ArrayList<BDBuyVipMessageBean.DataBean.BuyMessageBean.ForOrderBean> data;


    public OpenBDServiceAdapter(ArrayList<BDBuyVipMessageBean.DataBean.BuyMessageBean.ForOrderBean> data, Context context) {
        this.context = context;
        this.data = data;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.vip_option_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if (isRMB) {
            // Text is plain concatenation: time 3 and true price 30 give "3个月30" followed by the
            // type.
            holder.tvBdOption.setText(data.get(0).getCash().get(position).getTime() + "个月" + data.get(0).getCash().get(position).getTruePrice() + data.get(0).getCash().get(position).getType());
            holder.tvBdDiscount.setText(data.get(0).getCash().get(position).getOldPrice() + data.get(0).getCash().get(position).getType());

            // Rows are bound as they scroll into view, so the default is the first nonzero chose
            // among the rows bound so far.
            if (data.get(0).getCash().get(position).getChose() != 0 && !isFirst) {

                pos = position;
                isFirst = true;

            }

            // Both branches set the button, because a recycled holder may still show the check of
            // the row it last displayed.
            if (pos == position) {
                holder.rbtnBdVip.setChecked(true);
            } else {
                holder.rbtnBdVip.setChecked(false);
            }
        } else {
            holder.tvBdOption.setText(data.get(0).getCoin().get(position).getTime() + "个月" + data.get(0).getCoin().get(position).getTruePrice() + data.get(0).getCoin().get(position).getType());
            holder.tvBdDiscount.setText(data.get(0).getCoin().get(position).getOldPrice() + data.get(0).getCoin().get(position).getType());


            if (data.get(0).getCash().get(position).getChose() != 0 && !isFirst) {

                pos = position;
                isFirst = true;
                ((OpenBDServiceActivity) context).setChick(pos);
            }

            if (pos == position) {
                holder.rbtnBdVip.setChecked(true);
            } else {
                holder.rbtnBdVip.setChecked(false);
            }
        }


        // Set on every bind because holders are reused. Strike-through is added to the existing
        // paint flags.
        holder.tvBdDiscount.getPaint().setFlags(holder.tvBdDiscount.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }

    /**
     * Switches lists without notifying; pos keeps its index across the switch.
     */
    public void setType(boolean type) {
        isRMB = type;
    }

    @Override
    public int getItemCount() {
        // With an empty data list the count is 0, so onBindViewHolder is never asked for a row and
        // never reaches data.get(0).
        return data.size() != 0 ? (isRMB ? data.get(0).getCash().size() : data.get(0).getCoin().size()) : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvBdOption;
        TextView tvBdDiscount;
        RadioButton rbtnBdVip;
        TextView tvUnderline;

        MyViewHolder(View itemView) {
            super(itemView);
            tvBdOption = (TextView) itemView.findViewById(R.id.tv_bd_option);
            tvBdDiscount = (TextView) itemView.findViewById(R.id.tv_bd_discount);
            rbtnBdVip = (RadioButton) itemView.findViewById(R.id.rbtn_bd_vip);
            tvUnderline = (TextView) itemView.findViewById(R.id.tv_underline);


        }
    }
}
