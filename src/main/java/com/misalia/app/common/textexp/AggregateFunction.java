/*
 * Defines a CellRange function that takes any number of arguments and reduces the owner's range
 * with one fixed AggregateType. checkArguments validates the optional (range, condition) argument
 * pairs, while evaluate builds those pairs through collectRangeArgs and passes them, with the
 * range and the type, to the format context's checkFormula. The resulting Decimal is returned as a
 * NumericValue. AverageFunction reuses collectRangeArgs, so both read conditions the same way.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.message.Message;
import com.misalia.basis.label.BaseLocalizedText;
import com.misalia.basis.util.codec.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class AggregateFunction extends FunctionDefinition<CellRange>
{
	/**
	 * The aggregation handed unchanged to checkFormula; AverageFunction passes null here and never
	 * reads it.
	 */
	private final AggregateType aggregateType;

	public AggregateFunction(String name, String[][] displayText, AggregateType size)
	{
		// Zero to Integer.MAX_VALUE arguments, transient stability, with a NumericValue result.
		super(CellRange.type, name, 0, Integer.MAX_VALUE, Stability.TRANSIENT, NumericValue.TYPE, new BaseLocalizedText(displayText));
		this.aggregateType = size;
	}

	@Override
	Value evaluate(
			CellRange owner
			,Value[] params
			,ExpressionContext evaluators
			,EvalEnvironment info
			,ExprFormatContext descendant
			)
	{
		// Without a format context no cells can be read, so the result is null rather than a
		// number.
		if(descendant == null)
		{
			return null;
		}

		return new NumericValue(descendant.checkFormula(owner.range, collectRangeArgs(params), this.aggregateType));
	}

	@Override
	boolean	isStrictParameter(int index)
	{
		return true;
	}

	@Override
	void	checkArguments(CellRange owner, Value[] params, ExpressionContext env, EvalEnvironment info, List<Message> collector)
	{
		checkOperandPairs(this, params, collector);
	}

	private static void	checkOperandPairs(FunctionDefinition<CellRange> name, Value[] params, List<Message> collector)
	{
		// Arguments after the first one come in (range, condition) pairs.
		int end = params.length - 1;
		// end counts the arguments after the first; an odd count leaves a range with no condition,
		// e.g. 4 params gives end 3 and message "019" reports 3.
		if((end % 2) == 1)
		{
			collector.add(ErrorMessages.BUNDLE.createMessage("019", new Object[]{name.getName(), Integer.valueOf(end)}));
		}

		// Halving truncates, so only complete pairs are checked: end 3 becomes 1 pair, checking
		// params[1] alone.
		end /= 2;
		for(int i = 0, index = 1; i < end; i++, index+=2)
		{
			checkRangeOperand(name, index, params[index], collector);
		}
	}

	private static void	checkRangeOperand(FunctionDefinition<CellRange> name, int index, Value param, List<Message> collector)
	{
		if(!(param instanceof CellRange))
		{
			// The reported position is one-based, so params[1] is reported as argument 2.
			collector.add(ErrorMessages.BUNDLE.createMessage("020", new Object[]{name.getName(), Integer.valueOf(index + 1)}));
		}
	}

	static final List<Pair<ExpressionMarker, ComparisonPredicate>>	collectRangeArgs(Value[] params)
	{
		if(params.length == 0)
		{
			return Collections.emptyList();
		}

		int countCount = (params.length - 1) / 2;
		List<Pair<ExpressionMarker, ComparisonPredicate>> args = new ArrayList<>(countCount);
		// index is recomputed as 1 + 2 * i after i is incremented, so the increments in the body
		// cannot shift it; e.g. 6 params gives 2 pairs at (1,2) and (3,4), and params[5] is
		// ignored.
		for(int i = 0, index = 1; i < countCount; i++, index = 1 + 2 * i)
		{
			// A pair whose first element is not a CellRange is skipped silently, so the list can
			// hold fewer than countCount entries.
			if(params[index++] instanceof CellRange)
			{
				// The condition is parsed from its text form; after both increments, index-2
				// points back at the range.
				ComparisonPredicate predicate = ComparisonPredicate.parse(params[index++].toString());
				args.add(new Pair<>(((CellRange)params[index-2]).range, predicate));
			}
		}

		return args;
	}
}
