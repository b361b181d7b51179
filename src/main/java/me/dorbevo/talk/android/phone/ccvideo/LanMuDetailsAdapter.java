/*
 * Fills a list or grid with one row per entry of a course list, showing name, teacher, keywords, a
 * cover image and, for series, an episode-count label. getView inflates adapter_lanmu_details only
 * when no recycled row is passed in, and keeps the row's ViewHodle in the view's tag. On every
 * call it rebinds all fields from the entry at that position.
 */
package me.dorbevo.talk.android.phone.ccvideo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

import me.dorbevo.talk.android.phone.R;

public class LanMuDetailsAdapter extends BaseAdapter {

    private List<WeiCourseListBean.DataEntity> category;
    private Context context;

    public LanMuDetailsAdapter(Context context, List<WeiCourseListBean.DataEntity> category) {
        this.context = context;
        this.category = category;
    }

    @Override
    public int getCount() {
        return category.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHodle hodle;
        if (view == null) {
            view = View.inflate(context, R.layout.adapter_lanmu_details, null);
            hodle = new ViewHodle(view);
            view.setTag(hodle);
        } else {
            hodle = (ViewHodle) view.getTag();
        }
        // Visibility is set in both branches because a recycled row may still carry the state
        // another entry left on it.
        if (category.get(i).getIs_series().equals("0")) {
            hodle.tv_num.setVisibility(View.GONE);
        } else {
            hodle.tv_num.setVisibility(View.VISIBLE);
        }
        // This is an exact string compare done before trimming. Total "10" with num "10" gives
        // "10节全", while num "7" gives "更新至第7节"; "10" and "10 " count as different.
        if (category.get(i).getSeries_total().equals(category.get(i).getSeries_num())) {
            hodle.tv_num.setText(category.get(i).getSeries_num().trim() + "节全");
        } else {

            hodle.tv_num.setText("更新至第" + category.get(i).getSeries_num().trim() + "节");
        }

        hodle.tv_name.setText(category.get(i).getSeries_name());
        // Each entry needs at least one course, since the teacher shown is taken from the first
        // course.
        hodle.tv_teacher.setText("讲师：" + category.get(i).getCourses().get(0).getTeacher());
        hodle.tv_keyword.setText("关键字：" + category.get(i).getKeywords());
        Picasso.with(context).load(category.get(i).getSeries_image()).placeholder(R.mipmap.shude).error(R.mipmap.shude).into(hodle.imageView);
        return view;
    }

    static class ViewHodle {
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_teacher)
        TextView tv_teacher;
        @Bind(R.id.tv_keyword)
        TextView tv_keyword;
        @Bind(R.id.iv_lanmu_dea)
        RoundedImageView imageView;
        @Bind(R.id.tv_num)
        TextView tv_num;

        ViewHodle(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
