package com.misalia.app.common.document;

/**
 * The greatest extent of the documents that a form shows along one axis, in each of its
 * directions: each document's extent widens it where the document is larger.
 */
public final class Bounds {

	private final int[] extent;

	/**
	 * @param size the number of directions
	 */
	public Bounds(final int size) {
		this.extent = new int[size];
	}

	/** Widens the bounds to the extent, direction by direction; a null extent changes nothing. */
	public void add(final int[] other) {
		if (other == null) {
			return;
		}
		for (int i = 0; i < extent.length && i < other.length; i++) {
			extent[i] = Math.max(extent[i], other[i]);
		}
	}
}
