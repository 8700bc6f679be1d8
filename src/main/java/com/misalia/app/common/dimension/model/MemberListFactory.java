package com.misalia.app.common.dimension.model;

import com.misalia.app.common.dimension.expression.OptionValue;
import com.misalia.app.common.localledger.DimensionScope;
import com.misalia.app.common.textexp.TextExpression;

/**
 * Makes the member list of a dimension: it says which dimensions the list depends on, and builds the
 * list in a point of view.
 */
public interface MemberListFactory {

	/** The list's criteria in the scope, with the labels of the dimensions they refer to. */
	TextExpression evaluate(DimensionScope scope, DimensionDefinition dimension);

	/**
	 * The members of the dimension, the others looked up in the hierarchy, in the point of view (one
	 * member per dimension that the list depends on), for the participant member and the responsibility
	 * keys (null for none), under the option (null for the list's own).
	 */
	MemberList build(DimensionDefinition dimension, DimensionSet hierarchy, MemberTuple pov, Member participant,
			MemberTuple keys, OptionValue option);
}
