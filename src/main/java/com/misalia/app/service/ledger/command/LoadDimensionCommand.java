package com.misalia.app.service.ledger.command;

import com.misalia.app.api.core.model.LedgerDefinitionData;
import com.misalia.app.api.core.model.LedgerDefinitionId;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.csvexport.ApplicationCommand2;
import com.misalia.app.csvexport.RetrieveLedgerDefinition;
import com.misalia.app.domain.ledger.model.Dimension;
import com.misalia.app.domain.ledger.model.DimensionDetails;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.text.locale.LocalizedTexts;

/**
 * Retrieves one ledger definition for the ledger definition editor (through
 * {@link RetrieveLedgerDefinition}).
 */
public class LoadDimensionCommand extends ApplicationCommand2 {

    private final Dimension ledger;

    private RetrieveLedgerDefinition read;

    public LoadDimensionCommand(ApplicationId application, Dimension ledger) {
        super(application);
        this.ledger = ledger;
    }

    @Override
    public void execute(ExecutionContext context) {
        read = new RetrieveLedgerDefinition(application, (LedgerDefinitionId) ledger);
        read.execute(context);
    }

    /** The definition as the editor edits it; null until the command has run. */
    public DimensionDetails getResult() {
        return getDefinition() == null ? null : new DimensionDetails(getDefinition());
    }

    /** The stored definition; null until the command has run. */
    protected LedgerDefinitionData getDefinition() {
        return read == null ? null : read.getLedgerDefinition();
    }

    @Override
    protected LocalizedText getDescription() {
        return LocalizedTexts.of(new String[][] {
            {"en", "Retrieve Ledger Definition"},
            {"ja", "元帳定義取得"}});
    }
}
