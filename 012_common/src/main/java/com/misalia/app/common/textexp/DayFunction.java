package com.misalia.app.common.textexp;

import com.misalia.basis.model.core.Label;
import com.misalia.basis.util.date.DateUtil;

/**
 * <p>Функция для работы с датами.</p>
 */
final class DayFunction extends DateComponentFunction {
	public static final    Label       NAME          = Label.of("Day");
	public static final DayFunction INSTANCE = new DayFunction();

	@Override
	protected int extractComponent(DateUtil date) {
		// Day of the month as DateUtil reports it. How the number becomes a value is inherited.
		return date.getDayOfMonth();
	}
}
