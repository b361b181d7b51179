/*
 * Supplies the student main layout to BaseStudentActivity and leaves the start, view setup,
 * listener and data hooks empty, so no extra behavior runs.
 */
package me.dorbevo.talk.android.phone.activity;

import me.dorbevo.talk.android.phone.R;

public class StudentMainActivity extends BaseStudentActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_main;
    }

    @Override
    protected void toStart() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void setListeners() {

    }

    @Override
    public void setData() {

    }

}
