package com.dorbevo.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbevo.sortlistview.SideBar;

import me.dorbevo.talk.android.phone.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of StudentListActivity that binds its view fields and click handlers, runs loadStudents on
 * a background thread, and posts refreshList to the main thread.
 */
public final class StudentListActivity_ extends StudentListActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The notifier is swapped in so that listeners registered during init_ and super.onCreate
    // attach to this activity's notifier. The previous notifier is restored afterwards so that
    // later registrations elsewhere are not captured here.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The content view is set only after super.onCreate has returned. As a result, view binding
    // and initialize run on a fully created activity.
    setContentView(R.layout.activity_class_members);
  }

  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Every setContentView overload rebinds all fields and listeners and calls initialize again, so
    // each layout change re-runs initialization.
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
    // Below API level 5 the platform does not route the back key to onBackPressed. Only the first,
    // non-repeated press is sent there, and the key still goes on to super.
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // A field stays null if the layout lacks that id. Listeners below are attached only to views
    // that were found.
    this.studentList = ((ListView)hasViews.findViewById(R.id.student_lv));
    this.contentFrame = ((FrameLayout)hasViews.findViewById(R.id.fram_layout));
    this.letterOverlay = ((TextView)hasViews.findViewById(R.id.dialog1));
    this.confirmButton = ((Button)hasViews.findViewById(R.id.ok_btn));
    this.classNameText = ((TextView)hasViews.findViewById(R.id.class_name_tv));
    this.searchIcon = ((ImageView)hasViews.findViewById(R.id.menu_img));
    this.selectAllText = ((TextView)hasViews.findViewById(R.id.all_tv));
    this.titleText = ((TextView)hasViews.findViewById(R.id.title_tv));
    this.sideBar = ((SideBar)hasViews.findViewById(R.id.sidrbar1));
    if (this.selectAllText != null)
      this.selectAllText.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          StudentListActivity_.this.handleClick(view);
        }
      });
    // title_goback has no field and is looked up only to attach a click handler.
    View view = hasViews.findViewById(R.id.title_goback);
    if (view != null)
      view.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          StudentListActivity_.this.handleClick(view);
        }
      });
    if (this.confirmButton != null)
      this.confirmButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          StudentListActivity_.this.handleClick(view);
        }
      });
    if (this.studentList != null)
      this.studentList.setOnItemClickListener(new AdapterView.OnItemClickListener()
      {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
          // ListView positions count any header views, so toggleSelection gets the raw position.
          StudentListActivity_.this.toggleSelection(position);
        }
      });
    // initialize runs only after every field and listener above is in place.
    initialize();
  }

  @Override
  public void refreshList()
  {
    // This may be called from any thread. The real refresh always runs later on the main looper,
    // not before this returns.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        StudentListActivity_.super.refreshList();
      }
    });
  }

  @Override
  public void loadStudents()
  {
    // super.loadStudents runs off the main thread, and this method returns immediately.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
    {
      @Override
      public void execute()
      {
        try
        {
          StudentListActivity_.super.loadStudents();
          return;
        }
        catch (Throwable e)
        {
          // Failures are passed to the default uncaught-exception handler instead of being dropped
          // on the worker thread.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
}
