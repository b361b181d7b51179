/*
 * Collects free-text feedback, capped at 200 characters, and sends it through FeedbackService. A
 * TextLimitWatcher keeps a live count and trims input over the cap. The submit button rejects
 * empty text, posts the rest and reports the outcome, and success also leaves the screen.
 */
package com.dorbevo.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbevo.base.BaseActivity;
import com.dorbevo.bean.BaseBean;
import com.dorbevo.service.FeedbackService;
import com.dorbevo.util.AppManager;
import com.dorbevo.util.ToastUtil;

import me.dorbevo.talk.android.phone.R;

/**
 * 说明：意见反馈页面
 */
public class FeedBackActivity extends BaseActivity {

	TextView titleText;

	TextView countText;

	EditText contentEdit;

	TextView tipText;

	RelativeLayout rootLayout;

	private FeedbackService feedbackService;
	private BaseBean result;

	public void initialize() {
		initUi();
	}

	public void initUi() {
		AppManager.getInstance().addActivity(this);
		tipText.setVisibility(View.INVISIBLE);
		titleText.setText("意见反馈");
		// The second call replaces the literal with the string resource.
		titleText.setText(ToastUtil.getString(R.string.feedback));
		contentEdit.addTextChangedListener(new TextLimitWatcher());
		feedbackService = new FeedbackService();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_goback:
			onBackPressed();
			break;
		case R.id.btnSubmit:
			submitFeedback();
			break;
		// Tapping the root area hides the soft keyboard.
		case R.id.rlRoot:
			ToastUtil.hideKeyboard(this, rootLayout);
			break;
		default:
			break;
		}
	}

	public void submitFeedback() {
		String content = contentEdit.getText().toString();
		if (!TextUtils.isEmpty(content)) {
			// The result is kept in the field because showResult reads its status again.
			result = feedbackService.submit(content);
			if (result.getStatus() == 1) {
				showResult("感谢您的宝贵意见");
			} else {
				showResult("提交失败,请重新尝试");
			}

		} else {
			ToastUtil.show("您的宝贵意见呢？");
		}
	}

	/**
	 * On status 1 the screen is left before the toast shows; otherwise it stays open so the user
	 * can retry.
	 */
	public void showResult(String msg) {
		if (result.getStatus() == 1) {
			onBackPressed();
		}
		ToastUtil.show(msg);
	}

	public class TextLimitWatcher implements TextWatcher {
		private final int maxLength = 200;
		private CharSequence previousText;
		private int selectionStart;
		private int selectionEnd;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			previousText = s;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Shows the current length over the cap, e.g. "57/200".
			countText.setText(s.length() + "/200");
		}

		@Override
		public void afterTextChanged(Editable s) {
			selectionStart = contentEdit.getSelectionStart();
			selectionEnd = contentEdit.getSelectionEnd();
			// When over the cap, the text from just before the selection start to the selection
			// end is cut, the text is reset and the cursor restored.
			if (previousText.length() > maxLength) {
				ToastUtil.show("你输入的字数已经超过了限制！");
				s.delete(selectionStart - 1, selectionEnd);
				int tempSelection = selectionStart;
				contentEdit.setText(s);
				contentEdit.setSelection(tempSelection);
			}
		}

	}

}
