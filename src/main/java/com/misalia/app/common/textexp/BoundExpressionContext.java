package com.misalia.app.common.textexp;

import java.util.List;

/**
 * <p>Выражение ({@link ExpressionSource}), связанное с контекстом и средой исполнения.</p>
 */
final class BoundExpressionContext implements ExpressionSource {

	private final ExpressionContext scope;
	private final EvalEnvironment dimensionLabel;
	private final ExprNode resolver;

	/**
	 * Binds a node to a fixed scope and environment. The format context is supplied on each call.
	 */
	BoundExpressionContext(ExpressionContext scope, EvalEnvironment dimensionLabel,ExprNode resolver) {
		this.scope = scope;
		this.dimensionLabel = dimensionLabel;
		this.resolver = resolver;
	}

	/**
	 * <p>Выполнить связанное выражение.</p>
	 * @param formatContext служебный контекст вывода.
	 * @return значение.
	 */
	@Override
	public String toDisplayString(ExprFormatContext formatContext) {
		Value value = evaluate(formatContext);
		return (value == null) ? "" : value.toString();
	}

	/**
	 * <p>Вычислить значение для связанного выражения.</p>
	 * @param formatContext служебный контекст вывода.
	 * @return значение.
	 */
	@Override
	public Value evaluate(ExprFormatContext formatContext) {
		// A null result becomes StringValue.EMPTY, so evaluate never returns null.
		Value value=this.resolver.evaluate(this.scope, this.dimensionLabel, formatContext);
		return value == null ? StringValue.EMPTY : value;
	}

	/**
	 * <p>Зависимости связанного выражения.</p>
	 * @return список зависимостей узла выражения.
	 */
	@Override
	public List getArguments() {
		// Dependencies are resolved against the bound environment, not the caller's.
		return this.resolver.getDependencies(this.dimensionLabel);
	}
}
