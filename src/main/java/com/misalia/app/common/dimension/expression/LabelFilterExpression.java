/*
 * A dimension expression whose resolveDimension maps the symbols' own label to null and any other
 * label to the current dimension. The static create methods reach the two protected constructors,
 * which only pass their arguments on to the superclass.
 */
package com.misalia.app.common.dimension.expression;

import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.lang.ArrayUtil;

/**
 * Dimension expression mapping every label other than the symbol label
 * to the current dimension.
 */
public class LabelFilterExpression extends AbstractDimensionExpression
{
	public static LabelFilterExpression create(ExpansionContext expansionContext)
	{
		// Uses the constructor that takes a position calculator, passing null for the hierarchy,
		// current-dimension label, cut hierarchy and calculator.
		return new LabelFilterExpression(expansionContext,null,null,null,null);
	}

	static LabelFilterExpression create(
			Dimension2 dimension,
			ExpansionContext expansionContext,
			LabelList hierarchy,
			Label labelCurrentDimension,
			LabelList cutHierarchy, boolean includeBase)
	{
		return new LabelFilterExpression(dimension,expansionContext,hierarchy,labelCurrentDimension,cutHierarchy,includeBase);
	}


	/*
	 * c'tor
	 */
	protected LabelFilterExpression(Dimension2 pegMember,
			ExpansionContext expansionContext,
			LabelList hierarchy,
			Label labelCurrentDimension,
			LabelList cutHierarchy, boolean includeBase)
	{
		super(pegMember,expansionContext,hierarchy,labelCurrentDimension,cutHierarchy,includeBase);
	}

	/*
	 * c'tor
	 */
	protected LabelFilterExpression(ExpansionContext exapnsionContext,
			LabelList hierarchy,
			Label labelCurrentDimension,
			LabelList cutHierarchy, RelativePositionCalculator positionCalculator)
	{
		super(exapnsionContext,hierarchy,labelCurrentDimension,cutHierarchy,positionCalculator);
	}

	/**
	 * The given label is compared with getSymbols().label() through ArrayUtil.isEqual; only a
	 * match yields null.
	 */
	@Override
	public final Label resolveDimension(Label label)
	{
		// convert desired to actual label
		if(ArrayUtil.isEqual(/*desired*/label, /*actual*/getSymbols().label()))
		{
			return null; 
		}
		else
		{
			// The result does not depend on the given label: every non-matching label resolves to
			// the same current dimension.
			Label parentLabel = getCurrentDimension();
			return parentLabel;
		}
	}
}
