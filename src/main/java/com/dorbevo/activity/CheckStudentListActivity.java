/*
 * Shows the students of one class for approval. init sets the title, shows a select-all toggle,
 * builds an adapter over a shared students list and creates both engines. It then loads the
 * class's students by cid. Row taps flip one student's select flag, and the select-all label sets
 * every flag at once. The pass and refuse buttons send the list with type "1" or "0" to
 * StudentCheckEngine, and handleResult shows the reply message, closing the screen on status "1".
 */
package com.dorbevo.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbevo.adapter.StudentAdapter;
import com.dorbevo.base.BaseActivity;
import com.dorbevo.bean.Classes;
import com.dorbevo.bean.Student;
import com.dorbevo.engine.StudentCheckEngine;
import com.dorbevo.engine.StudentListEngine;
import com.dorbevo.util.AppManager;
import com.dorbevo.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import me.dorbevo.talk.android.phone.R;

import org.json.JSONObject;

public class CheckStudentListActivity extends BaseActivity {

	TextView titleView;
	TextView selectAllView;
	ListView studentList;

	private Classes classInfo;
	private List<Student> students;
	private StudentAdapter studentAdapter;
	private StudentCheckEngine checkEngine;
	private StudentListEngine listEngine;

	public void init() {
		setupViews();
		loadStudents();
	}

	public void setupViews() {
		AppManager.getInstance().addActivity(this);
		titleView.setText("审核学生");
		selectAllView.setVisibility(View.VISIBLE);
		selectAllView.setText("全选");
		// The class comes from the launching intent's "class" extra; loadStudents reads its cid,
		// so a missing extra fails at that point.
		classInfo = (Classes) getIntent().getSerializableExtra("class");
		students = new ArrayList<Student>();
		listEngine = new StudentListEngine();
		checkEngine = new StudentCheckEngine();
		// The adapter wraps this same list object, so later additions show after a notify without
		// building a new adapter.
		studentAdapter = new StudentAdapter(this, students);
		studentList.setAdapter(studentAdapter);
	}

	public void refreshList() {
		studentAdapter.notifyDataSetChanged();
	}

	public void loadStudents() {

		// Appends without clearing, so a second load duplicates every student. The list that the
		// adapter shows changes on the main thread, together with its notify.
		final List<Student> temList = listEngine.getStudents(classInfo.getCid());
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				students.addAll(temList);
				studentAdapter.notifyDataSetChanged();
			}
		});

	}

	void handleClick(View v) {
		switch (v.getId()) {
		case R.id.title_goback:
			finish();
			break;
		case R.id.refruse:
			submitCheck("0");
			break;
		case R.id.pass:
			submitCheck("1");
			break;
		case R.id.all_tv:
			// The current label decides the direction: while it reads "全选" the click selects every
			// student and changes it to "取消"; otherwise it clears every selection and restores
			// "全选".
			if ("全选".equals(selectAllView.getText())) {
				selectAllView.setText("取消");
				for (Student student : students) {
					student.setSelect(true);
				}
			} else {
				selectAllView.setText("全选");
				for (Student student : students) {
					student.setSelect(false);
				}
			}
			refreshList();
			break;
		}
	}

	public void submitCheck(String type) {
		// The adapter's hasSelected gates the request; the full students list is passed along, not
		// only the selected entries.
		if (studentAdapter.hasSelected()) {
			JSONObject backInfo = checkEngine.checkStudents(students, type, this);
			handleResult(backInfo);
		}
		else {
			ToastUtil.showToast("请选择学生");
		}
	}

	public void handleResult(JSONObject msg) {
		try {
			String status = msg.getString("status");
			String msgString = msg.getString("msg");
			if ("1".equals(status)) {
				ToastUtil.showToast(msgString);
				finish();
			}
			else {
				ToastUtil.showToast(msgString);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			ToastUtil.showToast("服务器异常");
		}
	}

	void toggleSelection(int position) {
		// Flips one student's flag by list position; the select-all label is left as it is.
		if (students.get(position).isSelect()) {
			students.get(position).setSelect(false);
		}
		else {
			students.get(position).setSelect(true);
		}
		refreshList();
	}

}
