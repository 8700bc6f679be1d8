/*
 * Answers a yes-or-no question about an edition value by asking the evaluation environment.
 * EditionValue registers it as Is_Submission with no parameters, and OwnerLabelItem reads the
 * property stored under the same key.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.BaseLocalizedText;

class IsSubmissionItem extends FunctionDefinition<EditionValue> {
	IsSubmissionItem(final ValueType parent, final String key, final int i,
			final int j, final Stability stable, final ValueType type,
			final BaseLocalizedText name) {
		super(parent, key, i, j, stable, type, name);
	}

	@Override
	public Value evaluate(final EditionValue base,
			final Value[] evaledParams, final ExpressionContext context,
			final EvalEnvironment environment,
			final ExprFormatContext formatContext) {
		// TRUE when the environment has a property named by the edition key.
		return BooleanValue.of(environment.hasProperty(base.toString()));
	}
}
