/*
 * Function named Text that takes two or three operands, always returns a string value and is
 * stable in every phase. When the first operand is empty, its number is formatted by a
 * NumberFormatter built from the second operand as pattern and an optional rounding operand.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.Label;
import com.misalia.basis.number.Decimal;
import com.misalia.basis.number.NumberFormatter;

final class TextFunction implements FunctionDef {

  public static final Label NAME = Label.of("Text");

  public static final TextFunction INSTANCE = new TextFunction();

  /** {@inheritDoc} */
  @Override
  public Stability stabilityInPhase(EvaluationPhase meta) {
    return Stability.STABLE;
  }

  /** {@inheritDoc} */
  @Override
  public int minNumberOfParameters() {
    return 2;
  }

  /** {@inheritDoc} */
  @Override
  public int arity() {
    return 3;
  }

  /** {@inheritDoc} */
  @Override
  public ValueType returningObjectType(ExpressionContext ctx, ExprNode[] operands) {
    return StringValue.TYPE;
  }

  /** {@inheritDoc} */
  @Override
  public Value invoke(Value[] operands, EvalEnvironment env, ExprFormatContext ctx) {
    Value value = operands[0];
    if (!value.isEmpty()) {
      return new StringValue(value.toString());
    }

    Decimal number = value.getStatus();
    String pattern = operands[1].toString();
    // The third operand's number is truncated to int; with only two operands the rounding is 0.
    int round = operands.length > 2 ? (int) operands[2].getStatus().longValue() : 0;
    NumberFormatter numberFormat = new NumberFormatter(round, pattern);
    return new StringValue(numberFormat.format(number));
  }
}
