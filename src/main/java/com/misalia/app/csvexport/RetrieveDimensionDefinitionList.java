/*
 * Gathers an application's dimension definitions for display. execute groups each definition's
 * reference by its type into dimensionsByType, records the owner ids of enabled definitions, and
 * takes the registry's descriptor list. The getters read these fields, so they need execute to
 * have run first. getAllDimensions concatenates the GENERAL, ACCOUNT and CHANGE lists, and
 * getEnabledDimensions filters that result by the enabled set and sorts it by label.
 */
package com.misalia.app.csvexport;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.domain.core.ledger.ApplicationService;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.misalia.app.common.dimension.DimensionDescriptor;
import com.misalia.app.common.dimension.DimensionRegistry;
import com.misalia.app.common.dimension.DimensionType2;
import com.misalia.app.api.core.model.LineItem;
import com.misalia.app.api.core.ledger.DimensionDefinitions;
import com.misalia.app.api.core.ledger.OwnerDimensionId;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.service.ServiceLocator;

public class RetrieveDimensionDefinitionList
    extends ApplicationCommand2
{

    /**
     * Every DimensionType gets an entry in execute, so get never returns null for a known type.
     * Each list keeps the order of dimensionTable.findAll().
     */
    private Map<DimensionType2, List<LabeledValue<OwnerDimensionId>>> dimensionsByType;

    /**
     * Owner ids of enabled definitions; getEnabledDimensions matches each listed reference's
     * getValue() against this set.
     */
    private Set<OwnerDimensionId> enabledDimensions;

    /**
     * Descriptors from DimensionRegistry, not from this application's table.
     */
    private List<DimensionDescriptor> definitions;

    public RetrieveDimensionDefinitionList(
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

        DimensionDefinitions dimensionTable = appRow.getDimensions();

        this.dimensionsByType = new HashMap<>();
        for( DimensionType2 dimensionType : DimensionType2.values() )
        {
            this.dimensionsByType.put(
                dimensionType,
                new ArrayList<LabeledValue<OwnerDimensionId>>() );
        }

        // Example: definitions A (GENERAL), B (ACCOUNT) and C (GENERAL) give GENERAL [A, C],
        // ACCOUNT [B] and CHANGE [].
        for( LineItem dimensionDef : dimensionTable.findAll() )
        {
            this.dimensionsByType.get( dimensionDef.type() )
                .add( dimensionDef.getReference() );
        }

        // A second pass over findAll, in which only enabled definitions add their owner id.
        this.enabledDimensions = new HashSet<>();
        for( LineItem dimensionDef : dimensionTable.findAll() )
        {
            if( dimensionDef.isEnabled() )
            {
                this.enabledDimensions.add( dimensionDef.getOwner() );
            }
        }

        this.definitions = DimensionRegistry.descriptors();
    }

    public List<DimensionDescriptor> getDefinitions()
    {
        return this.definitions;
    }

    @Override
    protected LocalizedText getDescription()
    {
        return LocalizedTexts.of( new String[][]
            {
                { "en", "Retrieve Dimension Definition List" },
                { "ja", "ディメンション定義リスト取得" }, } );
    }

    @Override
    protected String getLogTarget()
    {
        // Appending the empty string turns the application id into its string form.
        return this.application + "";
    }

    public List<LabeledValue<OwnerDimensionId>> getPrimaryList()
    {
        // Returns the map's own list, not a copy, so a caller's changes show in later calls and in
        // getAllDimensions.
        return this.dimensionsByType.get( DimensionType2.ACCOUNT );
    }

    /**
     * The dimensions of the general type. Call only after execute, like the other lists.
     */
    public List<LabeledValue<OwnerDimensionId>> getGeneralList()
    {
        return this.dimensionsByType.get( DimensionType2.GENERAL );
    }

    public List<LabeledValue<OwnerDimensionId>>
        getSecondaryList()
    {
        // The CHANGE list, returned like getPrimaryList as the live map entry.
        return this.dimensionsByType.get( DimensionType2.CHANGE );
    }

    public List<LabeledValue<OwnerDimensionId>> getAllDimensions()
    {
        // A new list on each call, in GENERAL, ACCOUNT, CHANGE order; with the example above it is
        // [A, C, B]. Only these three types are gathered.
        List<LabeledValue<OwnerDimensionId>> all =
            new ArrayList<>();
        DimensionType2[] dimTypes =
            {
                    DimensionType2.GENERAL,
                    DimensionType2.ACCOUNT,
                    DimensionType2.CHANGE };
        for( DimensionType2 dimensionType : dimTypes )
        {
            all.addAll( this.dimensionsByType.get( dimensionType ) );
        }

        return all;
    }

    public List<LabeledValue<OwnerDimensionId>> getEnabledDimensions()
    {
        List<LabeledValue<OwnerDimensionId>> enabled =
            new ArrayList<>();

        for( LabeledValue<OwnerDimensionId> dimensionDef : this
            .getAllDimensions() )
        {
            // Keeps an entry when its value is in enabledDimensions; for example, with A and B
            // enabled, [A, B] remains before the sort.
            if( this.enabledDimensions.contains( dimensionDef.getValue() ) )
            {
                enabled.add( dimensionDef );
            }
        }

        // The sort replaces the GENERAL, ACCOUNT, CHANGE grouping with LabeledValue.BY_LABEL. List.sort
        // is stable, so ties keep their group order.
        enabled.sort( LabeledValue.BY_LABEL );
        // A read-only view, unlike the lists returned by the per-type getters.
        return Collections.unmodifiableList( enabled );
    }

}
