/*
 * Fragment with two modes for one class: assigning homework (a form for deadline, students,
 * textbook, content and description) and checking it (an expandable list of homework grouped by
 * month). initPage wires the list and adapter, fills in the textbook, registers a broadcast
 * receiver, shows the mode stored in GlobalParams.showWorkType, and schedules a first load after
 * 500 ms if none has run. Form choices come from child activities, whose results land in
 * onActivityResult. submitHomeWork sends them and, on status 1, clears the form and switches to
 * checking. switchWorkType and showWorkType both write the chosen mode back to
 * GlobalParams.showWorkType.
 */
package com.dorbevo.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorbevo.GlobalParams;
import com.dorbevo.activity.SelectContentActivity_;
import com.dorbevo.activity.SelectTextbookActivity_;
import com.dorbevo.activity.StudentListActivity_;
import com.dorbevo.activity.TeacherHomeActivity;
import com.dorbevo.adapter.WorkExpandAdapter;
import com.dorbevo.dialog.DeadlineDialog;
import com.dorbevo.base.BaseFragment;
import com.dorbevo.bean.BaseBean;
import com.dorbevo.bean.Classes;
import com.dorbevo.bean.HomeWork;
import com.dorbevo.bean.MonthWork;
import com.dorbevo.bean.Student;
import com.dorbevo.engine.HomeWorkSubmitter;
import com.dorbevo.engine.WorkDataProvider;
import com.dorbevo.callback.TimeSelectCallback;
import com.dorbevo.utils.DateFormatUtil;
import com.dorbevo.util.DebugLog;
import com.dorbevo.utils.UserDataStore;
import com.dorbevo.utils.StudentSelectionUtil;
import com.dorbevo.utils.ToastUtil;
import com.dorbevo.util.AppState;
import com.dorbevo.myenum.ShowWorkType;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.dorbevo.talk.android.phone.R;

/***
 * 作业发布和作业检查的页面
 * 
 */
