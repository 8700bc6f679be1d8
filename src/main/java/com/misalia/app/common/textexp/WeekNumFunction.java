/*
 * Returns, as decimal text, the number that CalendarDate.weekNumber gives for the second operand's
 * date applied to the first operand's date, or else the shared error value. All two or three
 * operands are range-checked against the calendar's first and last day numbers and must be valid.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.Label;
import com.misalia.basis.number.Decimal;
import com.misalia.basis.util.date.CalendarDate;

final class WeekNumFunction extends BoundedNumericFunction {

  public static final Label NAME = Label.of("Week_Num");
  public static final WeekNumFunction INSTANCE = new WeekNumFunction();

  private static final NumericValue ERROR_RESULT = new NumericValue(Decimal.ERROR);
  private static final Decimal MIN_VALUE = Decimal.of(CalendarDate.MIN.dayNumber());
  private static final Decimal MAX_VALUE = Decimal.of(CalendarDate.MAX.dayNumber());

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
  public Value invoke(Value[] values, EvalEnvironment env, ExprFormatContext oel) {
    Decimal d = checkRange(values[0], MIN_VALUE, MAX_VALUE);
    Decimal w = checkRange(values[1], MIN_VALUE, MAX_VALUE);
    Decimal m = values.length == 2 ? null : checkRange(values[2], MIN_VALUE, MAX_VALUE);

    if (!d.isValid()) {
      return ERROR_RESULT;
    }
    if (!w.isValid()) {
      return ERROR_RESULT;
    }
    if (m != null && !m.isValid()) {
      return ERROR_RESULT;
    }

    // With a third operand, a second day number at or above it gives "0" without any date
    // arithmetic; for example 10 and 10 give "0".
    if (m != null && w.longValue() >= m.longValue()) {
      return new StringValue(Integer.toString(0));
    }

    try {
      CalendarDate cd = CalendarDate.ofDayNumber(w.longValue());
      int x = cd.weekNumber(CalendarDate.ofDayNumber(d.longValue()));
      return new StringValue(Integer.toString(x));
    } catch (Exception e) {
      return ERROR_RESULT;
    }
  }
}
