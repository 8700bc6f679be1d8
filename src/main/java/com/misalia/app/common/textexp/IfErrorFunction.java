/*
 * Implements the two-argument IfError function as a stateless singleton: it returns the first
 * argument unless that value reports itself as an error, in which case it returns the second. Its
 * declared type follows the two argument expressions only when both give the same type.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.Label;

/**
 * エラーかどうかで値をチェックして、切り替えます.
 *
 */
final class IfErrorFunction implements FunctionDef {
  /** エラーかのチェックを表す名前 */
  public static final Label NAME = Label.of("IfError");

  /** インスタンス */
  public static final IfErrorFunction INSTANCE = new IfErrorFunction();

  /* (非 Javadoc)
  * @see com.misalia.app.common.textexp.FunctionDef#invoke(com.misalia.app.common.textexp.Value[], com.misalia.app.common.textexp.EvalEnvironment, com.misalia.app.common.textexp.ExprFormatContext)
  */
  @Override
  public Value invoke(Value[] values, EvalEnvironment evalContext, ExprFormatContext formatContext) {
    // Both arguments arrive already evaluated, so the fallback has been computed even when it is
    // not returned; only values[0] is tested.
    return (values[0].isError() ? values[1] : values[0]);
  }

  /* (非 Javadoc)
  * @see com.misalia.app.common.textexp.FunctionDef#returningObjectType(com.misalia.app.common.textexp.ExpressionContext, com.misalia.app.common.textexp.ExprNode[])
  */
  @Override
  public ValueType returningObjectType(ExpressionContext exprContext, ExprNode[] params) {
    ValueType type = params[0].getReturnType(exprContext);
    // The two argument types are compared by identity; if they differ, the result type is
    // INDEFINITE_TYPE.
    if (type == params[1].getReturnType(exprContext)) {
      return (type);
    }
    return (ValueType.INDEFINITE_TYPE);
  }

  /* (非 Javadoc)
  * @see com.misalia.app.common.textexp.FunctionDef#minNumberOfParameters()
  */
  @Override
  public int minNumberOfParameters() {
    return 2;
  }

  /* (非 Javadoc)
  * @see com.misalia.app.common.textexp.FunctionDef#stabilityInPhase(com.misalia.app.common.textexp.EvaluationPhase)
  */
  @Override
  public Stability stabilityInPhase(EvaluationPhase phase) {
    return Stability.STABLE;
  }
}
