package com.dorbevo.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Iterator;
import java.util.Stack;

/**
 * Activity stack of the app: every screen registers itself, exit finishes them all.
 */
public class AppManager {

	private static AppManager instance;

	private Stack<Activity> activityStack = new Stack<Activity>();

	private Application watched;

	protected AppManager() {
	}

	public static AppManager getInstance() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	/**
	 * 添加Activity到堆栈
	 */
	public void addActivity(Activity activity) {
		// Screens that finished, or were destroyed and made again (a rotation), leave the stack.
		Iterator<Activity> it = activityStack.iterator();
		while (it.hasNext()) {
			Activity old = it.next();
			if (old.isFinishing() || old.isDestroyed()) {
				it.remove();
			}
		}
		activityStack.add(activity);
		// A screen leaves the stack when it is destroyed, not only when the next one registers.
		if (watched != activity.getApplication()) {
			watched = activity.getApplication();
			watched.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
				public void onActivityDestroyed(Activity destroyed) {
					activityStack.remove(destroyed);
				}

				public void onActivityCreated(Activity a, Bundle state) {
				}

				public void onActivityStarted(Activity a) {
				}

				public void onActivityResumed(Activity a) {
				}

				public void onActivityPaused(Activity a) {
				}

				public void onActivityStopped(Activity a) {
				}

				public void onActivitySaveInstanceState(Activity a, Bundle state) {
				}
			});
		}
	}

	public void register(Activity activity) {
		addActivity(activity);
	}

	/**
	 * 结束所有Activity
	 */
	public void finishAllActivity() {
		for (Activity activity : activityStack) {
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
		activityStack.clear();
	}

	/**
	 * 退出应用程序; killProcess also ends the process
	 */
	public void setExit(boolean killProcess) {
		finishAllActivity();
		if (killProcess) {
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	public void exitApp(boolean killProcess) {
		setExit(killProcess);
	}
}
