package com.misalia.app.common.dimension.model;

import com.misalia.app.common.dimension.expression.Expression;
import com.misalia.basis.label.Label;

/**
 * Gives the members of one dimension that a selection stands for in a context: the other
 * dimensions, the point of view, the participant and the responsibility keys.
 */
public interface MemberSetFactory {

	MemberSet createSet(Dimension2 dimension, DimensionResolver dimensions, LabelList pov,
						Label participantLabel, LabelList responsibilityKeys, Expression pegMemberOption);
}
