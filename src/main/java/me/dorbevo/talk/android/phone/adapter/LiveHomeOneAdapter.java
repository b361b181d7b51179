/*
 * Shows live lessons on the live home screen as a RecyclerView list, one card per LiveBean.
 * onCreateViewHolder inflates one card layout, and its ViewHolder gets its views through
 * ButterKnife. onBindViewHolder fills the card from the bean at that position: teacher avatar and
 * name, start time and lesson name. It also adds a tag cloud of labels, plus a state text and
 * button label chosen by live_state. A click listener can be set through setOnItemClickLitener.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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
import me.dorbevo.talk.android.phone.bean.LiveHomeBean;
import me.dorbevo.talk.android.phone.utils.PicassoUtils;
import me.dorbevo.talk.android.phone.utils.ToastUtil;

/**
 * 直播首页适配器
 */

public class LiveHomeOneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private static final int TYPE_NO=0;//空
    private static final int TYPE_OK=2;//有数据

    private List<LiveHomeBean.DataBean.LiveBean> liveBeanList;
    private LayoutInflater mInflater;

    public LiveHomeOneAdapter(Context context, List<LiveHomeBean.DataBean.LiveBean> liveBeanList){
        this.context=context;
        this.liveBeanList=liveBeanList;
        // The inflater is cached so each bind can inflate tag views for the flow layout without
        // looking it up again.
        mInflater=LayoutInflater.from(context);
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses this same layout and holder class.
        View view =mInflater.inflate(R.layout.adapter_love_one_adapter,parent,false);
        RecyclerView.ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        final ViewHolder holderOne = (ViewHolder) holder;
        // Each row binds the list entry at its own position.
        if(liveBeanList.size()!=0) {
            int position = pos;
            ToastUtil.setViewColor(holderOne.btn_class, R.drawable.live_btn_shap_shang_clas, R.drawable.live_btn_shap_shang_clas_green);
            PicassoUtils.show(context, liveBeanList.get(position).getTeacher_avatar(), holderOne.ivImageView);
            holderOne.tvName.setText(liveBeanList.get(position).getTeacher());
            holderOne.tvTime.setText("上课时间：" + liveBeanList.get(position).getBegin());
            holderOne.tvDeail.setText(liveBeanList.get(position).getName());

            // A new TagAdapter is set on every bind, so a recycled holder shows only this lesson's
            // labels; inside getView, position is the label's index in the list, not the row's.
            holderOne.flowLayout.setAdapter(new TagAdapter<String>(liveBeanList.get(position).getLabel()) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Each label is a TextView inflated from R.layout.tv, with the flow layout
                    // given as parent for layout params but not attached to it.
                    TextView tv = (TextView) mInflater.inflate(R.layout.tv, holderOne.flowLayout, false);
                    tv.setText(s);
                    return tv;
                }
            });

            // A live_state of 1 means live now, with red state text and a class button; any other
            // value shows not started in grey and a booked label.
            if (liveBeanList.get(position).getLive_state() == 1) {
                holderOne.tvState.setText("直播中");
                holderOne.tvState.setTextColor(Color.parseColor("#F8314A"));
                holderOne.btn_class.setText("上课");
            } else {
                holderOne.tvState.setText("直播未开始");
                holderOne.tvState.setTextColor(Color.parseColor("#999999"));
                holderOne.btn_class.setText("已预约");
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows liveBeanList's size.
        return liveBeanList.size();
    }




    // recyclerView的点击事件
    //点击外部声明个Litener;
    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }
    /**
     * Kept for click callbacks; setting it again replaces the previous listener.
     */
    private OnItemClickLitener mOnItemClickLitener;
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }






    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name) TextView tvName;
        @Bind(R.id.tv_time) TextView tvTime;
        @Bind(R.id.tv_deail) TextView tvDeail;
        @Bind(R.id.iv_imageView) RoundedImageView ivImageView;
        @Bind(R.id.tv_state) TextView tvState;
        @Bind(R.id.rl_live_clas) FrameLayout rl_live_clas;
        @Bind(R.id.btn_class) Button btn_class;
        @Bind(R.id.ll_class_detal) LinearLayout ll_class_detal;
        @Bind(R.id.id_flowlayout) TagFlowLayout flowLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields by id through LiveHomeOneAdapter$ViewHolder$$ViewBinder.
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ViewHolderTwo extends RecyclerView.ViewHolder {


        public ViewHolderTwo(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
