/*
 * Lets the user change their password. The subclass binds the views and then calls initViews,
 * which sets the title, creates a PasswordChanger, registers with AppManager and makes touches on
 * the main layout hide the keyboard. handleClick hides the keyboard first. On save it requires all
 * three trimmed fields to be non-empty and the new and confirm entries to match before calling
 * changePassword. That method reads a status and message from the PasswordChanger reply and
 * finishes the screen when the status is "1".
 */
package com.dorbevo.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbevo.base.BaseActivity;
import com.dorbevo.engine.PasswordChanger;
import com.dorbevo.util.AppManager;
import com.dorbevo.util.ToastUtil;

import me.dorbevo.talk.android.phone.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码
 * 
 */
public class ChangePasswordActivity extends BaseActivity {

  TextView     titleView;

  EditText     oldPasswordEdit;

  EditText     newPasswordEdit;

  EditText     confirmPasswordEdit;

  LinearLayout mainLayout;

  InputMethodManager       inputMethodManager;

  private PasswordChanger  passwordChanger;

  public void initViews() {
    initData();
    setupTouchListener();
  }

  public void initData() {
    inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

    titleView.setText("修改密码");

    passwordChanger = new PasswordChanger();
    AppManager.getInstance().addActivity(this);
  }

  void handleClick(View v) {
    // Runs for every click, including the back button, before the id is examined.
    hideKeyboard();
    switch (v.getId()) {
    case R.id.save:
      String oldPassword = oldPasswordEdit.getText().toString().trim();
      String newPassword = newPasswordEdit.getText().toString().trim();
      String confirmPassword = confirmPasswordEdit.getText().toString().trim();

      // Checks run in field order and stop at the first empty one, so only one toast appears; a
      // blank old password is reported even when the other fields are blank too.
      if (TextUtils.isEmpty(oldPassword)) {
        ToastUtil.showToast("请输入原密码！");
        break;
      }

      if (TextUtils.isEmpty(newPassword)) {
        ToastUtil.showToast("请输入新密码！");
        break;
      }
      
      if (TextUtils.isEmpty(confirmPassword)) {
        ToastUtil.showToast("请确认新密码！");
        break;
      }

      // The comparison uses trimmed text, so "abc " and "abc" count as a match.
      if (newPassword.equals(confirmPassword)) {
        changePassword(oldPassword, newPassword);
      }
      else {
        ToastUtil.showToast("两次输入的密码不一致，请重新输入");
      }

      break;
    case R.id.title_goback:
      finish();
      break;
    }
  }

  // 修改密码
  public void changePassword(String oldPassword, String newPassword) {
    // Blocks until PasswordChanger replies; the subclass runs this method on a worker thread.
    JSONObject changeResult = passwordChanger.changePassword(oldPassword, newPassword, this);
    try {
      String status = changeResult.getString("status");
      String message = changeResult.getString("msg");
      // Any status other than "1" keeps the screen open. The server message is shown either way,
      // and a missing status or msg key throws and is only printed.
      if ("1".equals(status)) {
        exitOnSuccess();
      }

      ToastUtil.showToast(message);
    }
    catch (JSONException e) {
      e.printStackTrace();
    }
  }

  public void exitOnSuccess() {
    finish();
  }

  protected void hideKeyboard() {
    inputMethodManager.hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0);
  }

  public void setupTouchListener() {
    mainLayout.setOnTouchListener(new View.OnTouchListener() {

      @Override
      public boolean onTouch(View v, MotionEvent event) {
        hideKeyboard();
        // Returning false leaves the touch unconsumed, so the layout's normal touch handling still
        // runs after the keyboard is hidden.
        return false;
      }
    });
  }

}
