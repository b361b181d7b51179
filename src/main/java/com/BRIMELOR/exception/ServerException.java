/*
 * Checked server exception with a fixed message; passing a url also logs it as an error.
 */
package com.BRIMELOR.exception;

import com.BRIMELOR.utils.LogUtils;

public class ServerException extends Exception {

    private static final long serialVersionUID = 1L;

    public ServerException() {
        super("服务异常");
    }

    public ServerException(String url) {
        super("服务异常");
        LogUtils.e("服务器异常URL = " + url);
    }
}
