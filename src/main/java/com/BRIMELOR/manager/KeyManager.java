package com.BRIMELOR.manager;

/**
 * @ClassName: KeyManager
 * @Function: 调用jni 和秘钥相关的方法重写方法
 */
public class KeyManager {

	static {
		// Runs once when the class loads; if the library is missing, UnsatisfiedLinkError follows,
		// which also breaks ENConstanValue.DES_KEY.
		System.loadLibrary("dfhtprocess");
	}

	/**
	 * @Title: getKeyData
	 * @Function: 返回http请求的秘钥
	 * @Return: String http协议秘钥
	 */
	public static native String getKeyData(String first, String second, String third);

	/**
	 *
	 * ClassName: KeyManager <br/>
	 * Function: 网络请求之前加密密码. <br/>
	 *
	 * @return
	 */
	public static native String getAppKey();

	/**
	 * ClassName: KeyManager <br/>
	 * Function: 网络请求参数里的盐值. <br/>
	 *
	 * @return
	 */
	public static native String getSalt();

	/**
	 * ClassName: KeyManager <br/>
	 * Function: 内部http请求的加解密方式的秘钥. <br/>
	 *
	 * @return
	 */
	public static native String getDESKEY();
}
