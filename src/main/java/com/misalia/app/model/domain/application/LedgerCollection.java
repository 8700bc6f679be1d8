/*
 * Finds, creates, updates and removes an application's ledgers through the ledger definition store
 * of the application handle, wrapping each configuration in a Ledger that shares this collection's
 * DimensionSet. To change a ledger, take its LedgerAttributes from Ledger.edit, change them, then
 * pass them to update here.
 */
package com.misalia.app.model.domain.application;

import java.util.ArrayList;
import java.util.List;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.LedgerDefinitionId;
import com.misalia.app.api.core.model.LedgerDefinitionStore;
import com.misalia.app.api.core.model.ScenarioConfiguration;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;

/**
 * The ledgers of an application over its ledger definitions, and its ledger mask.
 */
public class LedgerCollection {

    private final ChangeEvent handle;

    private final DimensionSet dimensions;

    LedgerCollection(ChangeEvent handle, DimensionSet dimensions) {
        this.handle = handle;
        this.dimensions = dimensions;
    }

    private LedgerDefinitionStore store() {
        // The store is asked of the handle on each call rather than held in a field.
        return handle.getLedgers();
    }

    private Ledger wrap(ScenarioConfiguration configuration) {
        // Null stays null, so getLedger and create return null whenever the store gives null.
        return configuration == null ? null : new Ledger(configuration, dimensions);
    }

    public List<Ledger> getLedgers() {
        List<Ledger> ledgers = new ArrayList<>();
        for (ScenarioConfiguration configuration : store().getAll()) {
            ledgers.add(wrap(configuration));
        }
        return ledgers;
    }

    public Ledger getLedger(LedgerDefinitionId key) {
        // The key is looked up through the store's findByBaseLedger.
        return wrap(store().findByBaseLedger(key));
    }

    public Ledger getLedger(Label label) {
        return wrap(store().findByLabel(label));
    }

    /** A new ledger on the given base ledger (or none). */
    public Ledger create(Label label, LocalizedString name, LedgerDefinitionId baseLedger) {
        return wrap(store().createLedgerDefinition(label, name, baseLedger));
    }

    /** Applies the edited attributes; forced, issues that only warn are ignored. */
    public void update(LedgerAttributes attributes, boolean force) {
        store().update(attributes.data, force);
    }

    public void remove(LedgerDefinitionId key, boolean force) {
        store().delete(key, force);
    }

    public LedgerMaskHolder getMaskHolder() {
        // Builds a new holder over the handle's ledger mask on each call.
        return new LedgerMaskHolder(handle.getLedgerMask());
    }
}
