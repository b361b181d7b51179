/*
 * Binds the settings screen's views once its layout is set. onCreate makes this instance's
 * notifier current just long enough to register itself during MySettingsActivity's onCreate, then
 * restores the previous notifier. It then sets the layout, whose setContentView fires
 * onViewChanged. That callback fills switchImage and titleText, sends clicks from five views to
 * handleClick, and calls initialize last.
 */
package com.dorbevo.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import me.dorbevo.talk.android.phone.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MySettingsActivity_ extends MySettingsActivity
    implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  public void onCreate(Bundle savedInstanceState)
  {
    // The swap is undone right after super.onCreate, so only registrations made in between reach
    // this notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
    registerNotifier(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Must follow the restore; this call triggers onViewChanged and with it initialize.
    setContentView(R.layout.activity_my_settings);
  }

  private void registerNotifier(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Each overload re-runs onViewChanged, so setting content again rebinds views and calls
    // initialize again.
    this.notifier.notifyViewChanged(this);
  }

  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.notifier.notifyViewChanged(this);
  }

  public void setContentView(View view)
  {
    super.setContentView(view);
    this.notifier.notifyViewChanged(this);
  }

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if (
      (SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  public void onViewChanged(HasViews hasViews)
  {
    // switchImage is a field, so its click binding below checks the field instead of a fresh
    // lookup.
    this.switchImage = ((ImageView)hasViews.findViewById(R.id.switch_img));
    this.titleText = ((TextView)hasViews.findViewById(R.id.title_tv));
    View view = hasViews.findViewById(R.id.title_goback);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          MySettingsActivity_.this.handleClick(view);
        }
      });
    }
    view = hasViews.findViewById(R.id.exist_btn);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          MySettingsActivity_.this.handleClick(view);
        }
      });
    }
    view = hasViews.findViewById(R.id.change_password);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          MySettingsActivity_.this.handleClick(view);
        }
      });
    }
    if (this.switchImage != null) {
      this.switchImage.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          MySettingsActivity_.this.handleClick(view);
        }
      });
    }
    view = hasViews.findViewById(R.id.about_us_rl);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          MySettingsActivity_.this.handleClick(view);
        }
      });
    }
    // Last, so loadSettings can use titleText and switchImage; both must exist in the layout.
    initialize();
  }
}
