/*
 * Logical negation over the first argument: the result is true exactly when that argument is
 * blank. The function applies in every context and always yields a boolean.
 */
package com.misalia.app.common.textexp;

/**
 * false判定.
 */
final class NotFunction extends ExpressionBuilder {
	static final NotFunction INSTANCE = new NotFunction();

	@Override
	boolean isApplicable(final ExpressionContext context) {
		return true;
	}

	@Override
	public ValueType returnType(final ExpressionContext model) {
		return BooleanValue.type;
	}

	@Override
	Value evaluate(final ExpressionContext context, final EvalEnvironment backend, final ExprFormatContext formatContext, final Value[] arguments) {
		return BooleanValue.of(!arguments[0].isNonBlank());
	}
}
