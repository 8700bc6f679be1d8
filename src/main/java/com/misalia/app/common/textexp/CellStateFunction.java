/*
 * Zero-argument boolean function on CellRange that asks the format context whether its fixed
 * CellState applies to the owner's range. It returns the shared TRUE or FALSE instance, or null
 * when there is no context.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.BaseLocalizedText;

class CellStateFunction extends FunctionDefinition<CellRange>
{
	/**
	 * The condition tested each time, fixed at registration.
	 */
	private final CellState	state;

	CellStateFunction(String name, String[][] displayText, CellState  state)
	{
		super(CellRange.type, name, 0, 0, Stability.TRANSIENT, BooleanValue.type, new BaseLocalizedText(displayText));
		this.state = state;
	}

	@Override
	public Value	evaluate(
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

		return BooleanValue.of(descendant.isApplicable(this.state, owner.range));
	}
}
