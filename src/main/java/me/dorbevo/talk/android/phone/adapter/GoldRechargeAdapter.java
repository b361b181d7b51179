/*
 * Binds coin purchase options to RecyclerView rows, each showing a coin amount with a fixed
 * suffix, a message and a radio button. The checked option is the one whose index equals pos,
 * which starts at 0, so the first option is checked until setPos changes it.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.bean.GoldBuyCoinMessageBean;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;

/**
 * 金币充值按钮列表
 */

public class GoldRechargeAdapter extends RecyclerView.Adapter<GoldRechargeAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<GoldBuyCoinMessageBean.DataBean.BuyMessageBean> list;
    private int pos;

    public GoldRechargeAdapter(ArrayList<GoldBuyCoinMessageBean.DataBean.BuyMessageBean> list, Context context) {
        super();
        this.context = context;
        this.list = list;
    }

    @Override
    public GoldRechargeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GoldRechargeAdapter.MyViewHolder holder = new GoldRechargeAdapter.MyViewHolder(LayoutInflater.from(context).
                inflate(R.layout.gold_msg_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(GoldRechargeAdapter.MyViewHolder holder, int position) {
        // Only the last row hides its underline; the else branch restores it on a row view reused
        // from the last position.
        if(position == list.size()-1){
            holder.tvUnderline.setVisibility(View.GONE);
        }else {
            holder.tvUnderline.setVisibility(View.VISIBLE);
        }
        // A user role of 1 selects a different radio background drawable; every other role uses
        // the default one.
        if (PreferencesUtils.getUserInfo().getRole()==1){
            holder.rbtnGold.setBackgroundResource(R.drawable.radiobtn_gold_blue);
        }else {
            holder.rbtnGold.setBackgroundResource(R.drawable.radiobtn_gold);
        }
        // For example, a coin value of 100 shows as 100 followed by the suffix; a null message
        // shows as the text "null" because of the empty-string concatenation.
        holder.tvGoldNumber.setText(list.get(position).getCoin()+"金币");
        holder.tvGoldDiscount.setText(""+list.get(position).getMessage());
        if(pos == position){
            holder.rbtnGold.setChecked(true);
        }else {
            holder.rbtnGold.setChecked(false);
        }

    }

    /**
     * Only stores the index; rows show the new checked state once they are rebound, so callers
     * need to notify the adapter after calling it.
     */
    public void setPos(int pos) {
        this.pos = pos;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvGoldNumber;
        TextView tvGoldDiscount;
        TextView tvUnderline;
        RadioButton rbtnGold;
        RelativeLayout rlGoldOption;

        MyViewHolder(View itemView) {
            super(itemView);

            tvGoldNumber = (TextView) itemView.findViewById(R.id.tv_gold_num);
            tvGoldDiscount = (TextView) itemView.findViewById(R.id.tv_gold_discount);
            tvUnderline = (TextView) itemView.findViewById(R.id.tv_underline);
            rbtnGold = (RadioButton) itemView.findViewById(R.id.rbtn_gold);
            rlGoldOption = (RelativeLayout) itemView.findViewById(R.id.rl_gold_option);
        }

    }

}
