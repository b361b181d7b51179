/*
 * Treats the response text as already parsed, returning the same string as the result.
 */
package com.BRIMELOR.net.engine.impl;

public class DFIhandler extends AbsDFIhandler {

	@Override
	public Object parseResponse(String response) throws Exception {

		return response;
	}

}
