package com.misalia.app.common.textexp;

import com.misalia.basis.label.Label;
import com.misalia.basis.number.Decimal;
import com.misalia.basis.util.date.CalendarDate;

/**
 * Date_In_Week(date, week, day) moves a date forward by whole weeks and then days. Both week and
 * day count from 1.
 */
final class DateInWeekFunction extends BoundedNumericFunction {

	public static final Label NAME = Label.of("Date_In_Week");

	public static final DateInWeekFunction INSTANCE = new DateInWeekFunction();

	private static final NumericValue ERROR_RESULT = new NumericValue(Decimal.ERROR);

	private static final Decimal MIN_DATE=Decimal.of(CalendarDate.MIN_DATE.toSerial());
	private static final Decimal MAX_DATE=Decimal.of(CalendarDate.MAX_DATE.toSerial());
	private static final Decimal MIN_INDEX=Decimal.of(1L);
	/**
	 * Week and day have no upper bound below the largest Decimal. The resulting date is not
	 * checked against MAX_DATE again.
	 */
	private static final Decimal MAX_INDEX=Decimal.of(Decimal.MAX_VALUE.longValue());

	/**
	 * <p>Выполнить функцию.</p>
	 * @param operands значения аргументов
	 * @param environment текущая среда исполнения.
	 * @param formatContext контекст форматирования работы.
	 * @return возвращаемое значение.
	 */
	@Override
	public Value invoke(Value[] operands, EvalEnvironment environment, ExprFormatContext formatContext) {
		Decimal nDate  = checkRange(operands[0],MIN_DATE,MAX_DATE);
		Decimal nWeek  = checkRange(operands[1],MIN_INDEX,MAX_INDEX);
		Decimal nDay   = checkRange(operands[2],MIN_INDEX,MAX_INDEX);
		if(!nDate.isValid()) {return ERROR_RESULT;}
		if(!nWeek.isValid()) {return ERROR_RESULT;}
		if(!nDay.isValid()) {return ERROR_RESULT;}
		try {
			// Week and day are 1-based. For example, a start serial S with week 2 and day 3 gives
			// S + 7 + 2.
			Decimal date=Decimal.of(CalendarDate.fromSerial(nDate.longValue()).toSerial()+7L*(nWeek.longValue()-1L)+(nDay.longValue()-1L));
			return new NumericValue(date);
		}
		catch(Exception e){
			return ERROR_RESULT;
		}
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

	/** {@inheritDoc} */
	@Override
	public int minNumberOfParameters() {
		return 3;
	}
}
