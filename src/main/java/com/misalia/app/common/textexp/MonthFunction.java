package com.misalia.app.common.textexp;

import com.misalia.basis.label.Label;
import com.misalia.basis.util.date.CalendarDate;

final class MonthFunction extends DateComponentFunction {
	public static final Label NAME = Label.of("Month");
	public static final MonthFunction INSTANCE = new MonthFunction();

	@Override
	protected int extractComponent(final CalendarDate time) {
		// The numeric value of the month returned by CalendarDate.
		return time.getMonth().getValue();
	}
}
