/*
 * Expression node for a call whose first operand is the receiver; the remaining operands are the
 * arguments. The function is looked up by name on that operand's return type. validate checks the
 * lookup and argument count, and checkArguments turns reference arguments into strings.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.Label;
import com.misalia.basis.message.Message;
import com.misalia.basis.util.text.Strings;

import java.util.Collections;
import java.util.List;

/**
 * operandsの先頭要素の型が持つ name 名称の関数を呼び出す式ノード.
 */
final class FunctionCall3 extends AbstractFunctionNode {
	private final Label name;

	FunctionCall3(final ExprNode primary, final Label name, final List arguments) {
		this(prependChild(primary, arguments), name);
	}

	FunctionCall3(final ExprNode[] operands, final Label name) {
		super(operands);
		this.name = name;
	}

	FunctionCall3(final ExprNode primary, final Label name) {
		this(primary, name, Collections.emptyList());
	}

	@Override
	final FunctionDefinition getDefinition(final ExpressionContext context) {
		final ValueType type = getOperands()[0].getReturnType(context);

		if (type == null) { return null; }

		return type.findOverload(name);
	}

	@Override
	public final void validate(final ExpressionContext context, final List<Message> errors) {
		super.validate(context, errors);

		// The steps below call getReturnType on operand 0, so they run only when the operands
		// themselves validated without errors.
		if (!errors.isEmpty()) { return; }

		final ValueType type = getOperands()[0].getReturnType(context);
		final FunctionDefinition definition = type.findOverload(name);
		if (definition == null) {
			errors.add(ErrorMessages.BUNDLE.createMessage(ErrorMessages.CODE_004, new Object[] { type.getDescription(), name }));
			return;
		}
		// Operand 0 is the receiver, so for x.f(a, b) n is 2, checked against the definition's
		// inclusive minimum and maximum.
		final int n = getOperands().length - 1;
		if (n < definition.getMinArgs() || n > definition.getMaxArgs()) {
			errors.add(ErrorMessages.BUNDLE.createMessage(ErrorMessages.CODE_005, new Object[] { type.getDescription(), definition.getDescription(), n, definition.getMinArgs(), definition.getMaxArgs() }));
		}
	}

	@Override
	protected void checkArguments(final ExpressionContext context, final FunctionDefinition definition, final Value[] arguments, final EvaluationPhase phase) {

		int i = 0;
		for (final Value e : arguments) {
			// Each reference parameter is replaced in place by a StringValue holding the
			// normalized text of its value; other arguments pass through unchanged.
			if (definition.isRefParameter(i)) {
				final String text = Strings.normalize(e.toString());
				arguments[i] = new StringValue(text);
			}
			i++;
		}
	}
}
