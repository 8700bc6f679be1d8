package com.misalia.app.common.textexp;

import com.misalia.basis.label.Label;
import com.misalia.basis.util.date.CalendarDate;

/**
 * <p>Функция для работы с датами.</p>
 */
final class DayFunction extends DateComponentFunction {
	public static final    Label       NAME          = Label.of("Day");
	public static final DayFunction INSTANCE = new DayFunction();

	@Override
	protected int extractComponent(CalendarDate date) {
		// Day of the month as CalendarDate reports it. How the number becomes a value is inherited.
		return date.getDayOfMonth();
	}
}
