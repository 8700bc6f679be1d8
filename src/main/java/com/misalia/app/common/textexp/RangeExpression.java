/*
 * Reference expression over the range between two positions; each lookup (value, report message,
 * formula) is handed to the environment with both corners. Validation accepts it only in a dynamic
 * context.
 */
package com.misalia.app.common.textexp;

import java.util.List;

/**
 * 2つの位置で指定された範囲を参照する式です。
 */
final class RangeExpression extends ReferenceExpression {

	/**
	 * Both corners go, in the same order, to every environment lookup.
	 */
	private final ColumnRowLabeled first, second;

	public RangeExpression(final ColumnRowLabeled first,
			final ColumnRowLabeled second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public void validate(final ExpressionContext context,
			final List<com.misalia.basis.message.Message> elements) {
		// Message 014 carries the context source and this range in its bracketed text form.
		if (!context.isDynamic())
			elements.add(ErrorMessages.BUNDLE.createMessage("014",
					new Object[] { context.getSource(), toString() }));
	}

	@Override
	Object lookupValue(final EvalEnvironment environment) {
		return environment.getValue(first, second);
	}

	@Override
	com.misalia.basis.message.Message lookupLocation(
			final EvalEnvironment environment) {
		return environment.getReport(first, second);
	}

	@Override
	ExpressionMarker lookupReference(final EvalEnvironment environment) {
		return environment.getFormula(first, second);
	}

	@Override
	public String toString() {
		return "[" + first + ", " + second + "]";
	}
}
