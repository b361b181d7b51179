/*
 * Launch screen. On a normal start it shows a splash with the app version and opens LoginActivity_
 * after three seconds. On the first run it shows swipeable guide images instead; tapping the last
 * one opens login and clears the first-run flag. The delayed task is kept in loginTask so
 * onDestroy can remove it if the activity closes first.
 */
package com.dorbevo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbevo.GlobalParams;
import com.dorbevo.utils.AppManager;
import com.dorbevo.util.AppState;
import com.dorbevo.utils.ToastUtil;
import com.dorbevo.utils.VersionUtils;

import java.util.ArrayList;
import java.util.List;

import me.dorbevo.talk.android.phone.R;

public class MainActivity extends Activity {
	ViewPager pager;
	GuidePagerAdapter pagerAdapter;//引导页
	boolean firstRun;
	private View splashView;//欢迎界面
	/**
	 * Lets onDestroy cancel the pending jump to login; stays null on the first-run path.
	 */
	private Runnable loginTask;
	List<Integer> guideImages=new ArrayList<>();//图片集合
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		firstRun=AppState.isFirstRun(this);//是否是第一次启动
		if(!firstRun){
			splashView= View.inflate(this, R.layout.activity_splash_screen, null);
			// requestWindowFeature must come before setContentView, or the platform throws.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(splashView);
			showSplashThenLogin();
			((TextView)splashView.findViewById(R.id.tvVersion))
					.setText("Version:" + VersionUtils.getVersionName(this));
		}else{
			splashView= View.inflate(this, R.layout.activity_splash_screen_first, null);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(splashView);
			initGuidePages();
		}
	}

	/**
	 * 初始化引导页面
	 */
	private  void initGuidePages(){
		pager= (ViewPager) findViewById(R.id.vp);
		guideImages.add(R.drawable.guide1);
		guideImages.add(R.drawable.guide2);
		guideImages.add(R.drawable.guide3);
		pagerAdapter=new GuidePagerAdapter();
		pager.setAdapter(pagerAdapter);
	}

	/**
	 * 显示欢迎界面
	 */
	private void showSplashThenLogin() {
		GlobalParams.prefs.getString("versions", "");
		// 页面跳转
		ToastUtil.getHandler().postDelayed(loginTask = new Runnable() {
			@Override
			public void run() {
				goToLogin();
			}
		}, 3*1000);
	}

	private void goToLogin(){
		Intent intent = new Intent(this, LoginActivity_.class);
		startActivity(intent);
		// Finishing keeps the splash from sitting under the login screen.
		finish();
	}
	@Override
	protected void onDestroy() {
		guideImages.remove(guideImages);
		ToastUtil.getHandler().removeCallbacks(loginTask);
		super.onDestroy();
	}

	/**
	 * 首次运行时页面跳转
	 */
	private class GuidePagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			// Three on the first-run path, since initGuidePages adds three drawables before
			// setting the adapter.
			return guideImages.size(); // 设置图片张数
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page's RelativeLayout itself as the key, so an identity
			// check is enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView iv = new ImageView(MainActivity.this);
			RelativeLayout rl=new RelativeLayout(MainActivity.this);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
			rl.setLayoutParams(params);
			iv.setLayoutParams(params);
			iv.setBackgroundResource(guideImages.get(position));
			// With three images only index 2, the last page, gets the handler that leaves the
			// guide.
			if (position == guideImages.size()-1) { // 为最后一张图设置一个点击事件
				iv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(MainActivity.this, LoginActivity_.class);
						startActivity(intent);
						// The first-run flag is cleared only here, so leaving the guide any other
						// way shows it again on the next start.
						AppState.setFirstRun(MainActivity.this,false);
						finish();
					}
				});
			}
			rl.addView(iv);
			container.addView(rl);
			return rl;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the RelativeLayout that instantiateItem added for this page.
			container.removeView((View) object);
		}
	}
}
