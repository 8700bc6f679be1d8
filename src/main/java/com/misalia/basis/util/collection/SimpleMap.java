package com.misalia.basis.util.collection;

import java.util.HashMap;

/**
 * A plain hash map; callers that share one synchronize on it themselves.
 */
public class SimpleMap<K, V> extends HashMap<K, V> {

	private static final long serialVersionUID = 1L;
}
