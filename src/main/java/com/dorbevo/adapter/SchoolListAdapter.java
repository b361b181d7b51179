/*
 * Serves two steps of class creation through one list of display names. The first constructor
 * lists a district's schools, and getView gives each row a click that opens the grade screen for
 * that school. The second constructor keeps the grades that match the school kind and registers
 * the adapter as the ListView's item listener. That list then switches in place: a grade tap
 * replaces the names with classes and remembers the grade, and a class tap posts CreateClass on a
 * background thread and reports the result on the UI thread.
 */
package com.dorbevo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbevo.activity.CreateSchoolListActivity;
import com.dorbevo.activity.CreateSchoolListActivity_;
import com.dorbevo.bean.ClassListInfo;
import com.dorbevo.bean.CommonListInfo;
import com.dorbevo.bean.GradeListInfo;
import com.dorbevo.bean.SchoolListInfo;
import com.dorbevo.myenum.ClassType;
import com.dorbevo.myenum.SchoolType;
import com.dorbevo.util.ApiClient;
import com.dorbevo.util.ToastUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.dorbevo.talk.android.phone.R;

/**
 * Creating a class, step by step. Schools of a district: a tap opens the grades of the school
 * (CreateSchoolListActivity_, extras "schoolType" "primary"/"middle" and "schoolId"). Grades
 * (primary 1-6, middle 7-9): a tap shows the classes in the same list. Classes: a tap creates the
 * class (NewApp/CreateClass; in the school of "schoolId", or in a new school "schoolName" of "district", bundle "bun") and
 * shows its name and number.
 */
public class SchoolListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	private Context context;
	/**
	 * This is the only list getCount and getView read. Each constructor fills it, and onItemClick
	 * clears and refills it when moving from grades to classes.
	 */
	private List<String> names = new ArrayList<String>();
	/**
	 * Set only by the first constructor. getView sets the school click listener only when this is
	 * non-null.
	 */
	private List<SchoolListInfo.School.SchoolInfo> schools;
	private SchoolType schoolType;
	private CommonListInfo commonListInfo;
	private ListView listView;
	/**
	 * The current step in the second mode. It turns to CLASS after the first grade tap, so every
	 * later tap creates a class.
	 */
	private ClassType classType;
	private String schoolKind;
	private List<GradeListInfo> grades = new ArrayList<GradeListInfo>();
	private List<ClassListInfo> classes = new ArrayList<ClassListInfo>();
	/**
	 * The grade tapped before the switch. createClass puts its name in front of the class name and
	 * sends its id.
	 */
	private GradeListInfo grade;

	public SchoolListAdapter(Context context, List<SchoolListInfo.School.SchoolInfo> schools, SchoolType schoolType) {
		this.context = context;
		// A null school list becomes an empty one, so schools is never null in this mode and
		// getView keeps using the school click path.
		this.schools = schools == null ? new ArrayList<SchoolListInfo.School.SchoolInfo>() : schools;
		this.schoolType = schoolType;
		for (SchoolListInfo.School.SchoolInfo school : this.schools) {
			names.add(school.getName());
		}
	}

	public SchoolListAdapter(Context context, CommonListInfo commonListInfo, ListView listView, ClassType classType,
			String schoolKind) {
		this.context = context;
		this.commonListInfo = commonListInfo;
		this.listView = listView;
		this.classType = classType;
		this.schoolKind = schoolKind;
		if (commonListInfo.getData() != null && commonListInfo.getData().getGradeList() != null) {
			for (GradeListInfo g : commonListInfo.getData().getGradeList()) {
				// A grade id that is not a number parses to 0, which falls outside both ranges, so
				// that grade is dropped.
				int id = parse(g.getGradeId());
				boolean middle = "middle".equals(schoolKind);
				// Any kind other than the exact string "middle" uses the primary range.
				if (middle ? id >= 7 && id <= 9 : id >= 1 && id <= 6) {
					grades.add(g);
					names.add(g.getName());
				}
			}
		}
		// Taps in this mode arrive through onItemClick, because schools stays null here and
		// getView sets no row listener.
		listView.setOnItemClickListener(this);
	}

	private static int parse(String s) {
		try {
			return Integer.parseInt(s);
		} catch (Exception e) {
			return 0;
		}
	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.create_class_listview_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tvName)).setText(names.get(position));
		if (schools != null) {
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, CreateSchoolListActivity_.class);
					intent.putExtra("schoolType", schoolType == SchoolType.MIDDLE ? "middle" : "primary");
					intent.putExtra("schoolId", schools.get(position).getId());
					context.startActivity(intent);
				}
			});
		}
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// In the grade step, grades and names were filled together, so the tapped position picks
		// the grade whose name was shown.
		if (classType == ClassType.GRADE) {
			grade = grades.get(position);
			classType = ClassType.CLASS;
			// Both lists are cleared and refilled together, so names and classes stay aligned
			// index for index during the class step.
			names.clear();
			classes.clear();
			if (commonListInfo.getData().getClassList() != null) {
				for (ClassListInfo c : commonListInfo.getData().getClassList()) {
					classes.add(c);
					names.add(c.getName());
				}
			}
			notifyDataSetChanged();
		} else {
			// After the switch the position indexes classes. grade was already set by the earlier
			// grade tap.
			createClass(classes.get(position));
		}
	}

	private void createClass(final ClassListInfo classInfo) {
		// The names are joined with no separator; for example, "Grade 3" and "(2)" give "Grade
		// 3(2)".
		final String className = grade.getName() + classInfo.getName();
		// context must be an Activity. The school id and the optional bundle are read from the
		// intent that opened this screen.
		final Intent intent = ((Activity) context).getIntent();
		// Without a bun extra an empty bundle is used, so schoolname and district are put as null.
		final Bundle bun = intent.hasExtra("bun") ? intent.getBundleExtra("bun") : new Bundle();
		// The request runs off the main thread, and all UI work is posted back through
		// ToastUtil.runOnUiThread.
		new Thread() {
			@Override
			public void run() {
				Map<String, String> params = ApiClient.tokenParams();
				// A school picked from the district's list, or a new one named on the school form.
				params.put("schoolid", intent.getStringExtra("schoolId"));
				params.put("schoolname", bun.getString("schoolName"));
				params.put("district", bun.getString("district"));
				params.put("grade", grade.getGradeId());
				params.put("classid", classInfo.getClassId());
				// A null result is treated as a network failure below.
				final JSONObject json = ApiClient.request(ApiClient.BASE_URL + "CreateClass", params);
				ToastUtil.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (json == null) {
							ToastUtil.showToast("请检查您的网络是否畅通");
						} else if (json.optInt("status") != 1) {
							ToastUtil.showToast(json.optString("msg"));
						} else {
							// A missing data object still opens the dialog, with an empty class
							// number.
							JSONObject data = json.optJSONObject("data");
							((CreateSchoolListActivity) context).showConfirmDialog(className,
									"班级编号：" + (data == null ? "" : data.optString("cid")));
						}
					}
				});
			}
		}.start();
	}
}
