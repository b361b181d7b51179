/*
 * Sets up process-wide state when the app starts: it records the main thread, its Looper and a
 * main-thread Handler in statics, puts the "config" preferences into GlobalParams, configures the
 * shared ImageLoader, and restores saved login and common-list data from the app's files
 * directory. A restored account starts a background re-login through login(). On success, login()
 * refreshes the GlobalParams session fields and writes the response to "user.data" and the name,
 * pass and flag to the "data" preferences. The instance also acts as an uncaught-exception handler
 * that reopens the launch activity and kills the process.
 */
package com.dorbevo;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.WindowManager;

import com.dorbevo.bean.CommonListInfo;
import com.dorbevo.bean.LoginInfo;
import com.dorbevo.bean.Secret;
import com.dorbevo.bean.UserInfo;
import com.dorbevo.engine.LoginManager;
import com.dorbevo.utils.UserDataStore;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class BaseApplication extends Application implements Thread.UncaughtExceptionHandler {
	private static int mainTid = -1;
	private static Thread mainThread;
	private static Handler mainHandler;
	private static Looper mainLooper;
	private static Context appContext;
	private LoginManager loginService;
	private LoginInfo loginInfo;
	private SharedPreferences dataPrefs;
	private SharedPreferences.Editor prefsEditor;
	private static List<Activity> activities = new LinkedList<Activity>();
	private WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
	
	/**
	 * Returns the application stored by onCreate; before onCreate has run, appContext is null and
	 * so is the result.
	 */
	public static BaseApplication getInstance() {
		return (BaseApplication) appContext;
	}

	/**
	 * onCreate runs on the main thread, so myTid, currentThread and the no-argument Handler all
	 * capture that thread.
	 */
	@Override
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void onCreate() {
		// 获取主线程ID
		mainTid = android.os.Process.myTid();
		// 获取主线程对象
		mainThread = Thread.currentThread();
		// 获取主线程Handler
		mainHandler = new Handler();
		// 获取主线程Looper
		mainLooper = getMainLooper();
		// ApplicationContext
		appContext = this;
		GlobalParams.prefs = getSharedPreferences("config", Context.MODE_PRIVATE);
		super.onCreate();
		initImageLoader(getApplicationContext());
		// A failed load of either saved file is swallowed and only leaves the matching
		// GlobalParams fields unset.
		loadUserData();
		try{
		GlobalParams.commonListInfo = UserDataStore.load(CommonListInfo.class, new
		 File(getFilesDir(), "comm.data"));
		}catch(Exception e){
			
		}
	}

	/**
	 * 加载用户账号
	 */
	private void loadUserData() {
		// Any exception, such as a missing user.data or a null inside it, skips the auto-login;
		// fields assigned before the failure keep their values.
		try {
			GlobalParams.loginInfo = UserDataStore.load(LoginInfo.class, new File(getFilesDir(), "user.data"));
			GlobalParams.sueToken = GlobalParams.loginInfo.getData().getSecret().getSue();
			GlobalParams.supToken = GlobalParams.loginInfo.getData().getSecret().getSup();
			// login is run on its own thread so onCreate does not wait for it, reusing the name
			// and pass stored in the saved record.
			new Thread(){
				@Override
				public void run(){
					login(GlobalParams.loginInfo.getData().getNe(), GlobalParams.loginInfo.getData().getPid());
				}
			}.start();
		} catch (Exception e) {
		}
	}

	public void initImageLoader(Context context) {
		MemoryCache memoryCache = createMemoryCache();
		ImageLoaderConfiguration config = createImageLoaderConfig(context, memoryCache);
		ImageLoader.getInstance().init(config);
	}

	/**
	 * The disk cache holds 10 * 1024 * 1024 = 10,485,760 bytes with MD5-named files; five threads
	 * serve requests in LIFO order, newest request first.
	 */
	private ImageLoaderConfiguration createImageLoaderConfig(Context context, MemoryCache memoryCache) {
		File cacheDir = StorageUtils.getOwnCacheDirectory(context, "dorbevo/tt/cache");
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().build();
		ImageLoaderConfiguration config;
		try {
			config = new ImageLoaderConfiguration.Builder(context).defaultDisplayImageOptions(defaultOptions).threadPriority(3).memoryCache(memoryCache)
			  .diskCache(new LruDiskCache(cacheDir, new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator(), 10 * 1024 * 1024L)).denyCacheImageMultipleSizesInMemory().threadPoolSize(5).tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs().build();
		} catch (Exception e) {
			// If building LruDiskCache throws, the same settings are used without it, keeping only
			// the MD5 file-name generator.
			config = new ImageLoaderConfiguration.Builder(context).defaultDisplayImageOptions(defaultOptions).threadPriority(3).memoryCache(memoryCache).diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator()).denyCacheImageMultipleSizesInMemory().threadPoolSize(5)
			  .tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs().build();
			e.printStackTrace();
		}
		return config;
	}

	/**
	 * One tenth of the heap limit: a 64 MB limit gives 67,108,864 / 10 = 6,710,886 bytes after
	 * truncation to int.
	 */
	private MemoryCache createMemoryCache() {
		// This will use Runtime.getRuntime().maxMemory() * 1/10 bytes of
		// memory for your memory cache
		int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 10);
		MemoryCache memoryCache;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			memoryCache = new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(memoryCacheSize);
		} else {
			memoryCache = new com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache(memoryCacheSize);
		}
		return memoryCache;
	}

	/**
	 * 获取全局Context
	 */
	public static Context getAppContext() {
		return appContext;
	}

	/**
	 * 获取主线程ID
	 */
	public static int getMainTid() {
		return mainTid;
	}

	public static Looper getMainThreadLooper() {
		return mainLooper;
	}

	public static class Config {

	}

	/**
	 * 登录
	 */
	public void login(String name, String pass) {
		// Only a non-null response with status 1 changes anything; otherwise globals and files
		// stay as they were. On success the user, secret, both tokens and the logged-in flag go to
		// GlobalParams, the response is saved to user.data, and name and pass are set on the
		// response and also stored in the data preferences together with isLogined.
		loginService = new LoginManager();
		loginInfo = loginService.login(name, pass);
		if (loginInfo != null && loginInfo.getStatus() == 1) {
			UserInfo userInfo = loginInfo.getData().getUserInfo();
			Secret secret = loginInfo.getData().getSecret();
			GlobalParams.userInfo = userInfo;
			GlobalParams.loggedIn = true;
			GlobalParams.secret = secret;
			GlobalParams.sueToken = loginInfo.getData().getSecret().getSue();
			GlobalParams.supToken = loginInfo.getData().getSecret().getSup();
			UserDataStore.save(loginInfo, new File(getFilesDir(), "user.data"));
			loginInfo.getData().setNe(name);
			loginInfo.getData().setPid(pass);
			GlobalParams.loginInfo = loginInfo;
			saveString("name", name);
			saveString("pass", pass);
			saveBoolean("isLogined", true);
		}
	}

	public SharedPreferences getDataPrefs() {
		if (dataPrefs == null) {
			dataPrefs = getSharedPreferences("data", Context.MODE_PRIVATE);
		}
		return dataPrefs;
	}

	public SharedPreferences.Editor getPrefsEditor() {
		// One editor is created and reused by both save methods, so each commit also writes
		// anything else already put on it.
		if (prefsEditor == null) {
			prefsEditor = getDataPrefs().edit();
		}
		return prefsEditor;
	}

	/**
	 * commit writes synchronously on the caller's thread, which for login is its background
	 * thread.
	 */
	public void saveString(String key, String value) {
		prefsEditor = getPrefsEditor();
		prefsEditor.putString(key, value);
		prefsEditor.commit();
	}

	public void saveBoolean(String key, boolean value) {
		prefsEditor = getPrefsEditor();
		prefsEditor.putBoolean(key, value);
		prefsEditor.commit();
	}
	
	public void broadcastIntent(Intent intent){
		sendBroadcast(intent);
	}
	
	/**
	 * Logs the throwable's toString, starts the app's launch activity, then kills the current
	 * process so the app comes back at that activity.
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(getPackageName(), ex.toString());  
        PackageManager pm = getPackageManager();  
        Intent intent = pm.getLaunchIntentForPackage(getPackageName());  
        startActivity(intent);  
        android.os.Process.killProcess(android.os.Process.myPid());
    }

}
