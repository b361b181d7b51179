/*
 * Shows a school list for the chosen school type and, after a confirmation dialog, logs in again
 * and closes. init sets the title and then loads the list. The list comes from a shared global
 * cache; when the cache is empty it is filled from CommonInfoLoader and also saved to a file, and
 * the adapter is attached on the UI thread. In CreateSchoolListActivity_, loadSchoolList and
 * onConfirmed run on a background executor and closeScreen is posted back to the main thread.
 */
package com.dorbevo.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbevo.GlobalParams;
import com.dorbevo.adapter.SchoolListAdapter;
import com.dorbevo.base.BaseActivity;
import com.dorbevo.bean.CommonListInfo;
import com.dorbevo.service.CommonInfoLoader;
import com.dorbevo.engine.LoginManager;
import com.dorbevo.util.AppManager;
import com.dorbevo.util.AppState;
import com.dorbevo.util.ToastUtil;
import com.dorbevo.utils.UserDataStore;
import com.dorbevo.myenum.ClassType;
import com.dorbevo.view.ConfirmDialog;

import java.io.File;

import me.dorbevo.talk.android.phone.R;

public class CreateSchoolListActivity extends BaseActivity {

    ListView schoolListView;
    TextView titleView;
    private CommonInfoLoader loader;
    private String schoolType;

    public void init() {
        setupTitle();
        loadSchoolList();
    }

    public void setupTitle() {
        AppManager.getInstance().addActivity(this);
        titleView.setText(ToastUtil.getString(R.string.edit_add));
    }

    public void loadSchoolList() {
        // schoolType is null when the launching intent has no such extra, and it is passed
        // unchanged to the adapter.
        schoolType = getIntent().getStringExtra("schoolType");

        // The loader runs only while the shared cache is empty; its result is cached and written
        // to comm.data on the UI thread, and a null result leaves the cache empty.
        if (GlobalParams.commonListInfo == null) {
            loader = new CommonInfoLoader();
            final CommonListInfo data = loader.load(this);
            ToastUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (data != null) {
                        UserDataStore.saveObject(data, new File(getFilesDir(),
                                "comm.data"));
                        GlobalParams.commonListInfo = data;
                    }
                }
            });
        }

        ToastUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Without a cached list no adapter is set and the list stays blank.
                if (null != GlobalParams.commonListInfo)
                    schoolListView.setAdapter(new SchoolListAdapter(CreateSchoolListActivity.this, GlobalParams.commonListInfo, schoolListView, ClassType.GRADE, schoolType));
            }
        });

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_goback:
                this.onBackPressed();
                break;
            default:
                break;
        }
    }

    public void showConfirmDialog(String className, String num) {
        ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(
                this);
        builder.setTitle(className).setMessage(num).setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.dismiss();
                        onConfirmed();
                    }
                });
        ConfirmDialog dialog = builder.create();
        // Not cancelable, so back presses and outside taps do not close it; the positive button
        // dismisses it and then runs onConfirmed.
        dialog.setCancelable(false);
        dialog.show();
    }

    public void onConfirmed() {
        AppState.needRefresh = true;
        // The flags are set before the login call, so screens that read them see the change even
        // if login fails.
        AppState.classesChanged = true; // the teacher home reloads its classes
        LoginManager login = new LoginManager();
        login.login(this);
        closeScreen();
    }

    public void closeScreen() {
        finish();
    }

}
