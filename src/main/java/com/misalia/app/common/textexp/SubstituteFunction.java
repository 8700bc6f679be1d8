/*
 * Replaces every literal occurrence of the second argument in the first with the third, using
 * String.replace with no regular-expression meaning; ("a-b-c", "-", "/") gives "a/b/c".
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.Label;

/**
 * 置換のための関数
 */
final class SubstituteFunction implements FunctionDef {
	public static final Label NAME = Label.of("Substitute");		// 式表現において使用する名称
	public static final SubstituteFunction INSTANCE = new SubstituteFunction();		// 唯一のインスタンス

	@Override
	public Value invoke(Value[] value, EvalEnvironment ee, ExprFormatContext efc) {
		final String source = value[0].toString();
		// An empty search string makes String.replace insert the replacement around every
		// character, so "ab" with "" and "-" gives "-a-b-".
		final String from = value[1].toString();
		final String to = value[2].toString();
		return new StringValue(source.replace(from, to));
	}

	@Override
	public ValueType returningObjectType(ExpressionContext ec, ExprNode[] children) {
		return StringValue.TYPE;
	}

	@Override
	public int minNumberOfParameters() {
		return 3;
	}

	@Override
	public Stability stabilityInPhase(EvaluationPhase phase) {
		return Stability.STABLE;
	}
}
