/*
 * Lists an application's ledger definitions as labeled ids. execute collects each definition's
 * getStateCache() value into a read-only list in table order, and records the getLedgerDef() id of
 * each enabled definition. getActiveLedgerDefinitions keeps the listed entries whose value is in
 * that set and sorts them by label. Both getters need execute to have run first.
 */
package com.misalia.app.csvexport;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.domain.core.ledger.ApplicationService;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.misalia.app.api.core.model.ScenarioConfiguration;
import com.misalia.app.api.core.model.LedgerDefinitionStore;
import com.misalia.app.api.core.model.LedgerDefinitionId;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.logging.Logger;

public final class RetrieveLedgerDefinitionList
    extends ApplicationCommand2
{

    /**
     * Raw Class used only to build the logger.
     */
    private static final Class ownClass =
        RetrieveLedgerDefinitionList.class;

    private static final Logger logger =
        new Logger( ownClass );

    /**
     * Read-only after execute; entries keep the order of ledgerTable.getAll().
     */
    private List<LabeledValue<LedgerDefinitionId>> ledgerDefinitions;

    /**
     * Ids from getLedgerDef() of enabled definitions, matched against getValue() of the list
     * entries.
     */
    private Set<LedgerDefinitionId> activeLedgers;

    public RetrieveLedgerDefinitionList(
        ApplicationId app )
    {
        super( app );
    }

    @Override
    public void execute( ExecutionContext operation )
    {
        ChangeEvent appRow =
            ServiceLocator.lookup( ApplicationService.class).findApplication( this.application );
        this.addLogDetail(
            "APPLICATION=" + appRow.label() );

        LedgerDefinitionStore ledgerTable = appRow.getLedgers();
        // Capacity is set to the table size, since one entry is added per definition.
        List<LabeledValue<LedgerDefinitionId>> definitionTitles =
            new ArrayList<>(
                ledgerTable.getAll().size() );
        for( ScenarioConfiguration ledgerDef : ledgerTable.getAll() )
        {
            definitionTitles.add( ledgerDef.getStateCache() );
        }
        // The check skips building the count string when debug output is off.
        if( logger.isDebugEnabled() )
        {
            logger.debug( "# of LedgerDefs: ",
                Integer.toString( definitionTitles.size() ) );
        }
        // The wrapper keeps callers of getLedgerDefinitions from changing the list.
        this.ledgerDefinitions =
            Collections.unmodifiableList( definitionTitles );

        this.activeLedgers = new HashSet<>();
        for( ScenarioConfiguration ledgerDef : ledgerTable.getAll() )
        {
            // A definition counts as active when it is enabled.
            if( ledgerDef.isEnabled() )
            {
                this.activeLedgers.add(
                    ledgerDef.getLedgerDef() );
            }
        }
    }

    public List<LabeledValue<LedgerDefinitionId>> getLedgerDefinitions()
    {
        return this.ledgerDefinitions;
    }

    public List<LabeledValue<LedgerDefinitionId>>
        getActiveLedgerDefinitions()
    {
        List<LabeledValue<LedgerDefinitionId>> activeDefinitions =
            new ArrayList<>();
        for( LabeledValue<LedgerDefinitionId> titleInfo : this
            .getLedgerDefinitions() )
        {
            // Example: with table order X, Y, Z and X and Z enabled, [X, Z] is kept here before
            // sorting.
            if( this.activeLedgers.contains(
                titleInfo.getValue() ) )
            {
                activeDefinitions.add( titleInfo );
            }
        }

        // Sorting with LabeledValue.BY_LABEL means active definitions can come back in a different order
        // from getLedgerDefinitions, which keeps table order.
        Collections.sort(
            activeDefinitions, LabeledValue.BY_LABEL );
        // Each call builds and sorts a new list and returns it as a read-only view.
        return Collections
            .unmodifiableList( activeDefinitions );
    }

    @Override
    protected LocalizedText getDescription()
    {
        return LocalizedTexts.of( new String[][]
            {
                { "en", "Retrieve Ledger Definition List" },
                { "ja", "元帳定義リスト取得" }, } );
    }

    @Override
    protected String getLogTarget()
    {
        // Appending the empty string gives the application id's string form.
        return this.application + "";
    }

}
