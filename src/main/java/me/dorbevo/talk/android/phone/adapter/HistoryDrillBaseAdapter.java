/*
 * Shows homework records as rows with the item name, a countdown to its end time, a completion
 * progress bar and an icon that appears only when a comment exists. The first row's name gets an
 * extra highlighted badge. Row views are recycled, so each bind sets every view again, starting or
 * stopping the countdown according to how much time remains.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.bean.HomeWorkBean.DataBean.ListBean;
import me.dorbevo.talk.android.phone.utils.DateUtils;
import me.dorbevo.talk.android.phone.utils.Utils;

public class HistoryDrillBaseAdapter extends BaseAdapter{
    private Context context;
    private List<ListBean> listBeen;
    public HistoryDrillBaseAdapter(Context context,List<ListBean> listBeens){
        this.context=context;
        this.listBeen=listBeens;
    }
    @Override
    public int getCount() {
        return listBeen.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns 0 instead of the list element, so callers cannot get a record through getItem.
        return 0;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if(convertView==null){
             convertView=View.inflate(context, R.layout.activity_history_drill_item,null);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder)convertView.getTag();

        }
        ListBean listBean=listBeen.get(i);
        // Only position 0 gets the badge; str is the name, two spaces and the badge text, and the
        // spans cover just the badge. For a name of "Unit 1" the badge starts at index 8 and ends
        // at 11, since indexOf takes the first match.
        if(i==0){
            String str = listBean.getName()+"  "+" 新 ";
            int tStart = str.indexOf(" 新 ");
            int tEnd = tStart + " 新 ".length();
            SpannableStringBuilder style = new SpannableStringBuilder(str);
            style.setSpan(new AbsoluteSizeSpan(Utils.dip2px(context,14)), tStart, tEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.ceng)), tStart, tEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(Color.WHITE), tStart, tEnd,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            viewHolder.tv_class_name.setText(style);
        }else{
            viewHolder.tv_class_name.setText(listBean.getName());
        }
       // Milliseconds left until the end time; zero or less means the end has passed.
       Long time= DateUtils.getTime(listBean.getEnd_time())-System.currentTimeMillis();
      Log.e("time",time+"==="+DateUtils.getTime(listBean.getEnd_time())+"----"+System.currentTimeMillis());
        if(time>0){
            viewHolder.tv_time.start(time);
        }else{
            // A past end time stops any countdown the recycled view was running and shows all
            // zeros.
            viewHolder.tv_time.stop();
            viewHolder.tv_time.allShowZero();
        }
        // 86,400,000 ms is one day; only when more than that remains is the first flag set, which
        // in CountdownView's customTimeShow turns on the day field.
        if( time>24*60*60*1000){
            viewHolder.tv_time.customTimeShow(true, true, true, true,   false);

        }else{
            viewHolder.tv_time.customTimeShow(false, true, true, true,   false);
        }

        viewHolder.pb_over.setProgress(Integer.valueOf(listBean.getPercent()));
        // The icon shows only for a non-empty comment; a null or empty comment hides it with GONE,
        // which also removes its space.
        if(!TextUtils.isEmpty(listBean.getComment())){
            viewHolder.iv_pingjia.setVisibility(View.VISIBLE);
        }else{
            viewHolder.iv_pingjia.setVisibility(View.GONE);
        }
        return convertView;
    }
    class ViewHolder {
        @Bind(R.id.tv_class_name)TextView tv_class_name;
        @Bind(R.id.tv_count_time)CountdownView tv_time;
        @Bind(R.id.pb_over)ProgressBar pb_over;
        @Bind(R.id.iv_pingjia)ImageView iv_pingjia;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