public class SuperAwesomeCardFragment extends BaseFragment implements
		TimeSelectCallback {

	//
	// 在这里定义了所有的跳转后返回值
	//
	public static int REQUEST_SELECT_BOOK = 6;
	/**
	 * These codes and REQUEST_SELECT_BOOK must stay distinct, because onActivityResult tells
	 * results apart only by them. REQUEST_RELOAD is also handed to the adapter.
	 */
	public static int REQUEST_SELECT_CONTENT = 5;
	public static int REQUEST_RELOAD = 7;
	public static int REQUEST_SELECT_STUDENT = 8;

	private Classes classes;
	/***
	 * 检查作业的容器
	 */
	LinearLayout checkHomeWorkLayout;
	/***
	 * 主界面的ScrollView
	 */
	ScrollView scrollView;

	TextView statusText;

	TextView deadlineText;

	TextView textbookText;

	TextView contentText;

	EditText descriptionInput;

	Button assignButton;
	Button checkButton;

	/**
	 * 作业列表的ListView
	 */
	ExpandableListView expandList;

	/**
	 * 作业发布的状态
	 */
	private TextView titleText;

	/*** 截至时间的选择 */
	private String timeParam;
	/*** 选择学生 */
	private List<Student> students;

	/**
	 * bookName and bookId hold the chosen textbook. They come from the class in refreshTextbook or
	 * from SelectTextbookActivity_, and resetSelection writes them back to the class before
	 * clearing them.
	 */
	private String bookName;
	private String bookId;
	/**
	 * Number of selected students as a string, set by updateSelectedCount. The content screen's
	 * label uses it only when hasSelectedStudents is true.
	 */
	private String selectedCount;
	private List<MonthWork> monthWorks;
	/**
	 * One entry per month, index-aligned with monthWorks, holding that month's homework array as a
	 * list.
	 */
	private List<List<HomeWork>> childWorks;
	private WorkExpandAdapter adapter;
	private WorkDataProvider dataProvider;
	/**
	 * quizList and scoreLevel come back from SelectContentActivity_, and quizIds is built from the
	 * returned student selection. createJobs receives all three on submit. scoreLevel stays "0"
	 * until content is chosen.
	 */
	private String quizList;
	private String[] quizIds;
	private String scoreLevel = "0";

	/**
	 * Index of this class in the login data's class list, or -1 when none was given. Only a real
	 * index lets resetSelection persist the textbook.
	 */
	private int classPosition = -1;
	/**
	 * False means the whole class is targeted. It becomes true only when the student picker
	 * returns OK, and resetSelection clears it again.
	 */
	private boolean hasSelectedStudents = false;
	private ReloadReceiver receiver;

	/**
	 * Prevents a second load from starting: both initPage's delayed check and switchWorkType skip
	 * loadWorks while this is true.
	 */
	private boolean loading = false;

	public void initPage() {
		setupExpandList();
		refreshTextbook();
		registerReloadReceiver();
		showWorkType(GlobalParams.showWorkType);
		DebugLog.info("加载第:" + GlobalParams.counter.getAndIncrement());
		
		// Half a second later, loads only if no load is running and nothing is loaded yet. A load
		// started in the meantime, for example by switchWorkType, is therefore not repeated.
		ToastUtil.postDelayed(new Runnable() {

			@Override
			public void run() {
				if(!loading){
					if(monthWorks == null || monthWorks.size()<=0){
						loadWorks();
					}
				}
			}
		}, 500L);
	}

	private void registerReloadReceiver() {
		receiver = new ReloadReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("test");
		// The receiver is registered with the activity and unregistered in onDestroyView. Since
		// initPage runs on every view creation, each view gets a new receiver instance.
		getActivity().registerReceiver(receiver, filter);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// receiver stays null only if initPage never ran for this fragment.
		if (receiver != null) {
			getActivity().unregisterReceiver(receiver);
		}
	}

	private boolean initialized = false;

	public void initData() {
		// The body runs once per instance. The lists, the provider and the adapter survive view
		// recreation, so loaded months persist when initPage runs again.
		if (!initialized) {
			students = new ArrayList<Student>();
			monthWorks = new ArrayList<>();
			childWorks = new ArrayList<>();
			dataProvider = new WorkDataProvider();
			// The block runs only while the flag is false, so flipping it always yields true.
			initialized = !initialized;
		}
	}

	public void setupExpandList() {
		initData();
		if (getActivity() != null) {
			// The adapter is created once and reused. It is bound to the same monthWorks and
			// childWorks lists that loadWorks appends to, and is given REQUEST_RELOAD, the code
			// onActivityResult checks before reloading.
			if (adapter == null) {
				adapter = new WorkExpandAdapter(SuperAwesomeCardFragment.this,
						getActivity(), monthWorks, childWorks, REQUEST_RELOAD);
			}
		}
		// initDeadline also sets timeParam, so the default deadline shown and the parameter
		// submitted start out in step.
		deadlineText.setText(initDeadline());
		// The title view belongs to the activity's layout, not this fragment's, so it is looked up
		// through getActivity.
		titleText = (TextView) getActivity().findViewById(R.id.title_tv);

		expandList.setGroupIndicator(null);
		expandList.setAdapter(adapter);
		expandList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

			@Override
			public void onGroupExpand(int groupPosition) {
				// Keeps at most one month open. For example, with 4 groups, expanding group 2
				// collapses groups 0, 1 and 3.
				for (int i = 0; i < expandList.getExpandableListAdapter().getGroupCount(); i++) {
					if (groupPosition != i) {
						expandList.collapseGroup(i);
					}
				}
			}
		});

		assignButton.setSelected(true);
		checkButton.setSelected(false);
	}

	public void loadWorks() {
		loading=true;
		// Appends to the existing lists rather than replacing them. The subclass runs this method
		// on a background thread and posts refreshList to the main looper.
		List<MonthWork> list = dataProvider.getMonthWorks(classes.getCid(), getActivity());
		monthWorks.addAll(list);
		for (MonthWork monthWork : list) {
			childWorks.add(Arrays.asList(monthWork.getList()));
		}
		refreshList();
		// loading was set true at the start, so this sets it back to false once the fetched months
		// have been appended.
		loading=loading?false:true; 
	}

	public void refreshList() {
		adapter.notifyDataSetInvalidated();
		// When AppState.needRefresh is set, this also switches to check mode, which reloads or
		// loads. switchWorkType clears the flag before a fresh load, and updateAdapterData clears
		// it after a reload.
		if (AppState.needRefresh) {
			switchWorkType(ShowWorkType.CHECK_HOME_WORK);
		}
	}

	public void updateSelectedCount() {
		int total = 0;
		int num = 0;
		// Every student counts toward the total, and selected ones toward num. For example, 30
		// students with 12 selected shows 12/30.
		for (Student student : students) {
			total++;
			if (student.isSelect()) {
				num++;
			}
		}
		selectedCount = num + "";
		showSelectedCount(num, total);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void showSelectedCount(int num, int total) {
		// The subclass posts this to the main looper, so updateSelectedCount may call it from any
		// thread.
		statusText.setText("已选" + num + "/" + total);
	}

	void handleClick(View view) {
		((TeacherHomeActivity) getActivity()).onFragmentClick();
		// Before this switch, the hosting activity is notified of every click, which requires it
		// to be a TeacherHomeActivity for the cast.
		switch (view.getId()) {
		case R.id.dead_time_layout:
			DeadlineDialog dialog = new DeadlineDialog(getActivity(), this);
			dialog.showDialog();
			break;
		case R.id.select_student_layout:
			Intent intent = new Intent(getActivity(),
					StudentListActivity_.class);
			intent.putExtra("class", getSelectedClass());
			Log.i(AppState.TAG, "fragment中的class:" + getSelectedClass().getTitleName());
			// The list goes out as a Serializable extra and comes back under selectList in
			// onActivityResult, where it replaces this list.
			intent.putExtra("studentlist", (Serializable) students);
			startActivityForResult(intent, REQUEST_SELECT_STUDENT);
			break;
		case R.id.select_book_layout:
			Intent bookIntent = new Intent(getActivity(),
					SelectTextbookActivity_.class);
			bookIntent.putExtra("grade", getSelectedClass().getGrade());
			startActivityForResult(bookIntent, REQUEST_SELECT_BOOK);
			break;
		case R.id.select_content_layout:
			if (isBasicInfoValid()) {
				Intent contentIntent = new Intent(getActivity(),
						SelectContentActivity_.class);
				contentIntent.putExtra("bookId", bookId);
				Bundle bundle = new Bundle();
				bundle.putString("time", timeParam);
				bundle.putString("bookname", bookName);
				// With 12 picked students the label is the class name, then 12 and the person
				// suffix. Otherwise it is the class name followed by the whole-class word.
				bundle.putString("student", getSelectedClass().getTitleName()
						+ (hasSelectedStudents ? selectedCount + "人" : "全员"));
				contentIntent.putExtra("data", bundle);
				startActivityForResult(contentIntent, REQUEST_SELECT_CONTENT);
			}
			break;
		case R.id.confirm:
			// 判定都填写完了再发布
			if (isFullInfoValid()) {
				// The subclass runs submitHomeWork on a background thread.
				submitHomeWork();
			}
			break;

		case R.id.teacher_home_but_assign_homework:
			switchWorkType(ShowWorkType.ASSIGN);
			break;
		case R.id.teacher_home_but_inspection_operation:
			switchWorkType(ShowWorkType.CHECK_HOME_WORK);
			break;
		default:
			break;
		}
	}

	public void resetSelection() {
		// The chosen textbook is written to the class before anything is cleared. When
		// classPosition is known, it is also written to the matching class in the login data,
		// which is then saved to user.data in the app's files directory.
		classes.setBookId(bookId);
		classes.setBookName(bookName);
		if (classPosition != -1) {
			GlobalParams.loginInfo.getData().getClasses().get(classPosition)
					.setBookId(bookId);
			GlobalParams.loginInfo.getData().getClasses().get(classPosition)
					.setBookName(bookName);
			UserDataStore.save(GlobalParams.loginInfo, new File(getActivity()
					.getFilesDir(), "user.data"));
		}

		hasSelectedStudents = false;
		// timeParam is emptied here but set again by initDeadline below.
		timeParam = "";
		bookName = "";
		bookId = "";
		selectedCount = "";
		quizList = "";
		quizIds = null;

		deadlineText.setText(initDeadline());
		statusText.setText(ToastUtil.getString(R.string.select_student));
		// Every student is marked selected again, matching hasSelectedStudents being false.
		for (int i = 0; i < students.size(); i++) {
			students.get(i).setSelect(true);
		}

		// refreshTextbook restores bookName and bookId from the class updated above, so the saved
		// textbook stays chosen unless its id is "0".
		refreshTextbook();
		contentText.setText(ToastUtil.getString(R.string.select_nothing));
		descriptionInput.setText("");
	}

	public void refreshTextbook() {
		if (classes != null) {
			// A book id of "0" shows the select-nothing text, which isBasicInfoValid then treats
			// as no textbook.
			if (classes.getBookId().equals("0")) {
				textbookText.setText(ToastUtil.getString(R.string.select_nothing));
			} else {
				textbookText.setText(classes.getBookName());
				bookName = classes.getBookName();
				bookId = classes.getBookId();
			}
		} else {
			textbookText.setText(ToastUtil.getString(R.string.select_nothing));
		}
	}

	/**
	 * 切换布置作业/检查作业的状态
	 */
	public void switchWorkType(ShowWorkType type) {
		// Unlike showWorkType, entering check mode here also fetches data. Clicks and a successful
		// submit go through this method.
		GlobalParams.showWorkType = type;
		switch (type) {
		case ASSIGN:
			// 布置作业
			checkHomeWorkLayout.setVisibility(View.GONE);
			scrollView.setVisibility(View.VISIBLE);
			assignButton.setSelected(true);
			checkButton.setSelected(false);
			titleText.setText("布置作业");
			break;
		case CHECK_HOME_WORK:
			// 检查作业
			titleText.setText("检查作业");
			checkHomeWorkLayout.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.GONE);
			assignButton.setSelected(false);
			checkButton.setSelected(true);

			// Reloads when something was loaded before. With an empty list, loads unless a load
			// is already running; the refresh flag is consumed first, so refreshList does not
			// switch here again after an empty load.
			if (monthWorks.size() != 0) {
				reloadWorks();
			} else if (!loading) {
				AppState.needRefresh = false;
				loadWorks();
			}
			break;
		}
	}

	/**
	 * Changes only visibility, button selection and title. In check mode it opens the first month
	 * if the list has rows and never fetches. initPage and the reload broadcast use it.
	 */
	public void showWorkType(ShowWorkType type) {
		GlobalParams.showWorkType = type;
		switch (type) {
		case ASSIGN:
			// 布置作业
			checkHomeWorkLayout.setVisibility(View.GONE);
			scrollView.setVisibility(View.VISIBLE);
			assignButton.setSelected(true);
			checkButton.setSelected(false);
			titleText.setText("布置作业");
			break;
		case CHECK_HOME_WORK:
			// 检查作业
			titleText.setText("检查作业");
			checkHomeWorkLayout.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.GONE);
			assignButton.setSelected(false);
			checkButton.setSelected(true);
			if (expandList.getCount() > 0) {
				expandList.expandGroup(0);
			}
			break;
		}
	}

	public void reloadWorks() {
		// Builds new lists and hands them to the adapter instead of appending, so a reload
		// replaces what is shown. The subclass runs the fetch in the background and posts
		// updateAdapterData to the main looper.
		List<MonthWork> newDataGroup = new ArrayList<MonthWork>();
		List<List<HomeWork>> newDataChild = new ArrayList<List<HomeWork>>();

		List<MonthWork> list = dataProvider.getMonthWorks(getSelectedClass().getCid(),
				getActivity());
		newDataGroup.addAll(list);
		for (MonthWork monthWork : list) {
			newDataChild.add(Arrays.asList(monthWork.getList()));
		}
		updateAdapterData(newDataGroup, newDataChild);
	}

	public void updateAdapterData(List<MonthWork> newDataGroup,
			List<List<HomeWork>> newDataChild) {
		adapter.updateData(newDataGroup, newDataChild);
		// A pending refresh flag is consumed without expanding anything. Otherwise group 0 is
		// opened.
		if (AppState.needRefresh) {
			AppState.needRefresh = false;
		} else {
			expandList.expandGroup(0);
		}
	}

	public boolean isBasicInfoValid() {
		// Fields are checked by their displayed text: one still showing the select-nothing string
		// counts as unset. Only the first missing field is toasted.
		if (ToastUtil.getString(R.string.select_nothing).equals(
				deadlineText.getText().toString())) {
			ToastUtil.showToast("请选择截止时间");
		} else if (ToastUtil.getString(R.string.select_nothing).equals(
				textbookText.getText().toString())) {
			ToastUtil.showToast("请选择教材");
		} else {
			return true;
		}
		return false;

	}

	public boolean isFullInfoValid() {
		// Same checks as isBasicInfoValid, plus the content label, which onActivityResult changes
		// once content is picked.
		if (ToastUtil.getString(R.string.select_nothing).equals(
				deadlineText.getText().toString())) {
			ToastUtil.showToast("请选择截止时间");
		} else if (ToastUtil.getString(R.string.select_nothing).equals(
				textbookText.getText().toString())) {
			ToastUtil.showToast("请选择教材");
		} else if (ToastUtil.getString(R.string.select_nothing).equals(
				contentText.getText().toString())) {
			ToastUtil.showToast("请选择内容");
		} else {
			return true;
		}
		return false;

	}

	public void submitHomeWork() {
		HomeWorkSubmitter engine = new HomeWorkSubmitter();
		String description = descriptionInput.getText().toString();
		// createJobs runs on the calling thread, which in the subclass is a background task. That
		// is why the UI reset below is posted to the UI thread.
		BaseBean result = engine.createJobs(getActivity(), timeParam, getSelectedClass()
				.getCid(), quizIds, bookId, scoreLevel, description, quizList,
				hasSelectedStudents);

		// Only status 1 resets the form and switches to checking. Any non-null result, success or
		// not, shows its message.
		if (result != null && result.getStatus() == 1) {
			ToastUtil.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					resetSelection();
					switchWorkType(ShowWorkType.CHECK_HOME_WORK);
				}
			});
		}
		if (result != null) {
			ToastUtil.showToast(result.getMsg());
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each branch handles one request code and only an OK result. A cancelled picker leaves
		// the form unchanged.
		if (requestCode == REQUEST_SELECT_STUDENT && resultCode == getActivity().RESULT_OK) {
			hasSelectedStudents = true;
			students = (List<Student>) data.getSerializableExtra("selectList");
			// quizIds is recomputed from the returned selection, and this is what submit sends.
			quizIds = StudentSelectionUtil.getSelectedIds(students);
			DebugLog.debug(quizIds != null ? quizIds.toString() : "");
			updateSelectedCount();
			return;
		}
		if (requestCode == REQUEST_SELECT_BOOK
				&& resultCode == getActivity().RESULT_OK) {
			bookName = data.getStringExtra("bookName");
			bookId = data.getStringExtra("bookId");
			textbookText.setText(bookName);
			return;
		}
		if (requestCode == REQUEST_SELECT_CONTENT
				&& resultCode == getActivity().RESULT_OK) {
			scoreLevel = data.getStringExtra("scorelevel");
			quizList = data.getStringExtra("quizlist");
			contentText.setText("已选择");
			descriptionInput.setText(data.getStringExtra("description"));
			return;
		}
		// A reload result triggers loadWorks only while AppState.needRefresh is set. loadWorks
		// appends to the current lists rather than replacing them.
		if (requestCode == REQUEST_RELOAD
				&& resultCode == getActivity().RESULT_OK && AppState.needRefresh) {
			loadWorks();
		}
	}

	@Override
	public void onTimeSelected(String currentTime, String currentTimeParameter) {
		// The dialog supplies both the text to show and the parameter to submit. Storing both
		// keeps them in step.
		deadlineText.setText(currentTime);
		timeParam = currentTimeParameter;
	}

	@Override
	public void onDialogCancel() {
	}

	public Classes getSelectedClass() {
		return classes;
	}

	/**
	 * position is the class's index in the login data's class list, used by resetSelection.
	 * Passing -1 skips persisting the textbook.
	 */
	public void setSelectedClass(Classes selectedClass, int position) {
		this.classes = selectedClass;
		classPosition = position;
	}

	public String initDeadline() {
		// The display shows tomorrow's date for the current instant, while timeParam is set from
		// the same instant through formatTimeParameter.
		long currentTime = System.currentTimeMillis();
		String tomorrowDate = DateFormatUtil.formatTomorrowDate(currentTime);
		timeParam = DateFormatUtil.formatTimeParameter(currentTime);
		return tomorrowDate;
	}

	public class ReloadReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Only the "test" action, the one registered in registerReloadReceiver, re-applies the
			// stored mode through showWorkType, which does not fetch.
			if ("test".equals(action)) {
				showWorkType(GlobalParams.showWorkType);
			}
		}
	}

}
