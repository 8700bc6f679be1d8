package com.misalia.core.data.value;

import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.SourceProvider;

import java.io.Serializable;

/**
 * The names that the user gave a new item, in each language, as a request takes them with the
 * item's {@link Selection}.
 */
public final class ReportNameFormatter implements SourceProvider, Serializable {

    private static final long serialVersionUID = 1L;

    private final LocalizedString names;

    private ReportNameFormatter(LocalizedString names) {
        this.names = names;
    }

    public static ReportNameFormatter of(LocalizedString names) {
        return new ReportNameFormatter(names);
    }

    /** The name in the given language. */
    public static ReportNameFormatter of(java.util.Locale locale, String name) {
        return of(LocalizedString.of(locale, name));
    }

    /** The names. */
    @Override
    public LocalizedString getSource() {
        return names;
    }
}
