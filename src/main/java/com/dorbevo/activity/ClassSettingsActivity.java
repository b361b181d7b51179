/*
 * Shows a class's settings screen. setUp reads the Classes object from the intent extra "class",
 * registers the activity with AppManager, and fills the title, name, code and district labels.
 * onButtonClick clears either edit field or closes the screen.
 */
package com.dorbevo.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorbevo.base.BaseActivity;
import com.dorbevo.bean.Classes;
import com.dorbevo.service.ClassService;
import com.dorbevo.utils.AppManager;

import me.dorbevo.talk.android.phone.R;

 public class ClassSettingsActivity extends BaseActivity {

	 TextView title_tv;
	 TextView class_name_tv;
	 TextView area_tv;
	 EditText class_edit;
	 TextView code_tv;
	 EditText school_edit;
	 
	private Classes classInfo;

	public void setUp(){
		loadIntentData();
		populateViews();
	}
	
	public void loadIntentData() {
		AppManager.getInstance().addActivity(this);
		// populateViews dereferences this, so the launching intent must carry a Classes extra
		// under "class".
		classInfo = (Classes) getIntent().getSerializableExtra("class");
	}

	void onButtonClick(View v){
		switch (v.getId()) {
		case R.id.clear_img2:
			class_edit.setText("");
			break;
		case R.id.clear_img1:
			school_edit.setText("");
			break;
		case R.id.save:
			new ClassService();
			finish();
			break;
		case R.id.title_goback:
			finish();
			break;
		default:
			break;
		}
	}
	
	public void populateViews(){
		title_tv.setText("班级设置");
		class_name_tv.setText(classInfo.getTitleName());
		code_tv.setText(classInfo.getCid());
		area_tv.setText(classInfo.getDistrict());
	}
	
}
