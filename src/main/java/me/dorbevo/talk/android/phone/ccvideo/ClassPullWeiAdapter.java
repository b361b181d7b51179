/*
 * Shows up to four non-series courses as cards built from the same adapter_class_pull layout used
 * for series. Fresh views get their height set, the progress text hidden and the flag shown. The
 * holder is kept in the view's tag so recycled views keep those settings. Each call then sets the
 * image, the name and a flag text chosen from the isfree value.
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

public class ClassPullWeiAdapter extends BaseAdapter {
    private Context context;
    private List<WeiCourseMoreBean.DataEntity.Notseries> notseriesList;

    public ClassPullWeiAdapter(Context context, List<WeiCourseMoreBean.DataEntity.Notseries> notseriesList) {
        this.context = context;
        this.notseriesList = notseriesList;
    }

    @Override
    public int getCount() {
        // At most four entries are shown, whatever the list size.
        return notseriesList.size()<=4?notseriesList.size():4;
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
            // Height is the screen width less 30 dp, halved, times 0.549. With 1080 px and 30 dp
            // as 90 px, (1080-90)/2 = 495, and 495*0.549 gives 271 px after the cast.
            layoutParams.height = (int) ((ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(30, context)) / 2*0.549);
            viewHodle.match_league_roung_item_ll.setLayoutParams(layoutParams);
            // The shared layout holds both text views; this adapter swaps the progress text for
            // the flag once, at inflation.
            viewHodle.tv_up_name.setVisibility(View.GONE);
            viewHodle.tv_flag.setVisibility(View.VISIBLE);
            convertView.setTag(viewHodle);
        } else {
            viewHodle = (ViewHodle) convertView.getTag();
        }

        WeiCourseMoreBean.DataEntity.Notseries notseries = notseriesList.get(position);
        Picasso.with(context).load(notseries.getImage()).placeholder(R.mipmap.transverse_picture).error(R.mipmap.transverse_picture).into(viewHodle.imageView);
        viewHodle.tv_class_name.setText(notseries.getName());
        // Only the string "0" gives the free label; any other value gives the other label. A null
        // isfree would throw here.
        if (notseries.getIsfree().equals("0")){
            viewHodle.tv_flag.setText("免费");
        }else {
            viewHodle.tv_flag.setText("B.D.博士");
        }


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
        @Bind(R.id.tv_flag)
        TextView tv_flag;
    }
}
