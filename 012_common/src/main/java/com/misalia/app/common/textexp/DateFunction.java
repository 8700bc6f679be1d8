package com.misalia.app.common.textexp;

import com.misalia.basis.model.core.Label;
import com.misalia.basis.number.Numeric;
import com.misalia.basis.util.date.DateUtil;

/**
 * Date(year, month, day[, offset]) returns a serial date number. It accepts three or four
 * operands.
 */
final class DateFunction extends BoundedNumericFunction {

	public static final    Label        NAME          = Label.of("Date");
	public static final DateFunction INSTANCE = new DateFunction();

	private static final Numeric MIN_YEAR=Numeric.of(1899L);
	private static final Numeric MAX_YEAR=Numeric.of(9999L);
	private static final Numeric MIN_MONTH=Numeric.of(1L);
	private static final Numeric MAX_MONTH=Numeric.of(12L);
	/**
	 * The day is bounded to 1–31 whatever the month. Whether a day exists in that month is left to
	 * DateUtil.
	 */
	private static final Numeric MIN_DAY=Numeric.of(1L);
	private static final Numeric MAX_DAY=Numeric.of(31L);
	private static final Numeric MIN_OFFSET=Numeric.of(-12L);
	private static final Numeric MAX_OFFSET=Numeric.of(12L);

	/**
	 * <p>Выполнить функцию.</p>
	 * @param operands значения аргументов
	 * @param environment текущая среда исполнения.
	 * @param formatContext контекст форматирования работы.
	 * @return возвращаемое значение.
	 */
	@Override
	public Value invoke(Value[] operands, EvalEnvironment environment, ExprFormatContext formatContext) {
		Numeric nYear  = checkRange(operands[0],MIN_YEAR,MAX_YEAR);
		Numeric nMonth = checkRange(operands[1],MIN_MONTH,MAX_MONTH);
		Numeric nDay   = checkRange(operands[2],MIN_DAY,MAX_DAY);
		// The offset is optional; with three operands, Numeric.DEFAULT is used in its place.
		Numeric nOffset= (operands.length == 4) ? checkRange(operands[3],MIN_OFFSET,MAX_OFFSET) : Numeric.DEFAULT;
		// All operands are range-checked first. Any invalid one makes the whole result INVALID.
		if(!nYear.isValid()) {return INVALID;}
		if(!nMonth.isValid()) {return INVALID;}
		if(!nDay.isValid()) {return INVALID;}
		if(!nOffset.isValid()) {return INVALID;}
		try {
			Numeric date = Numeric.of(
				            DateUtil.getSerialDate((int)nYear.longValue(), (int)nMonth.longValue(), (int)nDay.longValue(), (int)nOffset.longValue())
			                     .toSerial()
			           );
			return new NumericValue(date);
		}
		catch(Exception e) {
			return INVALID;
		}
	}

	@Override
	Numeric toNumber(Value value) {
		// Empty values map to their own status instead of being parsed. Other values are parsed
		// from their text.
		if(value.isEmpty()) {return value.getStatus();}
		return Numeric.parse(value.toString());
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
	public int maxNumberOfParameters() {
		return 4;
	}
}
