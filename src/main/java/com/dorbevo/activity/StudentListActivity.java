/*
 * Lists a class's students sorted by pinyin initial and, when opened for picking, lets the user
 * select them and return the list. initialize reads the intent in initData and sets up the views.
 * It then either fills memberList from the class's students or shows the list passed in, and
 * finally hooks up the side bar. The "from" extra chooses the mode: 0 enables selection, the
 * select-all label and the confirm button, while any other value shows a read-only list.
 * memberList is the list the adapter shows and the selection methods read.
 */
package com.dorbevo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbevo.adapter.StudentAdapter2;
import com.dorbevo.base.BaseActivity;
import com.dorbevo.bean.Classes;
import com.dorbevo.bean.Student;
import com.dorbevo.data.StudentRepository;
import com.dorbevo.util.AppManager;
import com.dorbevo.util.DensityUtil;
import com.dorbevo.util.ToastUtil;
import com.dorbevo.sortlistview.CharacterParser;
import com.dorbevo.sortlistview.PinyinComparator;
import com.dorbevo.sortlistview.SideBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.dorbevo.talk.android.phone.R;

public class StudentListActivity extends BaseActivity {

	ListView studentList;

	SideBar sideBar;

	TextView letterOverlay;

	TextView titleText;

	ImageView searchIcon;

	TextView selectAllText;

	TextView classNameText;

	Button confirmButton;

	FrameLayout contentFrame;

	private CharacterParser characterParser;
	private PinyinComparator pinyinComparator;
	private List<Student> students;
	private List<Student> memberList;
	private StudentAdapter2 adapter;
	private Classes classInfo;
	private StudentRepository studentRepository;
	private int fromSource = 0;

	public void initialize() {
		AppManager.getInstance().addActivity(StudentListActivity.this);
		initData();
		initViews();
		if (memberList == null || memberList.size() == 0) {
			loadStudents();
		} else {
			refreshList();
		}
		setupSideBar();
	}

	@SuppressWarnings("unchecked")
	public void initData() {
		students = new ArrayList<Student>();
		memberList = new ArrayList<Student>();
		studentRepository = new StudentRepository();
		classInfo = (Classes) getIntent().getSerializableExtra("class");
		fromSource = getIntent().getIntExtra("from", 0);
		if (fromSource == 0) {
			// In selection mode the caller may pass its own student list; when it is absent the
			// list stays empty, which makes initialize load from the repository.
			memberList = (List<Student>) getIntent().getSerializableExtra("studentlist");
			if (memberList == null) {
				memberList = new ArrayList<Student>();
			}
		}
		pinyinComparator = new PinyinComparator();
		characterParser = CharacterParser.getInstance();
		// The adapter is created over memberList after the list has its final identity, so later
		// adds and sorts on that list appear on notifyDataSetChanged.
		adapter = new StudentAdapter2(StudentListActivity.this, memberList);
	}

	public void initViews() {
		titleText.setText("班级成员");
		classNameText.setText(classInfo.getTitleName());
		sideBar.setTextView(letterOverlay);
		studentList.setAdapter(adapter);
		searchIcon.setVisibility(View.GONE);
		if (fromSource == 0) {
			selectAllText.setVisibility(View.VISIBLE);
			updateSelectAllText();
		} else {
			selectAllText.setVisibility(View.GONE);
			confirmButton.setVisibility(View.GONE);
			// Outside selection mode the content frame is re-laid out at full size with a 90 dp
			// top margin.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			params.setMargins(0, DensityUtil.dip2px(90.0F), 0, 0);
			contentFrame.setLayoutParams(params);
		}
	}

	public void loadStudents() {
		// The repository call runs on the calling thread; only the list update below is posted.
		students = studentRepository.getStudents(classInfo.getCid(), StudentListActivity.this);
		// The list that the adapter shows is filled, sorted and notified on the main thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				for (Student student : students) {
					String pinyin = characterParser.getPinyin(student.getName());
					String sortString = "";
					// The sort letter is the upper-cased first pinyin character if it is A-Z,
					// otherwise "#". For example, pinyin "zhang" gives "Z", while an empty pinyin
					// or one starting with a digit gives "#".
					if (pinyin.length() > 0) {
						sortString = pinyin.substring(0, 1).toUpperCase();
					}
					if (sortString.matches("[A-Z]")) {
						student.setSortLetters(sortString.toUpperCase());
					} else {
						student.setSortLetters("#");
					}
					memberList.add(student);
				}
				Collections.sort(memberList, pinyinComparator);
				adapter.notifyDataSetChanged();
				updateSelectAllText();
			}
		});
	}

	void handleClick(View v) {
		switch (v.getId()) {
		case R.id.ok_btn:
			// At least one student must be selected; the whole memberList is returned, and each
			// student carries its select flag.
			if (memberList != null && getSelectedCount() > 0) {
				Intent i = new Intent();
				i.putExtra("selectList", (Serializable) memberList);
				setResult(RESULT_OK, i);
				finish();
			} else {
				ToastUtil.showToast("请选择学生");
			}
			break;
		case R.id.title_goback:
			setResult(RESULT_CANCELED);
			finish();
			break;
		case R.id.all_tv:
			// The label's current text decides the action: the first text selects every member and
			// switches the label, while any other text clears all selections.
			if ("全选".equals(selectAllText.getText())) {
				selectAllText.setText("取消全选");
				for (Student student : memberList) {
					student.setSelect(true);
				}
			} else {
				selectAllText.setText("全选");
				for (Student student : memberList) {
					student.setSelect(false);
				}
			}
			refreshList();
			break;
		default:
			break;
		}
	}

	public void updateSelectAllText() {
		if (isAllSelected()) {
			selectAllText.setText("取消全选");
		} else {
			selectAllText.setText("全选");
		}
	}

	/**
	 * An empty list counts as all selected, so with no members the label shows the text used for
	 * the all-selected state.
	 */
	public boolean isAllSelected() {
		for (int i = 0; i < memberList.size(); i++) {
			if (!memberList.get(i).isSelect()) {
				return false;
			}
		}
		return true;
	}

	public int getSelectedCount() {
		int sum = 0;
		for (int i = 0; i < memberList.size(); i++) {
			if (memberList.get(i).isSelect()) {
				sum++;
			}
		}
		return sum;
	}

	/**
	 * Has no effect outside selection mode; in selection mode it flips one student's flag and
	 * refreshes.
	 */
	void toggleSelection(int position) {
		if (fromSource == 0) {
			if (memberList.get(position).isSelect()) {
				memberList.get(position).setSelect(false);
			} else {
				memberList.get(position).setSelect(true);
			}
			refreshList();
		}
	}

	public void refreshList() {
		adapter.notifyDataSetChanged();
		updateSelectAllText();
	}

	public void setupSideBar() {
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// The first character of the touched letter is mapped to the first list position
				// of that section. A result of -1 means no student has that letter, so the list is
				// not moved.
				int position = adapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					studentList.setSelection(position);
				}
			}
		});
	}

}
