/*
 * Collects a real name and a teacher or student role, then posts them with the phone number from
 * the launching intent. The screen finishes with RESULT_OK when the server answers status "1".
 * initialize reads the phone number before any click can submit. handleClick validates the form
 * into a parameter map, and submitRole sends it and reports the answer by toast.
 */
package com.dorbevo.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorbevo.base.BaseActivity;
import com.dorbevo.util.ApiClient;
import com.dorbevo.util.AppManager;
import com.dorbevo.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import me.dorbevo.talk.android.phone.R;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectorRoleActivity extends BaseActivity {

	ImageView goBackView;

	TextView titleText;

	EditText nameEdit;

	CheckBox teacherCheck;

	CheckBox studentCheck;

	Button confirmButton;

	LinearLayout rootLayout;

	private String phoneNumber;

	public void initialize() {
		AppManager.getInstance().addActivity(SelectorRoleActivity.this);
		initTitle();
		loadPhoneNumber();
	}

	void handleClick(View v) {
		switch (v.getId()) {
		case R.id.llRoot:
			ToastUtil.hideSoftInput(SelectorRoleActivity.this, v);

			break;
		case R.id.title_goback:
			finish();
			break;
		case R.id.selector_role_but_confirm:
			String name = nameEdit.getText().toString().trim();
			if (!TextUtils.isEmpty(name)) {
				// The length is taken after trimming, so "  ab " passes with 2 characters, while 1
				// character or more than 4 is rejected.
				if (name.length() < 2 || name.length() > 4) {
					ToastUtil.showToast("请输入2-4个汉字");
					break;
				}
				boolean teacher = teacherCheck.isChecked();
				boolean student = studentCheck.isChecked();
				int role = 0;
				// Teacher wins when both boxes are checked: role 1 for teacher, 2 for student
				// only, and no request when neither is checked.
				if (teacher) {
					role = 1;
				} else if (student) {
					role = 2;
				} else {
					Toast.makeText(SelectorRoleActivity.this, "请选择角色", Toast.LENGTH_SHORT).show();
					break;
				}

				Map<String, String> map = new HashMap<String, String>();
				map.put("name", name);
				map.put("role", role + "");
				map.put("phone", phoneNumber);
				submitRole(map);
			} else {
				ToastUtil.showToast("请输入真实姓名");
				break;
			}
		default:
			break;
		}
	}

	public void initTitle() {
		titleText.setText("选择角色");
	}

	public void finishWithResult() {
		setResult(RESULT_OK);
		finish();
	}

	public void submitRole(Map<String, String> map) {
		JSONObject json = ApiClient.request("http://api.service.example/NewApp/ChooseRole", map);
		try {
			if (json.getString("status").equals("1")) {
				ToastUtil.showToast("成功");
				finishWithResult();
			} else {
				// A failed status shows the server's "msg" when present, otherwise a fixed text; a
				// JSONException is only printed, and the screen stays open.
				ToastUtil.showToast(json.has("msg") ? json.getString("msg") : "失败");

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void loadPhoneNumber() {
		// The phone number comes from the "phone" key of the "bun" bundle extra and is sent as-is
		// with the role request.
		Bundle getBundle = getIntent().getBundleExtra("bun");
		phoneNumber = getBundle.getString("phone");
	}
}
