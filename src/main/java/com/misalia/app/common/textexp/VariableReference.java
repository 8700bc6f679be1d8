/*
 * Reads a ColumnRowLabeled variable. Each lookup method asks the evaluation environment for that
 * variable's value, report message or formula. validate rejects any context that is not both
 * dynamic and interactive.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.message.Message;

import java.util.List;

final class VariableReference extends ReferenceExpression {
	private final ColumnRowLabeled variable;

	VariableReference(final ColumnRowLabeled variable) {
		this.variable = variable;
	}

	@Override
	Object lookupValue(final EvalEnvironment env) {
		return env.getValue(variable);
	}

	@Override
	Message lookupLocation(final EvalEnvironment env) {
		return env.getReport(variable);
	}

	@Override
	ExpressionMarker lookupReference(final EvalEnvironment env) {
		return env.getFormula(variable);
	}

	@Override
	public void validate(final ExpressionContext context, final List<Message> errors) {
		// At most one error is added. A non-dynamic context gives 014, and a dynamic but
		// non-interactive context gives 015.
		if (!context.isDynamic()) {
			errors.add(ErrorMessages.BUNDLE.createMessage("014", new Object[] { context.getSource(), this.toString() }));
		} else if (!context.isInteractive()) {
			errors.add(ErrorMessages.BUNDLE.createMessage("015", new Object[] { context.getSource(), this.toString() }));
		}
	}

	@Override
	public String toString() {
		// The variable is shown in square brackets, and validate puts this text into its 014 and
		// 015 messages.
		return "[" + variable + "]";
	}
}
