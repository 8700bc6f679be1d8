/*
 * Implements Is_Error as a stateless singleton that takes one argument and returns a boolean value
 * telling whether that argument reports itself as an error. Its type is always the boolean type,
 * and it is stable in every phase.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.Label;

/**
 * 対象の値がエラーかどうかをチェックする関数です.
 *
 */
final class IsErrorFunction implements FunctionDef {
  /** エラーかのチェックを表す名前 */
  public static final Label NAME = Label.of("Is_Error");

  /** インスタンス */
  public static final IsErrorFunction INSTANCE = new IsErrorFunction();

  /* (非 Javadoc)
  * @see com.misalia.app.common.textexp.FunctionDef#invoke(com.misalia.app.common.textexp.Value[], com.misalia.app.common.textexp.EvalEnvironment, com.misalia.app.common.textexp.ExprFormatContext)
  */
  @Override
  public Value invoke(Value[] values, EvalEnvironment evalContext, ExprFormatContext formatContext) {
    // Only values[0] is read; Value.isError defaults to false, so only values that override it
    // count as errors.
    return BooleanValue.of(values[0].isError());
  }

  /* (非 Javadoc)
   * @see com.misalia.app.common.textexp.FunctionDef#returningObjectType(com.misalia.app.common.textexp.ExpressionContext, com.misalia.app.common.textexp.ExprNode[])
   */
  @Override
  public ValueType returningObjectType(ExpressionContext exprContext, ExprNode[] params) {
    return BooleanValue.type;
  }

  /* (非 Javadoc)
  * @see com.misalia.app.common.textexp.FunctionDef#minNumberOfParameters()
  */
  @Override
  public int minNumberOfParameters() {
    // Exactly one argument is required.
    return 1;
  }

  /* (非 Javadoc)
  * @see com.misalia.app.common.textexp.FunctionDef#stabilityInPhase(com.misalia.app.common.textexp.EvaluationPhase)
  */
  @Override
  public Stability stabilityInPhase(EvaluationPhase phase) {
    return Stability.STABLE;
  }
}
