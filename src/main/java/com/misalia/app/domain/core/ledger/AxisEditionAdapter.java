package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.LedgerDefinitionStore;
import com.misalia.app.api.core.model.ScenarioConfiguration;
import com.misalia.app.common.metadata.EntranceSource;
import com.misalia.app.common.metadata.ItemAdapter;
import com.misalia.app.common.metadata.LedgerSetLevels;
import com.misalia.basis.label.Labeled;

/**
 * Places every ledger definition at LEDGER level, as the ledger metadata of its snapshot, sourced
 * from the definition's id and version.
 */
class AxisEditionAdapter implements ItemAdapter<ScenarioConfiguration> {

    private final LedgerDefinitionStore ledgers;

    AxisEditionAdapter(LedgerDefinitionStore ledgers) {
        this.ledgers = ledgers;
    }

    @Override
    public LedgerSetLevels getLevel() {
        return LedgerSetLevels.LEDGER;
    }

    @Override
    public EntranceSource getSource(ScenarioConfiguration ledger) {
        return new EntranceSource(ledger.getLedgerDef(), ledger.getIndex());
    }

    @Override
    public Labeled getLabelAccessor(ScenarioConfiguration ledger) {
        return LedgerSetMetadataCache.toDimensionInfo(ledger, ledgers);
    }
}
