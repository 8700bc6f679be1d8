package com.misalia.app.common.fieldspec;

import com.misalia.basis.label.Label;

import java.util.Collections;
import java.util.Set;

/**
 * A quoted string in a field expression: it formats to itself and references no field.
 */
final class LiteralExpression implements Expression2 {

    private final String value;

    LiteralExpression(String value) {
        this.value = value;
    }

    @Override
    public String format(RowContext context) {
        return value;
    }

    @Override
    public Set<Label> getLabels() {
        return Collections.emptySet();
    }

    @Override
    public boolean isSimple() {
        return false;
    }

    /** The value in double quotes, as ExprParser reads it back. */
    @Override
    public String toText() {
        return "\"" + value + "\"";
    }
}
