package com.misalia.app.common.textexp;

/**
 * <p>Узел, вычисляющий значение по умолчанию  (при отсутствии каких-либо значений).</p>
 */
final class DefaultObjectNode extends AbstractExpressionNode {

	/**
	 * A leaf node with no operands; its value comes only from the context and environment.
	 */
	DefaultObjectNode() {
		super(NO_CHILDREN);
	}

	/**
	 * <p>Определить тип возвращаемого результата.</p>
	 * @param context   служебный контекст обработки выражения.
	 * @return тип результата из контекста.
	 */
	@Override
	public ValueType getReturnType(ExpressionContext context) {
		return context.getReturnType();
	}

	/**
	 * <p>Узел стабилен, если контекст допускает кэширование.</p>
	 * @param context    контекст оценки выражения
	 * @param phase    текущая фаза обработки.
	 * @return результат {@link ExpressionContext#isCacheable()}.
	 */
	@Override
	boolean isStableAt(ExpressionContext context, EvaluationPhase phase) {
		// The node is stable only when the context is cacheable, because otherwise its value
		// depends on the format context supplied per call.
		return context.isCacheable();
	}

	/**
	 * <p>Пересоздание узла с новыми операндами не поддерживается.</p>
	 * @param context   контекст выражения.
	 * @param environment     среда исполнения.
	 * @param operands  новые операнды
	 * @return ничего не возвращает.
	 * @throws UnsupportedOperationException всегда.
	 */
	@Override
	protected ExprNode rebuild(ExpressionContext context,EvalEnvironment environment, ExprNode[] operands) {
		// Throws because the node has no operands that could be replaced.
		throw new UnsupportedOperationException("DefaultObjectNode.recreateWithNewOperands");
	}

	/**
	 * <p>В кэшируемом контексте узел заменяется константой со значением по умолчанию среды,
	 * иначе остаётся без изменений.</p>
	 * @param context   контекст выражения.
	 * @param environment     среда исполнения.
	 * @return упрощённый узел.
	 */
	@Override
	public ExprNode simplify(ExpressionContext context,EvalEnvironment environment) {
		if(context.isCacheable()) {
			// A cacheable context never sees a format context, so the environment's default can be
			// folded into a constant.
			return new ImmediateObjectNode(environment.getNullValue());
		}
		/* если нельзя вычислить данные, они не могут быть сокращены. */
		return this;
	}

	/**
	 * <p>Значение по умолчанию среды, если контекст кэшируемый или контекст форматирования
	 * отсутствует; иначе значение по умолчанию контекста форматирования.</p>
	 * @param context   контекст исполнения узла.
	 * @param environment     текущая среда исполнения.
	 * @param formatContext контекст форматирования.
	 * @param operands значения операндов.
	 * @return вычисленное значение.
	 */
	@Override
	Value evaluateWith(ExpressionContext context,EvalEnvironment environment,ExprFormatContext formatContext, Value[] operands) {
		// Must agree with simplify: cacheable contexts always get the environment default.
		if(context.isCacheable()) {
			return environment.getNullValue();
		}
		// Without a format context, the environment default is the fallback.
		if(formatContext==null) {
			return environment.getNullValue();
		}
		else {
			return formatContext.getNullValue();
		}
	}
}
