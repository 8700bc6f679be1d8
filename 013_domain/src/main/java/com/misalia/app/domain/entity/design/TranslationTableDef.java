package com.misalia.app.domain.entity.design;

import java.io.Serializable;

import com.misalia.app.api.ledger.translation.TranslationTableId;
import com.misalia.basis.label.DualLabeled;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;

/**
 * A translation table of the open application as the Manager's navigator lists it: its id with its
 * label and name, as the server's table list gives them (shown as the list's entry is). Two are
 * equal when their table is.
 */
public final class TranslationTableDef implements DualLabeled, Serializable {

    private static final long serialVersionUID = 1L;

    private final LabeledValue<TranslationTableId> reference;

    public TranslationTableDef(final LabeledValue<TranslationTableId> reference) {
        this.reference = reference;
    }

    /** The table's id, which its editor loads it by. */
    public TranslationTableId getKey() {
        return reference.getValue();
    }

    @Override
    public Label label() {
        return reference.label();
    }

    @Override
    public LocalizedString getSource() {
        return reference.getSource();
    }

    @Override
    public boolean equals(final Object obj) {
        return obj instanceof TranslationTableDef && getKey().equals(((TranslationTableDef) obj).getKey());
    }

    @Override
    public int hashCode() {
        return getKey().hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(label());
    }
}
