/*
 * Lists the past submissions of one practice, showing the shared name, each submission's creation
 * time, and its score with "分" appended. Each row's analysis button calls getData on the hosting
 * MockHistoryActivity with that row's record ID, so the context passed in must be that activity.
 * The list is kept by reference and read on every call to getCount and getView.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.MockHistoryActivity;
import me.dorbevo.talk.android.phone.bean.MockHistoryBean;

public class MockHistoryAdapter extends BaseAdapter {
    Context context;
    List<MockHistoryBean.DataEntity.Commit_list> list;
    String name;
    String practice_id;
    public MockHistoryAdapter(Context context, List<MockHistoryBean.DataEntity.Commit_list> list, String name,String practice_id) {
        this.context = context;
        this.list = list;
        this.name = name;
        this.practice_id = practice_id;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.mock_history_item, null);
            holder.tv_mock_exam_history = (TextView) view.findViewById(R.id.tv_mock_exam_history);
            holder.tv_over_time = (TextView) view.findViewById(R.id.tv_over_time);
            holder.tv_total_points = (TextView) view.findViewById(R.id.tv_total_points);
            holder.btn_performance_analysis = (Button) view.findViewById(R.id.btn_performance_analysis);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The same name appears on every row; only the time and score differ between rows.
        holder.tv_mock_exam_history.setText(name);
        holder.tv_over_time.setText(list.get(i).getCreate_time());
        holder.tv_total_points.setText(list.get(i).getScore() + "分");
        // The listener is set again on each bind, so a recycled button asks for the record of the
        // row it now shows.
        holder.btn_performance_analysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ((MockHistoryActivity)context).getData(list.get(i).getRecord_id());

            }
        });
        return view;
    }

    class ViewHolder {
        TextView tv_mock_exam_history;
        TextView tv_over_time;
        TextView tv_total_points;
        Button btn_performance_analysis;

    }
}
