/*
 * Binds the textbook-selection layout to SelectTextbookActivity and moves its catalogue load off
 * the main thread. onCreate routes view-change registration to this instance's notifier around the
 * base onCreate and then inflates the layout. onViewChanged binds the title, the "all" grade text
 * and the grid, sends four clickable views to the base onClick and calls init. init reaches
 * loadBooks, which here queues the base load on a BackgroundExecutor thread. When that load calls
 * showBooks, this override posts it to the main looper, so the adapter and grid listener are set
 * on the UI thread.
 */
package com.dorbevo.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dorbevo.bean.BookListInfo;

import java.util.List;

import me.dorbevo.talk.android.phone.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectTextbookActivity_ extends SelectTextbookActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Receives the registration from initNotifier and is fired on every setContentView call.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Main-looper handler that showBooks uses to leave the worker thread.
   */
  private Handler handler = new Handler(Looper.getMainLooper());

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The swap lasts only for super.onCreate, and the previous notifier is restored right after.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    initNotifier(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // This inflation triggers onViewChanged and so runs init before onCreate returns.
    setContentView(R.layout.select_textbookversion_activity);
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
    // On SDK levels below 5 a non-repeated KEYCODE_BACK (4) goes to onBackPressed, then still to
    // the base handler.
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.titleView = ((TextView)hasViews.findViewById(R.id.title_tv));
    // gradeView is the "all" text, so its click reaches onClick's all_tv case, which opens the
    // grade picker.
    this.gradeView = ((TextView)hasViews.findViewById(R.id.all_tv));
    this.versionGrid = ((GridView)hasViews.findViewById(R.id.gvBookVersion));
    // One local variable is reused for each clickable view that is not kept in a field, and a
    // missing id just skips its listener.
    View clickView = hasViews.findViewById(R.id.tvIdea);
    if (clickView != null)
      clickView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          SelectTextbookActivity_.this.onClick(view);
        }
      });
    clickView = hasViews.findViewById(R.id.btnSubmit);
    if (clickView != null)
      clickView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          SelectTextbookActivity_.this.onClick(view);
        }
      });
    clickView = hasViews.findViewById(R.id.title_goback);
    if (clickView != null)
      clickView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          SelectTextbookActivity_.this.onClick(view);
        }
      });
    if (this.gradeView != null)
      this.gradeView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          SelectTextbookActivity_.this.onClick(view);
        }
      });
    init();
  }

  @Override
  public void showBooks(final List<BookListInfo> booklist)
  {
    // dataReady becomes true only once this posted runnable has run, so the grade picker stays
    // blocked during the load.
    this.handler.post(new Runnable()
    {
      @Override
      public void run()
      {
        SelectTextbookActivity_.super.showBooks(booklist);
      }
    });
  }

  @Override
  public void loadBooks(final String gradeId)
  {
    // loadBooks returns at once, and its fetch, file save and filtering all happen on the executor
    // thread.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
    {
      @Override
      public void execute()
      {
        try
        {
          SelectTextbookActivity_.super.loadBooks(gradeId);
        }
        catch (Throwable e)
        {
          // Errors from the load go to the default uncaught-exception handler rather than out of
          // the task.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
}
