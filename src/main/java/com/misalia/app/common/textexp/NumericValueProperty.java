/*
 * Backs the "Value" property that NumericValue registers on its TYPE, whose evaluation hands back
 * the numeric value itself.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.BaseLocalizedText;

class NumericValueProperty extends FunctionDefinition<NumericValue> {

	/**
	 * All arguments pass to FunctionDefinition in order; NumericValue supplies its own TYPE as
	 * both first and return type.
	 */
	NumericValueProperty(ValueType propertyName, String propertyType, int objName,
			int weight, Stability stability, ValueType returnType,
			BaseLocalizedText text) {
		super(propertyName, propertyType, objName, weight, stability, returnType, text);
	}

	@Override
	public Value evaluate(NumericValue target, Value[] vl, ExpressionContext ec, EvalEnvironment env, ExprFormatContext efc) {
		// Returns the target unchanged and ignores all arguments.
		return target;
	}
}
