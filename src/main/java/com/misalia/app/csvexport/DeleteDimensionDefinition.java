/*
 * Removes one dimension definition from an application as an update command. execute loads the
 * application and finds the definition by id, so its label can go into the log detail next to the
 * application label. Only then does it remove the definition from the application's dimension
 * table with the cascade flag.
 */
package com.misalia.app.csvexport;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.domain.core.ledger.ApplicationService;
import com.misalia.app.api.core.model.LineItem;
import com.misalia.app.api.core.ledger.DimensionDefinitions;
import com.misalia.app.api.core.ledger.OwnerDimensionId;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.server.OperationMode;
import com.misalia.basis.service.ServiceLocator;

public class DeleteDimensionDefinition extends ApplicationCommand2
{

    private OwnerDimensionId dimension;
    /**
     * Passed unchanged to remove; the dimension table decides what else goes with the definition.
     */
    private boolean cascade;

    public DeleteDimensionDefinition(
        ApplicationId app,
        OwnerDimensionId dimension,
        boolean cascade )
    {
        super(OperationMode.UPDATE, app );
        this.dimension = dimension;
        this.cascade = cascade;
    }

    @Override
    public void execute( ExecutionContext operation )
    {
        ChangeEvent appRow =
            ServiceLocator.lookup( ApplicationService.class).findApplication( this.application );
        DimensionDefinitions dimensionTable = appRow.getDimensions();
        // Looked up before remove, so the label is read while the definition is still in the
        // table.
        LineItem dimensionDef =
            dimensionTable.findById( this.dimension );
        addLogDetail(
            "APPLICATION=" + appRow.label() +
            ",DIMENSION-DEF=" + dimensionDef.label() );

        dimensionTable.remove( this.dimension, this.cascade );
    }

    @Override
    protected LocalizedText getDescription()
    {
        return LocalizedTexts.of(
                new String[][]
                {
                        { "en", "Delete Dimension Definition" },
                        { "ja", "ディメンション定義削除" },
                } );
    }

    @Override
    protected String getLogTarget()
    {
        // Uses ids only, so no lookup is needed and it works before execute runs.
        return this.application + "," + this.dimension;
    }

}
