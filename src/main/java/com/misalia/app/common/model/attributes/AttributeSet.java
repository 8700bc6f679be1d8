package com.misalia.app.common.model.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The named attribute values of a tree node, in the order they were set. An editor works on its
 * own copy and hands the copy back to the node when the selection moves on.
 */
public final class AttributeSet {

	private final Map<String, Object> values;

	/** An empty set. */
	public AttributeSet() {
		this(new LinkedHashMap<String, Object>());
	}

	private AttributeSet(Map<String, Object> values) {
		this.values = values;
	}

	/** A set of the same values that later changes of this one do not reach. */
	public AttributeSet copy() {
		return new AttributeSet(new LinkedHashMap<String, Object>(this.values));
	}
}
