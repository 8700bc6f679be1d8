/*
 * Resolves a label to one fixed dimension, returning that dimension when its label is sameAs the
 * given one and null otherwise.
 */
package com.misalia.app.common.dimension.model;


import com.misalia.basis.label.Label;

import java.util.Objects;

public final class SingleMemberLookup implements DimensionResolver {

	// *** constructors ***

	public SingleMemberLookup(Dimension2 dimension) {
		this.dimension =dimension;
	}

	// *** intrinsic natures ***

	@Override
	public Dimension2 resolve(Label label) {
		return dimension.label().sameAs(label) ? dimension : null;
	}

	// *** Object methods ***

	@Override
	public boolean equals(Object o) {
		// Lookups are equal when they wrap equal dimensions, and hashCode uses the same field so
		// hashed collections agree.
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		final SingleMemberLookup that = (SingleMemberLookup) o;
		return dimension.equals(that.dimension);
	}

	@Override
	public int hashCode() {
		return Objects.hash(dimension);
	}

	// *** Private members ***

	private final Dimension2 dimension;
}
