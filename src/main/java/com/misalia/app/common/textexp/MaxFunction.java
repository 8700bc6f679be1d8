/*
 * Returns the largest of its arguments as a NumericValue. invoke reads each argument's Decimal
 * through getStatus into an array of the same length and passes that array to Decimal.max.
 * returningObjectType reports NumericValue.TYPE without looking at the argument nodes.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.Label;
import com.misalia.basis.number.Decimal;

final class MaxFunction implements FunctionDef {
	public static final Label MAX_NAME = Label.of("MAX");
	public static final MaxFunction INSTANCE = new MaxFunction();

	@Override
	public Value invoke(final Value[] arguments, final EvalEnvironment context, final ExprFormatContext formatContext) {
		// Every argument is converted through getStatus before comparison.
		final Decimal[] status = new Decimal[arguments.length];
		for (int i = 0; i < arguments.length; i++) {
			status[i] = arguments[i].getStatus();
		}

		// Example: arguments whose statuses are 3, 7 and 5 give a NumericValue holding 7.
		return new NumericValue(Decimal.max(status));
	}

	@Override
	public ValueType returningObjectType(final ExpressionContext context, final ExprNode[] args) {
		return NumericValue.TYPE;
	}

	@Override
	public int minNumberOfParameters() {
		// Together with arity Integer.MAX_VALUE, this sets no bounds on the argument count.
		return 0;
	}

	@Override
	public int arity() {
		return Integer.MAX_VALUE;
	}

	@Override
	public Stability stabilityInPhase(final EvaluationPhase phase) {
		// STABLE is returned for every phase, validation included.
		return Stability.STABLE;
	}
}
