/*
 * Value that pairs a marker for a range of cells with the format context that resolves it. Its
 * static block creates the ValueType and registers the functions a range offers: aggregates,
 * average, cell-state tests, and raw value and text. Each of these reads range and calls the
 * context passed to evaluate. Used as a plain value, its status is the unconditional sum of the
 * range, or Decimal.EMPTY when it has no context, and its text is that number.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.number.Decimal;
import com.misalia.basis.label.BaseLocalizedText;
import com.misalia.basis.util.lang.ArrayUtil;

import java.util.Collections;

final class CellRange extends AbstractTextValue
{
	static final ValueType<CellRange>	type;
		static
		{
			type  = new ValueType<>("CellRange", new BaseLocalizedText(new String[][]{{"ja", "セル範囲"}, {"en", "Cell Range"}}));
			CellRange.type.register(new AggregateFunction("total",new String[][]{{"ja", "合計値"}, {"en", "Total"}},AggregateType.SUM));
			CellRange.type.register(new AggregateFunction("max",new String[][]{{"ja", "最大値"}, {"en", "Max"}},AggregateType.MAX));
			CellRange.type.register(new AggregateFunction("min",new String[][]{{"ja", "最小値"}, {"en", "Min"}},AggregateType.MIN));
			CellRange.type.register(new AggregateFunction("count",new String[][]{{"ja", "要素数"}, {"en", "Count"}},AggregateType.COUNT));
			// The type is null because AverageFunction asks for SUM and COUNT itself.
			CellRange.type.register(new AverageFunction("average", new String[][]{{"ja", "平均値"}, {"en", "Average"}}, null));
			CellRange.type.register(new CellStateFunction("Is_Empty", new String[][]{{"ja", "空である"}, {"en", "Is Empty"}}, CellState.IS_EMPTY));
			CellRange.type.register(new CellStateFunction("Is_Protected", new String[][]{{"ja", "保護されている"}, {"en", "Is Protected"}}, CellState.IS_PROTECTED));
			CellRange.type.register(new CellStateFunction("Is_Open", new String[][]{{"ja", "オープンしている"}, {"en", "Is Open"}}, CellState.IS_OPEN));
			// The result type is indefinite because evaluateFormula returns whatever the cells
			// hold.
			CellRange.type.register(new CellRangeValueFunction(CellRange.type, "Value",0, 0, Stability.TRANSIENT, ValueType.INDEFINITE_TYPE, new BaseLocalizedText(new String[][]{{"ja", "値"}, {"en", "Value"}})));
			CellRange.type.register(new CellRangeTextFunction(CellRange.type, "Text",0, 0, Stability.TRANSIENT, StringValue.TYPE, new BaseLocalizedText(new String[][]{{"ja", "テキスト値"}, {"en", "Text Value"}})));
		}



	/**
	 * Package-visible so the registered functions can read the range directly.
	 */
	final ExpressionMarker	range;
	/**
	 * Only getStatus uses this context, and it may be null; the registered functions use the
	 * context given to evaluate.
	 */
	private final ExprFormatContext	evaluator;

	CellRange(ExpressionMarker range, ExprFormatContext evaluator)
	{
		this.range = range;
		this.evaluator =evaluator;
	}

	@Override
	public ValueType<CellRange>	getType()
	{
		return CellRange.type;
	}

	@Override
	protected String	getText()
	{
		return this.getStatus().toString();
	}

	@Override
	public Decimal getStatus()
	{
		// firstNonNull turns a missing evaluator into Decimal.EMPTY, so getText and isNonBlank get
		// a number.
		return ArrayUtil.firstNonNull(CellRange.aggregate(this.evaluator, this.range, AggregateType.SUM), Decimal.EMPTY);
	}

	@Override
	public boolean isNonBlank()
	{
		// A non-zero sum counts as non-blank; e.g. cells summing to 0 are treated as blank.
		return this.getStatus().signum() != 0;
	}

	@Override
	public boolean	isEmpty()
	{
		return true;
	}

	@Override
	public boolean isValid()
	{
		return false;
	}

	private static Decimal aggregate(ExprFormatContext evaluator, ExpressionMarker range, AggregateType type)
	{
		if(evaluator == null)
		{
			return null;
		}

		// An empty condition list makes the whole range take part in the aggregation.
		return evaluator.checkFormula(range,  Collections.emptyList(), type);
	}
}
