/*
 * Function named Trim that returns the first operand's text with leading and trailing whitespace
 * removed, and is stable in every phase.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.Label;

final class TrimFunction implements FunctionDef {

  public static final Label NAME = Label.of("Trim");
  public static final TrimFunction INSTANCE = new TrimFunction();

  /** {@inheritDoc} */
  @Override
  public Stability stabilityInPhase(EvaluationPhase meta) {
    return Stability.STABLE;
  }

  /** {@inheritDoc} */
  @Override
  public int minNumberOfParameters() {
    return 1;
  }

  /** {@inheritDoc} */
  @Override
  public ValueType returningObjectType(ExpressionContext ctx, ExprNode[] operands) {
    return StringValue.TYPE;
  }

  /** {@inheritDoc} */
  @Override
  public Value invoke(Value[] operands, EvalEnvironment env, ExprFormatContext ctx) {
    String str = operands[0].toString();
    // String.trim strips every character up to U+0020 from both ends, so "  a b\t" becomes "a b".
    return new StringValue(str.trim());
  }
}
