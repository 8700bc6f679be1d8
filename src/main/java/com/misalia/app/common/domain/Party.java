package com.misalia.app.common.domain;

import com.misalia.basis.message.LocalizedText;

import java.io.Serializable;
import java.util.Locale;

/**
 * The party whose ledger edition a contributor's editor shows: a participant by name, narrowed to
 * one of its submissions (the qualifier), or shown as the viewer's own. Its text is its name.
 */
public final class Party implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String name;
    private final LocalizedText qualifier;
    private final boolean own;

    /**
     * @param name the participant's name
     * @param qualifier what the edition is narrowed to; null for the whole edition
     * @param own whether the edition is the viewer's own
     */
    public Party(final String name, final LocalizedText qualifier, final boolean own) {
        this.name = name;
        this.qualifier = qualifier;
        this.own = own;
    }

    /** Whether the party is named alone: the viewer's own edition, not narrowed. */
    public static boolean hasNameOnly(final Party party) {
        return party != null && party.own && party.qualifier == null;
    }

    /** Whether the party's edition is narrowed to a submission. */
    public static boolean hasQualifier(final Party party) {
        return party != null && party.qualifier != null;
    }

    /** The qualifier's text in the locale. */
    public String getQualifier(final Locale locale) {
        return qualifier.getText(locale);
    }

    @Override
    public String toString() {
        return name == null ? "" : name;
    }
}
