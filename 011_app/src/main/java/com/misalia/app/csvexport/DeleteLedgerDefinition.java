package com.misalia.app.csvexport;

import com.misalia.app.model.store.entity.ApplicationEntry;
import com.misalia.app.model.store.entity.ApplicationRegistry;
import com.misalia.app.model.store.entity.LedgerDefinition;
import com.misalia.app.model.store.entity.LedgerDefinitionTable;
import com.misalia.app.model.store.entity.LedgerKey;
import com.misalia.app.model.store.entity.ServiceContext;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.runtime.OperationContext;
import com.misalia.basis.server.TransactionMode;
import com.misalia.basis.service.ServiceLocator;

/**
 * Deletes one ledger definition from the application in a read-write transaction. cascade is
 * passed straight to remove.
 */
public class DeleteLedgerDefinition extends ApplicationCommand2
{

    private LedgerKey ledger;
    private boolean cascade;

    public DeleteLedgerDefinition(
        ServiceContext app,
        LedgerKey ledger,
        boolean cascade )
    {
        super( TransactionMode.READ_WRITE, app );
        this.ledger = ledger;
        this.cascade = cascade;
    }

    @Override
    public void execute( OperationContext operation )
    {
        ApplicationEntry appRow =
            ((ApplicationRegistry)ServiceLocator.lookup( ApplicationRegistry.class )).get( this.application );
        LedgerDefinitionTable ledgerTable = appRow.ledgerDefinitions();
        // The definition is fetched first so the audit records its label, which would no longer be
        // available after removal.
        LedgerDefinition ledgerDef =
            ledgerTable.get( this.ledger );
        audit(
            "APPLICATION=" + appRow.label() +
            ",LEDGER-DEF=" + ledgerDef.label() );

        // This runs after the audit. If the lookup or audit throws, nothing is removed.
        ledgerTable.remove( this.ledger, this.cascade );
    }

    @Override
    protected LocalizedText getLocalizedName()
    {
        return LocalizedTexts.of(
                new String[][]
                {
                        { "en", "Delete Ledger Definition" },
                        { "ja", "元帳定義削除" },
                } );
    }

    @Override
    protected String describe()
    {
        // Built from the stored keys, so it does no lookup.
        return this.application + "," + this.ledger;
    }

}
