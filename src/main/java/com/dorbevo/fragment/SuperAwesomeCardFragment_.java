/*
 * Concrete fragment that inflates frame_layout, binds SuperAwesomeCardFragment's views and click
 * handlers, and decides which thread each parent method runs on. Once the view exists,
 * onViewChanged finds every field by id, routes the seven clickable views to handleClick, and only
 * then calls initPage, so the fields are set before the page uses them. refreshList,
 * updateAdapterData and showSelectedCount are posted to the main looper. reloadWorks,
 * submitHomeWork and loadWorks run on the AndroidAnnotations BackgroundExecutor. A fetch therefore
 * runs off the main thread, while the list update it triggers is posted back.
 */
package com.dorbevo.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorbevo.bean.HomeWork;
import com.dorbevo.bean.MonthWork;

import java.util.List;

import me.dorbevo.talk.android.phone.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SuperAwesomeCardFragment_ extends SuperAwesomeCardFragment implements HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // restoreState's registration attaches this listener to onViewChangedNotifier_ only
        // because that notifier is installed here. The previous notifier is restored after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // With no inflated root, before onCreateView or after onDestroyView, every lookup returns
        // null. onViewChanged's null checks then skip listeners for views that were not found.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the parent is kept. Otherwise frame_layout is inflated without
        // attaching it to container, since the fragment framework attaches the returned view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frame_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The root is cleared before the parent runs, so findViewById returns null from here on.
        contentView_ = null;
        super.onDestroyView();
    }

    private void restoreState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged after the parent's onViewCreated, so views are bound only once the
        // hierarchy exists.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every field is assigned before any listener and before initPage, because initPage and
        // the mode switches use these fields directly.
        expandList = (ExpandableListView) hasViews.findViewById(R.id.expand_tv);
        scrollView = (ScrollView) hasViews.findViewById(R.id.svSuperAwesomeCard);
        checkHomeWorkLayout = (LinearLayout) hasViews.findViewById(R.id.llCheckHomeWork);
        checkButton = (Button) hasViews.findViewById(R.id.teacher_home_but_inspection_operation);
        assignButton = (Button) hasViews.findViewById(R.id.teacher_home_but_assign_homework);
        statusText = (TextView) hasViews.findViewById(R.id.student_tv);
        textbookText = (TextView) hasViews.findViewById(R.id.tvTextbook);
        descriptionInput = (EditText) hasViews.findViewById(R.id.etDescription);
        contentText = (TextView) hasViews.findViewById(R.id.tvContent);
        deadlineText = (TextView) hasViews.findViewById(R.id.tvEndTime);
        // Each clickable area passes its view to handleClick, which switches on the view id. A
        // view missing from the layout simply gets no listener.
        View view_select_student = hasViews.findViewById(R.id.select_student_layout);
        if (view_select_student!= null) {
            view_select_student.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SuperAwesomeCardFragment_.this.handleClick(view);
                }
            });
        }
        View view_dead_time_layout = hasViews.findViewById(R.id.dead_time_layout);
        if (view_dead_time_layout!= null) {
            view_dead_time_layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SuperAwesomeCardFragment_.this.handleClick(view);
                }
            });
        }
        View view_select_book_layout = hasViews.findViewById(R.id.select_book_layout);
        if (view_select_book_layout!= null) {
            view_select_book_layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SuperAwesomeCardFragment_.this.handleClick(view);
                }
            });
        }
        View view_select_content_layout = hasViews.findViewById(R.id.select_content_layout);
        if (view_select_content_layout!= null) {
            view_select_content_layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SuperAwesomeCardFragment_.this.handleClick(view);
                }
            });
        }
        View view_confirm = hasViews.findViewById(R.id.confirm);
        if (view_confirm!= null) {
            view_confirm.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SuperAwesomeCardFragment_.this.handleClick(view);
                }
            });
        }
        // The two mode buttons, bound above, also go through handleClick, where their ids select
        // assign or check mode.
        if (assignButton!= null) {
            assignButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SuperAwesomeCardFragment_.this.handleClick(view);
                }
            });
        }
        if (checkButton!= null) {
            checkButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SuperAwesomeCardFragment_.this.handleClick(view);
                }
            });
        }
        // Called last, so setupExpandList and showWorkType see every bound view.
        initPage();
    }

    @Override
    public void refreshList() {
        // Posted because the parent's loadWorks calls refreshList from its background task, and
        // refreshList touches the adapter and views.
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                SuperAwesomeCardFragment_.super.refreshList();
            }
        }
        ;
        handler_.post(runnable);
    }

    @Override
    public void updateAdapterData(final List<MonthWork> newDataGroup, final List<List<HomeWork>> newDataChild) {
        // reloadWorks calls this from its background task. Posting hands the new lists to the
        // adapter on the main thread.
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                SuperAwesomeCardFragment_.super.updateAdapterData(newDataGroup, newDataChild);
            }
        }
        ;
        handler_.post(runnable);
    }

    @Override
    public void showSelectedCount(final int num, final int total) {
        // Posted so the label update lands on the main thread, whichever thread
        // updateSelectedCount ran on.
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                SuperAwesomeCardFragment_.super.showSelectedCount(num, total);
            }
        }
        ;
        handler_.post(runnable);
    }

    @Override
    public void reloadWorks() {
        // Runs the parent fetch on BackgroundExecutor and returns at once. Callers such as
        // switchWorkType do not wait for the new lists.
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    SuperAwesomeCardFragment_.super.reloadWorks();
                } catch (Throwable e) {
                    // Any throwable from the task goes to the default uncaught-exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void submitHomeWork() {
        // Moves the parent's submit, including createJobs, off the caller's thread. Its UI work is
        // posted back through runOnUiThread.
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    SuperAwesomeCardFragment_.super.submitHomeWork();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void loadWorks() {
        // The parent sets its loading flag inside this task, so the flag becomes true only once
        // the task starts, not when this method returns.
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    SuperAwesomeCardFragment_.super.loadWorks();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }
}
