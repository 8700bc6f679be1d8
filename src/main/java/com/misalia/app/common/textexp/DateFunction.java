package com.misalia.app.common.textexp;

import com.misalia.basis.label.Label;
import com.misalia.basis.number.Decimal;
import com.misalia.basis.util.date.CalendarDate;

/**
 * Date(year, month, day[, offset]) returns a serial date number. It accepts three or four
 * operands.
 */
final class DateFunction extends BoundedNumericFunction {

	public static final    Label        NAME          = Label.of("Date");
	public static final DateFunction INSTANCE = new DateFunction();

	private static final Decimal MIN_YEAR=Decimal.of(1899L);
	private static final Decimal MAX_YEAR=Decimal.of(9999L);
	private static final Decimal MIN_MONTH=Decimal.of(1L);
	private static final Decimal MAX_MONTH=Decimal.of(12L);
	/**
	 * The day is bounded to 1–31 whatever the month. Whether a day exists in that month is left to
	 * CalendarDate.
	 */
	private static final Decimal MIN_DAY=Decimal.of(1L);
	private static final Decimal MAX_DAY=Decimal.of(31L);
	private static final Decimal MIN_OFFSET=Decimal.of(-12L);
	private static final Decimal MAX_OFFSET=Decimal.of(12L);

	/**
	 * <p>Выполнить функцию.</p>
	 * @param operands значения аргументов
	 * @param environment текущая среда исполнения.
	 * @param formatContext контекст форматирования работы.
	 * @return возвращаемое значение.
	 */
	@Override
	public Value invoke(Value[] operands, EvalEnvironment environment, ExprFormatContext formatContext) {
		Decimal nYear  = checkRange(operands[0],MIN_YEAR,MAX_YEAR);
		Decimal nMonth = checkRange(operands[1],MIN_MONTH,MAX_MONTH);
		Decimal nDay   = checkRange(operands[2],MIN_DAY,MAX_DAY);
		// The offset is optional; with three operands, Decimal.DEFAULT is used in its place.
		Decimal nOffset= (operands.length == 4) ? checkRange(operands[3],MIN_OFFSET,MAX_OFFSET) : Decimal.DEFAULT;
		// All operands are range-checked first. Any invalid one makes the whole result INVALID.
		if(!nYear.isValid()) {return INVALID;}
		if(!nMonth.isValid()) {return INVALID;}
		if(!nDay.isValid()) {return INVALID;}
		if(!nOffset.isValid()) {return INVALID;}
		try {
			Decimal date = Decimal.of(
				            CalendarDate.getSerialDate((int)nYear.longValue(), (int)nMonth.longValue(), (int)nDay.longValue(), (int)nOffset.longValue())
			                     .toSerial()
			           );
			return new NumericValue(date);
		}
		catch(Exception e) {
			return INVALID;
		}
	}

	@Override
	Decimal toNumber(Value value) {
		// Empty values map to their own status instead of being parsed. Other values are parsed
		// from their text.
		if(value.isEmpty()) {return value.getStatus();}
		return Decimal.parse(value.toString());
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
	/** {@inheritDoc} */
	@Override
	public int arity() {
		return 4;
	}
}
