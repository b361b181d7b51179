/*
 * Minimal screen that registers itself with AppManager on init and closes when either the tv1 view
 * or the back button is clicked; its finish override only defers to the base.
 */
package com.dorbevo.activity;

import android.view.View;

import com.dorbevo.base.BaseActivity;
import com.dorbevo.util.AppManager;

import me.dorbevo.talk.android.phone.R;

public class ChoosePicActivity extends BaseActivity {
  public void init() {
    setupViews();
  }

  public void setupViews() {
	  AppManager.getInstance().addActivity(this);
  }

  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.tv1:
      this.finish();
      break;
    case R.id.title_goback:
      this.finish();
      break;
    default:
      break;
    }
  }

  @Override
  public void finish() {
    super.finish();
  }
}
