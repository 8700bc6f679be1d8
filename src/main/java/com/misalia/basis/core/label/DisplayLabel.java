package com.misalia.basis.core.label;

import com.misalia.basis.label.Label;

/**
 * The label that a command shows for the key of the object that it acts on: the key's own label
 * ({@link Label#of(Object)}), or {@link #EMPTY} where there is no object.
 */
public final class DisplayLabel {

	/** The label shown where there is no object. */
	public static final Label EMPTY = Label.EMPTY;

	private DisplayLabel() {
	}

	/** A labeled key's label, else the label of the key's text; null for null. */
	public static Label of(Object key) {
		return Label.of(key);
	}
}
