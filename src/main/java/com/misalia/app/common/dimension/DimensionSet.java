package com.misalia.app.common.dimension;

import com.misalia.app.common.dimension.definition.DimensionKey;

import java.util.List;

/**
 * The dimension that a dimension editor's context reads: its key and the entries of the dimension
 * list that its expressions are chosen from.
 */
public interface DimensionSet {

	/** The key of the dimension. */
	DimensionKey getKey();

	/** The entries of the dimension list, in order. */
	List<DimensionEntry> getEntries();
}
