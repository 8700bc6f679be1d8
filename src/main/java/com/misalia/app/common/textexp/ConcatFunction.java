package com.misalia.app.common.textexp;

/**
 * Stateless, so the shared INSTANCE serves every use.
 */
final class ConcatFunction extends ExpressionBuilder {
	static final ConcatFunction INSTANCE=new ConcatFunction();

	/**
	 * @param context контекст преобразования выражения.
	 * @return всегда <code>true</code>.
	 */
	@Override
	boolean isApplicable(ExpressionContext context) {
		return true;
	}

	/**
	 * @param context контекст преобразования выражения.
	 * @return тип результата
	 */
	@Override
	ValueType returnType(ExpressionContext context) {
		return StringValue.TYPE;
	}

	/**
	 * <p>Соединить текстовые представления всех аргументов.</p>
	 * @param context    контекст преобразования выражения.
	 * @param environment     среда исполнения
	 * @param formatContext  формат вывода
	 * @param values    значения аргументов
	 * @return <code>Value</code>.
	 */
	@Override
	Value evaluate(ExpressionContext context,EvalEnvironment environment, ExprFormatContext formatContext, Value[] values) {
		StringBuilder builder=new StringBuilder();
		// Text forms are joined with no separator. For example, "a", "1" and "b" give "a1b", and
		// no values give an empty string.
		for(Value value : values) {
			builder.append(value.toString());
		}
		return new StringValue(builder.toString());
	}
}
