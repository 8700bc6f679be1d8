package com.misalia.app.common.textexp;

import com.misalia.basis.core.model.Label;
import com.misalia.basis.util.time.DateTime;

final class MonthFunction extends DateComponentFunction {
	public static final Label NAME = Label.of("Month");
	public static final MonthFunction INSTANCE = new MonthFunction();

	@Override
	protected int extractComponent(final DateTime time) {
		// The numeric value of the month returned by DateTime.
		return time.getMonth().getValue();
	}
}
