package com.misalia.app.api.core.model;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;

import java.util.List;

/**
 * The editable form of one ledger definition: its header and one item per line item of the
 * application. A caller changes it and hands it back to the ledger definition repository.
 */
public interface LedgerDefinitionData extends com.misalia.basis.model.entry.Named {

    ApplicationId getApplicationId();

    LedgerDefinitionId getId();

    int getVersion();

    Label label();

    LocalizedString getName();

    void setName(LocalizedString name);

    boolean isNoteLedger();

    void setNoteLedger(boolean noteLedger);

    boolean isApplyDenseIndexToNoteDimension();

    void setApplyDenseIndexToNoteDimension(boolean applyDenseIndex);

    /** The base ledger definition, or null for a ledger without one. */
    LabeledValue<LedgerDefinitionId> getBaseLedger();

    List<LedgerItem> getItems();
}
