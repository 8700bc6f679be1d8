/*
 * Immutable FormatSpec holding a validation level, a nullable flag and two expressions, all fixed
 * at construction.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.textexp.ExpressionCompiler;
import com.misalia.app.common.textexp.TextMapExpression;

final class ResolvedRange implements FormatSpec {
	private final ValidationLevel dimension;
	private final boolean flag;
	private final ExpressionCompiler primary;
	private final TextMapExpression secondary;

	ResolvedRange(ValidationLevel dimension, boolean flag, ExpressionCompiler primary, TextMapExpression secondary) {
		super();
		this.dimension = dimension;
		this.flag = flag;
		this.primary = primary;
		this.secondary = secondary;
	}

	/**
	 * Getter names differ from the fields: getFormat returns dimension, isNullable flag, getPrefix
	 * primary, and getSuffix secondary.
	 */
	@Override
	public ValidationLevel getFormat() {
		return dimension;
	}

	@Override
	public boolean isNullable() {
		return flag;
	}

	@Override
	public ExpressionCompiler getPrefix() {
		return primary;
	}

	@Override
	public ExpressionCompiler getSuffix() {
		// The TextMapExpression is returned as the ExpressionCompiler that FormatSpec requires, so
		// it must be a subtype of it.
		return secondary;
	}

}
