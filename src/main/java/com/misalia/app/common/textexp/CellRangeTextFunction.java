/*
 * Zero-argument "Text" function on CellRange that returns the range as formatted by the format
 * context's formatFormula, wrapped in a StringValue, or null when there is no context.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.BaseLocalizedText;

class CellRangeTextFunction extends FunctionDefinition<CellRange>
{
	CellRangeTextFunction(ValueType owner, String name, int minArgCount, int maxArgCount, Stability stability, ValueType type, BaseLocalizedText display)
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

		return new StringValue(descendant.formatFormula(owner.range));
	}
}
