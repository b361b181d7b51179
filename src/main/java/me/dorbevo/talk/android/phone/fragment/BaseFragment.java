/*
 * Gives home-tab fragments empty setup hooks, one lazily created progress dialog and no-op network
 * callbacks from BaseActivityIF. The dialog closes on failure and when the view is destroyed.
 */
package me.dorbevo.talk.android.phone.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import com.BRIMELOR.base.engine.BaseActivityIF;
import com.BRIMELOR.prompt.dialog.MyProgressDialog;

/**
 * Base of the home tabs: the initView/setData/setListeners steps, a progress dialog, and the
 * network replies through BaseActivityIF.
 */
public class BaseFragment extends Fragment implements BaseActivityIF {

    private MyProgressDialog myProgressDialog;

    public void initView(View view) {
    }

    public void setData() {
    }

    public void setListeners() {
    }

    public void showMyprogressDialog() {
        // Does nothing when the fragment is detached or its activity is finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The dialog is created once and reused, and the isShowing check stops a second call from
        // showing it twice.
        if (myProgressDialog == null) {
            myProgressDialog = MyProgressDialog.createProgressDialog(getActivity(), "加载中...");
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

    @Override
    public void onDestroyView() {
        // Closed before the view goes, so the dialog does not outlive it.
        hideMyprogressDialog();
        super.onDestroyView();
    }

    @Override
    public void onFailed(int requestCode) {
        hideMyprogressDialog();
    }

    /**
     * Leaves the dialog showing; in this class only onFailed and onDestroyView close it.
     */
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
