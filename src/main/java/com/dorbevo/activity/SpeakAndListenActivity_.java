/*
 * Binds SpeakAndListenActivity to its layout and splits its loading between threads. onCreate
 * installs this activity's notifier around the base onCreate and then sets the layout. That
 * triggers onViewChanged, which binds the back icon, title and list and calls initialize.
 * loadContents is overridden to run the base loading on a background executor, and showBooks is
 * overridden to post to the main looper. The per-book requests thus stay off the main thread while
 * the adapter is set on it.
 */
package com.dorbevo.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbevo.bean.BookContent;
import com.dorbevo.bean.BookListInfo;

import java.util.List;

import me.dorbevo.talk.android.phone.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SpeakAndListenActivity_ extends SpeakAndListenActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper handler used by showBooks to reach the UI thread from the background load.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes init_ register this activity on its own notifier; restoring afterwards
        // leaves any outer notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_speak_listen);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
        // Below SDK level 5 a first, non-repeated back key press calls onBackPressed; the key
        // still goes to the base handler.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        goBackView = ((ImageView) hasViews.findViewById(R.id.title_goback));
        titleText = ((TextView) hasViews.findViewById(R.id.title_tv));
        bookList = ((ExpandableListView) hasViews.findViewById(R.id.speak_listen_list_lv));
        if (goBackView != null) {
            goBackView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                        SpeakAndListenActivity_.this.handleClick(view);
                }

            }
            );
        }
        initialize();
    }

    /**
     * The base loadContents calls showBooks from the background thread, so this override re-posts
     * the call with the same two lists to the main thread.
     */
    @Override
    public void showBooks(final List<BookListInfo> booklist, final List<BookContent> contentlist) {
        mainHandler.post(new Runnable() {


            @Override
            public void run() {
                SpeakAndListenActivity_.super.showBooks(booklist, contentlist);
            }

        }
        );
    }

    /**
     * Runs the base loop of book requests as a task with an empty id and serial and no delay; a
     * Throwable is handed to the default uncaught exception handler.
     */
    @Override
    public void loadContents() {
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    SpeakAndListenActivity_.super.loadContents();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
