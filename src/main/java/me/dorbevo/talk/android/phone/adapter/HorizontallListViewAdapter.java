/*
 * Shows class-table entries as cards two to a screen width and keeps a live countdown on each card
 * whose course has not started. getView binds a HolderView to each entry and registers the future
 * ones in holderViewSparseArray under their course_id. The constructor starts a Timer that posts
 * mRefreshTimeRunnable to mHandler every 10 ms. On each pass the runnable advances every
 * registered countdown. Once a course's start time is reached, it zeroes that time, unregisters
 * the holder and calls notifyDataSetChanged so getView redraws the card as started.
 * stopRefreshTime cancels the timer.
 */
package me.dorbevo.talk.android.phone.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.bean.GetMyClassTableBean;
import me.dorbevo.talk.android.phone.view.MaterialBadgeTextView;

/*---------------------*---------------------*---------------------*---------------------
 /**我的课表适配器
 */
public class HorizontallListViewAdapter extends BaseAdapter {
	private static final String TAG = HorizontallListViewAdapter.class.getSimpleName();
	private Context mContext;
	/**
	 * Holders with a running countdown, keyed by course_id; insertion in getView and the refresh
	 * pass both lock on this map.
	 */
	private SparseArray<HolderView> holderViewSparseArray = new SparseArray<HolderView>();
	/**
	 * Bound to the looper of the thread that builds the adapter; the timer thread only posts here,
	 * so refreshes and view updates run on that looper's thread.
	 */
	private Handler mHandler = new Handler();
	private int screenWidth,screenHeight;
	/*---------------------*---------------------*---------------------*---------------------
	 * 定时刷新所有可以显示时间的item
     *---------------------*---------------------*---------------------*---------------------
     */
	private Timer mTimer;
	/**
	 * Reads the clock once per pass so all cards use the same instant. Setting an entry's start
	 * Date to 0 marks it as started for both getView and bindData.
	 */
	private Runnable mRefreshTimeRunnable = new Runnable() {

		@Override
		public void run() {
      		if (holderViewSparseArray.size() == 0)
                return;
			synchronized (holderViewSparseArray) {
				long curTimeMillis= System.currentTimeMillis();
				for (int i = 0; i < holderViewSparseArray.size(); i++) {
					int key = holderViewSparseArray.keyAt(i);
   					HolderView holderView = holderViewSparseArray.get(key);
					if (curTimeMillis >= holderView.itemInfo.live_course_begin.getTime()) {
						holderView.itemInfo.live_course_begin.setTime(0);
						holderViewSparseArray.remove(key);
						notifyDataSetChanged();
					} else {
						holderView.refreshTime(curTimeMillis);
					}
				}
			}
		}
	};
	private List<GetMyClassTableBean.DataEntity> myClassTableList;

