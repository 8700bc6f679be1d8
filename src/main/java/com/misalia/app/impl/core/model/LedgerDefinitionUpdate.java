/*
 * Mutable, serializable holder for one ledger definition's identity, version, label, name, two
 * flags, base ledger and line items, filled field by field through setters; items are appended one
 * at a time with addItem and read back through getItems.
 */
package com.misalia.app.impl.core.model;

import com.misalia.app.api.core.model.LedgerDefinitionData;
import com.misalia.app.api.core.model.LedgerDefinitionId;
import com.misalia.app.api.core.model.LedgerItem;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The editable form of a ledger definition as built from its snapshot.
 */
public class LedgerDefinitionUpdate implements LedgerDefinitionData, Serializable {

    /**
     * Fixes the stream class version instead of letting Java compute one from the class shape.
     */
    private static final long serialVersionUID = 1L;

    private ApplicationId applicationId;
    private LedgerDefinitionId id;
    /**
     * Defaults to 0 until setVersion runs.
     */
    private int version;
    private Label label;
    private LocalizedString name;
    /**
     * Both flags default to false until set.
     */
    private boolean noteLedger;
    private boolean applyDenseIndexToNoteDimension;
    private LabeledValue<LedgerDefinitionId> baseLedger;
    /**
     * Final and created empty, so getItems never returns null; getItems hands out this live list,
     * so a change made through it or through addItem is seen by every holder of the object.
     */
    private final List<LedgerItem> items = new ArrayList<>();

    @Override
    public ApplicationId getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(ApplicationId applicationId) {
        this.applicationId = applicationId;
    }

    @Override
    public LedgerDefinitionId getId() {
        return id;
    }

    public void setId(LedgerDefinitionId id) {
        this.id = id;
    }

    @Override
    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public Label label() {
        return label;
    }

    public void setLabel(Label label) {
        this.label = label;
    }

    @Override
    public LocalizedString getName() {
        return name;
    }

    @Override
    public void setName(LocalizedString name) {
        this.name = name;
    }

    @Override
    public boolean isNoteLedger() {
        return noteLedger;
    }

    @Override
    public void setNoteLedger(boolean noteLedger) {
        this.noteLedger = noteLedger;
    }

    @Override
    public boolean isApplyDenseIndexToNoteDimension() {
        return applyDenseIndexToNoteDimension;
    }

    @Override
    public void setApplyDenseIndexToNoteDimension(boolean applyDenseIndex) {
        this.applyDenseIndexToNoteDimension = applyDenseIndex;
    }

    @Override
    public LabeledValue<LedgerDefinitionId> getBaseLedger() {
        return baseLedger;
    }

    public void setBaseLedger(LabeledValue<LedgerDefinitionId> baseLedger) {
        this.baseLedger = baseLedger;
    }

    @Override
    public List<LedgerItem> getItems() {
        return items;
    }

    /**
     * Appends without checking for null or duplicates, so the same item added twice appears twice
     * in getItems.
     */
    public void addItem(LedgerItem item) {
        items.add(item);
    }
}
