/*
 * Expression function that takes one argument, reads it as a label, and returns the end index that
 * the format context records for that label as a number. It declares a numeric return type and a
 * minimum of one parameter. It reports TRANSIENT stability for every evaluation phase.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.textexp.EvalEnvironment;
import com.misalia.app.common.textexp.EvaluationPhase;
import com.misalia.app.common.textexp.ExprFormatContext;
import com.misalia.app.common.textexp.ExprNode;
import com.misalia.app.common.textexp.ExpressionContext;
import com.misalia.app.common.textexp.FunctionDef;
import com.misalia.app.common.textexp.NumericValue;
import com.misalia.app.common.textexp.Stability;
import com.misalia.app.common.textexp.Value;
import com.misalia.app.common.textexp.ValueType;
import com.misalia.basis.label.Label;
import com.misalia.basis.number.Decimal;

final class HeightFunction implements FunctionDef {
	public static final Label HEIGHT_KEY = Label.of("height");

	public static final HeightFunction INSTANCE = new HeightFunction();

	@Override
	public Value invoke(Value[] parameters, EvalEnvironment environment,
			ExprFormatContext formatContext) {
		Value arg = parameters[0];
		// With no format context, it yields an empty NumericValue instead of an index.
		if (formatContext == null) {
			return new NumericValue(Decimal.EMPTY);
		} else {
			// The format context is cast to RangeIndexer, so another context type throws
			// ClassCastException. The argument's string form becomes the Label that is looked up.
			int rowIndex = ((RangeIndexer) formatContext).getEndIndex(Label.of(arg.toString()));
			return new NumericValue(Decimal.valueOf(rowIndex));
		}
	}

	@Override
	public ValueType returningObjectType(ExpressionContext expressionContext,
			ExprNode[] operands) {
		return NumericValue.TYPE;
	}

	@Override
	public int minNumberOfParameters() {
		return 1;
	}

	@Override
	public Stability stabilityInPhase(
		EvaluationPhase datePoint) {
		return Stability.TRANSIENT;
	}
}
