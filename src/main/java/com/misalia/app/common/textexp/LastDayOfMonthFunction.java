/*
 * Maps a numeric date value to the number of the last day of its month, using CalendarDate. Any
 * input that is not a valid Decimal, or that CalendarDate cannot convert, gives a shared empty
 * numeric result instead of an error.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.Label;
import com.misalia.basis.number.Decimal;
import com.misalia.basis.util.date.CalendarDate;

/**
 * 特定の時点の月における月末日を返します.
 *
 */
public final class LastDayOfMonthFunction extends BoundedNumericFunction {
  /** この関数を表す名前 */
  public static final Label NAME = Label.of("Last_Day_Of_Month");

  /** インスタンス */
  public static final LastDayOfMonthFunction INSTANCE = new LastDayOfMonthFunction();

  /** NULL時に出力する値 */
  private static final NumericValue NULL_RESULT = new NumericValue(Decimal.EMPTY);

  @Override
  public final Value invoke(Value[] values, EvalEnvironment evalContext, ExprFormatContext formatContext) {
    Decimal base = toNumber(values[0]);
    // Invalid or missing numbers return NULL_RESULT before any date conversion is tried.
    if (!base.isValid()) {
      return NULL_RESULT;
    }
    try {
      CalendarDate tp = CalendarDate.of(base.numberValue()).lastDayOfMonth();
      return new NumericValue(Decimal.valueOf(tp.toNumber()));
    } catch (Exception ignore) {
      return NULL_RESULT;
    }
  }

  @Override
  public ValueType returningObjectType(ExpressionContext exprContext, ExprNode[] params) {
    return NumericValue.TYPE;
  }

  @Override
  public final int minNumberOfParameters() {
    return 1;
  }
}
