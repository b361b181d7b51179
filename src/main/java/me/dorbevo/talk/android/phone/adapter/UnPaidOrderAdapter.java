/*
 * Shows unpaid orders in a RecyclerView whose rows can be dragged from the right edge to uncover a
 * menu behind them. onCreateViewHolder inflates the menu layout and the row layout and passes both
 * to UnpaidOrderItemViewHolder. The RecyclerView receives the holder that getDragViewHolder
 * returns, and onBindViewHolder gets the drag holder back through
 * RecyclerViewDragHolder.getHolder. A tap on the delete view hands the row position to the
 * listener set through setUnpaidOrderListener, and a tap on the row opens OrderDetailActivity.
 * setDatas and remove change the list and rebind every row.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.ViewDragHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.OrderDetailActivity;
import me.dorbevo.talk.android.phone.bean.GetPayRecord;
import me.dorbevo.talk.android.phone.holder.RecyclerViewDragHolder;

public class UnPaidOrderAdapter extends RecyclerView.Adapter {

    private Context                       mContext;
    private List<GetPayRecord.ListEntity> mDatas;
    UnpaidOrderListener mListener;

    public UnPaidOrderAdapter(Context context, List<GetPayRecord.ListEntity> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The layout is inflated with no parent, so the root's layout params from XML are lost;
        // explicit params are set instead, with the menu as wide as its content and as tall as the
        // row.
        final View menuView = LayoutInflater.from(mContext).inflate(R.layout.bg_menu, null);
        menuView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final View itemView = LayoutInflater.from(mContext).inflate(R.layout.unpaid_order_item, null);
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        // The RecyclerView holds what getDragViewHolder returns, not the drag holder itself, so
        // binding has to go through getHolder to reach the row's fields.
        return new UnpaidOrderItemViewHolder(mContext, menuView, itemView, ViewDragHelper.EDGE_RIGHT).getDragViewHolder();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        UnpaidOrderItemViewHolder holder = (UnpaidOrderItemViewHolder) RecyclerViewDragHolder.getHolder(viewHolder);

        // Only the first course's image is shown, so every order needs at least one course or
        // get(0) fails.
        Picasso.with(mContext).load(mDatas.get(position).course.get(0).live_img_path)// 图片链接
                .placeholder(R.mipmap.pic_no)// 占位图
                .error(R.mipmap.pic_no)// 错误图
                .into(holder.unpaidImgView);
        holder.unpaidOrderNum.setText(mDatas.get(position).order.live_order_number);
        holder.unpaidOrderTime.setText(mDatas.get(position).order.live_order_createtime);
        holder.unpaidPriceTv.setText("订单总价:￥"+mDatas.get(position).order.live_order_price);
        // With two or more courses the first title gets "...等课程" appended; with exactly one it is
        // shown as is.
        if (mDatas.get(position).course.size() > 1) {
            holder.unpaidTitleTv.setText(mDatas.get(position).course.get(0).live_title + "...等课程");
        } else {
            holder.unpaidTitleTv.setText(mDatas.get(position).course.get(0).live_title);
        }

        // Both listeners are set again on every bind and capture that bind's position. mListener
        // is not checked, so setUnpaidOrderListener has to be called before the first tap.
        holder.mDelItemTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.delUnpaidOrder(position);
            }
        });
        holder.mItemLinlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                GetPayRecord.ListEntity bean = mDatas.get(position);
                // The whole entity goes into the Intent along with a "flag" of "1", so ListEntity
                // must be Serializable or Parcelable for putExtra to accept it.
                intent.putExtra("flag", "1");
                intent.putExtra("unpaidOrder", bean);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * The new list replaces the old reference, and a null list is allowed because getItemCount
     * then reports zero rows.
     */
    public void setDatas(List<GetPayRecord.ListEntity> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * notifyDataSetChanged rebinds every row, which also renews the positions captured by the
     * click listeners after the removed index shifts the rest down by one.
     */
    public void remove(int pos) {
        mDatas.remove(pos);
        notifyDataSetChanged();
    }

    public class UnpaidOrderItemViewHolder extends RecyclerViewDragHolder {
        LinearLayout       mItemLinlay;
        TextView       mDelItemTv;
        RoundedImageView unpaidImgView;
        TextView       unpaidTitleTv;
        TextView       unpaidOrderNum;
        TextView       unpaidOrderTime;
        TextView       unpaidPriceTv;

        public UnpaidOrderItemViewHolder(Context context, View bgView, View itemView, int mTrackingEdges) {
            super(context, bgView, itemView, mTrackingEdges);
        }

        @Override
        public void initView(View itemView) {
            mItemLinlay = (LinearLayout) itemView.findViewById(R.id.ll_unpaid_order_item);
            unpaidOrderNum = (TextView) itemView.findViewById(R.id.tv_id_unpaid_order);
            unpaidOrderTime = (TextView) itemView.findViewById(R.id.tv_time_unpaid_order);
            unpaidImgView = (RoundedImageView) itemView.findViewById(R.id.iv_unpaid_order_pic);
            unpaidTitleTv = (TextView) itemView.findViewById(R.id.tv_unpaid_course_title);
            unpaidPriceTv = (TextView) itemView.findViewById(R.id.tv_unpaid_order_price);
            mDelItemTv = (TextView) itemView.findViewById(R.id.tv_item_delete);
        }
    }
    public  void setUnpaidOrderListener(UnpaidOrderListener mListener){
        this.mListener = mListener;
    }

    /**
     * Receives the adapter position captured when the tapped row was last bound.
     */
    public interface UnpaidOrderListener {
        void delUnpaidOrder(int position);
    }
}
