/*
 * Lists recommended items in one of two modes chosen by is_series. With "1", the rows are the
 * courses of the first Recommend entry; each is labelled free or not, and rl_ZBZ marks rows whose
 * id equals course_id. Otherwise each Recommend entry is a row with a series label. getCount and
 * getView branch on the same flag, and the row height is set per mode when a row is first
 * inflated.
 */
package me.dorbevo.talk.android.phone.ccvideo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.utils.ScreenUtil;

public class WeiCourePlayAdapter extends BaseAdapter {

    private List<WeiCourseDetailBean.DataEntity.Recommend> seriesList;
    private Context context;
    private String is_series;
    private String course_id;

    public WeiCourePlayAdapter(Context context, List<WeiCourseDetailBean.DataEntity.Recommend> seriesList, String is_series, String course_id) {
        this.context = context;
        this.seriesList = seriesList;
        this.is_series = is_series;
        this.course_id = course_id;

    }

    @Override
    public int getCount() {
        // For "1" the list must hold at least one entry, as only the first is read. For example, a
        // first entry with 5 courses gives 5 rows whatever the list size.
        return
                is_series.equals("1") ? seriesList.get(0).getCourses().size() : seriesList.size();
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
            view = View.inflate(context, R.layout.adapter_class_pull, null);
            hodle = new ViewHodle(view);
            // Height is fixed only on inflation, and recycled rows keep it. That holds because
            // is_series is set only in the constructor.
            ViewGroup.LayoutParams layoutParams = hodle.match_league_roung_item_ll.getLayoutParams();
            if (is_series.equals("1")) {
                // For example, with a 1080 px screen and dp2px(30, context) giving 90: (1080 − 90)
                // / 2 × 0.549 = 271.755, which is cast to 271.
                layoutParams.height = (int) ((ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(30, context)) / 2 * 0.549);
            } else {
                // With the same screen and dp2px(40, context) giving 120: (1080 − 120) / 3 × 1.37
                // = 438.4, which is cast to 438.
                layoutParams.height = (int) ((ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(40, context)) / 3 * 1.37);
            }
            hodle.match_league_roung_item_ll.setLayoutParams(layoutParams);
            view.setTag(hodle);
        } else {
            hodle = (ViewHodle) view.getTag();
        }
        if (is_series.equals("1")) {
            WeiCourseDetailBean.DataEntity.Recommend.Courses seriesListbean = seriesList.get(0).getCourses().get(i);
            hodle.tv_flag.setVisibility(View.VISIBLE);
            hodle.tv_up_name.setVisibility(View.GONE);
            // Isfree "0" shows the 免费 label; any other value shows the second label.
            if (seriesListbean.getIsfree().equals("0")) {
                hodle.tv_flag.setText("免费");
            } else {
                hodle.tv_flag.setText("B.D.博士");
            }

            // The item's course id is trimmed before comparing, but course_id as passed in is not.
            // Matching rows show rl_ZBZ and all others hide it, which also clears it from recycled
            // rows.
            if (course_id.equals(seriesListbean.getCourse_id().trim())) {
                hodle.rl_ZBZ.setVisibility(View.VISIBLE);
            } else {
                hodle.rl_ZBZ.setVisibility(View.GONE);
            }
            Picasso.with(context).load(seriesListbean.getImage()).placeholder(R.mipmap.transverse_picture).error(R.mipmap.transverse_picture).into(hodle.imageView);
            hodle.tv_class_name.setText(seriesListbean.getName());
        } else {
            WeiCourseDetailBean.DataEntity.Recommend seriesListbean = seriesList.get(i);
            // tv_flag is hidden in this mode, and tv_up_name's visibility is then decided by the
            // entry's is_series.
            hodle.tv_flag.setVisibility(View.GONE);
            hodle.tv_up_name.setVisibility(View.VISIBLE);
            if (seriesListbean.getIs_series().equals("0")) {
                hodle.tv_up_name.setVisibility(View.GONE);
            } else {
                hodle.tv_up_name.setVisibility(View.VISIBLE);
            }
            // This follows the same label rule as LanMuDetailsAdapter. Equal strings such as "8"
            // and "8" give "8节全"; otherwise the label is "更新至第N节" with the trimmed number.
            if (seriesListbean.getSeries_total().equals(seriesListbean.getSeries_num())) {

                hodle.tv_up_name.setText(seriesListbean.getSeries_num().trim() + "节全");
            } else {
                hodle.tv_up_name.setText("更新至第" + seriesListbean.getSeries_num().trim() + "节");
            }
            Picasso.with(context).load(seriesListbean.getSeries_image()).placeholder(R.mipmap.shude).error(R.mipmap.shude).into(hodle.imageView);
            hodle.tv_class_name.setText(seriesListbean.getSeries_name());
        }

        return view;
    }

    static class ViewHodle {
        @Bind(R.id.match_league_roung_item_ll)
        RelativeLayout match_league_roung_item_ll;
        @Bind(R.id.tv_up_name)
        TextView tv_up_name;
        @Bind(R.id.imageView)
        RoundedImageView imageView;
        @Bind(R.id.tv_class_name)
        TextView tv_class_name;
        @Bind(R.id.tv_flag)
        TextView tv_flag;
        @Bind(R.id.rl_ZBZ)
        RelativeLayout rl_ZBZ;

        ViewHodle(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
