/*
 * Lists the live courses of an order, one row each, from a list of ShopCart.LiveCourse.
 * onCreateViewHolder inflates the course row, and OrderItemViewHolder binds its views through
 * ButterKnife. onBindViewHolder hides the selection icon and fills picture, title, start time and
 * price from the course at that position.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.bean.ShopCart;

public class LiveOrderAdapter extends RecyclerView.Adapter<LiveOrderAdapter.OrderItemViewHolder>{
    private Context mContext;
    private List<ShopCart.LiveCourse> mDatas;

    public LiveOrderAdapter(Context context, List<ShopCart.LiveCourse> data){
        mContext = context;
        mDatas = data;
    }

    public class OrderItemViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.course_select_iv) ImageView mCourSelectImgView;
        @Bind(R.id.course_pic_iv) RoundedImageView mCourImgView;
        @Bind(R.id.course_name_tv) TextView mCourNameTextView;
        @Bind(R.id.course_time_tv) TextView mCourTimeTextView;
        @Bind(R.id.course_price_tv) TextView mCourPriceTextView;

        public OrderItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public OrderItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_course_item, parent, false);
        return new OrderItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OrderItemViewHolder holder, int position) {
        // The row layout has a selection icon, and this list hides it on every bind.
        holder.mCourSelectImgView.setVisibility(View.GONE);
        // pic_no is shown while the picture loads and stays if loading fails.
        Picasso.with(mContext).load(mDatas.get(position).getLive_img_path())
                .placeholder(R.mipmap.pic_no)
                .error(R.mipmap.pic_no)
                .into(holder.mCourImgView);
        holder.mCourNameTextView.setText(mDatas.get(position).getLive_title());
        String timeStr = null;
        try {
            // Parses the start time as year-month-day hours:minutes:seconds and reformats it
            // without the seconds. If parsing fails, the stack trace is printed and timeStr stays
            // null.
            timeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(mDatas.get(position).getLive_course_begin()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.mCourTimeTextView.setText(timeStr);
        // The price is shown as given, prefixed with the yuan sign.
        holder.mCourPriceTextView.setText("￥" + mDatas.get(position).getLive_price());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound.
        return mDatas == null ? 0 : mDatas.size();
    }
}
