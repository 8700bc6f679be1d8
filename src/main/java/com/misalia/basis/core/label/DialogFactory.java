package com.misalia.basis.core.label;

/**
 * The group of the commands that act on one object, known by the object's key; {@link #NONE} for
 * the commands of no object.
 */
public final class DialogFactory {

	public static final DialogFactory NONE = new DialogFactory(null);

	private final Object key;

	private DialogFactory(Object key) {
		this.key = key;
	}

	/** The group of the key; NONE for null. */
	public static DialogFactory of(Object key) {
		return key == null ? NONE : new DialogFactory(key);
	}
}
