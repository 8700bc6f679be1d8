/*
 * Text function on LedgerDimension that looks up a dimension item by the name in parameter slot 1
 * and wraps it in a LedgerElement. Validation repeats the lookup and reports message 013 with the
 * name when it returns null.
 */
package com.misalia.app.common.textexp;

import java.util.List;

import com.misalia.basis.label.BaseLocalizedText;

/**
 * 名前で指定されたディメンション項目を取得するテキスト関数の実装です。
 */
class VariableRef extends FunctionDefinition<LedgerDimension> {
	VariableRef(final ValueType parent, final String name,
			final int minParams, final int maxParams, final Stability stability,
			final ValueType returnType, final BaseLocalizedText description) {
		super(parent, name, minParams, maxParams, stability, returnType,
				description);
	}

	/**
	 * Slot 1 holds the dimension name and is marked as a reference parameter.
	 */
	@Override
	boolean isRefParameter(final int i) {
		return i == 1;
	}

	@Override
	public Value evaluate(final LedgerDimension base,
			final Value[] evaledParams, final ExpressionContext context,
			final EvalEnvironment environment,
			final ExprFormatContext formatContext) {
		// No null check here; an unknown name is reported by validate, which uses the same lookup.
		final com.misalia.basis.model.core.Item item = environment
				.findDimension(evaledParams[1].toString());
		return new LedgerElement(item);
	}

	@Override
	public void validate(final LedgerDimension base,
			final Value[] evaledParams, final ExpressionContext context,
			final EvalEnvironment env,
			final List<com.misalia.basis.message.Message> elements) {
		final String name = evaledParams[1].toString();
		if (env.findDimension(name) == null)
			elements.add(ErrorMessages.BUNDLE.createMessage("013",
					new Object[] { name }));
	}
}
