package com.misalia.app.common.textexp;

import com.misalia.basis.label.Label;
import com.misalia.basis.number.Decimal;
import com.misalia.basis.util.date.CalendarDate;

/**
 * <p>Функция для работы с датами.</p>
 */
final class DayOfWeekFunction extends DateComponentFunction {

	public static final Label         NAME = Label.of("Day_Of_Week");
	public static final DayOfWeekFunction INSTANCE = new DayOfWeekFunction();

	@Override
	protected Value toResult(int result) {
		// Wraps the component as a NumericValue, which matches returningObjectType.
		return new NumericValue(Decimal.of(result));
	}

	@Override
	protected int extractComponent(CalendarDate date) {
		// The day-of-week value comes from CalendarDate. toResult and the return type are overridden
		// so it comes back as a number.
		return date.getDayOfWeek().getValue();
	}

	/**
	 * <p>Из дерева узлов операндов узнать результат функции.</p>
	 * @param operands операнды.
	 * @param context  контекст интерпретации узла.
	 * @return тип результата.
	 */
	@Override
	public ValueType returningObjectType(ExpressionContext context,ExprNode[] operands) {
		return NumericValue.TYPE;
	}
}
