/*
 * Shared constants: the charset name, a DES key fetched from native code when this interface is
 * initialized, the plugin APK path on external storage, and broadcast action strings for network
 * status.
 */
package com.BRIMELOR;

import android.os.Environment;

import com.BRIMELOR.manager.KeyManager;

import java.io.File;

public interface ENConstanValue {

    /**
     *
     * 编码 字符集
     */
    public static final String UTF_8 = "UTF-8";


	/**
	 * 客户端DES key
	 */
	public static final String DES_KEY = KeyManager.getDESKEY();


	/**
	 * 更新App的文件的路径
	 */
	public static final String PLUGIN_FILE = Environment.getExternalStorageDirectory() + File.separator + "dorbevo_plugin.apk";
	
	/**
	 * 广播 -- <p>
	 * net_http_ok -- 网络请求成功 <p>
	 * net_NoNet ---没有网络<p>
	 * net_loading ---有网络   请求异常
	 * 
	 *
	 */
	public static class ENReceiver {
		public static final String NET_HTTP_OK = "net_http_ok";
		public static final String NET_NONET = "net_nonet";
		public static final String NET_LOADING = "net_loading";
		
		public  ENReceiver(){}
	}

}
