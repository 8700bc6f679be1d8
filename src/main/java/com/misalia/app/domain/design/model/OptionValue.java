package com.misalia.app.domain.design.model;

import com.misalia.app.api.core.model.LedgerDefinitionData;
import com.misalia.app.api.core.model.LedgerDefinitionId;
import com.misalia.app.api.core.model.LedgerItem;
import com.misalia.app.domain.ledger.model.DimensionDetails;
import com.misalia.app.domain.ledger.model.DimensionUsage;
import com.misalia.basis.core.model.DialogFactory;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;

import java.util.List;
import java.util.Locale;

/**
 * A ledger definition as the design screen edits it (see {@link DimensionDetails}): its label
 * is its text, its name is edited as a {@link DialogFactory}, its dimensions are rows.
 */
public class OptionValue extends DimensionDetails {

    public OptionValue(LedgerDefinitionData definition) {
        super(definition);
    }

    @Override
    protected DimensionUsage createUsage(LedgerItem item) {
        return new DimensionRow(this, item);
    }

    @SuppressWarnings("unchecked")
    public List<DimensionRow> getRows() {
        return (List) getUsages();
    }

    public void setName(DialogFactory name) {
        setName(name == null ? null : name.getName());
    }

    /** The name. */
    public LocalizedString getDescription() {
        return getName();
    }

    /** The base ledger, to be translated for display. */
    public LabeledValue<LedgerDefinitionId> getNameKey() {
        return getType();
    }

    /** Whether a dense index applies to the note dimension. */
    public boolean isPrimary() {
        return isActive();
    }

    public void setPrimary(boolean primary) {
        setActive(primary);
    }

    /** Whether the ledger is a note ledger. */
    public boolean isRequired() {
        return getDefinition().isNoteLedger();
    }

    public void setRequired(boolean required) {
        getDefinition().setNoteLedger(required);
    }

    /** The label's text. */
    @Override
    public String getText(Locale locale) {
        return label() == null ? null : label().toString();
    }
}
