/*
 * Text function "Item" of EditionsGroup that turns the text in parameter slot 1 into an
 * EditionValue without checking it. Validation first applies EditionsGroup.reportIfEmpty, and only
 * when that adds nothing does it ask the environment about the key.
 */
package com.misalia.app.common.textexp;

import java.util.List;

import com.misalia.basis.label.BaseLocalizedText;

class EditionItem extends FunctionDefinition<EditionsGroup> {
	EditionItem(final ValueType parent, final String item, final int i,
			final int j, final Stability stable, final ValueType key,
			final BaseLocalizedText name) {
		super(parent, item, i, j, stable, key, name);
	}

	/**
	 * Slot 1 holds the edition key and is marked as a reference parameter.
	 */
	@Override
	boolean isRefParameter(final int i) {
		return i == 1;
	}

	@Override
	public Value evaluate(final EditionsGroup base,
			final Value[] evaledParams, final ExpressionContext context,
			final EvalEnvironment environment,
			final ExprFormatContext formatContext) {
		final String key = evaledParams[1].toString();
		return new EditionValue(key);
	}

	@Override
	public void validate(final EditionsGroup base,
			final Value[] evaledParams, final ExpressionContext context,
			final EvalEnvironment environment,
			final List<com.misalia.basis.message.Message> elements) {
		// In a non-volatile context message 017 has just been added, and the key is not looked up.
		if (EditionsGroup.reportIfEmpty(context, elements))
			return;

		final String key = evaledParams[1].toString();
		// findList yields a ready-made message for the key, or null when there is nothing to
		// report; only a non-null one is added.
		final com.misalia.basis.message.Message e = environment.findList(key);
		if (e != null)
			elements.add(e);
	}
}
