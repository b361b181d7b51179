/*
 * Backs a ListView of bought live courses with a BaseAdapter that reuses convertView and a tagged
 * ViewHolder. Each row shows the course and teacher images and names and the begin time formatted
 * as "yyyy-MM-dd HH:mm". That text is then compared with the current time in the same format to
 * pick one of two states. In the live state, the watch area opens CourseDetailActivity with the
 * course id, API URL and a bought flag; in the not-started state, the styling depends on the user
 * role.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.BRIMELOR.utils.UIUtils;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.CourseDetailActivity;
import me.dorbevo.talk.android.phone.bean.GetMyClassTableBean;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import me.dorbevo.talk.android.phone.utils.Utils;
import me.dorbevo.talk.android.phone.view.CircleImageView;

public class MyBuyCourseAdapter extends BaseAdapter {
	private Context context;

	private List<GetMyClassTableBean.DataEntity> myClassTableList;

	public MyBuyCourseAdapter(Context context, List<GetMyClassTableBean.DataEntity> myClassTableList) {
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
	public long getItemId(final int position) {
		// Row ids are simply positions, so an id follows the index, not the course, when the list
		// changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and its child views cached in the holder only when no recycled
		// view is given. Otherwise the holder comes back from the view's tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.my_buy_course_item, null);

			holder.tv_buy_course = (TextView) convertView.findViewById(R.id.tv_buy_course_name);
			holder.tv_buy_course_time = (TextView) convertView.findViewById(R.id.tv_buy_course_time);
			holder.img_buy_course = (ImageView) convertView.findViewById(R.id.buy_course_img);
			holder.tv_my_teacher_img = (CircleImageView) convertView.findViewById(R.id.tv_my_teacher_img);
			holder.tv_my_teacher_name = (TextView) convertView.findViewById(R.id.tv_my_teacher_name);
			holder.buy_course_state = (TextView) convertView.findViewById(R.id.buy_course_state);
			holder.li_watch_btn = (LinearLayout) convertView.findViewById(R.id.li_watch_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A new formatter is made on every call. The pattern is zero-padded and fixed-width, which
		// is what lets the later string comparison follow time order.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Picasso.with(context).load(myClassTableList.get(position).live_img_path).placeholder(R.mipmap.pic_no).error(R.mipmap.pic_no).into(holder.img_buy_course);
		Picasso.with(context).load(myClassTableList.get(position).live_teacher_img).placeholder(R.mipmap.phtho).error(R.mipmap.phtho).into(holder.tv_my_teacher_img);
		holder.tv_buy_course.setText(myClassTableList.get(position).live_title);//直播课名称
		holder.tv_my_teacher_name.setText(myClassTableList.get(position).live_teacher_name);//直播课老师名称
		Date date = new Date();
		String begindate = sdf.format(myClassTableList.get(position).live_course_begin);//开始时间
		String createdate = sdf.format(date);//当前时间
		holder.tv_buy_course_time.setText(begindate);//直播时间开始时间

		// The hour difference is only written to the log in the live branch and does not affect
		// which state is shown.
		float time = Utils.getTimeDifferenceHour(begindate, createdate);//开始时间与当前时间对比

		// Comparing the formatted strings works as a time comparison because the fields run from
		// largest to smallest unit at fixed width. A course starting in the current minute
		// compares equal and so falls into the not-started branch.
		if (begindate.compareTo(createdate) < 0) {//开始时间 小于 当前时间
			Log.i("时间", "" + time);
			holder.buy_course_state.setText("直播中");
			holder.buy_course_state.setTextColor(UIUtils.getResources().getColor(R.color.white));
			holder.buy_course_state.setBackgroundResource(R.drawable.button_live_state);
			holder.li_watch_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, CourseDetailActivity.class);
					// The listener reads the list at click time through the captured position.
					intent.putExtra("course_id", myClassTableList.get(position).course_id);
					intent.putExtra("url", myClassTableList.get(position).api_url);
					intent.putExtra("isBuy", true);
					context.startActivity(intent);
				}
			});
		} else {
			// Marks the watch area as not clickable, then picks the state text colour and
			// background from the user role.
			holder.li_watch_btn.setClickable(false);
			holder.buy_course_state.setText("未开始");
			if (PreferencesUtils.getUserInfo().getRole() == 1) { // 1是老师
				holder.buy_course_state.setTextColor(UIUtils.getResources().getColor(R.color.title_blue));
				holder.buy_course_state.setBackgroundResource(R.drawable.button_live_state_teacher);
			} else {
				holder.buy_course_state.setTextColor(UIUtils.getResources().getColor(R.color.student_title_bg));
				holder.buy_course_state.setBackgroundResource(R.drawable.button_live_state_no);
			}
		}
		return convertView;
	}

	/**
	 * Holds the child views found once per inflated row and stored as that row's tag.
	 */
	class ViewHolder {
		TextView tv_buy_course;
		TextView tv_buy_course_time;
		ImageView img_buy_course;
		CircleImageView tv_my_teacher_img;
		TextView tv_my_teacher_name;
		TextView buy_course_state;
		LinearLayout li_watch_btn;
	}

}
