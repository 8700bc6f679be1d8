/*
 * Returns the day number of the anchor date that CalendarDate.weekAnchor computes from a date's
 * day number, a week-start weekday and an optional second weekday. Each operand is passed through
 * checkRange with its own bounds, and any result that is not valid yields INVALID.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.Label;
import com.misalia.basis.number.Decimal;
import com.misalia.basis.util.date.CalendarDate;

import java.time.DayOfWeek;

final class WeekAnchorFunction extends BoundedNumericFunction {

  public static final Label NAME = Label.of("Week_Anchor");
  public static final WeekAnchorFunction INSTANCE = new WeekAnchorFunction();

  private static final Decimal FIRST_DAY = Decimal.of(CalendarDate.MIN.dayNumber());
  private static final Decimal LAST_DAY = Decimal.of(CalendarDate.MAX.dayNumber());
  /**
   * The range 1 to 7 matches java.time.DayOfWeek.of, where 1 is Monday and 7 is Sunday.
   */
  private static final Decimal MIN_DAY_NUMBER = Decimal.of(1L);
  private static final Decimal MAX_DAY_NUMBER = Decimal.of(7L);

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
    return NumericValue.TYPE;
  }

  /** {@inheritDoc} */
  @Override
  public Value invoke(Value[] operands, EvalEnvironment env, ExprFormatContext ctx) {
    Decimal currentDate = checkRange(operands[0], FIRST_DAY, LAST_DAY);
    Decimal weekBegin = checkRange(operands[1], MIN_DAY_NUMBER, MAX_DAY_NUMBER);
    // With only two operands the second weekday is null and is passed to weekAnchor as null.
    Decimal weekEnd = operands.length == 3 ? checkRange(operands[2], MIN_DAY_NUMBER, MAX_DAY_NUMBER) : null;

    if (!currentDate.isValid()) {
      return INVALID;
    }
    if (!weekBegin.isValid()) {
      return INVALID;
    }
    if (weekEnd != null && !weekEnd.isValid()) {
      return INVALID;
    }

    try {
      CalendarDate cd = CalendarDate.ofDayNumber(currentDate.longValue());
      CalendarDate wa = cd.weekAnchor(DayOfWeek.of((int) weekBegin.longValue()), weekEnd == null ? null : DayOfWeek.of((int) weekEnd.longValue()));
      return new NumericValue(Decimal.of(wa.dayNumber()));
    } catch (Exception e) {
      return INVALID;
    }
  }
}
