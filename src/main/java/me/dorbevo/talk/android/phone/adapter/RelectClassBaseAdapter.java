/*
 * Supplies one view per grade in the bean, each with an image and a name whose look depends on
 * that entry's select flag. Tapping an entry's image makes it the only selected entry and copies
 * its cid into the static SelectClassActivity.cid. The tap then calls the optional listener and
 * redraws all rows. Views are reused through a ViewHolder kept in each view's tag.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.SelectClassActivity;
import me.dorbevo.talk.android.phone.bean.RelectClassBean;

/**
 * 教材适配器
 */

public class RelectClassBaseAdapter extends BaseAdapter {


    private Context context;
    private RelectClassBean relectClassBean;
    /**
     * Optional; when null, taps only update the selection and redraw.
     */
    private OnChangStateListener onChangStateListener;

    public interface OnChangStateListener {
        public void onChangState();
    }

    public RelectClassBaseAdapter(Context context, RelectClassBean relectClassBean, OnChangStateListener onChangStateListener) {
        this.context = context;
        this.relectClassBean = relectClassBean;
        this.onChangStateListener = onChangStateListener;
    }


    @Override
    public int getCount() {
        // The count comes straight from the bean, so the bean, its data and its class list must be
        // non-null.
        return relectClassBean.getData().getClassMessage().size();
    }

    @Override
    public Object getItem(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is nothing to reuse, so a view is inflated and its holder
        // stored as the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.relect_class_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            //减少重复findviewById操作
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final RelectClassBean.DataEntity.ListEntity entity = relectClassBean.getData().getClassMessage().get(position);
        viewHolder.tv_class_name.setText(entity.getGrade_name());
        if (entity.isSelect()) {

            // The current drawable serves as placeholder and error image, so the old picture stays
            // until the new one has loaded.
            Picasso.with(context).load(entity.getSelect())
                    .placeholder(viewHolder.ivItem.getDrawable()).error(viewHolder.ivItem.getDrawable())
                    .into(viewHolder.ivItem);
            viewHolder.tv_class_name.setTextColor(context.getResources().getColor(R.color.black));//设置字体的颜色
        } else {
            Picasso.with(context).load(entity.getNotselect())
                    .placeholder((viewHolder.ivItem.getDrawable())).error(viewHolder.ivItem.getDrawable())
                    .into(viewHolder.ivItem);
            viewHolder.tv_class_name.setTextColor(context.getResources().getColor(R.color.info_font_light));//设置字体的颜色
        }

        viewHolder.ivItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps exactly one entry selected: the tapped index is set true and every other
                // entry false.
                for (int i = 0; i < getCount(); i++) {
                    if (i == position) {
                        SelectClassActivity.cid = relectClassBean.getData().getClassMessage().get(i).getCid();
                        relectClassBean.getData().getClassMessage().get(i).setSelect(true);
                    } else {
                        relectClassBean.getData().getClassMessage().get(i).setSelect(false);
                    }
                }
                if (onChangStateListener != null) {
                    onChangStateListener.onChangState();

                }
                // Redraw so every row picks its selected or unselected image and text colour.
                notifyDataSetChanged();

            }
        });
        return convertView;
    }


    class ViewHolder {
        TextView tv_class_name;
        ImageView ivItem;

        ViewHolder(View view) {
            tv_class_name = (TextView) view.findViewById(R.id.tv_class_name);
            ivItem = (ImageView) view.findViewById(R.id.iv_class_poto);
        }
    }


}
