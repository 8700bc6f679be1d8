package com.misalia.app.csvexport;

import com.misalia.app.model.store.entity.ApplicationEntry;
import com.misalia.app.model.store.entity.ApplicationRegistry;
import com.misalia.app.model.store.entity.DimensionDefinition;
import com.misalia.app.model.store.entity.DimensionDefinitionTable;
import com.misalia.app.model.store.entity.DimensionKey;
import com.misalia.app.model.store.entity.ServiceContext;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.runtime.OperationContext;
import com.misalia.basis.server.TransactionMode;
import com.misalia.basis.service.ServiceLocator;

/**
 * Deletes one dimension definition from the application in a read-write transaction. cascade is
 * passed straight to remove.
 */
public class DeleteDimensionDefinition extends ApplicationCommand2
{

    private DimensionKey dimension;
    private boolean cascade;

    public DeleteDimensionDefinition(
        ServiceContext app,
        DimensionKey dimension,
        boolean cascade )
    {
        super( TransactionMode.READ_WRITE, app );
        this.dimension = dimension;
        this.cascade = cascade;
    }

    @Override
    public void execute( OperationContext operation )
    {
        ApplicationEntry appRow =
            ((ApplicationRegistry)ServiceLocator.lookup( ApplicationRegistry.class )).get( this.application );
        DimensionDefinitionTable dimensionTable = appRow.dimensionDefinitions();
        // The definition is looked up before removal so its label can still be audited. After
        // remove it is gone from the table.
        DimensionDefinition dimensionDef =
            dimensionTable.get( this.dimension );
        audit(
            "APPLICATION=" + appRow.label() +
            ",DIMENSION-DEF=" + dimensionDef.label() );

        // This is reached only after the audit, so a failing lookup or audit leaves the table
        // unchanged.
        dimensionTable.remove( this.dimension, this.cascade );
    }

    @Override
    protected LocalizedText getLocalizedName()
    {
        return LocalizedTexts.of(
                new String[][]
                {
                        { "en", "Delete Dimension Definition" },
                        { "ja", "ディメンション定義削除" },
                } );
    }

    @Override
    protected String describe()
    {
        // Built from the keys alone, so it works without loading the application row.
        return this.application + "," + this.dimension;
    }

}
