/*
 * Pairs a Member key and a LocalLedger with a display label. The label supplies both the display
 * text and the localized text, while all three fields define equality and the hash code.
 */
package com.misalia.app.approval.workflow;

import com.misalia.app.common.localledger.LocalLedger;
import com.misalia.basis.core.Localizable;
import com.misalia.basis.kernel.data.DisplayText;
import com.misalia.basis.kernel.data.DisplayTextHolder;

import java.io.Serializable;
import java.util.Locale;

public final class StatusEntry implements Localizable, DisplayTextHolder, Serializable {

    public StatusEntry(Member Key, LocalLedger Ledger,
                DisplayText Label) {
        this.Key = Key;
        this.Ledger = Ledger;
        this.Label = Label;
    }

    @Override
    public DisplayText getDisplayText() {
        return Label;
    }

    @Override
    public String getText(Locale locale) {
        return Label.getText(locale);
    }

    @Override
    public int hashCode() {
        // Combines the three field hashes with the factor 31, matching the fields compared in
        // equals; any null field throws NullPointerException here.
        int hash = Key.hashCode();
        hash = 31 * hash + Ledger.hashCode();
        hash = 31 * hash + Label.hashCode();
        return hash;
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        // Only another StatusEntry can be equal. Key, ledger and label must then all be equal, and
        // a null field in this entry throws NullPointerException.
        if (that == null || this.getClass() != that.getClass()) {
            return false;
        }
        final StatusEntry thatLabel = (StatusEntry) that;
        if (!this.Key.equals(thatLabel.Key)) {
            return false;
        }
        if (!this.Ledger.equals(thatLabel.Ledger)) {
            return false;
        }
        if (!this.Label.equals(thatLabel.Label)) {
            return false;
        }
        return true;
    }

    public Member getKey() {
        return this.Key;
    }

    public LocalLedger getLedger() {
        return this.Ledger;
    }

    private final Member Key;
    private final LocalLedger Ledger;
    private final DisplayText Label;
}
