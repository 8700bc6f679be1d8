/*
 * Declares a read-only view of one scenario's configuration. It gives two digests, the application
 * and ledger definition it belongs to, index, label and name, enabled and locked flags, its entry
 * keys, label map and line items, a parent definition, and a record form through toRecord.
 */
package com.misalia.app.api.core.model;

import com.misalia.app.api.core.ledger.OwnerDimensionId;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.util.codec.Digest;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A scenario's configuration as the ledgers read it. The domain's ConfiguredScenario implements it.
 */
public interface ScenarioConfiguration extends com.misalia.basis.model.core.Item {

    Digest getContentHash();

    Digest getSecureHash();

    ApplicationId getDocument();

    LedgerDefinitionId getLedgerDef();

    int getIndex();

    Label label();

    LocalizedString getLocalizedName();

    /**
     * Item's name is answered with the localized name, so both accessors always give the same
     * text.
     */
    @Override
    default LocalizedString name() {
        return getLocalizedName();
    }

    boolean isEnabled();

    boolean isLocked();

    LabeledValue<LedgerDefinitionId> getStateCache();

    Set<OwnerDimensionId> getEntryKeys();

    Map<Label, Label> getLabelMap();

    Set<LineItem> getSelectedItems();

    List<LineItem> getItemDescriptors();

    boolean hasParent();

    LedgerDefinitionId getParent();

    LedgerDefinitionData toRecord();
}

