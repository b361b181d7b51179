/*
 * Activity callbacks for request results, given either by request code or as varargs.
 */
package com.BRIMELOR.base.engine;

/**
 * 网络请求回调接口
 *
 */
public interface BaseActivityIF {

	/**表示失败情况下的处理*/
	void onFailed(int requestCode);
	void onSuccess(Object obj,int requestCode);
	void successFromMid(Object... objects);
	void failedFrom(Object... objects);
}
