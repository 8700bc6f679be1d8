/*
 * Callback that takes an input position and the key assigned to it.
 */
package com.misalia.app.common.memberset;

public interface IntPairSink {
	void accept(int keyIndex, int value);
}
