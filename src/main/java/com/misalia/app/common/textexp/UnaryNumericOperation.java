/*
 * Negates one numeric operand; it is applicable in every context, always typed numeric, and
 * exposed as a single shared instance.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.number.Decimal;

final class UnaryNumericOperation extends ExpressionBuilder {

  static final UnaryNumericOperation INSTANCE = new UnaryNumericOperation();

  /** {@inheritDoc} */
  @Override
  boolean isApplicable(ExpressionContext ctx) {
    return true;
  }

  /** {@inheritDoc} */
  @Override
  Value evaluate(ExpressionContext ctx, EvalEnvironment env, ExprFormatContext oel, Value[] values) {
    // Only the first value is read, through getStatus, and its Decimal.negate result is wrapped as
    // a new numeric value.
    Decimal in = values[0].getStatus();
    return new NumericValue(Decimal.negate(in));
  }

  /** {@inheritDoc} */
  @Override
  public ValueType returnType(ExpressionContext ctx) {
    return NumericValue.TYPE;
  }
}