	public HorizontallListViewAdapter(Context context,List<GetMyClassTableBean.DataEntity> myClassTableList) {
		mContext = context;
		this.myClassTableList = myClassTableList;
		WindowManager wm = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();
		startRefreshTime();  //开始定时刷新时间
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
		HolderView holderView;
		if (convertView == null) {
			holderView = new HolderView();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_horizontall_listadapter, parent, false);
			holderView.imageView = (ImageView) convertView.findViewById(R.id.imageView);
			holderView.countdownView = (CountdownView) convertView.findViewById(R.id.cv_countdownViewTest1);
			holderView.ll_daojishi = (LinearLayout) convertView.findViewById(R.id.ll_daojishi);
			holderView.tvName=(TextView)convertView.findViewById(R.id.tv_class_name);
			holderView.tv_brodcasZBZ= (MaterialBadgeTextView) convertView.findViewById(R.id.tv_brodcasZBZ);
			holderView.rlZB= (RelativeLayout) convertView.findViewById(R.id.rl_ZBZ);
			holderView.match_league_roung_item_ll = (RelativeLayout) convertView.findViewById(R.id.match_league_roung_item_ll);
			ViewGroup.LayoutParams params = holderView.match_league_roung_item_ll.getLayoutParams();
			// Leaves 29 dp of margin and fits two cards per row: at 1080 px wide and density 3,
			// dipTopx(29) is 87, so each card is (1080 - 87) / 2 = 496 px.
			params.width=(screenWidth- dipTopx(mContext,29))/2;
			holderView.match_league_roung_item_ll.setLayoutParams(params);

			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		holderView.bindData(myClassTableList.get(position));

		Long nowTime=System.currentTimeMillis();
		Picasso.with(mContext).load(myClassTableList.get(position).live_img_path).into(holderView.imageView);

		Long classStartTime=myClassTableList.get(position).live_course_begin.getTime();
		// A start time that has passed, including one zeroed by the refresh pass, shows the live
		// layout; otherwise the countdown shows and the holder is registered so it keeps ticking.
		if(nowTime>classStartTime){
			holderView.rlZB.setVisibility(View.VISIBLE);
			holderView.countdownView.setVisibility(View.GONE);
			holderView.ll_daojishi.setVisibility(View.GONE);

		}else{
			holderView.rlZB.setVisibility(View.GONE);
			holderView.ll_daojishi.setVisibility(View.VISIBLE);
			holderView.countdownView.setVisibility(View.VISIBLE);

			synchronized (holderViewSparseArray) {
				// Keyed by course_id, so rebinding the same course replaces its earlier holder
				// rather than adding another.
				holderViewSparseArray.put(myClassTableList.get(position).course_id, holderView);
			}
		}
		holderView.tvName.setText(myClassTableList.get(position).live_title);
		holderView.tvName.setSelected(true);
		return convertView;
	}

	public void stopRefreshTime() {
		if (mTimer != null) {
			mTimer.cancel();
		}
	}

	public void startRefreshTime() {
		// Builds a new Timer on each call; its task runs at once and then every 10 ms, and does
		// nothing but post the runnable.
		mTimer = new Timer();
		TimerTask timerTask = new TimerTask() {
			public void run() {
				mHandler.post(mRefreshTimeRunnable);
			}
		};
		mTimer.schedule(timerTask, 0, 10);
	}

	class HolderView {
		GetMyClassTableBean.DataEntity itemInfo;
		ImageView imageView;
		CountdownView countdownView;
		LinearLayout ll_daojishi;
		TextView tvName;
		RelativeLayout rlZB;
		RelativeLayout match_league_roung_item_ll;
		MaterialBadgeTextView tv_brodcasZBZ;
		public void bindData(GetMyClassTableBean.DataEntity itemInfo) {
			this.itemInfo = itemInfo;
  			// A start time of 0 marks a course whose countdown has ended, so every field shows
  			// zero.
  			if (itemInfo.live_course_begin.getTime() > 0) {
				refreshTime(System.currentTimeMillis());
			} else {
				countdownView.allShowZero();
			}
		}

		/*---------------------*---------------------*---------------------*---------------------
         * 更新时间文字
         *---------------------*---------------------*---------------------*---------------------
         */
		public void refreshTime(long curTimeMillis) {
			if (itemInfo != null) {
  				if (itemInfo.live_course_begin.getTime() > 0) {
					// More than 24 hours (86,400,000 ms) left shows the day field; less hides it,
					// and milliseconds stay hidden either way. Example: 25 hours left is
					// 90,000,000 ms, so days show.
					if ((itemInfo.live_course_begin.getTime() - curTimeMillis > 24 * 60 * 60 * 1000)) {
						countdownView.customTimeShow(true, true,true, true, false);
					} else {
						countdownView.customTimeShow(false, true, true,true, false);
					}
					countdownView.updateShow(itemInfo.live_course_begin.getTime() - curTimeMillis);
				}
			}
		}
	}

	/**
	 * Rounds dp times density to the nearest pixel by adding 0.5 before truncating: 29 dp at
	 * density 2.75 gives 79.75 + 0.5 = 80.25, so 80.
	 */
	public int dipTopx(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
