/*
 * Checked parse-failure exception with a fixed message; the String constructor also logs that
 * string as an error.
 */
package com.BRIMELOR.exception;

import com.BRIMELOR.utils.LogUtils;

// 解析异常
public class ParseException extends Exception {
	private static final long serialVersionUID = -299713641613973101L;

	public ParseException() {
        super("抱歉，解析异常!");
    }

    public ParseException(String url) {
        super("抱歉，解析异常!");
        LogUtils.e("解析异常 = " + url);
    }
}
