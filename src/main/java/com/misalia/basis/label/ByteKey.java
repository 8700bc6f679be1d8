package com.misalia.basis.label;

import com.misalia.basis.validation.NestedValidator;
import java.io.Serializable;

/** A comparable key that can be written as bytes. */
public interface ByteKey extends NestedValidator, Serializable, Comparable {

	/**
	 * Redeclared to state the contract; IntKey, for example, compares by value.
	 */
	@Override
	boolean equals(Object o);

	@Override
	int hashCode();

	byte[] toBytes();
}
