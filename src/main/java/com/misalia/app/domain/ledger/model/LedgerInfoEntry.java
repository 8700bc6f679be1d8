package com.misalia.app.domain.ledger.model;

import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.label.Label;
import com.misalia.basis.model.entry.Named;

/**
 * A fiscal year of a {@link LedgerInfo}: its label (the key, set only while the year is new) and
 * its name ({@code FiscalYearRowImpl} is one).
 */
public interface LedgerInfoEntry extends Named {

    Label getKey();

    void setKey(Label key);

    boolean isKeyEditable();

    void setText(LocalizedText text);
}
