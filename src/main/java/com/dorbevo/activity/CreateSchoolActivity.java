/*
 * Takes a school name for a new school. setUp registers with AppManager and sets the title, and
 * onClick handles going back, clearing the input and submitting.
 */
package com.dorbevo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorbevo.base.BaseActivity;
import com.dorbevo.utils.AppManager;
import com.dorbevo.utils.ToastUtil;

import me.dorbevo.talk.android.phone.R;

 public class CreateSchoolActivity extends BaseActivity {

	 TextView title_tv;
	 EditText etInput;
	
	public void setUp() {
		initViews();
	}

	public void initViews() {
		AppManager.getInstance().addActivity(this);
		title_tv.setText(ToastUtil.getString(R.string.create_class));
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_goback:
			onBackPressed();
			break;
		case R.id.btnSubmit:
			// Submitting needs a Bundle extra "bun" on the launching intent; the typed name is
			// added to it as "schoolName" and sent to CreateSchoolListActivity_, and this screen
			// finishes.
			Bundle bun = getIntent().getBundleExtra("bun");
			bun.putString("schoolName", etInput.getText().toString());
			openActivityWithBundle(CreateSchoolListActivity_.class, bun);
			finish();
			break;
		case R.id.ivClean:
			etInput.setText("");
			break;
		default:
			break;
		}
	}
}
