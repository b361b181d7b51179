/*
 * Binds the grade-selection layout to SelectGradeActivity without any threading changes. onCreate
 * directs view-change registration to this instance's notifier around the base onCreate, then
 * inflates the layout. Each setContentView overload fires the notifier, and onViewChanged looks up
 * the title, district text and grade list, sends back taps to handleClick and list taps to
 * onGradeSelected, and finally calls init.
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

public final class SelectGradeActivity_ extends SelectGradeActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Target of the registration in initNotifier, fired after every setContentView call.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The previous notifier is saved so it can be restored once super.onCreate has finished.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    initNotifier(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Inflating through the overridden setContentView triggers onViewChanged, which binds the
    // views and runs init.
    setContentView(R.layout.create_class_activity);
  }

  private void initNotifier(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // On SDK levels below 5 a non-repeated KEYCODE_BACK (4) is forwarded to onBackPressed, and the
    // event still reaches the base handler.
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.titleView = ((TextView)hasViews.findViewById(R.id.title_tv));
    this.districtView = ((TextView)hasViews.findViewById(R.id.tvDistrict));
    this.gradeList = ((ListView)hasViews.findViewById(R.id.lvDistrictList));
    // The back view is not stored in a field; it is used only to attach the click listener.
    View backView = hasViews.findViewById(R.id.title_goback);
    if (backView != null)
      backView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          SelectGradeActivity_.this.handleClick(view);
        }
      });
    if (this.gradeList != null)
      this.gradeList.setOnItemClickListener(new AdapterView.OnItemClickListener()
      {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
          // Only the row position is passed on, and onGradeSelected turns it into a grade number.
          SelectGradeActivity_.this.onGradeSelected(position);
        }
      });
    // init runs after the list is bound, so setupAdapter can set the adapter on gradeList.
    init();
  }
}
