/*
 * The helpers are static over two lazily made singletons, the main-thread Handler and a cached
 * thread pool, each created on first use while holding the class lock. runInMainThread is the hub:
 * it runs the task inline when already on the main thread and otherwise posts it, and both toast
 * methods go through it.
 */
package com.BRIMELOR.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.BRIMELOR.ENGlobalParams;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * UI helpers: the application context, the main-thread handler, toasts from any thread.
 */
public final class UIUtils {

    private static Handler handler;
    private static ExecutorService threadPool;

    private UIUtils() {
    }

    public static Context getContext() {
        return ENGlobalParams.applicationContext;
    }

    /**
     * Synchronized so two threads calling at once can't create two handlers.
     */
    public static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static int getColor(int resId) {
        return getResources().getColor(resId);
    }

    public static boolean post(Runnable runnable) {
        // False when the message could not be queued, usually because the looper is quitting.
        return getHandler().post(runnable);
    }

    public static boolean postDelayed(Runnable runnable, long delayMillis) {
        return getHandler().postDelayed(runnable, delayMillis);
    }

    public static boolean isRunInMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void runInMainThread(Runnable runnable) {
        // On the main thread the task runs before this call returns; elsewhere it runs later and
        // this call returns at once.
        if (isRunInMainThread()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    public static synchronized void startTaskInThreadPool(Runnable runnable) {
        if (threadPool == null) {
            // The pool makes threads as needed and reuses idle ones.
            threadPool = Executors.newCachedThreadPool();
        }
        threadPool.execute(runnable);
    }

    /** Shows a short toast; may be called from any thread. */
    public static void showToastSafe(final String str) {
        runInMainThread(new Runnable() {
            @Override
            public void run() {
                // Uses the application context, so it needs no Activity.
                Toast.makeText(getContext(), str, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showToast(final Context context, final String str, final int duration) {
        runInMainThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, str, duration).show();
            }
        });
    }
}
