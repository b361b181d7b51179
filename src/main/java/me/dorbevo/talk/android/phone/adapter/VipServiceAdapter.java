/*
 * Lists VIP service entries, each row showing an icon, a title, a description and a "hot" badge.
 * The icon is loaded with Picasso from the entry's image URL. When there is no URL, a local icon
 * is chosen by position. Rows are recycled through a ViewHolder, so every bind resets the icon,
 * the text and the badge visibility.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.bean.VipMessageBean;

public class VipServiceAdapter extends BaseAdapter {
    private Context context;
    /**
     * A raw list; getView casts every element to contentEntity, so only that type may be stored.
     */
    private List mList;

    public VipServiceAdapter(Context context, List mList) {
        this.context = context;
        this.mList = mList;
    }


    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        VipMessageBean.ListEntity.vipIntroduceEntity.contentEntity entity = (VipMessageBean.ListEntity.vipIntroduceEntity.contentEntity) mList.get(position);
        if (convertView == null) {
            viewholder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vip, null);
            viewholder.vip_service_iv = (ImageView) convertView.findViewById(R.id.vip_service_iv);
            viewholder.vip_service_tx = (TextView) convertView.findViewById(R.id.vip_service_tx);
            viewholder.vip_service_info_tx = (TextView) convertView.findViewById(R.id.vip_service_info_tx);
            viewholder.vip_hot_im = (ImageView) convertView.findViewById(R.id.vip_hot_im);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        if (entity != null) {
            if (entity.getImg() != null && !entity.getImg().isEmpty()) {
                Picasso.with(context).load(entity.getImg()).into(viewholder.vip_service_iv);
            }else {
                // A recycled ImageView may still have a Picasso load pending from an earlier row.
                // Cancelling that load stops it from later overwriting the local fallback icon.
                Picasso.with(context).cancelRequest(viewholder.vip_service_iv);
                viewholder.vip_service_iv.setImageResource(getImgRes(position));
            }
            viewholder.vip_service_tx.setText(entity.getTitle());
            viewholder.vip_service_info_tx.setText(entity.getContent());
            // Comparing from the literal means a null tag simply hides the badge.
            if ("hot".equals(entity.getTag())){
                viewholder.vip_hot_im.setVisibility(View.VISIBLE);
            }else {
                viewholder.vip_hot_im.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Cycles through three local icons by position. For example, position 4 gives 4 % 3 = 1, which
     * selects vip_data. A negative position matches no case and keeps vip_teacher.
     */
    public int getImgRes(int pos) {
        int imgRes = R.mipmap.vip_teacher;
        switch (pos % 3) {
            case 0:
                imgRes = R.mipmap.vip_teacher;
                break;
            case 1:
                imgRes = R.mipmap.vip_data;
                break;
            case 2:
                imgRes = R.mipmap.vip_daily;
                break;
        }
        return imgRes;
    }

    public class ViewHolder {
        private ImageView vip_service_iv;
        private ImageView vip_hot_im;
        private TextView vip_service_tx, vip_service_info_tx;
    }
}
