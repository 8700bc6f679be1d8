/*
 * Deletes one ledger definition from an application as an update command. execute loads the
 * application and finds the scenario configuration whose base ledger is the given id. It logs the
 * application and definition labels, and then deletes the ledger definition from the store with
 * the cascade flag.
 */
package com.misalia.app.csvexport;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.api.core.model.ScenarioConfiguration;
import com.misalia.app.api.core.model.LedgerDefinitionStore;
import com.misalia.app.api.core.model.LedgerDefinitionId;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.server.OperationMode;
import com.misalia.basis.service.ServiceLocator;

public class DeleteLedgerDefinition extends ApplicationCommand2
{

    private LedgerDefinitionId ledger;
    private boolean cascade;

    public DeleteLedgerDefinition(
        ApplicationId app,
        LedgerDefinitionId ledger,
        boolean cascade )
    {
        super(OperationMode.UPDATE, app );
        this.ledger = ledger;
        this.cascade = cascade;
    }

    @Override
    public void execute( ExecutionContext operation )
    {
        ChangeEvent appRow =
            ServiceLocator.lookup( ApplicationService.class).findApplication( this.application );
        LedgerDefinitionStore ledgerTable = appRow.getLedgers();
        // The lookup goes by base ledger, and delete takes the same id; the found configuration is
        // used only for its label.
        ScenarioConfiguration ledgerDef =
            ledgerTable.findByBaseLedger( this.ledger );
        addLogDetail(
            "APPLICATION=" + appRow.label() +
            ",LEDGER-DEF=" + ledgerDef.label() );

        // Runs after the log detail, so both labels have been read first.
        ledgerTable.delete( this.ledger, this.cascade );
    }

    @Override
    protected LocalizedText getDescription()
    {
        return LocalizedTexts.of(
                new String[][]
                {
                        { "en", "Delete Ledger Definition" },
                        { "ja", "元帳定義削除" },
                } );
    }

    @Override
    protected String getLogTarget()
    {
        // Comma-joined ids of the application and the ledger definition.
        return this.application + "," + this.ledger;
    }

}
