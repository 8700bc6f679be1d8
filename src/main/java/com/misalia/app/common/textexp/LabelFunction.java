package com.misalia.app.common.textexp;

import com.misalia.basis.label.BaseLocalizedText;

/**
 * Label takes no arguments (0 and 0 at registration).
 */
class LabelFunction extends FunctionDefinition<DimensionMemberFunction> {
	LabelFunction(ValueType elementType, String symbol, int minOptionalArguments, int maxOptionalArguments, Stability validationStability
			, ValueType resultType, BaseLocalizedText displayName) {
		super(elementType, symbol, minOptionalArguments, maxOptionalArguments, validationStability, resultType, displayName);
	}

	/**
	 * <p>Выполнить функцию.</p>
	 * @param member         элемент измерения.
	 * @param operands           значения параметров в порядке их перечисления.
	 * @param context       среда вычисления функции.
	 * @param environment   среда исполнения
	 * @param formatContext     контекст форматирования.
	 * @return возвращаемое значение.
	 */
	@Override
	public Value evaluate(DimensionMemberFunction member, Value[] operands, ExpressionContext context,EvalEnvironment environment, ExprFormatContext formatContext) {
		// An unresolved member gives an empty string, not null.
		if (member.isUnresolved()) return StringValue.EMPTY;
		return new StringValue(member.toString());
	}
}
