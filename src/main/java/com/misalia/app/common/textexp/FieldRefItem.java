/*
 * Text function "Item" of FieldRefsGroup that turns the text in parameter slot 1 into a Label and
 * binds it to the environment's name table as a FieldReference. Validation reports message 018
 * when there is no name table or the label is not in it.
 */
package com.misalia.app.common.textexp;

import java.util.List;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.BaseLocalizedText;

class FieldRefItem extends FunctionDefinition<FieldRefsGroup> {
	FieldRefItem(final ValueType parent, final String item, final int i,
			final int j, final Stability stable, final ValueType type,
			final BaseLocalizedText name) {
		super(parent, item, i, j, stable, type, name);
	}

	/**
	 * Slot 1 holds the field label and is marked as a reference parameter.
	 */
	@Override
	boolean isRefParameter(final int i) {
		return i == 1;
	}

	@Override
	public Value evaluate(final FieldRefsGroup base,
			final Value[] evaledParams, final ExpressionContext context,
			final EvalEnvironment environment,
			final ExprFormatContext formatContext) {
		final Label label = Label.of(evaledParams[1]
				.toString());
		// The table may be null here; the FieldReference then has no position and null text.
		return new FieldReference(label, environment.getNameTable());
	}

	@Override
	public void validate(final FieldRefsGroup base,
			final Value[] evaledParams, final ExpressionContext context,
			final EvalEnvironment environment,
			final List<com.misalia.basis.message.Message> elements) {
		if (FieldRefsGroup.isExempt(context, elements))
			return;

		final Label label = Label.of(evaledParams[1]
				.toString());
		final LabelIndex keys = environment.getNameTable();
		// A missing table is reported the same way as an unknown label.
		if (keys == null || !keys.hasLabel(label))
			elements.add(ErrorMessages.BUNDLE.createMessage("018",
					new Object[] { label }));
	}
}
