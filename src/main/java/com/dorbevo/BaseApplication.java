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
import com.nostra13.universalimageloader.a.a.a.a.b;
import com.nostra13.universalimageloader.a.b.c;
import com.nostra13.universalimageloader.b.e;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.c_2;
import com.nostra13.universalimageloader.core.d_2;
import com.nostra13.universalimageloader.core.e_2;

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
	
	public static BaseApplication getInstance() {
		return (BaseApplication) appContext;
	}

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
		try {
			GlobalParams.loginInfo = UserDataStore.load(LoginInfo.class, new File(getFilesDir(), "user.data"));
			GlobalParams.sueToken = GlobalParams.loginInfo.getData().getSecret().getSue();
			GlobalParams.supToken = GlobalParams.loginInfo.getData().getSecret().getSup();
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
		c memoryCache = createMemoryCache();
		e_2 config = createImageLoaderConfig(context, memoryCache);
		d_2.a().a(config);
	}

	private e_2 createImageLoaderConfig(Context context, c memoryCache) {
		File cacheDir = e.a(context, "dorbevo/tt/cache");
		c_2 defaultOptions = new c_2.a_2().a();
		e_2 config;
		try {
			config = new e_2.a_2(context).a(defaultOptions).b(3).a(memoryCache)
			  .a(new b(cacheDir, new com.nostra13.universalimageloader.a.a.b.c(), 10 * 1024 * 1024L)).a().a(5).a(QueueProcessingType.LIFO).b().c();
		} catch (Exception e) {
			config = new e_2.a_2(context).a(defaultOptions).b(3).a(memoryCache).a(new com.nostra13.universalimageloader.a.a.b.c()).a().a(5)
			  .a(QueueProcessingType.LIFO).b().c();
			e.printStackTrace();
		}
		return config;
	}

	private c createMemoryCache() {
		// This will use Runtime.getRuntime().maxMemory() * 1/10 bytes of
		// memory for your memory cache
		int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 10);
		c memoryCache;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			memoryCache = new com.nostra13.universalimageloader.a.b.a.c(memoryCacheSize);
		} else {
			memoryCache = new com.nostra13.universalimageloader.a.b.a.b(memoryCacheSize);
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
		if (prefsEditor == null) {
			prefsEditor = getDataPrefs().edit();
		}
		return prefsEditor;
	}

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
	
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(getPackageName(), ex.toString());  
        PackageManager pm = getPackageManager();  
        Intent intent = pm.getLaunchIntentForPackage(getPackageName());  
        startActivity(intent);  
        android.os.Process.killProcess(android.os.Process.myPid());
    }

}
