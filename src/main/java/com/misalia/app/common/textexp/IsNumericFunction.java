/*
 * Implements Is_Numeric as a stateless singleton. The first argument's text is normalised when
 * NumericFunction recognises it as numeric, then parsed, and the function answers whether the
 * result is a valid Decimal. An optional second argument that is non-blank switches to
 * integer-only mode, which uses roundToScale with scale 0 and Rounding.EXACT in place of a plain
 * parse.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.Label;
import com.misalia.basis.number.Decimal;
import com.misalia.basis.numeric.Rounding;

/**
 * 文字列が数値として解釈できるかどうかを判定します.
 *
 */
final class IsNumericFunction implements FunctionDef {
  /** この関数を表す名前 */
  public static final Label NAME = Label.of("Is_Numeric");

  /** インスタンス */
  public static final IsNumericFunction INSTANCE = new IsNumericFunction();

  /* (非 Javadoc)
   * @see com.misalia.app.common.textexp.FunctionDef#invoke(com.misalia.app.common.textexp.Value[], com.misalia.app.common.textexp.EvalEnvironment, com.misalia.app.common.textexp.ExprFormatContext)
   */
  @Override
  public Value invoke(Value[] values, EvalEnvironment evalContext, ExprFormatContext formatContext) {
    String text = values[0].toString();
    // With one argument, integer-only mode is off; a second argument that is blank or zero, such
    // as "0", also leaves it off.
    boolean intonly = ((values.length == 1) ? false : values[1].isNonBlank());
    Decimal amount = parseNumeric(text, intonly);
    // Failure shows as an invalid Decimal rather than an exception, so text that cannot be parsed
    // gives false.
    return (BooleanValue.of(amount.isValid()));
  }

  /**
   * 文字列を整形したうえで数値として解釈します.
   *
   * @param base
   * @param intonly 整数のみを受け付ける場合は {@code true}
   */
  private Decimal parseNumeric(String base, boolean intonly) {
    // Text that NumericFunction does not recognise is passed through unchanged, and the parser or
    // rounding step decides whether it is valid.
    String numericBase = (NumericFunction.isNumeric(base) ?
        NumericFunction.normalizeNumber(base) :
        base);
    return (intonly ?
        NumericFunction.roundToScale(numericBase, 0, Rounding.EXACT) :
        Decimal.parse(numericBase));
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
    // Together with arity() returning 2, this lets callers pass one or two arguments; invoke tells
    // them apart by values.length.
    return 1;
  }

  /* (非 Javadoc)
  * @see com.misalia.app.common.textexp.FunctionDef#arity()
  */
  @Override
  public int arity() {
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
