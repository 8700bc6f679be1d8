/*
 * Text function "Label" of DimensionsGroup that returns DimensionsGroup's type key as a string; it
 * ignores its base, parameters and environment.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.BaseLocalizedText;
import com.misalia.basis.util.lang.Charsets;

/**
 * {@link DimensionsGroup} の型のキーを文字列として返すテキスト関数です。
 */
class LabelItem extends FunctionDefinition<DimensionsGroup> {
	LabelItem(final ValueType parent, final String item, final int i,
			final int j, final Stability stable, final ValueType string,
			final BaseLocalizedText name) {
		super(parent, item, i, j, stable, string, name);
	}

	@Override
	public Value evaluate(final DimensionsGroup base,
			final Value[] evaledParams, final ExpressionContext context,
			final EvalEnvironment environment,
			final ExprFormatContext formatContext) {
		// Depends on no argument or environment, which matches its STABLE registration.
		return new StringValue(Charsets.toText(DimensionsGroup.TYPE.getKey()));
	}
}
