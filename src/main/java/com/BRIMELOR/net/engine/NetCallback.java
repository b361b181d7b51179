/*
 * Network request callback for failure or success, each tagged with the request code.
 */
package com.BRIMELOR.net.engine;

/**
 * 网络请求回调接口
 *
 */
public interface NetCallback {

	/**表示失败情况下的处理*/
	void failed(int requestCode);
	void success(Object obj,final int requestCode);
}
