package com.misalia.app.api.core.model;

import com.misalia.basis.label.Label;
import java.util.List;

/**
 * The ledger definitions of one application. The domain's LedgerDefinitionRepository implements it.
 */
public interface LedgerDefinitionStore {

    ScenarioConfiguration findByBaseLedger(LedgerDefinitionId id);

    ScenarioConfiguration findByLabel(Label label);

    List<ScenarioConfiguration> getAll();

    RootDimension getRootDimension();
}

