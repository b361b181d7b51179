/*
 * Binds CreateClassActivity1's title, district label and list view once create_class_activity is
 * set. It routes the back view's clicks to onClick and list row taps to lvDistrictList(position),
 * then runs setUp. onCreate registers this activity with a per-instance OnViewChangedNotifier, and
 * each setContentView overload fires it after the views exist.
 */
package com.dorbevo.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import me.dorbevo.talk.android.phone.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CreateClassActivity1_
    extends CreateClassActivity1
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so init_ registers against it, then restores the
        // previous static notifier after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.create_class_activity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the layout is inflated; each further call reruns onViewChanged, which
        // would bind again and rerun setUp.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5, a first (repeat count 0) press of key code 4, KeyEvent.KEYCODE_BACK, calls
        // onBackPressed before the normal key handling.
        if (SdkVersionHelper.getSdkInt()< 5) {
            switch (keyCode) {
                case 4: {
                    if (event.getRepeatCount() == 0) {
                        this.onBackPressed();
                    }
                    break;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvDistrict = ((TextView) hasViews.findViewById(R.id.tvDistrict));
        lvDistrictList = ((ListView) hasViews.findViewById(R.id.lvDistrictList));
        title_tv = ((TextView) hasViews.findViewById(R.id.title_tv));
        {
            View view = hasViews.findViewById(R.id.title_goback);
            if (view!= null) {
                view.setOnClickListener(new DelegatingOnClickListener(this));
            }
        }
        // The item listener is attached only when the layout has lvDistrictList; it passes just
        // the row position, not the item or id.
        if (lvDistrictList!= null) {
            lvDistrictList.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    CreateClassActivity1_.this.lvDistrictList(position);
                }

            }
            );
        }
        // setUp comes last because initViews and setUpAdapter use title_tv and lvDistrictList
        // assigned above.
        setUp();
    }

    /**
     * Holds the activity and passes the clicked view to onClick.
     */
    private static class DelegatingOnClickListener
        implements View.OnClickListener
    {

        private final CreateClassActivity1_ target_;

        public DelegatingOnClickListener(CreateClassActivity1_ target) {
            target_ = target;
        }

        @Override
        public void onClick(View view) {
            target_.onClick(view);
        }

    }

}
