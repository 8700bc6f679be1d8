/*
 * Supplies the year of a CalendarDate as the component that DateComponentFunction returns as text,
 * under the label Year.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.Label;
import com.misalia.basis.util.date.CalendarDate;

final class YearFunction extends DateComponentFunction {

  public static final Label NAME = Label.of("Year");
  public static final YearFunction INSTANCE = new YearFunction();

  /** {@inheritDoc} */
  @Override
  protected int extractComponent(CalendarDate cd) {
    return cd.getYear();
  }
}
