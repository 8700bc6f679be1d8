package com.misalia.basis.util.collect;

import java.util.HashMap;

/**
 * Hash map created with the capacity its owner expects, so that it is not rehashed while filled.
 */
public final class CompactMap<K, V> extends HashMap<K, V> {

	private static final long serialVersionUID = 1L;

	public CompactMap(int expectedSize) {
		super(Math.max(16, (int) (expectedSize / 0.75f) + 1));
	}
}
