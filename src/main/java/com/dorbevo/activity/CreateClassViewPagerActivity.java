/*
 * Shows the primary and middle schools of a district on two ViewPager pages, with a link on to
 * creating a school. initViews reads "district" from the intent, inflates two list pages into
 * pageViews and finds each page's ListView. fetchSchools then loads the district's schools, and
 * setUpAdapters gives each list its schools and the ViewPager its pages. currentPage and the two
 * tab labels are kept in step through onPageSelected and updateTabs, and tapping a tab scrolls the
 * pager.
 */
package com.dorbevo.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbevo.adapter.CreatClassPagerAdapter;
import com.dorbevo.adapter.SchoolListAdapter;
import com.dorbevo.adapter.SchoolListViewPagerAdapter;
import com.dorbevo.base.BaseActivity;
import com.dorbevo.bean.SchoolListInfo;
import com.dorbevo.myenum.SchoolType;
import com.dorbevo.service.SchoolService;
import com.dorbevo.utils.AppManager;
import com.dorbevo.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import me.dorbevo.talk.android.phone.R;

 public class CreateClassViewPagerActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

	 ViewPager vpSchool;
	 TextView title_tv;
	 TextView all_tv;
	 TextView TvlittleSchool;
	 TextView TvmiddleSchool;
	
	private CreatClassPagerAdapter pagerAdapter;
	private List<View> pageViews;
	private View middlePage;
	private View primaryPage;
	private ListView middleList;
	private ListView primaryList;
	private int currentPage = 0;
	private SchoolService schoolService;
	private String district;
	private SchoolListInfo schoolListInfo;

	public void setUp() {
		initViews();
		loadData();
	}
	
	public void initViews() {
		AppManager.getInstance().addActivity(this);
		// Passed as-is to getSchools and later forwarded in the bundle to CreateSchoolActivity_.
		district = getIntent().getStringExtra("district");
		title_tv.setText(ToastUtil.getString(R.string.create_class));
		schoolService = new SchoolService();
		pageViews = new ArrayList<View>();
		LayoutInflater mInflater = getLayoutInflater();
		// Pages are added primary then middle, so pager index 0 is the primary list and 1 the
		// middle list; onClick and updateTabs rely on this.
		primaryPage = mInflater.inflate(R.layout.view_pager_primaryschool_listview, null);
		middlePage = mInflater.inflate(R.layout.view_pager_middleschool_listview, null);
		pageViews.add(primaryPage);
		pageViews.add(middlePage);
		all_tv.setText(ToastUtil.getString(R.string.create_school));
		// Must follow the inflation above, since both lookups search inside the inflated pages.
		findMiddleList();
		findPrimaryList();
	}
	
	private void findPrimaryList() {
		primaryList = (ListView) primaryPage.findViewById(R.id.lvPrimarySchool);
	}

	private void findMiddleList() {
		middleList = (ListView) middlePage.findViewById(R.id.lvMiddleSchool);
	}
	
	public void setUpAdapters() {
		vpSchool.setAdapter(new SchoolListViewPagerAdapter(pageViews));
		// schoolListInfo and its data must be non-null here; they come from fetchSchools, which
		// calls this method after getSchools returns.
		List<SchoolListInfo.School.SchoolInfo> primarySchool = schoolListInfo.getData().getPrimary();
		List<SchoolListInfo.School.SchoolInfo> middleSchool = schoolListInfo.getData().getMiddle();
		primaryList.setAdapter(new SchoolListAdapter(this, primarySchool, SchoolType.PRIMARY));
		middleList.setAdapter(new SchoolListAdapter(this, middleSchool, SchoolType.MIDDLE));
		pagerAdapter = new CreatClassPagerAdapter(pageViews);
		vpSchool.setAdapter(pagerAdapter);
		// Restores the current page (0 on first load) and highlights the matching tab before the
		// page listener is attached.
		vpSchool.setCurrentItem(currentPage);
		updateTabs(currentPage);
		vpSchool.setOnPageChangeListener(this);
	}
	
	public void loadData() {
		fetchSchools();
	}
	
	public void fetchSchools(){
		schoolListInfo = schoolService.getSchools(district);
		setUpAdapters();
	}



	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_goback:
			onBackPressed();
			break;
		case R.id.TvlittleSchool:
			if (vpSchool.getCurrentItem() != 0) {
				vpSchool.setCurrentItem(0, true);
			}
			break;
		case R.id.TvmiddleSchool:
			if (vpSchool.getCurrentItem() != 1) {
				vpSchool.setCurrentItem(1, true);
			}
			break;
		case R.id.all_tv:
			// Hands the district on to CreateSchoolActivity_ and finishes, so going back from
			// there does not return to this screen.
			Bundle bun = new Bundle();
			bun.putString("district", district);
			openActivityWithBundle(CreateSchoolActivity_.class, bun);
			finish();
			break;
		default:
			break;

		}
	}

	@Override
	public void onPageScrollStateChanged(int position) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		updateTabs(currentPage);
	}

	public void updateTabs(int position) {
		// Any position other than 0 counts as the middle tab, matching the two pages added in
		// initViews.
		if (position == 0) {
			TvlittleSchool.setSelected(true);
			TvmiddleSchool.setSelected(false);
		} else {
			TvmiddleSchool.setSelected(true);
			TvlittleSchool.setSelected(false);
		}
		currentPage = position;
	}

}
