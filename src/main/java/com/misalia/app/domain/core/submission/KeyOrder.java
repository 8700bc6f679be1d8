/*
 * Orders int-array row keys with ByteUtils.compare, so sorted maps match keys by content, not
 * array identity.
 */
package com.misalia.app.domain.core.submission;

import java.util.Comparator;

import com.misalia.basis.util.codec.ByteUtils;

class KeyOrder implements Comparator<int[]> {

	public int compareKeys(int[] o1, int[] o2) {
		return ByteUtils.compare(o1, o2);
	}

	@Override
	public int compare(int[] o1, int[] o2) {
		return compareKeys(o1, o2);
	}
	
	
}
