package com.misalia.app.api.core.model;

import com.misalia.basis.label.Label;
import java.util.List;

/**
 * The ledger definitions of one application. The domain's LedgerDefinitionRepository implements it.
 */
public interface LedgerDefinitionStore {

    Ledger findByBaseLedger(LedgerDefinitionId id);

    Ledger findByLabel(Label label);

    List<Ledger> getAll();

    RootDimension getRootDimension();
}

