/*
 * Reads the first operand as a day number, turns it into a CalendarDate and returns one component
 * of it, chosen by the subclass, as decimal text. An invalid number, or any exception while
 * building the date or extracting the component, gives the shared error result instead.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.number.Decimal;
import com.misalia.basis.util.date.CalendarDate;

public abstract class DateComponentFunction extends BoundedNumericFunction {

  private static final NumericValue ERROR_RESULT = new NumericValue(Decimal.ERROR);

  public DateComponentFunction() {}

  /** {@inheritDoc} */
  @Override
  public final int minNumberOfParameters() {
    return 1;
  }

  /** {@inheritDoc} */
  @Override
  public ValueType returningObjectType(ExpressionContext ctx, ExprNode[] operands) {
    return StringValue.TYPE;
  }

  /** {@inheritDoc} */
  @Override
  public final Value invoke(Value[] values, EvalEnvironment env, ExprFormatContext oel) {
    Decimal d = toNumber(values[0]);
    if (!d.isValid()) {
      return ERROR_RESULT;
    }

    try {
      CalendarDate cd = CalendarDate.ofDayNumber(d.longValue());
      int x = extractComponent(cd);
      return toResult(x);
    } catch (Exception e) {
      return ERROR_RESULT;
    }
  }

  protected Value toResult(int x) {
    return new StringValue(Integer.toString(x));
  }

  protected abstract int extractComponent(CalendarDate cd);
}
