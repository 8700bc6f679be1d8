/*
 * Combines two evaluated operands as Decimals and wraps the result as a numeric value, leaving the
 * arithmetic itself to each subclass's combine. The builder reports itself applicable in every
 * context and always declares a numeric return type.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.number.Decimal;

abstract class AbstractBinaryOperation extends ExpressionBuilder {

  /**
   * Shared stateless instances; the operation each one applies is exactly what its subclass's
   * combine does.
   */
  static final AbstractBinaryOperation SUM = new SumOperation();
  static final AbstractBinaryOperation MAX = new MaxOperation();
  static final AbstractBinaryOperation MIN = new MinOperation();
  static final AbstractBinaryOperation COUNT = new CountOperation();

  /** {@inheritDoc} */
  @Override
  final boolean isApplicable(ExpressionContext ctx) {
    return true;
  }

  /** {@inheritDoc} */
  @Override
  final Value evaluate(ExpressionContext ctx, EvalEnvironment env, ExprFormatContext oel, Value[] values) {
    // Only the first two values are read, so callers must supply at least two; each is taken
    // through getStatus.
    Decimal left = values[0].getStatus();
    Decimal right = values[1].getStatus();
    return new NumericValue(combine(left, right));
  }

  abstract Decimal combine(Decimal left, Decimal right);

  /** {@inheritDoc} */
  @Override
  public final ValueType returnType(ExpressionContext ctx) {
    return NumericValue.TYPE;
  }
}
