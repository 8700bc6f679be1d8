package com.misalia.app.common.document;

import com.misalia.app.common.textexp.EvalEnvironment;
import com.misalia.app.common.textexp.ExpressionCompiler;
import com.misalia.app.common.textexp.ExpressionContext;
import com.misalia.app.common.textexp.TextExpression2;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.logging.LocalizedName;

/**
 * Pairs two labels with an expression; a blank expression stands for TRUE.
 */
public final class BreakKeyPair {

	private static final Class owner = BreakKeyPair.class;
	private static final LocalizedName logger = new LocalizedName(owner);

	private final ExpressionCompiler compiler;
	private Label first;

	private Label second;

	BreakKeyPair(Label l1, Label l2, TextExpression2 textExp) {
		this.first = l1;
		this.second = l2;
		this.compiler = TextExpression2.normalize(textExp);

	}

	public Label getFirstKey() {

		return first;
	}

	public Label getSecondKey() {

		return second;
	}

	/**
	 * Every call compiles the expression again and returns a new binding with the same
	 * two labels.
	 */
	ExpressionBinding bind(ExpressionContext rowContext, EvalEnvironment columnContext) {

		return new ExpressionBinding(
			compiler.compile(rowContext, columnContext), first, second);
	}
}
