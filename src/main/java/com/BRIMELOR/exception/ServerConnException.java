/*
 * Checked server-connection exception with a fixed message; the url constructor also writes the
 * url to the error log.
 */
package com.BRIMELOR.exception;

import com.BRIMELOR.utils.LogUtils;

public class ServerConnException extends Exception {

    private static final long serialVersionUID = 1L;

    public ServerConnException() {
        super("服务器链接错误");
    }

    public ServerConnException(String url) {
        super("服务器链接错误");
        LogUtils.e("服务器链接错误URL = " + url);
    }

}
