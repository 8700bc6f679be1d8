/*
 * Resolves a member property's value, uses it to pick a localized entry from the owner's entries
 * for that member, and turns that entry into a value through TextFunctions.resolveText with the
 * call's arguments and format context.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.BaseLocalizedText;

/**
 * メンバーのプロパティ値で指定されたエントリのテキストを、引数を用いて評価する。
 */
class ValueLookup extends FunctionDefinition<MemberPropertyValue> {
    ValueLookup(ValueType resultType, String functionName,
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
        // 書式化環境がなければ評価しない。
        if (formatContext == null) {
            // The caller gets null itself, not an empty value, and the property is not resolved at
            // all.
            return null;
        }

        // The property value selects the entry among the member's entries. The arguments are then
        // used to evaluate that entry's text.
        final LocalizedString entry = context.owner
                .entriesOf(context.memberName).get(context.resolve());

        // The format context is passed on, and the check above guarantees it is not null here.
        return TextFunctions.resolveText(entry, arguments,
                formatContext);
    }
}
