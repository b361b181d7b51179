/*
 * Shows BookInfo download records, one row per unit with unit name, book name, a state label and a
 * background that marks selection. While binding, getView records the position of each unit id and
 * the DownLoadButton of each position, so callers can turn a unit id into a row with getPosition
 * and reach its button with getButton. updateData, notifyData and notifyDataAll change an item's
 * state or selection flag and then redraw all rows.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.bean.DownLoadRecordEntity.BookInfo;
import me.dorbevo.talk.android.phone.db.mdao.MUnitDao;
import me.dorbevo.talk.android.phone.view.DownLoadButton;

public class DownLoadRecordAdapter extends BaseAdapter {
    private Context context;
    //存储课程下载的状态
    private List<BookInfo> mBookInfoList;
    /**
     * Unit id to the position last bound for it; only getView fills it, so a unit that has not
     * been shown yet has no entry.
     */
    private Map<Long, Integer> positions;
    /**
     * Position to the button of the row view currently bound there; each button appears under at
     * most one position.
     */
    private Map<Integer, DownLoadButton> buttons;
    private MUnitDao unitDao;
    private int state;
    private OnDownloadClickListener listener;

    public DownLoadRecordAdapter(Context context, List<BookInfo> list, OnDownloadClickListener listener) {
        this.context = context;
        this.mBookInfoList = list;
        unitDao = new MUnitDao(context);
        positions = new HashMap<>();
        buttons = new HashMap<>();
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return mBookInfoList == null ? 0 : mBookInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return mBookInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final BookInfo unitBean = mBookInfoList.get(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.down_load_record_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.unitNameRecordTv.setText(mBookInfoList.get(position).getUnit_name());
        holder.bookNameRecordTv.setText(mBookInfoList.get(position).getBook_name());
        // State 2 is labelled as downloaded, 0 as not downloaded and 1 as downloading; any other
        // value sets no label, so a recycled row keeps the text and color of its previous item.
        if(mBookInfoList.get(position).getState()==2){
            holder.unitStatusTv.setText("已下载");
            holder.unitStatusTv.setTextColor(Color.parseColor("#9ED04B"));
        }
        else if(mBookInfoList.get(position).getState()==0){
            holder.unitStatusTv.setText("未下载");
            holder.unitStatusTv.setTextColor(Color.parseColor("#999999"));
        }
        else if(mBookInfoList.get(position).getState()==1){
            holder.unitStatusTv.setText("正在下载");
            holder.unitStatusTv.setTextColor(Color.parseColor("#9ED04B"));
            // This runs on every bind of a state 1 row, including rebinds caused by scrolling or
            // notifyDataSetChanged, so the listener can be called for the same unit more than
            // once.
            listener.downloadStart(mBookInfoList.get(position));
        }


        // 记录单元 id 对应的位置和按钮
        positions.put(Long.parseLong("" + unitBean.getUnit_id()), position);
        // A recycled row view brings its button to a new position; removing its old entry first
        // keeps getButton from returning a button that now shows a different unit.
        buttons.values().remove(holder.downloadStateBtn);
        buttons.put(position, holder.downloadStateBtn);

         if(mBookInfoList.get(position).isSelect()){
             holder.downLoadItemLl.setBackgroundResource(R.color.bac_gray_harder);
        }else {
            holder.downLoadItemLl.setBackgroundResource(R.color.white);
        }
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.tv_unitname_record)
        TextView unitNameRecordTv;//课程名称
        @Bind(R.id.tv_bookname_record)
        TextView bookNameRecordTv;//课本名称
        @Bind(R.id.tv_unit_status_record)
        TextView unitStatusTv;//状态
        @Bind(R.id.ll_download_item)
        LinearLayout downLoadItemLl;
        @Bind(R.id.tv_download_state)
        DownLoadButton downloadStateBtn;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }

    }

    /**
     * Returns -1 for an id that no bound row has recorded.
     */
    public int getPosition(long id) {
        return positions.containsKey(id) ? positions.get(id) : -1;
    }

    public DownLoadButton getButton(int position) {
        return buttons.get(position);
    }

    public void setData(List<BookInfo> data) {
        this.mBookInfoList = data;
        notifyDataSetChanged();
    }

    /**
     * A negative position, such as the -1 from getPosition, or an empty list leaves the data
     * untouched; otherwise the item is marked state 2 and every row is redrawn.
     */
    public void updateData(int pos) {
        if (mBookInfoList.size()==0||pos<0){
            return;
        }
         mBookInfoList.get(pos).setState(2);
        notifyDataSetChanged();
    }

    public void notifyData(int pos){
        mBookInfoList.get(pos).setSelect(true);
        notifyDataSetChanged();
    }
    public void notifyDataAll(){
        for (BookInfo bookInfo:mBookInfoList){
            if(bookInfo.isSelect()){
                bookInfo.setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    public interface OnDownloadClickListener {
        void downloadStart(BookInfo unitBean);

        void downloadStop(long unitId);
    }
}
