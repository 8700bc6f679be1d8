/*
 * Expression standing for a single label reference: formatting looks the label up in the row
 * context, and the text form quotes the label only when it holds a non-word character.
 */
package com.misalia.app.common.fieldspec;

import com.misalia.basis.label.Label;
import com.misalia.basis.util.text.TextUtils;
import java.util.HashSet;
import java.util.Set;

final class LiteralExpression2 implements Expression2 {

    private final Label value;

    LiteralExpression2(Label value) {
        this.value = value;
    }

    @Override
    public String format(RowContext context) {
        return context.getValueForKey(value);
    }

    @Override
    public Set<Label> getLabels() {
        // Builds a new set on each call holding only this label, so callers may change it freely.
        Set<Label> labels = new HashSet<Label>();
        labels.add(value);
        return labels;
    }

    @Override
    public boolean isSimple() {
        // Simple only when every character is a word character; an empty label counts as simple.
        return isAllWordChars();
    }

    @Override
    public String toText() {
        // Quotes the label unless every character is a word character; otherwise it returns the bare
        // text.
        if (!isAllWordChars()) {
            return "'" + value + "'";
        }
        return value.toString();
    }

    private boolean isAllWordChars() {
        char[] chars = value.chars();
        for (char aChar : chars) {
            if (!TextUtils.isWordChar(aChar)) {
                return false;
            }
        }
        return true;
    }

}
