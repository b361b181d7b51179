/*
 * Shows finished courses in a ListView, one row per GetMyClassTableBean.DataEntity. getView reuses
 * rows through a ViewHolder stored in the view tag and styles the tv_live_over label by user role.
 * It also loads the course and teacher images and fills in the title, the teacher name and the
 * formatted start time. Items are read through their public fields, and because the adapter keeps
 * the list it was given, getCount follows that list.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.BRIMELOR.utils.UIUtils;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.bean.GetMyClassTableBean;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.view.CircleImageView;

/**
 * 课程完结Adapter
 */
public class CourseCompleteAdapter extends BaseAdapter {
    private List<GetMyClassTableBean.DataEntity> myClassTableList;
    private Context context;

    public CourseCompleteAdapter(Context context, List<GetMyClassTableBean.DataEntity>myClassTableList) {
        this.context = context;
        this.myClassTableList = myClassTableList;
    }

    @Override
    public int getCount() {
        return myClassTableList.size();
    }

    @Override
    public Object getItem(int position) {
        return myClassTableList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // View lookups run only when a new row is inflated; recycled rows reuse the holder from
        // their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.course_complete_item, null);
            holder.tv_live_over= (TextView) convertView.findViewById(R.id.tv_live_over);
            holder.tv_course_complete_title = (TextView) convertView.findViewById(R.id.tv_course_complete_title);
            holder.tv_course_complete_end = (TextView) convertView.findViewById(R.id.tv_course_complete_end);
            holder.iv_course_complete_path = (ImageView) convertView.findViewById(R.id.iv_course_complete_path);
            holder.tv_teacher_course_complete = (CircleImageView) convertView.findViewById(R.id.tv_teacher_course_complete);
            holder.tv_live_teacher_complete_name = (TextView) convertView.findViewById(R.id.tv_live_teacher_complete_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Role 1 uses the teacher colour and background, and any other role uses the student pair.
        // Both branches set both values, so a recycled row is always restyled.
        if (PreferencesUtils.getUserInfo().getRole()== 1){
            holder.tv_live_over.setTextColor(UIUtils.getResources().getColor(R.color.title_blue));
            holder.tv_live_over.setBackgroundResource(R.drawable.button_live_state_teacher);
        }else {
            holder.tv_live_over.setTextColor(UIUtils.getResources().getColor(R.color.student_title_bg));
            holder.tv_live_over.setBackgroundResource(R.drawable.button_live_state_no);
        }
        // Placeholder and error images cover the time while loading and any failed load; the
        // teacher picture goes into a CircleImageView.
        Picasso.with(context).load(myClassTableList.get(position).live_img_path).placeholder(R.mipmap.pic_no).error(R.mipmap.pic_no).into(holder.iv_course_complete_path);
        Picasso.with(context).load(myClassTableList.get(position).live_teacher_img).placeholder(R.mipmap.phtho).error(R.mipmap.phtho).into(holder.tv_teacher_course_complete);
       holder.tv_course_complete_title.setText(myClassTableList.get(position).live_title);
       holder.tv_live_teacher_complete_name.setText(myClassTableList.get(position).live_teacher_name);
        Date date =new Date();
        // SimpleDateFormat.format takes a Date or a Number of epoch milliseconds and writes it as
        // year-month-day hour:minute, using the device's default time zone and locale.
        String enddate = sdf.format(myClassTableList.get(position).live_course_begin);
        holder.tv_course_complete_end.setText(enddate);
        return convertView;
    }

    /**
     * Holds the six views of one row; tv_teacher_course_complete holds the teacher image.
     */
    class ViewHolder {
        TextView tv_live_over;
        TextView tv_course_complete_title;
        TextView tv_course_complete_end;
        ImageView iv_course_complete_path;
        CircleImageView tv_teacher_course_complete;
        TextView tv_live_teacher_complete_name;

    }
}
