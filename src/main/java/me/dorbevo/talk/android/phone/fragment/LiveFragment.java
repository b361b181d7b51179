/*
 * Shows a horizontal strip of live-class cards above a paged list of on-demand series, both filled
 * from one request sent through liveHomeMiddle with the current type filter and page. onCreateView
 * binds the views, then runs initView, setListeners and setData in that order. Replies reach
 * onSuccess, which merges on-demand items into vodBeanList, replaces liveBeanList when live items
 * arrive, stores state, rebuilds the strip with initHead and refreshes MyBaseAdapter. page and
 * type are shared by swipe refresh, the filter dialog and the scroll-to-bottom detector: refreshes
 * and filter changes restart at page 1, reaching the bottom adds one, and a failure takes one
 * back.
 */
package me.dorbevo.talk.android.phone.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.BRIMELOR.base.BaseBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.DemandPlayAcvity;
import me.dorbevo.talk.android.phone.activity.LiveDetailsControllerActivity;
import me.dorbevo.talk.android.phone.activity.MoreLiveBroadcastActivity;
import me.dorbevo.talk.android.phone.activity.MyLiveCurriculumActivity;
import me.dorbevo.talk.android.phone.adapter.LoveStudyAdapter;
import me.dorbevo.talk.android.phone.bean.LiveHomeBean;
import me.dorbevo.talk.android.phone.middle.LiveHomeMiddle;
import me.dorbevo.talk.android.phone.utils.PicassoUtils;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.utils.ScreenUtil;
import me.dorbevo.talk.android.phone.utils.ToastUtil;
import me.dorbevo.talk.android.phone.view.MyScrollList;

/**
 * 直播 Fragment
 */
