package com.misalia.core.model.types;

import com.misalia.basis.label.LocalizedString;

import java.io.Serializable;

/**
 * A label in several languages that a table shows in place of a value (the initial data of an
 * edition), as "locale, text" pairs.
 */
public final class ReportNameFormatter implements Serializable {

    private static final long serialVersionUID = 1L;

    private final LocalizedString text;

    private ReportNameFormatter(LocalizedString text) {
        this.text = text;
    }

    public static ReportNameFormatter of(String[][] pairs) {
        return new ReportNameFormatter(LocalizedString.fromPairs(pairs));
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
