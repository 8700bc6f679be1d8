package com.misalia.app.common.textexp;

import com.misalia.basis.model.core.Item;
import com.misalia.basis.label.BaseLocalizedText;

/**
 * Desc takes no arguments, so the operands are not passed on.
 */
class DescriptionFunction extends FunctionDefinition<DimensionMemberFunction> {
	DescriptionFunction(ValueType elementType,String symbol,int minOptionalArguments,int maxOptionalArguments,Stability validationStability,ValueType resultType,BaseLocalizedText displayName) {
		super(elementType,symbol,minOptionalArguments,maxOptionalArguments,validationStability,resultType,displayName);
	}

	/**
	 * <p>Выполнить функцию.</p>
	 * @param self         элемент измерения.
	 * @param operands           значения параметров в порядке их перечисления.
	 * @param context       среда вычисления функции.
	 * @param environment   среда исполнения
	 * @param formatContext     контекст форматирования.
	 * @return возвращаемое значение.
	 */
	@Override
	public Value evaluate(DimensionMemberFunction self,Value[] operands,ExpressionContext context,EvalEnvironment environment, ExprFormatContext formatContext) {
		Item member = self.getMember();
		// The member may be null for an unresolved value; it is passed on unchanged.
		return TextFunctions.resolveSimpleText(member, formatContext);
	}
}
