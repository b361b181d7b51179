/*
 * Lets a user look up a class by its number and then apply to join it. The OK button serves both
 * steps: while it shows the select_class string a press queries the class, and once a query
 * succeeds it shows the confirm string and the next press submits a join request for the class
 * found. Editing the number while it shows confirm resets the label to "查询". queryClass posts its
 * UI changes through ToastUtil.runOnUiThread because it may run off the main thread.
 */
package com.dorbevo.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbevo.base.BaseActivity;
import com.dorbevo.bean.GetClassInfo;
import com.dorbevo.bean.JoinClassInfo;
import com.dorbevo.engine.GetClassEngine;
import com.dorbevo.engine.JoinClassEngine;
import com.dorbevo.utils.AppManager;
import com.dorbevo.utils.ToastUtil;

import me.dorbevo.talk.android.phone.R;

/***
 * 申请加入班级
 */
public class AddClassActivity extends BaseActivity {
	Button okButton;

	ImageView clearIcon;

	EditText schoolEdit;

	TextView titleView;

	LinearLayout rootLayout;
	
	TextView cidView;
	
	TextView gradeNameView;
	
	TextView districtSchoolView;
	
	LinearLayout classContentLayout;
	
	TextView addNewClassView;
	GetClassEngine classQueryService;

	private GetClassInfo classInfo;
	
	private boolean noClassesFlag = false;

	public void init() {
		setupViews();
	}
	
	public void setupViews(){
		titleView.setText("添加班级");
		schoolEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Only a confirm label is reset, so typing before any successful query leaves the
				// button text alone.
				if (ToastUtil.getString(R.string.confirm).equals(okButton.getText().toString())) {
					okButton.setText("查询");
				}
			}
		});
		classQueryService = new GetClassEngine();
		noClassesFlag = getIntent().getBooleanExtra("noclasses", false);
		
		AppManager.getInstance().addActivity(this);
	}

	void handleClick(View v) {
		switch (v.getId()) {
			case R.id.ok_btn:
				// An empty number is rejected with a toast before either request is made.
				if (TextUtils.isEmpty(schoolEdit.getText().toString())) {
					ToastUtil.showToast("班级编号不能为空");
				} else {
					if (ToastUtil.getString(R.string.select_class).equals(okButton.getText().toString())) {
						// 查询班级
						queryClass(schoolEdit.getText().toString());
					} else {
						// 申请加入班级
						joinClass();
					}
				}
				break;
			case R.id.title_goback:
				/*返回*/
				this.finish();
				break;
			case R.id.iv_joinClass_clear:
				/*clear*/
				schoolEdit.setText("");
				break;
			case R.id.llRoot:
				// 空白处,如果软键盘打开,则关闭
				ToastUtil.hideSoftInput(this, rootLayout);
				break;
			case R.id.tvAddNewClass:
				// 去创建新的班级
				if(noClassesFlag){
					Intent inetnt = new Intent(this,SelectGradeActivity_.class);
					inetnt.putExtra("data", "");
					startActivity(inetnt);
				}else{
					openActivity(CreateClassActivity_.class);
				}
				break;			
			default:
				break;
		}
	}

	/**
	 * Needs a prior successful queryClass, because the class id comes from classInfo. A null
	 * result shows a network message; status 1 closes the screen, with an approval notice only
	 * when noClassesFlag is set; any other status shows the server's msg.
	 */
	public void joinClass() {
		JoinClassEngine engin = new JoinClassEngine();
		JoinClassInfo joinClassInfo = engin.joinClass(AddClassActivity.this,String.valueOf(classInfo.getData().getCid()));
		if (joinClassInfo != null) {
			if (joinClassInfo.getStatus() == 1) {
				if(noClassesFlag){
					ToastUtil.showToast("您的申请已提交，待老师批准后才能加入班级");
					finish();
				}else{
					finish();
				}
			} else {
				ToastUtil.showToast(joinClassInfo.getMsg());
			}
		} else {
			ToastUtil.showToast("加入失败,请检查网络是否畅通");
		}
	}
	public void queryClass(String cid) {
		// classInfo is replaced on every query; a null result shows nothing, and a status other
		// than 1 toasts that nothing was found.
		classInfo = classQueryService.getClassInfo(cid,AddClassActivity.this);
		if (classInfo != null) {
			if (classInfo.getStatus() == 1) {
				ToastUtil.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						okButton.setText(ToastUtil.getString(R.string.confirm));
						showClassInfo();
					}
				});
			} else {
				ToastUtil.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ToastUtil.showToast("查询不到");
					}
				});
			}
		}
	}

	public void showClassInfo(){
		classContentLayout.setVisibility(View.VISIBLE);
		cidView.setText(String.valueOf(classInfo.getData().getCid()));
		// District and school, and grade and name, are joined with no separator.
		districtSchoolView.setText(classInfo.getData().getDistrict()+classInfo.getData().getSchool());
		gradeNameView.setText(classInfo.getData().getGrade()+classInfo.getData().getName());
	}
}
