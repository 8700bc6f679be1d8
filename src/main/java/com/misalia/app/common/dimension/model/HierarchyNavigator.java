package com.misalia.app.common.dimension.model;

/**
 * Walks the hierarchy of one dimension while its levels are resolved.
 */
public class HierarchyNavigator {
	private final Object dimension;

	public HierarchyNavigator(Object dimension) {
		super();
		this.dimension = dimension;
	}
}
