package com.misalia.lib.report.model;

import java.io.Serializable;

import com.misalia.basis.label.LocalizedString;

/**
 * A text in several languages that a report's settings name (a ledger, a hint shown for a value
 * not chosen yet), as "locale, text" pairs.
 */
public final class ReportBase implements Serializable {

    private static final long serialVersionUID = 1L;

    private final LocalizedString text;

    /** @param pairs each a locale tag and the text in it */
    public ReportBase(String[][] pairs) {
        this.text = LocalizedString.fromPairs(pairs);
    }

    public LocalizedString getText() {
        return text;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ReportBase && text.equals(((ReportBase) other).text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
