/*
 * Shows a teacher's menu whose entries open other screens, each passing on the class received in
 * the launching intent and closing the menu. The subclass binds the views, routes every click to
 * onMenuClick and then calls initialize, which reads the extras that the click handling depends
 * on.
 */
package com.dorbevo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorbevo.base.BaseActivity;
import com.dorbevo.bean.Classes;
import com.dorbevo.util.AppManager;
import com.dorbevo.util.ToastUtil;

import me.dorbevo.talk.android.phone.R;

public class TeacherMenuActivity extends BaseActivity {

	/**
	 * Copied from the "mClassListIsNull" extra. The value 0 is also used when the extra is absent,
	 * and it blocks the check, member and existing-class entries.
	 */
	private int classListIsNull;
	private Classes classInfo;
	
	TextView checkButton;
	
	TextView addClassButton;
	
	TextView classMemberButton;
	
	TextView personalCenterButton;
	
	TextView existClassButton;
	
	public void initialize() {
		readIntentExtras();
	}
	
	public void readIntentExtras(){
		AppManager.getInstance().addActivity(this);
		Intent intent = getIntent();
		classInfo = (Classes) intent.getSerializableExtra("class");
		classListIsNull = intent.getIntExtra("mClassListIsNull", 0);
	}
	
	void onMenuClick(View view){
		Intent intent;
		switch(view.getId()){
		case R.id.check_tv:
			// Without a class only a toast appears and the menu stays open; creating a class and
			// the personal center skip this check.
			if (classListIsNull == 0) {
				showNoClassToast();
				return;
			}
			intent = new Intent(this, CheckStudentListActivity_.class);
			intent.putExtra("class", classInfo);
			startActivity(intent);
			finish();
			break;
			
		case R.id.add_class_tv://添加班级
			openActivity(CreateClassActivity_.class);
			finish();
			break;
			
		case R.id.class__member_tv://班级成员
			if (classListIsNull == 0) {
				showNoClassToast();
				return;
			}
			intent = new Intent(this, StudentListActivity_.class);
			intent.putExtra("from", 1);
			intent.putExtra("class", classInfo);
			startActivity(intent);
			finish();
			break;
			
		case R.id.exist_class_tv:
			if (classListIsNull == 0) {
				showNoClassToast();
				return;
			}
			intent = new Intent(this, ExistClassActivity_.class);
			intent.putExtra("class", classInfo);
			startActivity(intent);
			finish();
			break;
			
		case R.id.personal_center_tv:// 个人中心
			intent = new Intent(this, PersonalCenterActivity_.class);
			intent.putExtra("class", classInfo);
			startActivity(intent);
			finish();
			break;	
		// Tapping the backdrop view or the cancel text closes the menu without launching anything.
		case R.id.teacher_menu_view:
		case R.id.tvCancle:
			finish();
			break;
		}
	}
	private void showNoClassToast() {
		ToastUtil.showToast(ToastUtil.getString(R.string.no_class));
	}
	
}
