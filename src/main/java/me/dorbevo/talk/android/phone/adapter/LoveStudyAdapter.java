/*
 * Drives a RecyclerView made of the items of vodBeanList followed by one footer row, and also
 * holds a binding path that fills a ViewHolderOne with one card per liveBeanList entry.
 * getItemCount adds one to the vodBeanList size, getItemViewType marks the last position as the
 * footer, and onCreateViewHolder turns that type into a ViewHolderBottom and every other type into
 * a ViewHolderTwo. onBindViewHolder then chooses its work by the holder's class. Row clicks, the
 * ViewHolderOne bind and its choose area are reported through an optional OnViewClickLitener,
 * while the adapter itself toasts the tag of buttons on live entries.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.MoreLiveBroadcastActivity;
import me.dorbevo.talk.android.phone.bean.LiveHomeBean;
import me.dorbevo.talk.android.phone.fragment.LiveFragment;
import me.dorbevo.talk.android.phone.utils.PicassoUtils;
import me.dorbevo.talk.android.phone.utils.ScreenUtil;
import me.dorbevo.talk.android.phone.utils.ToastUtil;

public class LoveStudyAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private List<LiveHomeBean.DataBean.VodBean> vodBeanList;
    private List<LiveHomeBean.DataBean.LiveBean> liveBeanList;
    private LiveFragment liveFragment;

    /**
     * Keeps the given list objects, not copies, so later changes to them show on the next bind.
     * vodBeanList must be non-null because getItemCount reads its size.
     */
    public LoveStudyAdapter(Context context, List<LiveHomeBean.DataBean.VodBean> vodBeanList, List<LiveHomeBean.DataBean.LiveBean> liveBeanList) {
        this.context = context;
        this.vodBeanList = vodBeanList;
        this.liveBeanList = liveBeanList;

    }

    /**
     * Adapter-wide, not per holder: once the cards are built, isOne stays true and later
     * ViewHolderOne binds leave them as they are. Nothing in this class resets either flag.
     */
    private boolean isOne = false;
    /**
     * Set right after the placeholder view is added, so that view is added at most once.
     */
    private boolean isTWO = false;
    private final int TYPE_ONE = -10;
    private final int TYPE_TWO = 1;
    private final int TYPE_BOTTON = -20;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer type gives a ViewHolderBottom; any other type, which getItemViewType makes
        // the row's position, gives a ViewHolderTwo.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_BOTTON) {
            holder = new ViewHolderBottom(View.inflate(context, R.layout.item_pullfooterlist, null));
        } else {
            holder = new ViewHolderTwo(View.inflate(context, R.layout.adapter_love_two, null));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolderOne) {  //直播课

            final ViewHolderOne holderOne = (ViewHolderOne) holder;
            // Cards are built only on the first bind that sees a non-empty liveBeanList.
            // removeAllViews first clears whatever ll_scro held, such as a placeholder added by
            // the branch below.
            if (!isOne && liveBeanList.size() != 0) {
                holderOne.ll_scro.removeAllViews();
                for (int i = 0; i < liveBeanList.size(); i++) {
                    View view = View.inflate(context, R.layout.adapter_love_one_adapter, null);     //直播课
                    // pos is the liveBeanList index; it becomes the button tag below so onClick
                    // can show it.
                    final int pos = i;
                    RoundedImageView ivImageView = (RoundedImageView) view.findViewById(R.id.iv_imageView);
                    TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                    TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
                    TextView tvDeail = (TextView) view.findViewById(R.id.tv_deail);

                    TextView tvState = (TextView) view.findViewById(R.id.tv_state);

                    FrameLayout rl_live_clas = (FrameLayout) view.findViewById(R.id.rl_live_clas);
                    ViewGroup.LayoutParams lp = rl_live_clas.getLayoutParams();
                    // Gives each card a fixed width of screen width minus 80 dp. With 1080 from
                    // getScreenWidth and 240 from dp2px, the card is 840 wide.
                    lp.width = ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(80, context);
                    rl_live_clas.setLayoutParams(lp);

                    final Button btn_class = (Button) view.findViewById(R.id.btn_class);
                    TagFlowLayout flowLayout = (TagFlowLayout) view.findViewById(R.id.id_flowlayout);
                    PicassoUtils.show(context, liveBeanList.get(pos).getTeacher_avatar(), ivImageView);
                    tvName.setText(liveBeanList.get(pos).getTeacher());
                    tvTime.setText("上课时间：" + liveBeanList.get(pos).getBegin());
                    tvDeail.setText(liveBeanList.get(pos).getName());

                    // Adds one label view per string in the entry's getLabel list; R.layout.tv
                    // must have a TextView root for the cast to work.
                    flowLayout.setAdapter(new TagAdapter<String>(liveBeanList.get(pos).getLabel()) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            TextView tv = (TextView) View.inflate(context, R.layout.tv, null);
                            tv.setText(s);
                            return tv;
                        }
                    });

                    // State 1 gets red state text, the class button text, the tag and this adapter
                    // as click listener. Any other value gets grey text, the reserved text and a
                    // fixed background, with no listener set here.
                    if (liveBeanList.get(pos).getLive_state() == 1) {                                     //1 直播中
                        tvState.setText(context.getResources().getString(R.string.zhiboz));
                        tvState.setTextColor(Color.parseColor("#F8314A"));
                        btn_class.setText(context.getResources().getString(R.string.shangclass));
                        btn_class.setTag(pos);
                        btn_class.setOnClickListener(this);
                        ToastUtil.setViewColor(btn_class, R.drawable.live_btn_shap_shang_clas, R.drawable.live_btn_shap_shang_clas_green);
                    } else {
                        tvState.setText(context.getResources().getString(R.string.weikais));
                        tvState.setTextColor(Color.parseColor("#999999"));
                        btn_class.setTextColor(Color.parseColor("#999999"));
                        btn_class.setText(context.getResources().getString(R.string.yiyuyue));
                         btn_class.setBackgroundResource(R.drawable.live_text_folw_shap);
                    }

                    holderOne.ll_scro.addView(view);
                }
                isOne = true;
                ToastUtil.setViewColor(holderOne.btn_more_class, R.drawable.live_btn_shap, R.drawable.live_btn_shap_green);
                holderOne.btn_more_class.setOnClickListener(new View.OnClickListener() {      //查看更多
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, MoreLiveBroadcastActivity.class);
                        context.startActivity(intent);
                    }
                });
                // The more button is made visible only in this card-building branch, after its
                // listener is attached.
                holderOne.btn_more_class.setVisibility(View.VISIBLE);
            } else if (!isTWO) {
                // Shown when this bind builds no cards. The placeholder is 40 dp narrower than the
                // screen, and its ll_no_class area opens the same MoreLiveBroadcastActivity as the
                // more button.
                View view = View.inflate(context, R.layout.adapter_love_one_no, null);
                FrameLayout rl_live_clas = (FrameLayout) view.findViewById(R.id.rl_live_clas);
                LinearLayout ll_no_class = (LinearLayout) view.findViewById(R.id.ll_no_class);
                ViewGroup.LayoutParams lp = rl_live_clas.getLayoutParams();
                lp.width = ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(40, context);
                rl_live_clas.setLayoutParams(lp);
                ll_no_class.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, MoreLiveBroadcastActivity.class);
                        context.startActivity(intent);
                    }
                });
                holderOne.ll_scro.addView(view);
                isTWO = true;
            }
            // Runs on every ViewHolderOne bind after any cards or placeholder are added, so the
            // listener gets the holder with ll_scro as this bind left it.
            if (itemClickIntus != null) {
                itemClickIntus.onIsShow(holderOne);
            }
            // Each bind sets a fresh listener; setOnClickListener replaces the previous one, so
            // repeated binds do not stack them.
            holderOne.tv_add_book.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.show("chakanquanbu");
                }
            });

            holderOne.ll_choose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The null check runs at click time, so a listener set after binding is still
                    // used.
                    if (itemClickIntus != null) {
                        itemClickIntus.onAllClick(holderOne);
                    }
                }
            });
        } else if (holder instanceof ViewHolderBottom) { //底部
            ViewHolderBottom bottom = (ViewHolderBottom) holder;
            // The footer always shows ll_footer_history_no and hides ll_footer.
            bottom.ll_footer_history_no.setVisibility(View.VISIBLE);
            bottom.ll_footer.setVisibility(View.GONE);
        } else if (holder instanceof ViewHolderTwo) {

            // The position is used directly as the vodBeanList index because the footer is last.
            // With 3 items, positions 0 to 2 are rows and 3 is the footer.
            final int pos = position;
            if (vodBeanList.size() != 0) {
                ViewHolderTwo viewHolderTwo = (ViewHolderTwo) holder;
                PicassoUtils.show(context, vodBeanList.get(pos).getSeries_image(), viewHolderTwo.ivImmage,R.mipmap.shude,R.mipmap.shude);
                viewHolderTwo.tvTitle.setText(vodBeanList.get(pos).getName());
                viewHolderTwo.tvName.setText(vodBeanList.get(pos).getTeacher() + "-" + vodBeanList.get(pos).getTeacher_title());
                // When the count equals the total, for example 12 and 12, the text gives the total
                // with 节全. Otherwise, for example 8 of 12, it gives 更新至 with the current count 8.
                if (vodBeanList.get(pos).getSeries_num().equals(vodBeanList.get(pos).getSeries_total())) {
                    viewHolderTwo.tvTime.setText("时长：" + vodBeanList.get(pos).getSeries_total() + "节全");
                } else {
                    viewHolderTwo.tvTime.setText("时长：更新至" + vodBeanList.get(pos).getSeries_num() + "节课");
                }
                viewHolderTwo.tvPrice.setText(vodBeanList.get(pos).getPrice() + "元");
                viewHolderTwo.tvNum.setText(vodBeanList.get(pos).getApply_num() + "人已购买");
                // Reports the clicked row view and its list index to the listener, if one is set
                // at click time.
                viewHolderTwo.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickIntus != null) {
                            itemClickIntus.onItemClick(v, pos);
                        }
                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        // Adds one position for the footer: 0 items give 1, and 5 items give 6.
        return vodBeanList.size() + 1;       //底部+1
    }

    @Override
    public int getItemViewType(int position) {
        // The last position returns TYPE_BOTTON (-20); every other position returns itself as its
        // type. With 3 items, positions 0, 1 and 2 get types 0, 1 and 2, and position 3 gets -20.
        return position + 1 == getItemCount() ? TYPE_BOTTON : position;
    }


    @Override
    public void onClick(View v) {
        // Reached only from buttons of entries with live state 1, whose tag holds their
        // liveBeanList index, so the toast shows that index.
        ToastUtil.show(v.getTag());
    }

    /**
     * 底部
     */
    public static class ViewHolderBottom extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_footer_history_no)
        LinearLayout ll_footer_history_no;
        @Bind(R.id.ll_footer)
        LinearLayout ll_footer;

        public ViewHolderBottom(View itemView) {
            super(itemView);
            // Fills the @Bind fields through the generated ViewBinder; if item_pullfooterlist
            // lacks either id, this throws.
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ViewHolderOne extends RecyclerView.ViewHolder {
        @Bind(R.id.btn_more_class)
        Button btn_more_class;
        @Bind(R.id.ll_choose)
        LinearLayout ll_choose;
        /**
         * ll_is_show and tv_choose are public, unlike the other fields, so an OnViewClickLitener
         * in another package can reach them through the holder it receives.
         */
        @Bind(R.id.ll_is_show)
        public LinearLayout ll_is_show;
        @Bind(R.id.tv_choose)
        public TextView tv_choose;
        @Bind(R.id.ll_scro)
        LinearLayout ll_scro;
        @Bind(R.id.tv_add_book)
        TextView tv_add_book;

        public ViewHolderOne(View itemView) {
            super(itemView);
            // Fills all six @Bind fields at once; any missing id makes construction throw.
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ViewHolderTwo extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_immage)
        RoundedImageView ivImmage;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_num)
        TextView tvNum;
        @Bind(R.id.tv_price)
        TextView tvPrice;

        public ViewHolderTwo(View itemView) {
            super(itemView);
            // adapter_love_two must contain every bound id, or construction throws.
            ButterKnife.bind(this, itemView);
        }
    }

    //创建一个回调接口
    public interface OnViewClickLitener {
        /**
         * Receives the clicked row view and its vodBeanList index from a ViewHolderTwo click.
         */
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);

        /**
         * Receives the holder on every ViewHolderOne bind, once ll_scro has been filled.
         */
        void onIsShow(ViewHolderOne holder);

        /**
         * Receives the holder when its ll_choose area is clicked.
         */
        void onAllClick(ViewHolderOne holder);
    }

    /**
     * Replaces any earlier listener. Passing null turns the callbacks off, since every call site
     * checks for null.
     */
    public void setOnItemClickLitener(OnViewClickLitener mOnItemClickLitener) {
        this.itemClickIntus = mOnItemClickLitener;
    }

    private OnViewClickLitener itemClickIntus;

    private String state;
}
