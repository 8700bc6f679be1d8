package com.misalia.basis.label;

/** An object with a symbolic name or label. */
public interface Labeled {

	/**
	 * Label returns itself here, so a Label can stand wherever a Labeled is expected.
	 */
	Label label();
}
