/*
 * Holds one lazily built ledger-set metadata value per application and rebuilds it incrementally.
 * forApplication hands out a single shared instance per application id. The constructor wraps a
 * loader built around the instance in a CachedValue, and getMetadata reads through that holder.
 * createMetadata assembles levels for periods, scenarios, views, line items, ledgers and the
 * generation mask in buildLedgerSet, then merges the result into the previous metadata. The static
 * injector supplies both the cache backing and the database session, so it must be set before any
 * instance is created.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.LineItem;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.LedgerDefinitionStore;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.app.api.core.model.ScenarioConfiguration;
import com.misalia.app.common.ledger.LedgerMetadata;
import com.misalia.app.common.ledger.MetadataDiff;
import com.misalia.app.common.ledger.VersionTable;
import com.misalia.app.common.metadata.EntranceSource;
import com.misalia.app.common.metadata.LedgerSetBuilderPipeline;
import com.misalia.app.common.metadata.LedgerSetLevels;
import com.misalia.app.common.period.PeriodStructure;
import com.misalia.basis.cache.CachedValue;
import com.misalia.basis.label.Label;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.logging.Logger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public final class LedgerSetMetadataCache {
    private static final Class clazz = LedgerSetMetadataCache.class;
    private static final Logger logger = new Logger(clazz);
    /**
     * Registry of instances keyed by application; forApplication guards its lookup and insert by
     * locking this map.
     */
    private static final Map<ApplicationId, LedgerSetMetadataCache> instances = new HashMap<ApplicationId, LedgerSetMetadataCache>();

    @Inject
    static LedgerProvider injector;
    final ApplicationId application;

    /**
     * Returns the shared cache of the given application, creating it on first use.
     */
    public static LedgerSetMetadataCache forApplication(final ApplicationId application) {
        // Lookup and insert happen under one lock, so two threads asking for the same application
        // get the same instance.
        synchronized (instances) {
            LedgerSetMetadataCache cached = instances.get(application);

            if (cached == null) {
                cached = new LedgerSetMetadataCache(application);
                instances.put(application, cached);
            }
            return cached;
        }
    }

    private LedgerSetMetadataCache(final ApplicationId application) {
        this.application = application;

        // Built after application is assigned, so the loader receives this instance with its
        // application already set.
        metadataHolder = createMetadataHolder();
    }

    private CachedValue<MetadataDiff> createMetadataHolder() {
        final LedgerSetMetadataLoader loader = new LedgerSetMetadataLoader(this);
        return new CachedValue<MetadataDiff>(injector, loader, cacheVersion);
    }

    public MetadataDiff getMetadata() {
        return metadataHolder.get();
    }

    /** The whole metadata of the application (the metadata store of the handle). */
    public MetadataDiff getApplicationMetadata() {
        return getMetadata();
    }

    /** The sections of the application's metadata that changed since the versions the client holds. */
    public MetadataDiff getMetadata(final com.misalia.app.common.metadata.KeyProvider held) {
        // A null key provider passes a null version table on to changedSince.
        return getMetadata().changedSince(held == null ? null : held.getVersionTable());
    }

    private final CachedValue<MetadataDiff> metadataHolder;
    /**
     * Fixed value handed to the CachedValue together with the injector and the loader.
     */
    private static final int cacheVersion = 2;

    /**
     * Builds the metadata for the given version, merged into the previous metadata if there is one.
     */
    MetadataDiff createMetadata(final int newVersion, final MetadataDiff old) {
        logger.debug("Creating a LedgerSetMetadata. Version ", newVersion);

        // The first build starts from an empty version table; later builds are handed the
        // previous one.
        final VersionTable axis = (old == null) ? VersionTable.EMPTY : old.getSource();
        final MetadataDiff builder = buildLedgerSet(application, axis);

        MetadataDiff builder1;
        // Example: on the first call old is null, so the pipeline runs against VersionTable.EMPTY
        // and its result is returned as is. On a later call the new build is merged into old
        // through old.merge.
        if (old == null) {
            builder1 = builder;
        } else {
            builder1 = old.merge(builder);
        }
        final MetadataDiff metadata = builder1;
        logger.debug("Finished creating a LedgerSetMetadata ", newVersion);
        return metadata;
    }

    /**
     * Every session used here comes from the injected provider.
     */
    private static DbSession currentTransaction() {
        return injector.getSession();
    }

    /**
     * Builds the ledger set of the given application.
     */
    private static MetadataDiff buildLedgerSet(final ApplicationId application, final VersionTable preHeightAxis) {
        // The session is flushed before anything is read for the build.
        currentTransaction().flushSession();

        LedgerSetBuilderPipeline pipeline = new LedgerSetBuilderPipeline();
        // Every level below comes from the one ChangeEvent found for this application.
        EditionInterceptor metadataManager = ServiceLocator.get(EditionInterceptor.class);
        ChangeEvent event = metadataManager.findApplication(application);

        final PeriodTable period = event.getPeriodTables();
        final PeriodStructure struc = period.getStructure();
        // Among the single-value levels, only the period source carries an id; the scenario, view
        // and generation sources pass null with a version.
        final EntranceSource s = new EntranceSource(period.getId(), period.getVersion());
        pipeline.add(LedgerSetLevels.PERIOD, struc, s, preHeightAxis);

        final ScenarioTableSource space = event.getScenarioTables();
        // All five scenario levels share this one source: the scenario table's version.
        final EntranceSource sourceb = new EntranceSource(null, space.getVersion());
        pipeline.add(LedgerSetLevels.SPACE_PRIMARY, space.getLabelToKeyMap(), sourceb, preHeightAxis);
        pipeline.add(LedgerSetLevels.SPACE_SECONDARY, space.getNonNullKeyMap(), sourceb, preHeightAxis);
        pipeline.add(LedgerSetLevels.SPACE_TERTIARY, space.getLabelToAssuredMap(), sourceb, preHeightAxis);
        pipeline.add(LedgerSetLevels.SPACE_QUATERNARY, space.getAggregatedEditableLabels(), sourceb, preHeightAxis);
        pipeline.add(LedgerSetLevels.SPACE_QUINARY, space.getEditionSensitiveLabels(), sourceb, preHeightAxis);

        final FiscalYearTableService view = event.getFiscalYearManager();
        final EntranceSource viewSource = new EntranceSource(null, view.getRevision());
        // The view level is keyed on the fiscal year manager's revision and fed its previous
        // labels.
        pipeline.add(LedgerSetLevels.VIEW, view.getPreviousLabels(), viewSource, preHeightAxis);

        // Each line item is placed at LINE_ITEM level, with its own id and revision as its
        // source.
        pipeline.addAll(event.getDimensions().findAll(), preHeightAxis, new DimensionAdapter());

        final LedgerDefinitionStore core2 = event.getLedgers();
        // Ledgers use an adapter that is given the definition store itself.
        pipeline.addAll(core2.getAll(), preHeightAxis, new AxisEditionAdapter(core2));

        final LedgerMask generation = event.getLedgerMask();
        // The generation level uses the mask's sort order as its version.
        final EntranceSource source2 = new EntranceSource(null, generation.getSortOrder());
        pipeline.add(LedgerSetLevels.GENERATION, generation.getExpression(), source2, preHeightAxis);

        // Every add above received the same version table as its prior state.
        return pipeline.build();
    }

    /**
     * Line item labels go into a set, so duplicates collapse. The base ledger label stays null
     * when the ledger has no base ledger.
     */
    static LedgerMetadata toDimensionInfo(final ScenarioConfiguration ledgerAxisEdition, final LedgerDefinitionStore ledgerSlicer) {
        final Set<Label> insightLabels = new HashSet<Label>();

        for (LineItem lineItem : ledgerAxisEdition.getSelectedItems()) {
            insightLabels.add(lineItem.label());
        }

        Label defaultLabel = null;
        if (ledgerAxisEdition.hasParent()) {
            // The parent is passed to findByBaseLedger, and the label of the ledger it returns
            // becomes the base ledger label.
            defaultLabel = ledgerSlicer.findByBaseLedger(ledgerAxisEdition.getParent()).label();
        }
        return new LedgerMetadata(ledgerAxisEdition.label(), ledgerAxisEdition.getLocalizedName(), insightLabels, ledgerAxisEdition.isEnabled(), defaultLabel, ledgerAxisEdition.getLabelMap());
    }
}
