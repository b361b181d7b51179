/*
 * Declares an empty constants interface with an empty nested class.
 */
package com.dorbevo;

public interface ConstantValue {

	static class BroadcastReceiverStr {
	}

}
