/*
 * Turns the property value that a member resolves to into display text. The resolved value names a
 * column, and that column's localized text is looked up among the owner's entries for the member.
 * The column label and its text are then passed together to the shared simple-text formatter.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import com.misalia.basis.catalog.LabelEntry;
import com.misalia.basis.label.BaseLocalizedText;

/**
 * メンバーのプロパティ値で指定された項目名を参照する。
 */
class ColumnReference extends FunctionDefinition<MemberPropertyValue> {
    ColumnReference(ValueType resultType, String functionName,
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
            return null;
        }

        // A null resolution means no column is named, so the result is the empty string value
        // rather than null.
        final String like = context.resolve();
        if (like == null) {
            return StringValue.EMPTY;
        }

        // Map lookup by the resolved value, so head is null when the owner has no entry for it;
        // the label built from the resolved value is still passed along.
        final LocalizedString head = context.owner
                .entriesOf(context.memberName).get(context.resolve());
        final LabelEntry entry = new LabelEntry(null, Label.of(like), head);

        final Value result = TextFunctions.resolveSimpleText(entry, formatContext);

        return result;
    }
}
