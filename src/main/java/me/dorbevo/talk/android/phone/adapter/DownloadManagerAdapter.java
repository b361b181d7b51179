/*
 * Binds download tasks to rows that show a name and a DownLoadButton whose look follows the bean's
 * state, and sends button clicks to the listener to start or stop that download. Each bind also
 * records which row a download id sits in and which button a row holds. A progress callback can
 * then call getPosition and then getButton to update one button without rebinding the list. Both
 * maps are written only in getView.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.db.bean.DownloadBean;
import me.dorbevo.talk.android.phone.view.DownLoadButton;

/**
 * 下载管理中的任务列表. 像 DownLoadRecordAdapter 一样, 绑定时记下每个下载 id 所在的行
 * 和每行的状态按钮, 供下载进度回调直接更新按钮.
 * 状态: 0 失败, 3 等待, 4 已停止, 其它为下载中 (按钮显示进度).
 */
public class DownloadManagerAdapter extends BaseAdapter {
    private Context context;
    private List<DownloadBean> list;
    private OnDownloadClickListener listener;
    /**
     * 下载 id 到最近一次绑定时所在行
     */
    private Map<Long, Integer> positions;
    /**
     * 行到该行的状态按钮
     */
    private Map<Integer, DownLoadButton> buttons;

    public DownloadManagerAdapter(Context context, List<DownloadBean> list, OnDownloadClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
        positions = new HashMap<>();
        buttons = new HashMap<>();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_download_manager, null);
            holder = new ViewHolder();
            holder.tv_download_name = (TextView) convertView.findViewById(R.id.tv_download_name);
            holder.downloadStateBtn = (DownLoadButton) convertView.findViewById(R.id.tv_download_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DownloadBean bean = list.get(position);
        holder.tv_download_name.setText(bean.getDownload_name());
        // The state is captured at bind time, and the click handler below tests this captured
        // value, so a state change affects clicks only after the row is bound again.
        final int state = bean.getDownload_state();
        if (state == 4) {
            holder.downloadStateBtn.setComment();
        } else if (state == 3) {
            holder.downloadStateBtn.setWaitting();
        } else if (state == 0) {
            holder.downloadStateBtn.setFail();
        } else {
            holder.downloadStateBtn.setPercent(bean.getDownload_progress());
        }
        // 已停止或失败的点一下重新开始, 等待中和下载中的点一下停止
        holder.downloadStateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == 4 || state == 0) {
                    listener.downloadStart(bean);
                } else {
                    listener.downloadStop(bean);
                }
            }
        });
        // Row views are recycled, so stale entries are cleared before this bind is recorded: any
        // id that pointed to this row is dropped, and so is the row that last held this button.
        // Example: button B showed row 2 for id 7 and is then rebound to row 10 for id 15. The
        // entry from row 2 to B is removed, 10 now maps to B and 15 maps to 10. Id 7 still maps to
        // 2, so getButton(2) then returns null.
        positions.values().removeAll(Collections.singleton(position));
        buttons.values().removeAll(Collections.singleton(holder.downloadStateBtn));
        positions.put(bean.getDownload_id(), position);
        buttons.put(position, holder.downloadStateBtn);
        return convertView;
    }

    /**
     * 下载 id 所在的行; 该行还没绑定过时为 -1
     */
    public int getPosition(long id) {
        // containsKey is checked first because get on a missing id returns null, and unboxing that
        // null to int would throw.
        return positions.containsKey(id) ? positions.get(id) : -1;
    }

    /**
     * 该行的状态按钮; 没绑定过时为 null
     */
    public DownLoadButton getButton(int position) {
        return buttons.get(position);
    }

    class ViewHolder {
        TextView tv_download_name;
        DownLoadButton downloadStateBtn;
    }

    /**
     * 点击状态按钮: 开始或停止这个下载
     */
    public interface OnDownloadClickListener {
        void downloadStart(DownloadBean downloadBean);

        void downloadStop(DownloadBean downloadBean);
    }
}
