/*
 * Combines operand truth values left to right and stops early: the first blank operand gives
 * FALSE, and TRUE comes back only when every operand is non-blank, including when there are none.
 * A null operand result, or a value the context defines, is returned unchanged and ends evaluation
 * at once.
 */
package com.misalia.app.common.textexp;

/**
 * すべての被演算子が真であれば真を返す論理演算子です。
 */
final class OrOperator extends AbstractExpressionNode {
	/**
	 * When left is itself this operator, its operands and right go to append, so a left-leaning
	 * chain becomes one node; right is never unpacked.
	 */
	private static ExprNode[] flatten(final ExprNode left, final ExprNode right) {
		return (left instanceof OrOperator) ? append(left.getOperands(), right)
				: new ExprNode[] { left, right };
	}

	OrOperator(final ExprNode left, final ExprNode right) {
		super(flatten(left, right));
	}

	private OrOperator(final ExprNode[] operands) {
		super(operands);
	}

	/**
	 * Uses the private array constructor, so rebuilt operands are taken as given, without
	 * flattening.
	 */
	@Override
	protected ExprNode rebuild(final ExpressionContext context,
			final EvalEnvironment environment, final ExprNode[] newOperands) {
		return new OrOperator(newOperands);
	}

	@Override
	public ValueType getReturnType(final ExpressionContext context) {
		return BooleanValue.type;
	}

	@Override
	boolean isStableAt(final ExpressionContext context,
			final EvaluationPhase phase) {
		return true;
	}

	@Override
	public Value evaluate(final ExpressionContext context,
			final EvalEnvironment environment,
			final ExprFormatContext formatContext) {
		for (final ExprNode operand : getOperands()) {
			final Value value = operand.evaluate(context, environment,
					formatContext);
			if (value == null)
				return null;
			if (context.isDefinedFor(value))
				return value;

			if (!value.isNonBlank())
				return BooleanValue.FALSE;
		}

		return BooleanValue.TRUE;
	}
}
