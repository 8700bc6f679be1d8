package com.misalia.app.common.dimension;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The kinds of dimensions there are, the same for every application.
 */
public final class DimensionRegistry {

	private DimensionRegistry() {
	}

	/** One descriptor for each dimension type, in the types' order. */
	public static List<DimensionDescriptor> descriptors() {
		final List<DimensionDescriptor> descriptors = new ArrayList<DimensionDescriptor>();
		for (DimensionType2 type : DimensionType2.values()) {
			descriptors.add(new DimensionDescriptor(type));
		}
		return Collections.unmodifiableList(descriptors);
	}
}
