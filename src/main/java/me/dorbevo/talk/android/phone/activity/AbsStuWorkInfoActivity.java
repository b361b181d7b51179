/*
 * Base for student activities that show works in a ListView.
 */
package me.dorbevo.talk.android.phone.activity;

import android.widget.ListView;

public abstract class AbsStuWorkInfoActivity extends BaseStudentActivity {
    protected ListView lvStuWorks;
}
