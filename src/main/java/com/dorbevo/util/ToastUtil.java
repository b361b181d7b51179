/*
 * Wraps toasts, resource lookups, hiding the keyboard and main-thread posting around the
 * application context. Each toast goes through runOnUiThread: it runs inline on the main thread
 * and otherwise goes to the main looper's handler.
 */
package com.dorbevo.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dorbevo.BaseApplication;

/**
 * Toasts, resources, keyboard and main-thread helpers on the application context. Safe to call
 * from background threads: work is posted to the main looper.
 */
public class ToastUtil {

	/**
	 * Created on first use and bound to the main looper, so posts from any thread run on the main
	 * thread.
	 */
	private static Handler handler;

	public static Context getContext() {
		return BaseApplication.getAppContext();
	}

	public static Handler getHandler() {
		if (handler == null) {
			handler = new Handler(Looper.getMainLooper());
		}
		return handler;
	}

	public static void runOnUiThread(Runnable runnable) {
		// On the main thread the runnable runs at once rather than later, so its effects are
		// visible when this returns.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			getHandler().post(runnable);
		}
	}

	public static void runOnUi(Runnable runnable) {
		runOnUiThread(runnable);
	}

	public static void postDelayed(Runnable runnable, long delayMillis) {
		// Always queues, even from the main thread; the delay is in milliseconds.
		getHandler().postDelayed(runnable, delayMillis);
	}

	public static void showToast(final String text) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Uses the application context, so the toast does not depend on any one screen
				// staying alive.
				Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static void show(String text) {
		showToast(text);
	}

	public static String getString(int resId) {
		return getContext().getResources().getString(resId);
	}

	public static CharSequence getText(int resId) {
		return getContext().getResources().getText(resId);
	}

	public static int getColor(int resId) {
		return getContext().getResources().getColor(resId);
	}

	public static void hideSoftInput(Activity activity, View view) {
		// The view only supplies the window token; any view attached to the activity's window
		// works.
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void hideKeyboard(Activity activity, View view) {
		hideSoftInput(activity, view);
	}

	/**
	 * Decodes the drawable and sets it as the background of the view with the given id.
	 */
	@SuppressWarnings("deprecation")
	public static void setBackground(Bitmap bmpHolder, Activity activity, int viewId, int drawableId) {
		bmpHolder = BitmapFactory.decodeResource(activity.getResources(), drawableId);
		View view = activity.findViewById(viewId);
		// Nothing happens if the id is not in the activity's layout or the resource cannot be
		// decoded.
		if (view != null && bmpHolder != null) {
			view.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), bmpHolder));
		}
	}
}
