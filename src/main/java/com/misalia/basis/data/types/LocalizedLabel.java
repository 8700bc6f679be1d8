package com.misalia.basis.data.types;

import com.misalia.basis.kernel.domain.LocalizedText;

/**
 * The name of a column, a ledger or a dimension as a table shows it, in each language.
 */
public interface LocalizedLabel extends com.misalia.basis.message.LocalizedText {

    /** The name given as language and text pairs, e.g. {{"en", "Target ledger"}}. */
    static LocalizedLabel of(String[][] pairs) {
        return new LocalizedText(pairs)::getText;
    }
}