public class LiveFragment extends BaseFragment implements LoveStudyAdapter.OnViewClickLitener, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.title_tv)
    TextView title_tv;
    @Bind(R.id.title_student)
    View title_student;
    @Bind(R.id.mylistview)
    MyScrollList lv_task_order;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.scrollView)
    ScrollView scrollView;

    @Bind(R.id.btn_more_class)
    Button btn_more_class;
    @Bind(R.id.ll_choose)
    LinearLayout ll_choose;
    @Bind(R.id.ll_is_show)
    public LinearLayout ll_is_show;
    @Bind(R.id.tv_choose)
    public TextView tv_choose;
    @Bind(R.id.ll_scro)
    LinearLayout ll_scro;
    @Bind(R.id.tv_add_book)
    TextView tv_add_book;
    private LoveStudyAdapter loveStudyAdapter;
    private LiveHomeMiddle liveHomeMiddle;
    private LinearLayoutManager layoutManager;
    private View footerView;
    private MyBaseAdapter adapter;
    private Dialog dialog;
    /**
     * Grows page by page: a page-1 reply clears it first and later pages append to it.
     * MyBaseAdapter reads it directly for its count and rows.
     */
    private List<LiveHomeBean.DataBean.VodBean> vodBeanList = new ArrayList<>();//点播
    /**
     * Replaced as a whole only by a reply that carries live items, so a reply without any keeps
     * the previous cards.
     */
    private List<LiveHomeBean.DataBean.LiveBean> liveBeanList = new ArrayList<>();//直播
    /**
     * 1-based page number sent with each request. Only page 1 clears vodBeanList on success.
     */
    private int page = 1;
    /**
     * Filter code sent with each request. The dialog sets it to "0", "1" or "2", and it starts at
     * "0".
     */
    private String type = "0";
    /**
     * Shared by all four rows of the filter dialog. It dismisses through the dialog field, which
     * holds the most recently shown dialog.
     */
    View.OnClickListener doLiveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel:
                    dialog.dismiss();
                    break;
                case R.id.tv_all:
                    showMyprogressDialog();
                    tv_choose.setText("全部");
                    page = 1;
                    type = "0";
                    // onRefresh sends the request with the new type. The progress dialog shown
                    // above is hidden in onSuccess or onFailed.
                    onRefresh();
                    dialog.dismiss();
                    break;
                case R.id.tv_buy_ok:
                    showMyprogressDialog();
                    tv_choose.setText("已购买");
                    page = 1;
                    type = "1";
                    onRefresh();
                    dialog.dismiss();
                    break;
                case R.id.tv_buy_no:
                    showMyprogressDialog();
                    tv_choose.setText("未购买");
                    page = 1;
                    type = "2";
                    onRefresh();
                    dialog.dismiss();
                    break;

            }
        }
    };
    /**
     * Last state value from a reply, and it may become null. null leaves ll_is_show untouched, "0"
     * hides it and any other value shows it.
     */
    private String state = "";

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_live, null);
        // Must come before initView, which reads the bound fields.
        ButterKnife.bind(this, view);
        getActivity().getWindow().setBackgroundDrawable(null);
        initView(view);
        setListeners();
        // initView creates liveHomeMiddle, which setData needs to send the first request with page
        // 1 and type "0".
        setData();
        return view;
    }

    /**
     * Rebuilds the card strip from liveBeanList on each successful reply. It empties ll_scro first
     * so cards never pile up, then adds one card per live item, or a single placeholder card when
     * there are none. It also wires btn_more_class, tv_add_book and ll_choose, so before the first
     * successful reply this code has set no listener on them.
     */
    private void initHead() {
        ll_scro.removeAllViews();
        if (liveBeanList.size() != 0) {

            for (int i = 0; i < liveBeanList.size(); i++) {
                View view = View.inflate(getActivity(), R.layout.adapter_love_one_adapter, null);
                // A copy of i that the click listener below can capture. i itself is incremented
                // by the loop, so it can't be captured.
                int pos = i;
                RoundedImageView ivImageView = (RoundedImageView) view.findViewById(R.id.iv_imageView);
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
                TextView tvDeail = (TextView) view.findViewById(R.id.tv_deail);
                TextView tvState = (TextView) view.findViewById(R.id.tv_state);
                FrameLayout rl_live_clas = (FrameLayout) view.findViewById(R.id.rl_live_clas);
                ViewGroup.LayoutParams lp = rl_live_clas.getLayoutParams();
                // Card width is the screen width minus 80dp; for example, a 1080px screen at 3x
                // density gives 1080 - 240 = 840px.
                lp.width = ScreenUtil.getScreenWidth(getActivity()) - ScreenUtil.dp2px(80, getActivity());
                rl_live_clas.setLayoutParams(lp);
                Button btn_class = (Button) view.findViewById(R.id.btn_class);
                TagFlowLayout flowLayout = (TagFlowLayout) view.findViewById(R.id.id_flowlayout);

                PicassoUtils.show(getActivity(), liveBeanList.get(pos).getTeacher_avatar()
                        , ivImageView, R.mipmap.default_avatar);
                tvName.setText(liveBeanList.get(pos).getTeacher());
                tvTime.setText("上课时间：" + liveBeanList.get(pos).getBegin());
                tvDeail.setText(liveBeanList.get(pos).getName());
                // Each label string becomes one TextView chip with 4dp left and bottom margins.
                flowLayout.setAdapter(new TagAdapter<String>(liveBeanList.get(pos).getLabel()) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) View.inflate(getActivity(), R.layout.tv, null);
                        tv.setText(s);
                        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                                ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                        lp.setMargins(ScreenUtil.dp2px(4, getActivity()), ScreenUtil.dp2px(0, getActivity())
                                , ScreenUtil.dp2px(0, getActivity()), ScreenUtil.dp2px(4, getActivity()));
                        tv.setLayoutParams(lp);
                        return tv;
                    }
                });



                // live_state 1 gets red status text and the two-colour button; every other value
                // gets the grey look with a plain background.
                if (liveBeanList.get(pos).getLive_state() == 1) {
                    tvState.setText(getActivity().getResources().getString(R.string.zhiboz));
                    tvState.setTextColor(Color.parseColor("#F8314A"));
                    btn_class.setText(getActivity().getResources().getString(R.string.shangclass));
                    btn_class.setTag(pos);
                    ToastUtil.setViewColor(btn_class, R.drawable.live_btn_shap_shang_clas, R.drawable.live_btn_shap_shang_clas_green);
                } else {
                    tvState.setText(getActivity().getResources().getString(R.string.weikais));
                    tvState.setTextColor(Color.parseColor("#999999"));
                    btn_class.setTextColor(Color.parseColor("#999999"));
                    btn_class.setText(getActivity().getResources().getString(R.string.yiyuyue));
                    btn_class.setBackgroundResource(R.drawable.live_text_folw_shap);
                }
                // The listener is set in both branches, so a card that is not live also opens the
                // details screen and stores that card's sid and cid.
                btn_class.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), LiveDetailsControllerActivity.class);
                        intent.putExtra("isRecord", "1");
                        startActivity(intent);
                        PreferencesUtils.setLiveSID(liveBeanList.get(pos).getSid(), liveBeanList.get(pos).getCid());


                    }
                });
                ll_scro.addView(view);
            }
            ToastUtil.setViewColor(btn_more_class, R.drawable.live_btn_shap, R.drawable.live_btn_shap_green);
            btn_more_class.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), MoreLiveBroadcastActivity.class);
                    getActivity().startActivity(intent);
                }
            });
            // Only this branch makes btn_more_class visible; the placeholder branch leaves its
            // visibility as it was.
            btn_more_class.setVisibility(View.VISIBLE);

        } else {
            View view = View.inflate(getActivity(), R.layout.adapter_love_one_no, null);

            FrameLayout rl_live_clas = (FrameLayout) view.findViewById(R.id.rl_live_clas);
            LinearLayout ll_no_class = (LinearLayout) view.findViewById(R.id.ll_no_class);
            ViewGroup.LayoutParams lp = rl_live_clas.getLayoutParams();
            // The placeholder spans the screen width minus 40dp, which is wider than a live card.
            lp.width = ScreenUtil.getScreenWidth(getActivity()) - ScreenUtil.dp2px(40, getActivity());
            rl_live_clas.setLayoutParams(lp);
            ll_no_class.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), MoreLiveBroadcastActivity.class);
                    getActivity().startActivity(intent);

                }
            });
            ll_scro.addView(view);

        }
        // Runs only when there are no live cards; with cards present, ll_is_show keeps its current
        // visibility.
        if (liveBeanList.size() == 0 && state != null) {
            if (state.equals("0")) {
                ll_is_show.setVisibility(View.GONE);
            } else {
                ll_is_show.setVisibility(View.VISIBLE);
            }
        }
        tv_add_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), MyLiveCurriculumActivity.class);
                getActivity().startActivity(intent);
            }
        });
        ll_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChooseSelect();
            }
        });
    }


    @Override
    public void initView(View view) {
        super.initView(view);
        ToastUtil.setTitleColor(title_student);
        image.setVisibility(View.GONE);
        // Role 1 picks the first title, and any other role picks the second.
        if(PreferencesUtils.getUserInfo().getRole()==1){
            title_tv.setText("演播室");
        }else {
            title_tv.setText("放映厅");
        }
        layoutManager = new LinearLayoutManager(getActivity());
        loveStudyAdapter = new LoveStudyAdapter(getActivity(), vodBeanList, liveBeanList);
        // Inflated for each new view, so a recreated view never gets the old list's footer.
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_pullfooterlist, null);
        // The footer is added before setAdapter and sits after every row. onSuccess toggles its
        // two inner parts.
        lv_task_order.addFooterView(footerView);
        adapter = new MyBaseAdapter();
        lv_task_order.setAdapter(adapter);
        loveStudyAdapter.setOnItemClickLitener(this);
        liveHomeMiddle = new LiveHomeMiddle(this, getActivity());

    }

    @Override
    public void setData() {
        super.setData();
        liveHomeMiddle.getLiveList(type, page);
    }

    @Override
    public void setListeners() {
        super.setListeners();
        refreshLayout.setOnRefreshListener(LiveFragment.this);

        lv_task_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no header views the footer is at index vodBeanList.size(), so this check
                // filters it out; for example, 3 items give rows 0 to 2 and the footer at 3.
                if (position < vodBeanList.size()) {
                    Intent intent = new Intent(getActivity(), DemandPlayAcvity.class);
                    intent.putExtra("series_id", vodBeanList.get(position).getId());
                    intent.putExtra("series_id_id", vodBeanList.get(position).getIs_series());
                    getActivity().startActivity(intent);
                }
            }
        });

        // Detects when a scroll, including a fling, has come to rest after the finger lifts, then
        // asks for the next page if the bottom was reached.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            private int lastY = 0;
            // Message code that marks this handler's own messages; the handler ignores messages
            // with any other code.
            private int touchEventId = -9983761;
            // Built without a Looper argument, so it runs on the thread that set the listener,
            // here the main thread, which lets it read the views.
            Handler handlerStop = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    View scroller = (View) msg.obj;
                    if (msg.what == touchEventId) {
                        // If the position hasn't changed since the last poll, scrolling has
                        // stopped; otherwise the handler polls again 1ms later and records the new
                        // position.
                        if (lastY == scroller.getScrollY()) {
                            // 停止了
                            int measuredHeight = scrollView.getChildAt(0).getMeasuredHeight();
                            int scrollY = scrollView.getScrollY();
                            int height = scrollView.getHeight();
                            // Bottom test, for example: content 2000px, view 800px and scrollY
                            // 1200 give 2000 <= 2000. When the content is no taller than the view,
                            // the test holds at scrollY 0. It is skipped while a swipe refresh is
                            // running.
                            if (measuredHeight <= scrollY + height && !refreshLayout.isRefreshing()) {
                                //已经滑动到底部
                                System.out.println("已经滑动到底部=====");
                                setFootViewSstate(false);
                                // Every stop at the bottom outside a refresh asks for the next
                                // page; an empty reply for a later page leaves the list as it is.
                                page++;
                                liveHomeMiddle.getLiveList(type, page);


                            }
                        } else {
                            handlerStop.sendMessageDelayed(handlerStop
                                    .obtainMessage(touchEventId, scroller), 1);
                            // Stores where this poll saw the view, so the next poll can compare.
                            lastY = scroller.getScrollY();
                        }

                    }

                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // Polling starts 5ms after the finger lifts. lastY still holds the last
                        // position seen, so a lift without any scrolling is judged stopped at
                        // once.
                        handlerStop.sendMessageDelayed(
                                handlerStop.obtainMessage(touchEventId, v), 5);
                        break;
                    default:
                        break;
                }
                // Returning false leaves the touch to the ScrollView, so it still scrolls.
                return false;
            }
        });
    }

    private void setFootViewSstate(boolean flage) {
    }


    /**
     * Callback from loveStudyAdapter. It opens the player with the item's id only, without the
     * series flag that the list click adds.
     */
    @Override
    public void onItemClick(View view, int position) {

        Intent intent = new Intent(getActivity(), DemandPlayAcvity.class);
        intent.putExtra("series_id", vodBeanList.get(position).getId());
        getActivity().startActivity(intent);


    }

    @Override
    public void onItemLongClick(View view, int position) {
    }

    @Override
    public void onAllClick(LoveStudyAdapter.ViewHolderOne viewHolderOne) {
        setChooseSelect();
    }

    /**
     * Applies the same state rule as initHead to a row from loveStudyAdapter: null changes
     * nothing, "0" hides and anything else shows.
     */
    @Override
    public void onIsShow(LoveStudyAdapter.ViewHolderOne viewHolderOne) {
        if (state != null) {
            if (state.equals("0")) {
                viewHolderOne.ll_is_show.setVisibility(View.GONE);
            } else {
                viewHolderOne.ll_is_show.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds a fresh dialog on every call and keeps it in the dialog field so doLiveClickListener
     * can dismiss it. All four rows share that one listener, which tells them apart by id.
     */
    private void setChooseSelect() {
        dialog = new Dialog(getActivity(), R.style.dialogStyle);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragemet_live_select, null);
        dialog.setContentView(view);
        dialog.show();
        TextView tvCancle = (TextView) view.findViewById(R.id.cancel);
        TextView tv_all = (TextView) view.findViewById(R.id.tv_all);
        TextView tv_buy_ok = (TextView) view.findViewById(R.id.tv_buy_ok);
        TextView tv_buy_no = (TextView) view.findViewById(R.id.tv_buy_no);
        tvCancle.setOnClickListener(doLiveClickListener);
        tv_all.setOnClickListener(doLiveClickListener);
        tv_buy_ok.setOnClickListener(doLiveClickListener);
        tv_buy_no.setOnClickListener(doLiveClickListener);
    }

    /**
     * Only replies with status 1 and request code 1127 change the data. Every reply, whatever its
     * status, still stops the spinner and hides the progress dialog at the end.
     */
    @Override
    public void onSuccess(Object result, int requestCode) {
        super.onSuccess(result, requestCode);

        BaseBean baseBean = (BaseBean) result;
        if (baseBean.getStatus() == 1) {

            switch (requestCode) {
                case 1127://点播直播
                    LiveHomeBean liveHomeBean = (LiveHomeBean) result;

                    if (liveHomeBean.getData().getVod() != null && liveHomeBean.getData().getVod().size() != 0) {
                        // Only a page-1 reply starts the list over; later pages append.
                        if (page == 1) {
                            vodBeanList.clear();
                        }
                        vodBeanList.addAll(liveHomeBean.getData().getVod());
                        // More than 5 rows in total shows ll_footer, otherwise ll_footer_no; for
                        // example, 5 rows from page 1 plus 4 from page 2 give 9, which shows
                        // ll_footer.
                        if (vodBeanList.size() > 5) {
                            footerView.findViewById(R.id.ll_footer_no).setVisibility(View.GONE);
                            footerView.findViewById(R.id.ll_footer).setVisibility(View.VISIBLE);
                        } else {
                            footerView.findViewById(R.id.ll_footer_no).setVisibility(View.VISIBLE);
                            footerView.findViewById(R.id.ll_footer).setVisibility(View.GONE);
                        }
                    } else {
                        if (page == 1) {
                            vodBeanList.clear();
                        }
                        footerView.findViewById(R.id.ll_footer_no).setVisibility(View.VISIBLE);
                        footerView.findViewById(R.id.ll_footer).setVisibility(View.GONE);

                    }
                    // Live items are replaced only when the reply has some, so an empty live part
                    // keeps the old cards.
                    if (liveHomeBean.getData().getLive() != null && liveHomeBean.getData().getLive().size() != 0) {
                        liveBeanList.clear();
                        liveBeanList.addAll(liveHomeBean.getData().getLive());
                    }

                    // Taken from every handled reply, even one without live items. It may be null,
                    // and both places that read it check for that.
                    state = liveHomeBean.getData().getState();

                    // initHead and notifyDataSetChanged both read the lists updated above, so they
                    // must run after them.
                    initHead();
                    adapter.notifyDataSetChanged();

                    break;
                default:
                    break;
            }
        }


        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        hideMyprogressDialog();
    }

    @Override
    public void onFailed(int requestCode) {
        hideMyprogressDialog();
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // Takes back the page the failed request asked for, so the next stop at the bottom asks
        // for it again; for example, page 3 fails, page becomes 2, and the next stop asks for 3.
        // Page 1 stays 1.
        if (page > 1) {
            page--;
        }
        setFootViewSstate(true);
        super.onFailed(requestCode);
    }

    /**
     * Called by the swipe gesture and by the filter dialog. Page 1 makes the reply replace
     * vodBeanList rather than extend it.
     */
    @Override
    public void onRefresh() {
        page = 1;
        liveHomeMiddle.getLiveList(type, page);

    }


    /**
     * Shows vodBeanList in lv_task_order by reading the fragment's list directly, so changes to
     * the list reach the screen after notifyDataSetChanged.
     */
    class MyBaseAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return vodBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, boxed, not the bean. The item click reads vodBeanList
            // directly instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {
            ViewHolderTwo viewHolderTwo;
            // Inflates a row only when no recycled view is offered; a recycled row carries its
            // ViewHolderTwo in its tag.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.adapter_love_two, null);

                viewHolderTwo = new ViewHolderTwo(convertView);

                convertView.setTag(viewHolderTwo);
            } else {
                viewHolderTwo = (ViewHolderTwo) convertView.getTag();
            }
            if (vodBeanList.size() != 0) {
                PicassoUtils.show(getActivity(), vodBeanList.get(pos).getSeries_image()
                        , viewHolderTwo.ivImmage, R.color.gray);
                viewHolderTwo.tvTitle.setText(vodBeanList.get(pos).getName());
                viewHolderTwo.tvName.setText(vodBeanList.get(pos).getTeacher() + "-" + vodBeanList.get(pos).getTeacher_title());
                // Equal count and total show the finished total, otherwise the count so far; for
                // example, 12 of 12 gives "12节全" and 8 of 12 gives "更新至8节课".
                if (vodBeanList.get(pos).getSeries_num().equals(vodBeanList.get(pos).getSeries_total())
                        ) {
                    viewHolderTwo.tvTime.setText("时长：" + vodBeanList.get(pos).getSeries_total() + "节全");
                } else {
                    viewHolderTwo.tvTime.setText("时长：更新至" + vodBeanList.get(pos).getSeries_num() + "节课");

                }
                // Only the exact text "0.00" counts as free; for example, "19.90" shows "19.90元".
                if (vodBeanList.get(pos).getPrice().equals("0.00")) {
                    viewHolderTwo.tvPrice.setText("免费");

                } else {
                    viewHolderTwo.tvPrice.setText(vodBeanList.get(pos).getPrice() + "元");
                }
                viewHolderTwo.tvNum.setText(vodBeanList.get(pos).getApply_num() + "人已购买");
            }

            return convertView;

        }


        /**
         * Holds the six views of one row. The constructor fills them from the row through
         * ButterKnife.
         */
        class ViewHolderTwo {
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
                ButterKnife.bind(this, itemView);
            }


        }

    }
}
