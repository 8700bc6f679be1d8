/*
 * Wraps a ledger definition's data for editing, with one LedgerAttribute per item of the data in
 * the data's order; the setters here write into that data.
 */
package com.misalia.app.model.domain.application;

import java.util.ArrayList;
import java.util.List;

import com.misalia.app.api.core.model.LedgerDefinitionData;
import com.misalia.app.api.core.model.LedgerItem;
import com.misalia.basis.label.LocalizedString;

/**
 * A ledger definition taken for editing: its name, note-ledger settings and one attribute per
 * dimension of the application.
 */
public class LedgerAttributes {

    /**
     * Package-visible because LedgerCollection.update sends this data to the store.
     */
    final LedgerDefinitionData data;

    private final List<LedgerAttribute> attributes = new ArrayList<>();

    LedgerAttributes(LedgerDefinitionData data, DimensionSet dimensions) {
        this.data = data;
        // The application's dimensions are read once here and the same list is shared by every
        // attribute as its base dimension candidates.
        List<Dimension> candidates = dimensions.getDimensions();
        for (LedgerItem item : data.getItems()) {
            attributes.add(new LedgerAttribute(item, candidates));
        }
    }

    public void setName(LocalizedString name) {
        data.setName(name);
    }

    public boolean isNoteLedger() {
        return data.isNoteLedger();
    }

    public void setNoteLedger(boolean noteLedger) {
        data.setNoteLedger(noteLedger);
    }

    public boolean isApplyDenseIndexToNoteDimension() {
        return data.isApplyDenseIndexToNoteDimension();
    }

    public void setApplyDenseIndexToNoteDimension(boolean applyDenseIndex) {
        data.setApplyDenseIndexToNoteDimension(applyDenseIndex);
    }

    public List<LedgerAttribute> getDimensionAttributes() {
        // The list field itself is returned, not a copy.
        return attributes;
    }
}
