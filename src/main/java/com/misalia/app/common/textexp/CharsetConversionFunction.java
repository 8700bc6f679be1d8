/*
 * Text conversion functions: each of the two instances, ASC and JIS, runs the string form of its
 * first argument through its CharacterSet and returns the result as a string value that is STABLE
 * in every phase.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.Label;

/**
 * 文字変換のための関数
 */
final class CharsetConversionFunction implements FunctionDef {

	public static final CharsetConversionFunction ASC_INSTANCE =
			new CharsetConversionFunction("ASC", CharacterSet.ASC);		// 式表現において使用する名称 ASC
	public static final CharsetConversionFunction JIS_INSTANCE =
			new CharsetConversionFunction("JIS", CharacterSet.JIS);		// 式表現において使用する名称 JIS
	
	private final Label name;
	
	private final CharacterSet converter;
	
	/**
	 * The constructor is private, so ASC_INSTANCE and JIS_INSTANCE are the only instances; the
	 * expression name is stored as a Label.
	 */
	private CharsetConversionFunction(String name, CharacterSet converter) {
		this.name = Label.of(name);
		this.converter = converter;
	}

	public Label getName() {
		return name;
	}
	
	@Override
	public Value invoke(Value[] value, EvalEnvironment ee, ExprFormatContext efc) {
		final String source = value[0].toString();
		final String result = converter.convert(source);
		
		return new StringValue(result);
	}

	@Override
	public ValueType returningObjectType(ExpressionContext ec, ExprNode[] children) {
		return StringValue.TYPE;
	}

	@Override
	public int minNumberOfParameters() {
		return 1;
	}

	@Override
	public Stability stabilityInPhase(EvaluationPhase phase) {
		return Stability.STABLE;
	}
}
