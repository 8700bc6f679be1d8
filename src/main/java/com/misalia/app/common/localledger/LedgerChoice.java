package com.misalia.app.common.localledger;

import com.misalia.basis.core.Localizable;

import java.util.Locale;

/**
 * A ledger of a list, shown under its own text: a submission, or the author's ledger in brackets.
 */
public class LedgerChoice extends LedgerEntry {
    private static final long serialVersionUID = 1L;

    private final Object text;

    public LedgerChoice(LedgerKey key, Object text) {
        super(key);
        this.text = text;
    }

    @Override
    public String getText(Locale locale) {
        return text instanceof Localizable ? ((Localizable) text).getText(locale) : String.valueOf(text);
    }
}
