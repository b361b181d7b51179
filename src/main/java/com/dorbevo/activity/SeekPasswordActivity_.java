/*
 * Binds the password-recovery screen's views and moves its work onto the right threads for the
 * SeekPasswordActivity base class. onCreate installs this instance's view-change notifier while
 * the base onCreate runs, then inflates the layout. Each setContentView overload fires that
 * notifier, which calls onViewChanged to look up the views, wire the three clickable ones to
 * handleClick and call init. resetPassword and requestVerifyCode are pushed onto
 * BackgroundExecutor, while showToast and handleResetResult are posted to the main looper, so work
 * called from a worker thread reaches the UI on the main thread.
 */
package com.dorbevo.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbevo.bean.BaseBean;

import me.dorbevo.talk.android.phone.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SeekPasswordActivity_
  extends SeekPasswordActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Per-instance notifier that receives the registration made in initNotifier and is fired from
   * every setContentView overload.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so anything posted here runs on the UI thread whichever thread calls
   * showToast or handleResetResult.
   */
  private Handler handler2 = new Handler(Looper.getMainLooper());

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // replaceNotifier makes this notifier the current one and returns the one it displaced. The
    // swap must happen before initNotifier so the registration lands here, and the old notifier is
    // restored after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    initNotifier(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Inflating the layout goes through the overridden setContentView, which triggers
    // onViewChanged, so the view fields stay null until this line has run.
    setContentView(R.layout.seek_password_layout);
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
    // keyCode 4 is KeyEvent.KEYCODE_BACK; on SDK levels below 5 the first back press, with no
    // repeat, is routed to onBackPressed by hand, and the key still goes on to the base handler.
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // Each lookup returns null if the layout lacks the id, which is why listeners below are
    // attached only to non-null views.
    this.submitButton = ((Button)hasViews.findViewById(R.id.seek_password_but_affirm));
    this.titleView = ((TextView)hasViews.findViewById(R.id.title_tv));
    this.backImage = ((ImageView)hasViews.findViewById(R.id.title_goback));
    this.verifyCodeEdit = ((EditText)hasViews.findViewById(R.id.seek_password_et_verify_num));
    this.phoneEdit = ((EditText)hasViews.findViewById(R.id.seek_password_et_phone_num));
    this.confirmPasswordEdit = ((EditText)hasViews.findViewById(R.id.seek_password_et_affirm_password));
    this.passwordEdit = ((EditText)hasViews.findViewById(R.id.seek_password_et_password));
    this.rootLayout = ((LinearLayout)hasViews.findViewById(R.id.ll_seek_main));
    this.getVerifyButton = ((Button)hasViews.findViewById(R.id.seek_password_but_verify_num));
    if (this.getVerifyButton != null)
      this.getVerifyButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          SeekPasswordActivity_.this.handleClick(view);
        }
      });
    if (this.submitButton != null)
      this.submitButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          SeekPasswordActivity_.this.handleClick(view);
        }
      });
    if (this.backImage != null)
      this.backImage.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          SeekPasswordActivity_.this.handleClick(view);
        }
      });
    // init runs last, after every field is assigned and every listener attached, so it can use any
    // of the bound views.
    init();
  }

  @Override
  public void showToast(final String msg)
  {
    // Posting defers the base toast to the main thread, and this call returns at once without
    // waiting for it.
    this.handler2.post(new Runnable()
    {
      @Override
      public void run()
      {
        SeekPasswordActivity_.super.showToast(msg);
      }
    });
  }

  @Override
  public void handleResetResult(final BaseBean result)
  {
    this.handler2.post(new Runnable()
    {
      @Override
      public void run()
      {
        SeekPasswordActivity_.super.handleResetResult(result);
      }
    });
  }

  @Override
  public void resetPassword(final String verifyNum, final String password, final String phoneNumber)
  {
    // The base resetPassword runs on a BackgroundExecutor thread and this override returns
    // immediately with no result. The overridden showToast and handleResetResult re-post to the
    // main thread, so the base code can call them from this worker.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
    {
      @Override
      public void execute()
      {
        try
        {
          SeekPasswordActivity_.super.resetPassword(verifyNum, password, phoneNumber);
        }
        catch (Throwable e)
        {
          // Any Throwable from the base call is handed, with the worker thread, to the default
          // uncaught-exception handler instead of propagating out of the executor task.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void requestVerifyCode()
  {
    // Same pattern as resetPassword: the verification-code request runs off the main thread and
    // this call returns without waiting.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
    {
      @Override
      public void execute()
      {
        try
        {
          SeekPasswordActivity_.super.requestVerifyCode();
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
}
