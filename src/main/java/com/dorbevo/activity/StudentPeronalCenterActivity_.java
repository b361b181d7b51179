/*
 * Subclass that binds the personal-center layout's views into the parent's fields, sends six click
 * targets to onViewClick, and then calls initViews. onCreate swaps in its own
 * OnViewChangedNotifier around super.onCreate, so that init_ registers this activity on that
 * notifier, and then restores the previous one. After that, setContentView triggers
 * notifyViewChanged, which runs onViewChanged, which binds views and ends in initViews.
 */
package com.dorbevo.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.dorbevo.talk.android.phone.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StudentPeronalCenterActivity_ extends StudentPeronalCenterActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * This notifier belongs to this instance. This activity is registered on it as a listener only
   * during onCreate.
   */
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // init_ registers with whichever notifier is current, so the swap makes the registration land
    // on viewNotifier. Restoring afterwards leaves the previously current notifier in place.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // This runs after super.onCreate, so the parent's onCreate runs before any field is bound.
    setContentView(R.layout.activity_personal_center);
  }

  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Every overload notifies, so each layout change rebinds all fields and listeners and runs
    // initViews again, which calls AppManager.addActivity again.
    this.viewNotifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewNotifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewNotifier.notifyViewChanged(this);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // On SDK levels below 5, a first press of key code 4, the back key, calls onBackPressed
    // directly. The event is still passed to super afterwards.
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // A field is set to null when the layout lacks its id. The listeners below attach only to
    // views that were found.
    this.userInfoPhoto = ((ImageView)hasViews.findViewById(R.id.user_info_photo));
    this.userSysMsg = ((RelativeLayout)hasViews.findViewById(R.id.user_sys_msg));
    this.itemUserView = ((RelativeLayout)hasViews.findViewById(R.id.item_user_view));
    this.userInfoNumber = ((TextView)hasViews.findViewById(R.id.user_info_number));
    this.tvPercenterBind = ((TextView)hasViews.findViewById(R.id.tv_percenter_bind));
    this.userFeedBack = ((RelativeLayout)hasViews.findViewById(R.id.user_feed_back));
    this.tvLine = ((TextView)hasViews.findViewById(R.id.tv_line));
    this.titleTv = ((TextView)hasViews.findViewById(R.id.title_tv));
    this.userBind = ((RelativeLayout)hasViews.findViewById(R.id.user_bind));
    this.userInfoName = ((TextView)hasViews.findViewById(R.id.user_info_name));
    if (this.userBind != null)
      this.userBind.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          StudentPeronalCenterActivity_.this.onViewClick(view);
        }
      });
    // title_goback and user_settings have no field, so one local variable is reused for both
    // lookups.
    View view = hasViews.findViewById(R.id.title_goback);
    if (view != null)
      view.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          StudentPeronalCenterActivity_.this.onViewClick(view);
        }
      });
    if (this.itemUserView != null)
      this.itemUserView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          StudentPeronalCenterActivity_.this.onViewClick(view);
        }
      });
    if (this.userSysMsg != null)
      this.userSysMsg.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          StudentPeronalCenterActivity_.this.onViewClick(view);
        }
      });
    view = hasViews.findViewById(R.id.user_settings);
    if (view != null)
      view.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          StudentPeronalCenterActivity_.this.onViewClick(view);
        }
      });
    if (this.userFeedBack != null)
      this.userFeedBack.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          StudentPeronalCenterActivity_.this.onViewClick(view);
        }
      });
    // This must run last: refreshViews reads the fields bound above.
    initViews();
  }
}
