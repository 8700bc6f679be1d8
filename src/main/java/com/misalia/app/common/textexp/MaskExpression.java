package com.misalia.app.common.textexp;

import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageException;

import java.util.List;

/**
 * A text expression as a user wrote it: checked against a context, then compiled into an
 * evaluator that gives its text for each row.
 */
public final class MaskExpression {

    private final TextExpression2 expression;

    private MaskExpression(TextExpression2 expression) {
        this.expression = expression;
    }

    /**
     * The expression of the text; a null text is the empty expression. Syntax errors show in
     * {@link #validate}.
     */
    public static MaskExpression parse(String text) {
        return new MaskExpression(TextExpression2.of(text));
    }

    /**
     * The issues of the expression in the context, empty when it compiles.
     *
     * @param name what the expression is, as its issues name it
     */
    public List<Message> validate(LocalizedText name, TextContext context) {
        return expression.collectErrors(context, context);
    }

    /**
     * The evaluator of the expression.
     *
     * @throws MessageException with the expression's issues when it does not compile
     */
    public TextEvaluator compile(LocalizedText name, TextContext context) {
        List<Message> issues = validate(name, context);
        if (!issues.isEmpty()) {
            throw new MessageException(issues);
        }
        return new TextEvaluator(expression, context);
    }
}
