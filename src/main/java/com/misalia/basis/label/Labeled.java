package com.misalia.basis.label;

/** An object with a symbolic name or label. */
public interface Labeled<T> {

	/**
	 * Label returns itself here, so a Label can stand wherever a Labeled is expected.
	 */
	Label label();

	/** The object that goes by the label; null unless the labeled object holds one. */
	default T getValue() {
		return null;
	}

	/** The object that the labeled object goes by; null for null. */
	static <T> T valueOf(Labeled<T> labeled) {
		return labeled == null ? null : labeled.getValue();
	}
}
