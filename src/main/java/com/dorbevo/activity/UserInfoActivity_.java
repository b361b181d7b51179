/*
 * Subclass that binds the profile views, routes clicks to onOptionClick, and dispatches activity
 * results by request code to the gallery, camera and crop handlers. It also moves work between
 * threads. uploadAvatar, submitSex and refreshSession run on a background executor. updateSexRadio
 * is posted to the main looper, so radio state is touched on the UI thread even when submitSex
 * calls it from the background.
 */
package com.dorbevo.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import me.dorbevo.talk.android.phone.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserInfoActivity_
    extends UserInfoActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper so posts from background tasks run on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes init_ register this activity on it. After
        // super.onCreate the previous notifier is restored and the layout is set, which triggers
        // onViewChanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_user_info);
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
        if ((SdkVersionHelper.getSdkInt() <(Build.VERSION_CODES.ECLAIR))&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        schoolView = ((TextView) hasViews.findViewById(R.id.school));
        womanRadio = ((TextView) hasViews.findViewById(R.id.userinfo_woman_rb));
        titleView = ((TextView) hasViews.findViewById(R.id.title_tv));
        manRadio = ((TextView) hasViews.findViewById(R.id.userinfo_man_rb));
        nameView = ((TextView) hasViews.findViewById(R.id.name));
        // The avatar ImageView is stored but gets no listener; the change_photo view takes the
        // tap.
        avatarView = ((ImageView) hasViews.findViewById(R.id.user_change_photo));
        View view_title_goback = hasViews.findViewById(R.id.title_goback);
        if (view_title_goback!= null) {
            view_title_goback.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    UserInfoActivity_.this.onOptionClick(view);
                }
            }
            );
        }
        View view_change_photo = hasViews.findViewById(R.id.change_photo);
        if (view_change_photo!= null) {
            view_change_photo.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    UserInfoActivity_.this.onOptionClick(view);
                }
            }
            );
        }
        // The two sex views are clicked directly; their fields serve as the listener targets and
        // are guarded against absence from the layout.
        if (manRadio!= null) {
            manRadio.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    UserInfoActivity_.this.onOptionClick(view);
                }
            }
            );
        }
        if (womanRadio!= null) {
            womanRadio.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    UserInfoActivity_.this.onOptionClick(view);
                }
            }
            );
        }
        // initialize needs schoolView, nameView and the radios, so it runs only after they are
        // bound.
        initialize();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes match those passed by pickFromGallery (0), takePhoto (1) and the crop launches
        // (3); other codes are ignored.
        switch (requestCode) {
            case 0:
                onGalleryResult(resultCode, data);
                break;
            case 1:
                onCameraResult(resultCode, data);
                break;
            case 3:
                onPickedBitmap(resultCode, data);
                break;
        }
    }

    @Override
    public void updateSexRadio() {
        // Even on the main thread the update is queued, so it runs after the current callback
        // returns, for example after initialize finishes.
        mainHandler.post(new Runnable() {


            @Override
            public void run() {
                UserInfoActivity_.super.updateSexRadio();
            }
        });
    }

    @Override
    public void uploadAvatar(final File path) {
        // The file is uploaded off the UI thread. The refreshSession call inside it then starts a
        // further background task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    UserInfoActivity_.super.uploadAvatar(path);
                } catch (Throwable e) {
                    // Errors are handed to the default uncaught handler so they surface as if
                    // thrown on this worker thread instead of staying inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void submitSex() {
        // submitSex calls ApiClient.request and waits on its result, so the whole method runs on
        // the executor. Its toasts and rollback also run there, and only updateSexRadio hops back
        // to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    UserInfoActivity_.super.submitSex();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void refreshSession() {
        // Login runs on the executor, so the AppState flags are set on that thread too.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    UserInfoActivity_.super.refreshSession();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
