package com.misalia.app.common.textexp;

import com.misalia.app.common.meta.TextRow;

/**
 * A checked text expression that gives its text for one row after another.
 */
public final class TextEvaluator {

    private final TextExpression2 expression;
    private final TextContext context;

    TextEvaluator(TextExpression2 expression, TextContext context) {
        this.expression = expression;
        this.context = context;
    }

    /**
     * The text of the expression for the row's keys, in the row's locale; never null.
     */
    public String evaluate(TextRow row) {
        return expression.compile(context, row).toDisplayString(row);
    }
}
