package com.misalia.app.common.fieldspec;

import com.misalia.basis.label.Label;

import java.io.StringReader;
import java.util.Set;

/**
 * The parsed expression of a derived field, with the text it was parsed from.
 */
public final class FieldExpression {

    private final String text;
    private final Expression2 expression;

    private FieldExpression(String text, Expression2 expression) {
        this.text = text;
        this.expression = expression;
    }

    /**
     * Parses identifiers and quoted strings joined by '&amp;'; null reads as empty.
     *
     * @throws IllegalArgumentException when the text does not parse
     */
    public static FieldExpression parse(String text) {
        String source = text == null ? "" : text;
        try {
            return new FieldExpression(source, new ExprParser(new StringReader(source)).parse());
        } catch (ParseException2 e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    public String getText() {
        return text;
    }

    /** The labels of the fields the expression reads. */
    public Set<Label> getLabels() {
        return expression.getLabels();
    }

    public String format(RowContext context) {
        return expression.format(context);
    }

    @Override
    public String toString() {
        return expression.toText();
    }
}
