/*
 * Lets the user pick course sections to buy from a RecyclerView list. Each row shows either a
 * status label or a RadioButton, and the selection is kept in a map keyed by row position.
 * Clicking an eligible button toggles its flag, redraws that row, and pushes the label text, the
 * pay state and the count and total up to the host. The host must be an EnrolmentCourseActivity,
 * because context is cast to it. checkAll selects or clears every eligible row, getLives joins the
 * selected ids with commas, and getData sums the selected prices and rounds them to two decimals
 * before passing them to the host.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.EnrolmentCourseActivity;
import me.dorbevo.talk.android.phone.bean.CurriculumBuySeriesBean;

public class CurriculumSeriesAdapter extends RecyclerView.Adapter<CurriculumSeriesAdapter.MyViewHolder> {
    Context context;
    private ArrayList<CurriculumBuySeriesBean.DataBean> list;
    /**
     * Keys are row positions as decimal strings ("0", "1", …) and values are selection flags. The
     * first bind fills them, and every reader unboxes the value, so each position needs an entry.
     */
    Map<String, Boolean> map;

    public CurriculumSeriesAdapter(Context context, ArrayList<CurriculumBuySeriesBean.DataBean> list) {
        this.context = context;
        this.list = list;
        map = new HashMap<>();

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_curriculum_section, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Clears the checked mark a recycled holder may carry; the map check further down sets the
        // real value.
        holder.imgCurriculumSingle.setChecked(false);
        // Two display modes. A non-null isbuy drives the row by purchase flag and price, while a
        // null isbuy drives it by course_state.
        if (list.get(position).getIsbuy() != null) {
            holder.tvCourseName.setText(list.get(position).getName());
            // isbuy "1" shows the purchased label, and a price of 0 shows the free label. Both
            // hide the RadioButton, so only paid, unbought rows can be chosen.
            if (list.get(position).getIsbuy().equals("1")) {
                holder.tvCourseName.setTextColor(context.getResources().getColor(R.color.info_font_light));
                holder.tvAlreadyPurchased.setVisibility(View.VISIBLE);
                holder.tvAlreadyPurchased.setText("已购买");
                holder.tvAlreadyPurchased.setTextColor(context.getResources().getColor(R.color.info_font_light));
                holder.imgCurriculumSingle.setVisibility(View.GONE);
            } else if (list.get(position).getPrice() == 0) {
                holder.tvCourseName.setTextColor(context.getResources().getColor(R.color.info_font_light));
                holder.tvAlreadyPurchased.setVisibility(View.VISIBLE);
                holder.tvAlreadyPurchased.setText("免费");
                holder.tvAlreadyPurchased.setTextColor(context.getResources().getColor(R.color.info_font_light));
                holder.imgCurriculumSingle.setVisibility(View.GONE);
            } else {
                holder.tvCourseName.setTextColor(context.getResources().getColor(R.color.info_font_deep));
                holder.tvAlreadyPurchased.setVisibility(View.GONE);
                holder.imgCurriculumSingle.setVisibility(View.VISIBLE);
            }
        } else {
            // Only this branch sets tvStateBroadcast. In isbuy mode it keeps whatever a recycled
            // holder last showed.
            if (list.get(position).getCourse_state() == 0) {
                holder.tvCourseName.setTextColor(context.getResources().getColor(R.color.info_font_deep));
                holder.tvAlreadyPurchased.setVisibility(View.GONE);
                holder.tvStateBroadcast.setVisibility(View.GONE);
                holder.imgCurriculumSingle.setVisibility(View.VISIBLE);
                holder.tvCourseName.setText(list.get(position).getName());
            } else if (list.get(position).getCourse_state() == 1) {
                holder.tvCourseName.setTextColor(context.getResources().getColor(R.color.info_font_deep));
                holder.tvAlreadyPurchased.setVisibility(View.GONE);
                holder.tvStateBroadcast.setVisibility(View.GONE);
                holder.imgCurriculumSingle.setVisibility(View.VISIBLE);
                // State 1 appends a coloured live marker to the name as HTML, rendered through
                // Html.fromHtml.
                String str = list.get(position).getName() +
                        "  <font color='#EF6576'>" + "直播中" + "</font>";
                holder.tvCourseName.setText(Html.fromHtml(str));
            } else if (list.get(position).getCourse_state() == 2 || list.get(position).getCourse_state() == 5) {
                holder.tvCourseName.setText(list.get(position).getName());
                holder.tvCourseName.setTextColor(context.getResources().getColor(R.color.info_font_light));
                holder.tvAlreadyPurchased.setVisibility(View.VISIBLE);
                holder.tvAlreadyPurchased.setTextColor(context.getResources().getColor(R.color.info_font_light));
                holder.tvAlreadyPurchased.setText("直播结束");
                holder.tvStateBroadcast.setVisibility(View.GONE);
                holder.imgCurriculumSingle.setVisibility(View.GONE);
            } else if (list.get(position).getCourse_state() == 3) {
                holder.tvCourseName.setText(list.get(position).getName());
                holder.tvCourseName.setTextColor(context.getResources().getColor(R.color.info_font_light));
                holder.tvAlreadyPurchased.setVisibility(View.VISIBLE);
                holder.tvAlreadyPurchased.setText("已购买");
                holder.tvStateBroadcast.setVisibility(View.GONE);
                holder.tvAlreadyPurchased.setTextColor(context.getResources().getColor(R.color.info_font_light));
                holder.imgCurriculumSingle.setVisibility(View.GONE);
            } else if (list.get(position).getCourse_state() == 4) {
                holder.tvCourseName.setText(list.get(position).getName());
                holder.tvCourseName.setTextColor(context.getResources().getColor(R.color.info_font_light));
                holder.tvAlreadyPurchased.setVisibility(View.GONE);
                holder.tvStateBroadcast.setVisibility(View.VISIBLE);
                holder.imgCurriculumSingle.setVisibility(View.GONE);
            }
        }
        // A missing "0" key means the map was never filled, so the first bind adds a false flag
        // for every index. An empty list never binds and leaves the map empty.
        if (map.get("0") == null) {
            for (int i = 0; i < list.size(); i++) {
                map.put(i + "", false);
            }
        }
        //判断是否被点击
        if (map.get(position + "")) {
            holder.imgCurriculumSingle.setChecked(true);
        } else {
            holder.imgCurriculumSingle.setChecked(false);
        }
        // Eligibility on click is checked by course_state only, even for rows drawn in isbuy mode.
        holder.imgCurriculumSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(position).getCourse_state() == 0 || list.get(position).getCourse_state() == 1) {

                    //点击
                    if (map.put(position + "", true)) {
                        // map.put on the line above already wrote true and returned the old flag.
                        // If the old flag was true the row is set back to false; otherwise the
                        // true stays. So false becomes true and true becomes false.
                        map.put(position + "", false);
                    } else {
                        map.put(position + "", true);
                    }
                    // Rebinds only this row so its RadioButton picks up the new flag from the map.
                    notifyItemChanged(position);
                    ((EnrolmentCourseActivity) context).setText();
                    // setPayState reports whether any row is selected, and getData then pushes the
                    // new count and total to the host.
                    setPayState();
                    getData();
                }
            }
        });
    }

    /**
     * With isAll set, a row is selected only if it would show a RadioButton: paid and unbought in
     * isbuy mode, or state 0 or 1 otherwise. With isAll false, every flag is cleared. The totals
     * are recalculated before all rows are redrawn, but setPayState is not called here.
     */
    public void checkAll(boolean isAll) {

        if (isAll) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getIsbuy() != null) {
                    if (list.get(i).getIsbuy().equals("1") || list.get(i).getPrice() == 0) {
                        map.put(i + "", false);
                    } else map.put(i + "", true);
                } else if (list.get(i).getCourse_state() == 0 || list.get(i).getCourse_state() == 1) {
                    map.put(i + "", true);
                } else {
                    map.put(i + "", false);
                }
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                map.put(i + "", false);
            }
        }
        getData();
        notifyDataSetChanged();


    }

    /**
     * Example: rows 0 and 2 selected with ids 11 and 15 give "11,15". With nothing selected the
     * result is "". The isEmpty check keeps a comma from leading the string.
     */
    public String getLives() {
        String live_ids = "";
        for (int i = 0; i < list.size(); i++) {
            if (map.get(i + "")) {
                if (TextUtils.isEmpty(live_ids)) {
                    live_ids += list.get(i).getId();
                } else {
                    live_ids += ("," + list.get(i).getId());
                }
            }

        }
        return live_ids;
    }

    /**
     * Adds up the price of each selected row in double precision and counts those rows. It hands
     * the host the count as a string and the rounded sum.
     */
    public void getData() {
        int live_number = 0;
        double live_price = 0;
        for (int i = 0; i < list.size(); i++) {
            if (map.get(i + "")) {
                live_price = live_price + list.get(i).getPrice();
                live_number++;
            }
        }
        // BigDecimal(double) takes the exact binary value, and HALF_UP to two places strips the
        // sum's floating noise. For example, 0.1 + 0.2 = 0.30000000000000004 becomes 0.3.
        BigDecimal bigDecimal = new BigDecimal(live_price);
        live_price = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        ((EnrolmentCourseActivity) context).getTotal(live_number + "", live_price);
    }

    /**
     * Counts true flags over keys "0" to map.size()-1 and tells the host whether at least one
     * course is included.
     */
    private void setPayState() {
        int number = 0;
        for (int i = 0; i < map.size(); i++) {
            if (map.get(i + "")) {
                number++;
            }
        }
        if (number >= 1) {
            ((EnrolmentCourseActivity) context).includeCourses(true);
        } else {
            ((EnrolmentCourseActivity) context).includeCourses(false);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row views found in item_curriculum_section when the holder is created.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout liBuyLiveOption;
        TextView tvCourseName;
        RadioButton imgCurriculumSingle;
        RelativeLayout rlSingleClick;
        TextView tvAlreadyPurchased, tvStateBroadcast;


        public MyViewHolder(View itemView) {
            super(itemView);
            liBuyLiveOption = (LinearLayout) itemView.findViewById(R.id.li_buy_live_option);
            tvCourseName = (TextView) itemView.findViewById(R.id.tv_course_name);
            imgCurriculumSingle = (RadioButton) itemView.findViewById(R.id.img_curriculum_single);
            rlSingleClick = (RelativeLayout) itemView.findViewById(R.id.rl_single_click);
            tvAlreadyPurchased = (TextView) itemView.findViewById(R.id.tv_already_purchased);
            tvStateBroadcast = (TextView) itemView.findViewById(R.id.tv_state_broadcast);
        }

    }
}
