/*
 * A dimension expression used while building loop members. For the loop's own symbol it answers
 * with a label list fixed at construction, and it defers every other label to the base class.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.dimension.expression.AbstractDimensionExpression;
import com.misalia.app.common.dimension.expression.ExpansionContext;
import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.lang.ArrayUtil;

class LoopSummaryExpression extends AbstractDimensionExpression {
	
	LoopSummaryExpression(Dimension2 master, ExpansionContext usage, LabelList totalDimension, LabelList originalDimension, Label rootTotalLabel, LabelList total, boolean regardShort) {
		super(master, usage, totalDimension, rootTotalLabel, total, regardShort);
		// The given label list becomes the current dimension that resolveDimension returns for the
		// loop's symbol.
		setCurrentDimension(originalDimension);
	}
	
	LoopSummaryExpression(ExpansionContext environment) {
		// Leaves the current dimension unset and passes null for the remaining base arguments.
		super(environment, null, null, null, null);
	}
	
	@Override
	public final Label resolveDimension(Label other) {
		if (ArrayUtil.isEqual((Object) other, (Object) getSymbols().label())) return getCurrentDimension();
		return super.resolveDimension(other);
	}
}
