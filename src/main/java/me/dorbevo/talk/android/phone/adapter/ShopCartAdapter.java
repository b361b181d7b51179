/*
 * Lists live courses in a shopping cart. Each row is held by a RecyclerViewDragHolder that is
 * given a background menu view and the course view. Binding loads the picture, title, price and a
 * start time cut to minutes, and draws the select icon. It also reports to ShopCartListener
 * whether every course is selected. Tapping the icon toggles that course and redraws all rows,
 * which re-runs the check. The delete button passes the position to ShopCartDelListener, and
 * tapping the row opens the course detail screen with its numeric id.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.CourseDetailActivity;
import me.dorbevo.talk.android.phone.bean.ShopCart;
import me.dorbevo.talk.android.phone.holder.RecyclerViewDragHolder;

/**
 * 购物车适配器
 */
public class ShopCartAdapter extends RecyclerView.Adapter {


    List<ShopCart.LiveCourse> mDatas;
    LayoutInflater mInflater;
    Context mContext;
    private ShopCartListener mShopCartListener;

    public ShopCartAdapter(Context context, List<ShopCart.LiveCourse> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both views are inflated without a parent, so their LayoutParams are set here: the menu
        // wraps its width and fills the height, and the course view fills both.
        View menuView = LayoutInflater.from(mContext).inflate(R.layout.bg_menu, null);
        menuView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View itemView = mInflater.inflate(R.layout.live_course_item, null);
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The RecyclerView gets the holder from getDragViewHolder; onBindViewHolder gets the
        // ItemViewHolder back through RecyclerViewDragHolder.getHolder.
        return new ItemViewHolder(mContext, menuView, itemView, 2).getDragViewHolder();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) RecyclerViewDragHolder.getHolder(holder);
        Picasso.with(mContext).load(mDatas.get(position).getLive_img_path()).placeholder(R.mipmap.pic_no).error(R.mipmap.pic_no).into(itemViewHolder.mCourImgView);
        itemViewHolder.mCourNameTextView.setText(mDatas.get(position).getLive_title());
        String createTime = null;
        try {
            // Parses a time with seconds and formats it without them; on a ParseException the
            // stack trace is printed and the time text is left as it was.
            createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(mDatas.get(position).getLive_course_begin()));
            itemViewHolder.mCourTimeTextView.setText(createTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        itemViewHolder.mCourPriceTextView.setText("￥" + mDatas.get(position).getLive_price());
        // Runs on every bind. With three courses where the second is unselected, the loop breaks
        // at index 1 and reports false; true is reported only when all are selected.
        if (mShopCartListener != null) {
            // 默认没有选中
            boolean selected = false;
            for (int i = 0; i < mDatas.size(); i++) {
                Log.e("aa", "onBindViewHolder: ----" + i + mDatas.get(i).isSelect());
                if (!mDatas.get(i).isSelect()) {
                    selected = false;
                    break;
                } else {
                    selected = true;
                }
            }
            Log.e("aa", "onBindViewHolder: " + selected);
            mShopCartListener.selectListenter(selected);
        }

        if (mDatas.get(position).isSelect()) {
            itemViewHolder.mCourSelectImgView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.shopcart_selected));

        } else {
            itemViewHolder.mCourSelectImgView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.shopcart_unselected));
        }

        // The position is captured at bind time; each change below rebinds every row through
        // notifyDataSetChanged, which refreshes the captured value.
        itemViewHolder.mCourSelectImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("aa", "onClick:--> " + position);
                // Toggle, then redraw all rows so the icons change and the all-selected state is
                // reported again.
                mDatas.get(position).setSelect(!mDatas.get(position).isSelect());
                notifyDataSetChanged();
            }
        });

        itemViewHolder.mDelItemTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter does not remove the course itself; removal is left to the listener,
                // which gets only the position.
                mDelCourseListener.delLiveCourse(position);
            }
        });

        // 直播课跳转
        itemViewHolder.mItemLinlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CourseDetailActivity.class);
                // course_id arrives as a string and is parsed here; a non-numeric value throws
                // NumberFormatException.
                int course_id = Integer.parseInt(mDatas.get(position).getCourse_id());
                intent.putExtra("course_id", course_id);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void removeItem(List<ShopCart.LiveCourse> selectedList) {
        // removeAll uses the courses' equals, so every list entry equal to one in selectedList is
        // removed.
        mDatas.removeAll(selectedList);
        notifyDataSetChanged();
    }

    public void removeItem(ShopCart.LiveCourse selectedObj) {
        // remove(Object) drops only the first course equal to selectedObj.
        mDatas.remove(selectedObj);
        notifyDataSetChanged();
    }

    public void setData(List<ShopCart.LiveCourse> list) {
        // The adapter keeps the caller's list itself, so later removeItem calls change that list
        // too.
        mDatas = list;
        notifyDataSetChanged();
    }

    public void setShopCartListener(ShopCartListener shopCartListener) {
        this.mShopCartListener = shopCartListener;
    }

    public static class ItemViewHolder extends RecyclerViewDragHolder {
        TextView mCourNameTextView;
        TextView mCourPriceTextView;
        TextView mCourTimeTextView;
        RoundedImageView mCourImgView;
        ImageView mCourSelectImgView;
        LinearLayout mItemLinlay;
        TextView mDelItemTv;

        public ItemViewHolder(Context context, View bgView, View topView) {
            super(context, bgView, topView);
        }

        public ItemViewHolder(Context context, View bgView, View topView, int mTrackingEdges) {
            super(context, bgView, topView, mTrackingEdges);
        }

        @Override
        public void initView(View view) {
            mItemLinlay = (LinearLayout) view.findViewById(R.id.ll_live_item);
            mCourSelectImgView = (ImageView) view.findViewById(R.id.course_select_iv);
            mCourImgView = (RoundedImageView) view.findViewById(R.id.course_pic_iv);
            mCourNameTextView = (TextView) view.findViewById(R.id.course_name_tv);
            mCourPriceTextView = (TextView) view.findViewById(R.id.course_price_tv);
            mCourTimeTextView = (TextView) view.findViewById(R.id.course_time_tv);
            mDelItemTv = (TextView) view.findViewById(R.id.tv_item_delete);
        }
    }

    private ShopCartDelListener mDelCourseListener;

    /**
     * 删除item条目
     */
    public interface ShopCartDelListener {
        public void delLiveCourse(int position);
    }

    public void setShopCartDelListener(ShopCartDelListener delListener) {
        mDelCourseListener = delListener;

    }

    /**
     * 全选状态接口
     */
    public interface ShopCartListener {
        public void selectListenter(boolean is_selected);
    }
}
