/*
 * Text function on LedgerDimension that returns the ledger element for the format context's
 * default dimension and ignores its parameters; without a format context it returns null.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.BaseLocalizedText;
import com.misalia.basis.util.lang.Charsets;

class ValueRef extends FunctionDefinition<LedgerDimension> {
	ValueRef(final ValueType parent, final String name, final int minParams,
			final int maxParams, final Stability stability,
			final ValueType returnType, final BaseLocalizedText description) {
		super(parent, name, minParams, maxParams, stability, returnType,
				description);
	}

	@Override
	public Value evaluate(final LedgerDimension base,
			final Value[] evaledParams, final ExpressionContext context,
			final EvalEnvironment environment,
			final ExprFormatContext formatContext) {
		// AndOperator and OrOperator pass a null operand result straight through as their own
		// result.
		if (formatContext == null)
			return null;
		// The default dimension is converted to text with Charsets.toText and looked up by that
		// name; the lookup result is wrapped as returned.
		final com.misalia.basis.model.core.Item item = environment
				.findDimension(Charsets.toText(formatContext
						.getDefaultDimension()));
		return new LedgerElement(item);
	}
}
