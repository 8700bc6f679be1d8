package com.misalia.app.common.textexp;

import com.misalia.basis.label.BaseLocalizedText;
import com.misalia.basis.message.Message;

import java.util.List;

/**
 * Item(property) builds a MemberPropertyValue from the member's cube, the member and a property
 * name.
 */
class ItemFunction extends FunctionDefinition<DimensionMemberFunction> {
	ItemFunction(ValueType elementType,String symbol,int minOptionalArguments,int maxOptionalArguments,Stability validationStability,ValueType resultType,BaseLocalizedText displayName) {
		super(elementType,symbol,minOptionalArguments,maxOptionalArguments,validationStability,resultType,displayName);
	}

	/**
	 * @param offset смещение в списке.
	 * @return <code>true</code> для параметра со смещением 1.
	 */
	@Override
	boolean isRefParameter(int offset) {
		// Offset 1 is the property name. As a reference parameter, it is replaced by its quoted
		// text when its operand is unstable.
		return offset == 1;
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
	public Value evaluate(DimensionMemberFunction member,Value[] operands,ExpressionContext context,EvalEnvironment environment, ExprFormatContext formatContext) {
		// The property name is taken from the text form of operands[1], which may be that quoted
		// text.
		String          propertyName   = operands[1].toString();
		CubeView        cube           = member.getCube();
		MemberPropertyValue memberProperty = new MemberPropertyValue(
				cube
				,member.member
				,propertyName
				);
		return memberProperty;
	}

	@Override
	public boolean isStrictParameter(int offset) {
		// Only offset 0 is strict.
		return offset==0;
	}
	/**
	 * <p>Проверяет наличие запрашиваемого свойства.</p>
	 * @param ownerFunction    элемент измерения.
	 * @param  arguments         значения аргументов в порядке их появления.
	 * @param  context  контекст преобразования выражения.
	 * @param p       среда исполнения.
	 * @param  errors   коллекция для сбора ошибок.
	 */
	@Override
	public void validate(DimensionMemberFunction ownerFunction,Value[] arguments,ExpressionContext context,EvalEnvironment p,List<Message> errors) {
		String          propertyName   = arguments[1].toString();
		CubeView        cube           = ownerFunction.getCube();
		// The property is accepted only when the cube's names contain it. A null cube always leads
		// to error 008.
		if(cube != null && cube.getNames().contains(propertyName)) {
			return;
		}
		errors.add(
				ErrorMessages.BUNDLE.createMessage("008", new Object[]{
						(cube==null)
								? String.valueOf(ownerFunction.getOwner())
								: cube
						,propertyName})
		);
		return;
	}
}
