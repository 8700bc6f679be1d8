/*
 * Text function "Cur" of EditionsGroup that turns the format context's phase name into an
 * EditionValue; validation flags it in every non-volatile context.
 */
package com.misalia.app.common.textexp;

import java.util.List;

import com.misalia.basis.label.BaseLocalizedText;

class CurrentEditionItem extends FunctionDefinition<EditionsGroup> {
	CurrentEditionItem(final ValueType parent, final String item,
			final int i, final int j, final Stability stable,
			final ValueType type, final BaseLocalizedText name) {
		super(parent, item, i, j, stable, type, name);
	}

	@Override
	public Value evaluate(final EditionsGroup base,
			final Value[] evaledParams, final ExpressionContext context,
			final EvalEnvironment environment,
			final ExprFormatContext formatContext) {
		// With no format context the key is the empty string, so the format context is not
		// dereferenced.
		if (formatContext == null)
			return new EditionValue("");
		final String key = formatContext.getPhaseName();
		return new EditionValue(key);
	}

	@Override
	void validate(final EditionsGroup base,
			final Value[] evaledParams, final ExpressionContext context,
			final EvalEnvironment environment,
			final List<com.misalia.basis.message.Message> elements) {
		// The return value is ignored; reportIfEmpty adds message 017 whenever the context is not
		// volatile.
		EditionsGroup.reportIfEmpty(context, elements);
	}
}
