/*
 * Averages a range by dividing its conditional sum by its conditional count, using two
 * checkFormula calls on the same range and conditions; it returns null when there is no format
 * context.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.number.Decimal;
import com.misalia.basis.util.codec.Pair;

import java.util.List;

/**
 * Calculates the average value over a range of data.
 */
class AverageFunction extends AggregateFunction
{
	AverageFunction(String name, String[][] displayText, AggregateType size)
	{
		super(name, displayText, size);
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

		// The pairs are built once so that the sum and the count filter the cells by identical
		// conditions.
		List<Pair<ExpressionMarker, ComparisonPredicate>> args = collectRangeArgs(params);
		return new NumericValue(
				Decimal.divide(
						descendant.checkFormula(owner.range, args, AggregateType.SUM)
						, descendant.checkFormula(owner.range, args, AggregateType.COUNT)));
	}
}
