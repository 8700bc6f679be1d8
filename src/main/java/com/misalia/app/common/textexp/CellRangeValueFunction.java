/*
 * Zero-argument "Value" function on CellRange that returns the format context's evaluateFormula
 * result for the range without wrapping it, or null when there is no context.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.BaseLocalizedText;

class CellRangeValueFunction extends FunctionDefinition<CellRange>
{
	CellRangeValueFunction(ValueType owner, String name, int minArgCount, int maxArgCount, Stability stability, ValueType type, BaseLocalizedText display)
	{
		super(owner, name, minArgCount, maxArgCount, stability, type, display);
	}

	@Override
	public Value evaluate(
			CellRange owner
			, Value[] params
			,ExpressionContext evaluators
			,EvalEnvironment info
			,ExprFormatContext descendant
			)
	{
		if(descendant == null)
		{
			return null;
		}

		return descendant.evaluateFormula(owner.range);
	}
}
