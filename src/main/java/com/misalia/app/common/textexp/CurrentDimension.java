/*
 * Text function registered by DimensionsGroup as the TRANSIENT "Cur" item; it returns the
 * environment's default dimension element and ignores its base and parameters.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.BaseLocalizedText;

/**
 * 現在のディメンションを表す {@link DimensionElement} を返すテキスト関数です。
 * <p>
 * 評価環境がない場合は、空の {@link DimensionElement} を返します。
 */
class CurrentDimension extends FunctionDefinition<DimensionsGroup> {
	CurrentDimension(final ValueType parent, final String item, final int i,
			final int j, final Stability stable, final ValueType string,
			final BaseLocalizedText name) {
		super(parent, item, i, j, stable, string, name);
	}

	@Override
	public Value evaluate(final DimensionsGroup base,
			final Value[] evaledParams, final ExpressionContext context,
			final EvalEnvironment environment,
			final ExprFormatContext formatContext) {
		// Without an environment there is no default element to read, so an element wrapping null
		// is returned.
		if (environment == null)
			return new DimensionElement(null);
		return environment.getDefaultElement();
	}
}
