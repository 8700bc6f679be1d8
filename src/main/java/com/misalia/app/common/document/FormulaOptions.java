/*
 * Answers the TextProvider queries from values fixed at construction: a scope expression and three
 * flags.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.textexp.TextExpression2;
import com.misalia.basis.util.logging.LocalizedName;

public final class FormulaOptions implements TextProvider {
	private static final Class ownerClass;
	private static final LocalizedName logger;

	static {
		ownerClass = FormulaOptions.class;
		logger = new LocalizedName(ownerClass);
	}

	private final TextExpression2 expression;
	/**
	 * optionOne, optionTwo and optionThree are reported by isEnabled, isVisible and isReadOnly, in
	 * that order, and the constructor takes them in the same order.
	 */
	private final boolean optionOne;
	private final boolean optionTwo;
	private final boolean optionThree;

	/**
	 * @param expression スコープ
	 * @param optionOne  有効
	 * @param optionTwo  表示
	 * @param optionThree   読み取り専用
	 */
	FormulaOptions(TextExpression2 expression, boolean optionOne, boolean optionTwo, boolean optionThree) {
		this.expression = expression;
		this.optionOne = optionOne;
		this.optionTwo = optionTwo;
		this.optionThree = optionThree;
	}

	@Override
	public TextExpression2 getScope() {
		return expression;
	}

	@Override
	public boolean isEnabled() {
		return optionOne;
	}

	@Override
	public boolean isVisible() {
		return optionTwo;
	}

	@Override
	public boolean isReadOnly() {
		return optionThree;
	}
}
