package com.misalia.basis.label;

/** Combines two label arrays into a result. */
public interface Merger<T> {

	/**
	 * Parent labels come first, own labels second; callers must keep this order.
	 */
	T merge(Label[] parentLabels, Label[] ownLabels);
}
