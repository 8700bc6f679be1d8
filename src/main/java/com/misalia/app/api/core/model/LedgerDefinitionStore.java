package com.misalia.app.api.core.model;

import com.misalia.basis.label.Label;
import com.misalia.app.api.ledger.model.LedgerMaskModel;
import java.util.List;

/**
 * The ledger definitions of one application. The domain's LedgerDefinitionRepository implements it.
 */
public interface LedgerDefinitionStore {

    ScenarioConfiguration findByBaseLedger(LedgerDefinitionId id);

    ScenarioConfiguration findByLabel(Label label);

    List<ScenarioConfiguration> getAll();

    LedgerMaskModel getRootDimension();

    // What the application commands call: the repository's own methods.

    ScenarioConfiguration createLedgerDefinition(Label label, com.misalia.basis.label.LocalizedString name, LedgerDefinitionId baseLedgerId);

    void update(LedgerDefinitionData data, boolean validate);

    void delete(LedgerDefinitionId id, boolean validate);
}

