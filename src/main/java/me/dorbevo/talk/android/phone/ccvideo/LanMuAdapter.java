/*
 * Lists every category with its name and image, with no cap on the count. A fresh row is inflated
 * from adapter_lanmu, its image resized to a square and its holder stored in the tag. Recycled
 * rows reuse that holder and size, and each call rebinds the name and image of the category at
 * that position.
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
import me.dorbevo.talk.android.phone.utils.ScreenUtil;

public class LanMuAdapter extends BaseAdapter {
    private Context context;
    private List<WeiCourseMoreBean.DataEntity.Category> category;

    public LanMuAdapter(Context context, List<WeiCourseMoreBean.DataEntity.Category> category) {
        this.context = context;
        this.category = category;
    }

    @Override
    public int getCount() {
        return category.size();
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
            convertView = View.inflate(context, R.layout.adapter_lanmu, null);
            viewHodle = new ViewHodle(convertView);
            ViewGroup.LayoutParams layoutParams = viewHodle.imageView.getLayoutParams();
            // Width and height are equal: the screen width less 63 dp, split into five with
            // integer division. For 1080 px and 63 dp as 189 px, 891/5 gives 178 px.
            layoutParams.width = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(63, context)) / 5;
            layoutParams.height = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(63, context)) / 5;
            viewHodle.imageView.setLayoutParams(layoutParams);
            convertView.setTag(viewHodle);
        } else {
            viewHodle = (ViewHodle) convertView.getTag();
        }

        viewHodle.tv_name.setText(category.get(position).getName());
        // The same image stands in while loading and after a failed load.
        Picasso.with(context).load(category.get(position).getImage()).placeholder(R.mipmap.xiaofangk).error(R.mipmap.xiaofangk).into(viewHodle.imageView);
        return convertView;
    }

    static class ViewHodle {
        ViewHodle(View view) {
            ButterKnife.bind(this, view);
        }

        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.iv_lanmu)
        RoundedImageView imageView;

    }


}
