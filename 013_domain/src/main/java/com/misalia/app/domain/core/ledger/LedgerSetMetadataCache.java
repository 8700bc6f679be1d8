package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.LineItem;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.model.entity.AxisCatalog;
import com.misalia.app.api.model.entity.AxisEdition;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.app.api.model.entity.Generation;
import com.misalia.app.api.model.entity.Period;
import com.misalia.app.api.model.entity.Space;
import com.misalia.app.api.model.entity.View;
import com.misalia.app.common.metadata.AxisFrame;
import com.misalia.app.common.metadata.Dims;
import com.misalia.app.common.metadata.EntranceSource;
import com.misalia.app.common.metadata.LedgerSetBuilder;
import com.misalia.app.common.metadata.LedgerSetBuilderPipeline;
import com.misalia.app.common.metadata.LedgerSetLevels;
import com.misalia.app.common.metadata.LedgerSetMetadata;
import com.misalia.app.common.period.PeriodStructure;
import com.misalia.basis.label.Label;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.persistence.Holder;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.logging.Logger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * One cache per application, held in a static map that this class only adds to and never clears.
 */
public final class LedgerSetMetadataCache {
    private static final Class clazz = LedgerSetMetadataCache.class;
    private static final Logger logger = new Logger(clazz);
    private static final Map<ApplicationId, LedgerSetMetadataCache> instances = new HashMap<ApplicationId, LedgerSetMetadataCache>();

    @Inject
    static LedgerProvider injector;
    final ApplicationId application;

    /**
     * Returns the shared cache of the given application, creating it on first use.
     */
    public static LedgerSetMetadataCache forApplication(final ApplicationId application) {
        // Locking on the map makes concurrent callers for the same application get one shared
        // instance, because HashMap itself is not synchronized.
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

        // The application is assigned before the holder is created because the loader is handed
        // this partly built object.
        metadataHolder = createMetadataHolder();
    }

    private Holder<LedgerSetMetadata> createMetadataHolder() {
        final LedgerSetMetadataLoader loader = new LedgerSetMetadataLoader(this);
        // cacheVersion is a compile-time constant, so its declaration further down is already set
        // here.
        return new Holder<LedgerSetMetadata>(injector, loader, cacheVersion);
    }

    public LedgerSetMetadata getMetadata() {
        return metadataHolder.get();
    }

    private final Holder<LedgerSetMetadata> metadataHolder;
    private static final int cacheVersion = 2;

    /**
     * Builds the metadata for the given version, merged into the previous metadata if there is one.
     */
    private LedgerSetMetadata createMetadata(final int newVersion, final LedgerSetMetadata old) {
        logger.debug("Creating a LedgerSetMetadata. Version ", newVersion);

        // The first build starts from Dims.INITIAL; later builds reuse the previous axis so new
        // levels line up with it.
        final Dims axis = (old == null) ? Dims.INITIAL : old.getAxis();
        final LedgerSetBuilder builder = buildLedgerSet(application, axis);

        LedgerSetBuilder builder1;
        if (old == null) {
            builder1 = builder;
        } else {
            // With previous metadata, the fresh build is merged into the old ledger set instead of
            // replacing it.
            builder1 = old.getLedgerSet().merge(builder);
        }
        final LedgerSetMetadata metadata = LedgerSetMetadata.of(builder1);
        logger.debug("Finished creating a LedgerSetMetadata ", newVersion);
        return metadata;
    }

    private static DbSession currentTransaction() {
        return injector.getSession();
    }

    /**
     * Builds the ledger set of the given application.
     */
    private static LedgerSetBuilder buildLedgerSet(final ApplicationId application, final Dims preHeightAxis) {
        // The session is flushed first so the change event read below includes changes still
        // pending in this session.
        currentTransaction().flushSession();

        LedgerSetBuilderPipeline pipeline = new LedgerSetBuilderPipeline();
        EditionInterceptor metadataManager = ServiceLocator.get(EditionInterceptor.class);
        ChangeEvent event = metadataManager.findApplication(application);

        final Period period = event.getPeriod();
        final PeriodStructure struc = period.getStructure();
        final EntranceSource s = new EntranceSource(struc.getBlobId(), period.getRevision());
        pipeline.add(LedgerSetLevels.PERIOD, struc, s, preHeightAxis);

        final Space space = event.getSpace();
        // All five space levels share this one source, made from the space's blob id and revision.
        final EntranceSource sourceb = new EntranceSource(space.getBlobId(), space.getRevision());
        pipeline.add(LedgerSetLevels.SPACE_PRIMARY, space.getPrimaryLevel(), sourceb, preHeightAxis);
        pipeline.add(LedgerSetLevels.SPACE_SECONDARY, space.getSecondaryLevel(), sourceb, preHeightAxis);
        pipeline.add(LedgerSetLevels.SPACE_TERTIARY, space.getTertiaryLevel(), sourceb, preHeightAxis);
        pipeline.add(LedgerSetLevels.SPACE_QUATERNARY, space.getQuaternaryLevel(), sourceb, preHeightAxis);
        pipeline.add(LedgerSetLevels.SPACE_QUINARY, space.getQuinaryLevel(), sourceb, preHeightAxis);

        final View view = event.getView();
        final EntranceSource viewSource = new EntranceSource(view.getBlobId(), view.getRevision());
        pipeline.add(LedgerSetLevels.VIEW, view.getStructure(), viewSource, preHeightAxis);

        // Each line item is placed at LINE_ITEM level, with its own blob id and revision as its
        // source.
        pipeline.addAll(event.getLineItemCatalog().getLineItems(), preHeightAxis, new DimensionAdapter());

        final AxisCatalog core2 = event.getAxisCatalog();
        pipeline.addAll(core2.getAxisEditions(), preHeightAxis, new AxisEditionAdapter(core2));

        final Generation generation = event.getAxisCatalog().getGeneration();
        final EntranceSource source2 = new EntranceSource(generation.getBlobId(), generation.getRevision());
        pipeline.add(LedgerSetLevels.GENERATION, generation.getStructure(), source2, preHeightAxis);

        return pipeline.build();
    }

    /**
     * Line item labels go into a set, so duplicates collapse. The default label stays null when
     * the edition has no default line item id.
     */
    private static AxisFrame toDimensionInfo(final AxisEdition ledgerAxisEdition, final AxisCatalog ledgerSlicer) {
        final Set<Label> insightLabels = new HashSet<Label>();

        // This cast is unchecked, so an element that is not a LineItem fails with
        // ClassCastException inside the loop.
        for (LineItem lineItem : (Set<LineItem>) (Set) ledgerAxisEdition.getLineItems()) {
            insightLabels.add(lineItem.label());
        }

        Label defaultLabel = null;
        if (ledgerAxisEdition.getDefaultLineItemId() != null) {
            defaultLabel = ledgerSlicer.getLineItem(ledgerAxisEdition.getDefaultLineItemId()).label();
        }
        return new AxisFrame(ledgerAxisEdition.label(), ledgerAxisEdition.getAxisType(), insightLabels, ledgerAxisEdition.getSortOrder(), defaultLabel, ledgerAxisEdition.getSettings());
    }
}
