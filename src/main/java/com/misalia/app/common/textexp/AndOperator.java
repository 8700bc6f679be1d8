/*
 * Combines operand truth values left to right and stops early: the first non-blank operand gives
 * TRUE, and FALSE comes back only when every operand is blank or there are none. A null operand
 * result, or a value the context defines, is returned unchanged and ends evaluation at once.
 */
package com.misalia.app.common.textexp;

import java.util.List;

/**
 * いずれかの被演算子が真であれば真を返す論理演算子です。
 */
final class AndOperator extends AbstractExpressionNode {
	/**
	 * When left is itself this operator, its operands and right go to append instead of nesting,
	 * so a left-leaning chain stays one node; right is never unpacked.
	 */
	private static ExprNode[] flatten(final ExprNode left, final ExprNode right) {
		return (left instanceof AndOperator) ? append(left.getOperands(), right)
				: new ExprNode[] { left, right };
	}

	AndOperator(final ExprNode left, final ExprNode right) {
		super(flatten(left, right));
	}

	/**
	 * Takes a ready operand list as given, without flattening.
	 */
	AndOperator(final List<ExprNode> operands) {
		super(operands);
	}

	private AndOperator(final ExprNode[] operands) {
		super(operands);
	}

	/**
	 * Goes through the private array constructor, so rebuilt operands skip flatten.
	 */
	@Override
	protected ExprNode rebuild(final ExpressionContext context,
			final EvalEnvironment environment, final ExprNode[] newOperands) {
		return new AndOperator(newOperands);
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

			if (value.isNonBlank())
				return BooleanValue.TRUE;

		}

		return BooleanValue.FALSE;
	}
}
