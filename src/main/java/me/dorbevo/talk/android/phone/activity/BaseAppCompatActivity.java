/*
 * Common base for the screens. onCreate registers the activity with SystemApplation, runs the
 * init() hook, sets the subclass layout, binds the annotated views with ButterKnife, and only then
 * calls toStart, so subclasses find their views already bound. It also owns one lazily created
 * progress dialog shared by every show and hide call. It gives empty defaults for the network
 * reply callbacks, except that onFailed hides the dialog before handing over to failed().
 */
package me.dorbevo.talk.android.phone.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.BRIMELOR.base.engine.BaseActivityIF;
import com.BRIMELOR.prompt.dialog.MyProgressDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.utils.SystemApplation;

/**
 * Base of the current program's screens: shows getLayoutId(), binds the views, then runs toStart().
 * Network replies come back through BaseActivityIF.
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity implements BaseActivityIF {

    protected Context context;

    /**
     * Nullable because the binder lets the layout leave title_tv out.
     */
    @Nullable
    @Bind(R.id.title_tv)
    TextView title_tv;

    private MyProgressDialog myProgressDialog;

    protected abstract int getLayoutId();

    protected abstract void toStart();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        SystemApplation.getInstance().addActivity(this);
        init();
        setContentView(getLayoutId());
        // Must come after setContentView, because the views have to exist before they can be
        // bound.
        ButterKnife.bind(this);
        toStart();
    }

    /** Window set-up before the content view is set (MainActivity2 makes its bars transparent here). */
    public void init() {
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before destruction so it does not outlive the activity's window.
        hideMyprogressDialog();
        super.onDestroy();
    }

    public void showMyprogressDialog() {
        showMyprogressDialog("加载中...");
    }

    public void showMyprogressDialog(String message) {
        // No dialog is shown for an activity that is finishing.
        if (isFinishing()) {
            return;
        }
        if (myProgressDialog == null) {
            // The dialog is created once with the first message; later calls reuse it, so a
            // different message passed later is not shown.
            myProgressDialog = MyProgressDialog.createProgressDialog(this, message);
        }
        if (!myProgressDialog.isShowing()) {
            myProgressDialog.show();
        }
    }

    public void hideMyprogressDialog() {
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
    }

    /** A request failed: subclasses close what they opened for it. */
    public void failed(int requestCode) {
    }

    @Override
    public void onFailed(int requestCode) {
        hideMyprogressDialog();
        failed(requestCode);
    }

    @Override
    public void onSuccess(Object obj, int requestCode) {
    }

    @Override
    public void successFromMid(Object... objects) {
    }

    @Override
    public void failedFrom(Object... objects) {
    }
}
