package com.misalia.app.common.textexp;

import com.misalia.basis.model.core.Item;
import com.misalia.basis.label.BaseLocalizedText;

/**
 * Name accepts zero or one argument (0 and 1 at registration) and is TRANSIENT.
 */
class NameFunction extends FunctionDefinition<DimensionMemberFunction> {
	NameFunction(ValueType elementType,String symbol,int minOptionalArguments,int maxOptionalArguments,Stability validationStability,ValueType resultType,BaseLocalizedText displayName) {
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
		// The member may be null for an unresolved value. It is passed on unchanged, together with
		// the optional argument.
		Item member=self.getMember();
		return TextFunctions.resolveText(member, operands, formatContext);
	}
}
