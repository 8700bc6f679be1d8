package com.misalia.app.common.document;

/**
 * Chooses the loops whose rows are listed with the fixed columns and rows of an axis.
 */
public interface GroupingSpec {

	/** Every loop is listed. */
	GroupingSpec ANY = loop -> true;

	/** No loop is listed. */
	GroupingSpec NONE = loop -> false;

	boolean accepts(LoopNode loop);
}
