/*
 * Function definition whose result is the property value that its member context resolves to, as a
 * string; the call's argument values are not read.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.BaseLocalizedText;

class StringArgFunction extends FunctionDefinition<MemberPropertyValue> {
    StringArgFunction(ValueType resultType, String functionName,
                             int minArguments, int maxArguments,
                             Stability validationStability,
                             ValueType parameterType, BaseLocalizedText description)
    {
        super(resultType, functionName, minArguments, maxArguments,
                validationStability, parameterType, description);
    }

    @Override
    public Value evaluate(MemberPropertyValue context, Value[] arguments,
                          ExpressionContext expressionContext,
                          EvalEnvironment evalEnvironment,
                          ExprFormatContext formatContext)
    {
        final String value = context.resolve();
        // An unresolved value becomes the empty string value, never null.
        if (value == null) {
            return StringValue.EMPTY;
        }
        return new StringValue(value);
    }
}
