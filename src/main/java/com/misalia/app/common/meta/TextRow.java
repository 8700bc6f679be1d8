package com.misalia.app.common.meta;

import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.common.memberset.SortedTuple;
import com.misalia.app.common.textexp.AbstractExpressionContext;
import com.misalia.app.common.textexp.EvalEnvironment;
import com.misalia.app.common.textexp.Value;
import com.misalia.basis.label.Label;

import java.util.Locale;

/**
 * The row that a text expression is evaluated for: the subject (the ledger) and the keys of the
 * row, rebound for each row, in one locale.
 */
public final class TextRow extends AbstractExpressionContext implements EvalEnvironment {

    private Label subject;
    private LabelList keys = SortedTuple.EMPTY;

    public TextRow(Locale locale) {
        super(locale);
        configure(null, keys);
    }

    public void setSubject(Label subject) {
        this.subject = subject;
        configure(subject, keys);
    }

    /** The keys of the row: each dimension with the member it stands at. */
    public void setKeys(ResponsibilityKeys keys) {
        Label[] dimensions = new Label[keys.size()];
        Label[] members = new Label[keys.size()];
        for (int i = 0; i < dimensions.length; i++) {
            dimensions[i] = keys.getLabel(i);
            members[i] = keys.getValue(i);
        }
        this.keys = SortedTuple.create(dimensions, members);
        configure(subject, this.keys);
    }

    @Override
    public LabelList getScope() {
        return keys;
    }

    @Override
    public Value getNullValue() {
        return null;
    }
}
