/*
 * Fills a list of series cards, at most six, from a list of series entries. getView inflates a
 * card only when no recycled view is offered, sizes it, and keeps its ViewHodle in the view's tag
 * so later calls reuse the looked-up views. Each call then writes the progress text, name and
 * cover image for the series at that position.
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

public class ClassPullAdapter extends BaseAdapter {
    private Context context;
    private List<WeiCourseMoreBean.DataEntity.Series> seriesList;

    public ClassPullAdapter(Context context, List<WeiCourseMoreBean.DataEntity.Series> seriesList) {
        this.context = context;
        this.seriesList = seriesList;
    }

    @Override
    public int getCount() {
        // Caps the count at six, so any later entries in seriesList are never shown.
        return seriesList.size() <=6?seriesList.size():6;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHodle viewHodle;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_class_pull, null);
            viewHodle = new ViewHodle(convertView);
            ViewGroup.LayoutParams layoutParams = viewHodle.match_league_roung_item_ll.getLayoutParams();
            // Height is the screen width less 40 dp, divided by three, times 1.37. With a 1080 px
            // screen and 40 dp as 120 px, (1080-120)/3 = 320, and 320*1.37 gives 438 px. It is set
            // only on fresh inflation, since recycled views already carry it.
            layoutParams.height = (int) ((ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(40, context)) / 3*1.37);
            viewHodle.match_league_roung_item_ll.setLayoutParams(layoutParams);
            convertView.setTag(viewHodle);
        } else {
            viewHodle = (ViewHodle) convertView.getTag();
        }

        WeiCourseMoreBean.DataEntity.Series series = seriesList.get(position);

        // The two counts are compared as strings. When they are equal, the text is the lesson
        // count with the complete suffix; otherwise it reads updated to lesson N.
        if (series.getSeries_total().equals(series.getSeries_num())){
            viewHodle.tv_up_name.setText(series.getSeries_num().trim()+"节全");
        }else {
            viewHodle.tv_up_name.setText("更新至第"+series.getSeries_num().trim()+"节");
        }
        // The same image serves as placeholder while loading and as the error image.
        Picasso.with(context).load(series.getSeries_image()).placeholder(R.mipmap.shude).error(R.mipmap.shude).into(viewHodle.imageView);
        viewHodle.tv_class_name.setText(series.getSeries_name());

        return convertView;
    }
    static class ViewHodle {
        ViewHodle(View view) {
            ButterKnife.bind(this, view);
        }

        @Bind(R.id.match_league_roung_item_ll)
        RelativeLayout match_league_roung_item_ll;
        @Bind(R.id.imageView)
        RoundedImageView imageView;
        @Bind(R.id.tv_class_name)
        TextView tv_class_name;
        @Bind(R.id.tv_up_name)
        TextView tv_up_name;
    }
}
