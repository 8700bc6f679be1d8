/*
 * An expression function needing at least two arguments that looks up a member through the
 * dimension expression given as its format context. It wraps the member with that expression's
 * default element as a dimension-member value.
 */
package com.misalia.app.common.dimension.expression;

import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.textexp.DimensionMemberFunction;
import com.misalia.app.common.textexp.EvalEnvironment;
import com.misalia.app.common.textexp.EvaluationPhase;
import com.misalia.app.common.textexp.ExprFormatContext;
import com.misalia.app.common.textexp.ExprNode;
import com.misalia.app.common.textexp.ExpressionContext;
import com.misalia.app.common.textexp.FunctionDef;
import com.misalia.app.common.textexp.Stability;
import com.misalia.app.common.textexp.Value;
import com.misalia.app.common.textexp.ValueType;

/**
 * Function looking up a member by the two given arguments.
 */
class MemberCriteriaFunction implements FunctionDef
{
	MemberCriteriaFunction()
	{
	}

	@Override
	public ValueType returningObjectType(ExpressionContext context, ExprNode[] arguments)
	{
		return DimensionMemberFunction.DIMENSION_MEMBER;
	}

	@Override
	public Stability stabilityInPhase(EvaluationPhase phase)
	{
		return Stability.TRANSIENT;
	}

	@Override
	public int minNumberOfParameters()
	{
		return 2;
	}

	@Override
	public Value invoke(Value[] arguments, EvalEnvironment env, ExprFormatContext context)
	{
		// Without a format context there is no expression to search, so the result is null.
		if (context == null)
		{
			return null;
		}

		AbstractDimensionExpression expression = (AbstractDimensionExpression) context;
		// Indexes 0 and 1 are read without a length check, relying on the two-argument minimum;
		// both values are turned into strings with toString before the lookup.
		Member member = expression.findMember(arguments[0].toString(), arguments[1].toString());
		return new DimensionMemberFunction(expression.getDefaultElement(), member);
	}
}
