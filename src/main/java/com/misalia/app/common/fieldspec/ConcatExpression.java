/*
 * Joins two expressions so that a row's formatted text is the left side's text followed directly
 * by the right side's, and its labels are the union of both sides' labels.
 */
package com.misalia.app.common.fieldspec;

import com.misalia.basis.label.Label;

import java.util.HashSet;
import java.util.Set;

/**
 * Two expressions joined by '&amp;': the formatted texts follow each other.
 */
final class ConcatExpression implements Expression2 {

    private final Expression2 left;
    private final Expression2 right;

    ConcatExpression(Expression2 left, Expression2 right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public String format(RowContext context) {
        return left.format(context) + right.format(context);
    }

    @Override
    public Set<Label> getLabels() {
        // The union is built in a new set copied from the left side, so neither operand's own
        // label set is changed.
        Set<Label> labels = new HashSet<Label>(left.getLabels());
        labels.addAll(right.getLabels());
        return labels;
    }

    @Override
    public boolean isSimple() {
        return false;
    }

    @Override
    public String toText() {
        // The spaces around the ampersand appear only in the written text; format puts nothing
        // between the two parts.
        return left.toText() + " & " + right.toText();
    }
}
