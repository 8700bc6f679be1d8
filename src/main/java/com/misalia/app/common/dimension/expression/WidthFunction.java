/*
 * An expression function with no required arguments that yields, as a number, the position of the
 * dimension expression given as its format context.
 */
package com.misalia.app.common.dimension.expression;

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
import com.misalia.basis.number.Decimal;

/**
 * Function returning the position of the dimension expression in context.
 */
class WidthFunction implements FunctionDef
{

	public WidthFunction()
	{
		super();
	}

	@Override
	public ValueType returningObjectType(ExpressionContext context, ExprNode[] arguments)
	{
		return NumericValue.TYPE;
	}

	/**
	 * The same TRANSIENT stability is reported whatever the phase.
	 */
	@Override
	public Stability stabilityInPhase(EvaluationPhase phase)
	{
		return Stability.TRANSIENT;

	}

	@Override
	public int minNumberOfParameters()
	{
		return 0;
	}

	@Override
	public Value invoke(Value[] arguments, EvalEnvironment env, ExprFormatContext context)
	{
		// Without a format context there is no expression to read, so the result is null instead
		// of a number.
		if (context == null)
		{
			return null;
		}
		// The context must be an AbstractDimensionExpression; any other ExprFormatContext fails
		// here with a ClassCastException.
		AbstractDimensionExpression expression = (AbstractDimensionExpression) context;
		return new NumericValue(Decimal.valueOf(expression.getPosition()));
	}
}
