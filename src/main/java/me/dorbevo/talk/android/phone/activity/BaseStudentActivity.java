package me.dorbevo.talk.android.phone.activity;

/**
 * Base of the student screens: BaseAppCompatActivity with the initView/setData/setListeners steps
 * that each screen runs from toStart() or onResume().
 */
public abstract class BaseStudentActivity extends BaseAppCompatActivity {

    public abstract void initView();

    public abstract void setData();

    public abstract void setListeners();

    /** Closes the progress dialog, e.g. before the screen goes away. */
    public void cleanMyprogressDialog() {
        hideMyprogressDialog();
    }
}
