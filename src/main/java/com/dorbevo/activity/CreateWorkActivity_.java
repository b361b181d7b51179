/*
 * Binds the work-creation screen's views and click handlers and then starts its setup. onCreate
 * registers this activity on its own notifier while that notifier is current, restores the
 * previous one and sets the layout. Every setContentView overload fires the notifier, so
 * onViewChanged binds eleven view fields and routes clicks from the back button, score level,
 * confirm, cancel and root views to the one onClick. Finally it calls initialize, which needs the
 * list and label views to be bound.
 */
package com.dorbevo.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import me.dorbevo.talk.android.phone.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CreateWorkActivity_
  extends CreateWorkActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Holds the listener registered in onCreate; each setContentView override fires it after the
   * superclass has installed the views.
   */
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
    registerAnnotationListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.creatework_activity);
  }

  private void registerAnnotationListener(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    this.notifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    this.notifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    this.notifier.notifyViewChanged(this);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Key code 4 is the back key; below API level 5 its first press (repeat count 0) is turned
    // into onBackPressed, and the event still reaches super.
    if ((SdkVersionHelper.getSdkInt() < 5) && 
      (keyCode == 4))
      if (event.getRepeatCount() == 0) {
        onBackPressed();
      }

    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.titleView = ((TextView)hasViews.findViewById(R.id.title_tv));
    this.bookNameView = ((TextView)hasViews.findViewById(R.id.creat_work_bookname_tv));
    this.confirmButton = ((Button)hasViews.findViewById(R.id.creat_work_confirm_btn));
    // Two edit fields are bound, but only descriptionEdit is read when onClick builds the result.
    this.descriptionEdit = ((EditText)hasViews.findViewById(R.id.creat_work_escription_edt));
    this.classesView = ((TextView)hasViews.findViewById(R.id.creat_work_classes_tv));
    this.scoreLevelView = ((TextView)hasViews.findViewById(R.id.creat_work_scorelevel_tv));
    this.extraDescriptionEdit = ((EditText)hasViews.findViewById(R.id.creat_work_description_edt));
    this.timeView = ((TextView)hasViews.findViewById(R.id.creat_work_time_tv));
    this.cancelButton = ((Button)hasViews.findViewById(R.id.creat_work_cancel_btn));
    this.rootLayout = hasViews.findViewById(R.id.rlRoot);
    this.quizListView = ((ListView)hasViews.findViewById(R.id.creat_work_list_lv));
    {
      View view = hasViews.findViewById(R.id.title_goback);
      if (view != null)
      {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            CreateWorkActivity_.this.onClick(view);
          }
        });
      }
    }
    // Each listener is attached only if its view exists in the layout, so a missing id leaves that
    // field null without failing here.
    if (this.scoreLevelView != null)
    {
      this.scoreLevelView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          CreateWorkActivity_.this.onClick(view);
        }
      });
    }
    if (this.confirmButton != null)
    {
      this.confirmButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          CreateWorkActivity_.this.onClick(view);
        }
      });
    }
    if (this.cancelButton != null)
    {
      this.cancelButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          CreateWorkActivity_.this.onClick(view);
        }
      });
    }
    // A click on the root layout goes to onClick, which hides the soft keyboard.
    if (this.rootLayout != null)
    {
      this.rootLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          CreateWorkActivity_.this.onClick(view);
        }
      });
    }
    // Runs last because loadQuizzes and fillLabels use the views bound above.
    initialize();
  }
}
