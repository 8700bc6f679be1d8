/*
 * Returns a member property's resolved value as a string value, without reading the arguments, the
 * contexts or the environment.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.BaseLocalizedText;

/**
 * メンバーのプロパティ値そのものを返す。
 */
class MemberLabelProperty extends FunctionDefinition<MemberPropertyValue> {
	MemberLabelProperty(ValueType resultType, String functionName,
			int minArguments, int maxArguments,
			Stability validationStability,
			ValueType parameterType, BaseLocalizedText description) {
		super(resultType, functionName, minArguments, maxArguments,
				validationStability, parameterType, description);
	}

	@Override
	Value evaluate(MemberPropertyValue context, Value[] arguments,
			ExpressionContext expressionContext, EvalEnvironment evalEnvironment,
			ExprFormatContext formatContext) {
		// An unset property gives an empty string.
		final String value = context.resolve();
		// A null from resolve gives the shared StringValue.EMPTY. Any other text, including an
		// empty one, is wrapped in a new StringValue.
		return value == null ? StringValue.EMPTY : new StringValue(value);
	}
}
