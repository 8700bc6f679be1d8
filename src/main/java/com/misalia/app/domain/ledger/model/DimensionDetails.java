package com.misalia.app.domain.ledger.model;

import com.misalia.app.api.core.model.LedgerDefinitionData;
import com.misalia.app.api.core.model.LedgerDefinitionId;
import com.misalia.app.api.core.model.LedgerItem;
import com.misalia.app.api.core.model.LineItem;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * A ledger definition as the ledger definition editor edits it: its label, its name, its base ledger,
 * whether a dense index applies to its note dimension (for a note ledger only) and its dimensions.
 * Each change is written to the definition, which is sent back to be stored.
 */
public class DimensionDetails implements Labeled, com.misalia.basis.model.entry.Named,
        com.misalia.basis.message.LocalizedText {

    private final LedgerDefinitionData definition;

    private final List<DimensionUsage> usages = new ArrayList<>();

    public DimensionDetails(LedgerDefinitionData definition) {
        this.definition = definition;
        for (LedgerItem item : definition.getItems()) {
            usages.add(createUsage(item));
        }
    }

    protected DimensionUsage createUsage(LedgerItem item) {
        return new DimensionUsage(this, item);
    }

    public LedgerDefinitionData getDefinition() {
        return definition;
    }

    @Override
    public Label label() {
        return definition.label();
    }

    @Override
    public LocalizedString getName() {
        return definition.getName();
    }

    @Override
    public void setName(LocalizedString name) {
        definition.setName(name);
    }

    /** The name in the given locale. */
    @Override
    public String getText(Locale locale) {
        return definition.getName() == null ? null : definition.getName().textFor(locale);
    }

    /** Sets the name from its text in every language. */
    public void setLabel(LocalizedText name) {
        setName(name == null ? null : LocalizedString.fromTable(name.toPairs()));
    }

    /** The base ledger, as the editor shows it; null for a ledger without one. */
    public LabeledValue<LedgerDefinitionId> getType() {
        return definition.getBaseLedger();
    }

    /** The dense index flag applies to a note ledger only. */
    public boolean isLocked() {
        return !definition.isNoteLedger();
    }

    public boolean isActive() {
        return definition.isApplyDenseIndexToNoteDimension();
    }

    public void setActive(boolean active) {
        definition.setApplyDenseIndexToNoteDimension(active);
    }

    public List<DimensionUsage> getUsages() {
        return Collections.unmodifiableList(usages);
    }

    LineItem findDimension(Object owner) {
        for (LedgerItem item : definition.getItems()) {
            if (item.getDimension().getOwner().equals(owner)) {
                return item.getDimension();
            }
        }
        return null;
    }
}
