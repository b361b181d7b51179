/*
 * Connects the content-selection screen's layout to SelectContentActivity and moves its network
 * load off the main thread. onCreate routes view-change registration to this instance's notifier,
 * then inflates the layout. The resulting onViewChanged binds the list, title, version text and
 * the two buttons, wires the back and confirm buttons to handleClick and calls init. loadContent
 * runs the base fetch on a BackgroundExecutor thread, and showContent posts the base rendering to
 * the main looper, so when the base loadContent calls showContent the work hops back to the UI
 * thread before the adapter is set.
 */
package com.dorbevo.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbevo.bean.BookContentList;

import me.dorbevo.talk.android.phone.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectContentActivity_ extends SelectContentActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Receives the listener registered in initNotifier and is fired by each setContentView overload.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Main-looper handler that runs showContent on the UI thread when loadContent calls it from a
   * worker.
   */
  private Handler handler = new Handler(Looper.getMainLooper());

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The swap is scoped to super.onCreate: initNotifier registers with the new notifier, and the
    // previous one is put back right afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    initNotifier(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // This goes through the overridden setContentView, so onViewChanged, and therefore init, run
    // during this call.
    setContentView(R.layout.activity_select_content);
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
    // On SDK levels below 5 a non-repeated KEYCODE_BACK (4) is sent to onBackPressed and then
    // passed to the base handler too.
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.versionView = ((TextView)hasViews.findViewById(R.id.select_content_version));
    this.listView = ((ListView)hasViews.findViewById(R.id.select_content_list));
    // The confirm button must be bound before init runs, since readIntentExtras hides it when the
    // intent has no "data" bundle.
    this.confirmButton = ((Button)hasViews.findViewById(R.id.select_content_confirm_btn));
    this.titleView = ((TextView)hasViews.findViewById(R.id.title_tv));
    this.backButton = ((ImageView)hasViews.findViewById(R.id.title_goback));
    if (this.backButton != null)
      this.backButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          SelectContentActivity_.this.handleClick(view);
        }
      });
    if (this.confirmButton != null)
      this.confirmButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          SelectContentActivity_.this.handleClick(view);
        }
      });
    // init starts loadContent, which returns immediately here because the fetch is queued on the
    // executor.
    init();
  }

  @Override
  public void showContent(final BookContentList bookContentList)
  {
    // Posting means the adapter is set some time after this returns, and until then the list has
    // no adapter.
    this.handler.post(new Runnable()
    {
      @Override
      public void run()
      {
        SelectContentActivity_.super.showContent(bookContentList);
      }
    });
  }

  @Override
  public void loadContent()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
    {
      @Override
      public void execute()
      {
        try
        {
          SelectContentActivity_.super.loadContent();
        }
        catch (Throwable e)
        {
          // Failures from the fetch are reported to the default uncaught-exception handler on the
          // worker thread instead of being thrown from the task.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
}
