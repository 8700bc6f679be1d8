package com.misalia.app.csvexport;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.domain.core.ledger.ApplicationService;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.misalia.app.domain.core.ledger.LedgerDefinition;
import com.misalia.app.model.store.entity.LedgerDefinitionTable;
import com.misalia.app.model.store.entity.LedgerKey;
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
     * Used only to name the logger.
     */
    private static final Class ownClass =
        RetrieveLedgerDefinitionList.class;

    private static final Logger logger =
        new Logger( ownClass );

    private List<LabeledValue<LedgerKey>> ledgerDefinitions;

    private Set<LedgerKey> activeLedgers;

    public RetrieveLedgerDefinitionList(
        ApplicationId app )
    {
        super( app );
    }

    @Override
    public void execute( ExecutionContext operation )
    {
        ChangeEvent appRow =
            ((ApplicationService)ServiceLocator.lookup( ApplicationService.class)).findApplication( this.application );
        this.addLogDetail(
            "APPLICATION=" + appRow.label() );

        LedgerDefinitionTable ledgerTable = appRow.ledgerDefinitions();
        // This is presized to the table size, and each definition adds exactly one entry.
        List<LabeledValue<LedgerKey>> definitionTitles =
            new ArrayList<>(
                ledgerTable.list().size() );
        for( LedgerDefinition ledgerDef : ledgerTable.list() )
        {
            definitionTitles.add( ledgerDef.titled() );
        }
        // The guard skips building the count string when debug output is off.
        if( logger.isDebugEnabled() )
        {
            logger.debug( "# of LedgerDefs: ",
                Integer.toString( definitionTitles.size() ) );
        }
        // This is a read-only view, so callers of getLedgerDefinitions cannot change it. It keeps
        // table order.
        this.ledgerDefinitions =
            Collections.unmodifiableList( definitionTitles );

        this.activeLedgers = new HashSet<>();
        for( LedgerDefinition ledgerDef : ledgerTable.list() )
        {
            // A definition counts as active unless isInactive is true.
            if( !ledgerDef.isInactive() )
            {
                this.activeLedgers.add(
                    ledgerDef.key() );
            }
        }
    }

    /**
     * This returns null if called before execute.
     */
    public List<LabeledValue<LedgerKey>> getLedgerDefinitions()
    {
        return this.ledgerDefinitions;
    }

    public List<LabeledValue<LedgerKey>>
        getActiveLedgerDefinitions()
    {
        List<LabeledValue<LedgerKey>> activeDefinitions =
            new ArrayList<>();
        for( LabeledValue<LedgerKey> titleInfo : this
            .getLedgerDefinitions() )
        {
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
        return this.application + "";
    }

}
