package com.misalia.app.common.dimension.expression;

/**
 * The text of a member list expression: its member selection criteria.
 */
public final class ExpressionValue {

	private final MemberListExpression expression;

	public ExpressionValue(MemberListExpression expression) {
		this.expression = expression;
	}

	public String getText() {
		return expression.getCriteria();
	}

	public void setText(String text) {
		expression.setCriteria(text);
	}
}
