/*
 * Parses a network response stream into an object, throwing ParseException on failure.
 */
package com.BRIMELOR.net.engine;

import com.BRIMELOR.exception.ParseException;

import java.io.InputStream;

public interface Ihandler {

	/** 解析网络请求返回值，并加密的方法 */
	Object parseResponse(InputStream response) throws ParseException;
}
