/*
 * Zero-argument function on BooleanValue that returns its owner unchanged and ignores the
 * parameters and all contexts.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.BaseLocalizedText;

class BooleanValueFunction extends FunctionDefinition<BooleanValue>
{
	BooleanValueFunction(ValueType owner, String name, int minArgCount, int maxArgCount, Stability stability, ValueType type, BaseLocalizedText display)
	{
		super(owner, name, minArgCount, maxArgCount, stability, type, display);
	}

	@Override
	public Value evaluate(
			BooleanValue owner
			, Value[] params
			,ExpressionContext evaluators
			,EvalEnvironment info
			,ExprFormatContext descendant
			)
	{
		// No context is used, so unlike the range functions this one does not need a null check.
		return owner;
	}
}
