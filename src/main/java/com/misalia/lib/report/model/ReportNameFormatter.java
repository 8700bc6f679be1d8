package com.misalia.lib.report.model;

import java.io.Serializable;

import com.misalia.basis.label.LocalizedString;

/**
 * The name of a report item (a column, a ledger) in each language.
 */
public final class ReportNameFormatter implements Serializable {

    private static final long serialVersionUID = 1L;

    private final LocalizedString names;

    private ReportNameFormatter(LocalizedString names) {
        this.names = names;
    }

    /** @param pairs each a locale tag and the name in it */
    public static ReportNameFormatter of(String[][] pairs) {
        return new ReportNameFormatter(LocalizedString.fromPairs(pairs));
    }

    public static ReportNameFormatter of(LocalizedString names) {
        return null == names ? null : new ReportNameFormatter(names);
    }

    public LocalizedString getNames() {
        return names;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ReportNameFormatter && names.equals(((ReportNameFormatter) other).names);
    }

    @Override
    public int hashCode() {
        return names.hashCode();
    }

    @Override
    public String toString() {
        return names.toString();
    }
}
