package com.misalia.app.domain.core.ledger.servers;

import com.misalia.app.domain.core.ledger.line.table.EditionLayer;
import com.misalia.app.api.core.model.Edition;
import com.misalia.basis.infra.GenerationCache;
import com.misalia.basis.blob.SessionLifecycle;
import com.misalia.basis.util.logging.Logger;

import javax.inject.Inject;

import lombok.SneakyThrows;

/**
 * Ledger line table manager for a specific edition.
 * Keeps the {@link EditionLayer} of the edition in a generation cache and
 * rebuilds or updates it when the requested generation is built.
 */
public final class EditionLineTables {
    // ////////////////////////////////////////////
    //
    // static
    // /////////////////////////////////////

    /** Own class for logger and checks. */
    private static final Class ownClass =
            EditionLineTables.class;
    /** Logger instance. */
    private static final Logger logger =
            new Logger(ownClass);

    /** Initial size passed to the generation cache. */
    private static int initialSize = 1;

    /** Connection provider used to manage the local ledger database. */
    @Inject
    static SessionLifecycle connectionProvider;

    // ///////////////////////////////////////
    //
    // instance fields
    //
    // ///////////////////////////////////////

    /** Owning edition instance for cache scoping. */
    private final Edition edition;
    /** Service responsible for loading lines. */
    private final LedgerLineStore store;
    /** Cached ledger line table holder. */
    private final GenerationCache<EditionLayer> tableHolder;


    /**
     * Create a new table manager.
     */
    EditionLineTables(Edition edition,
                      LedgerLineStore store) {
        // Creates the cache for one edition. The cache uses the source below to build and update
        // that edition's layer.
        this.edition = edition;
        this.store = store;
        // The source keeps a back reference to this manager, and the cache builds tables through
        // it.
        TableGenerationSource generationsManager =
                new TableGenerationSource(this);

        // Static injection must have happened before the first instance is created, because the
        // provider is handed to the cache here.
        this.tableHolder =
                new GenerationCache<EditionLayer>(connectionProvider,
                        generationsManager,
                        initialSize);
    }

    /**
     * Obtain the current ledger line table, loading it if necessary.
     */
    public EditionLayer getTable3() {
        logger.debug("getTable() called.");

        // The cache decides whether to call createTable through TableGenerationSource.build.
        return tableHolder.get();
    }

    /**
     * Create or update the cached ledger line table using the specified
     * generation metadata.
     */
    final EditionLayer createTable(int generation,
                                   EditionLayer tab,
                                   boolean transcripts) {
        logger.debug(
                "Creating a LedgerLineTableGeneration. Requested generation ",
                generation);

        // The check compares the line count with the requested generation. generationCount reports
        // the same count, so a mismatch means the lines changed in between.
        int latest = this.store.countLines(edition);

        if (latest != generation) {
            throw new IllegalStateException(
                    "Unexpected generation!! requested :"
                            + generation + ", latest :" + latest);
        }

        // There are three cases. Without a previous table, a new one is built from scratch. With
        // transcripts, a new table is derived and the previous one is left as it was. Otherwise
        // the previous table is updated in place.
        if (tab == null) {
            EditionLayer table =
                    EditionLayer.create(store, edition);
            table.setGeneration(latest);
            logger.debug(
                    "Finished creating a LedgerLineTable from Scratch. Generation ",
                    generation);

            return table;
        } else if (transcripts) {
            EditionLayer table =
                    EditionLayer.createFrom(tab, store, edition);
            table.setGeneration(latest);
            logger.debug(
                    "Finished creating a LedgerLineTable as Diff. Generation ",
                    generation);

            return table;
        }

        // This mutates and returns the instance the cache passed in.
        tab.setGeneration(latest);

        logger.debug(
                "Finished updating a LedgerLineTable. Generation ",
                generation);
        return tab;
    }

    /**
     * Count the lines for this manager's edition.
     */
    final int getLatestGeneration() {
        // Uses the same countLines value that createTable checks against.
        return store.countLines(edition);
    }

    final boolean hasLines() {
        return store.hasGenerations(edition);
    }

    /**
     * This uses the edition manager's latest generation, not the line count.
     */
    final int getCurrentGeneration() {
        return this.store.getLatestGeneration(edition);

    }

    /**
     * Only logs. super.finalize runs in finally, and SneakyThrows hides its Throwable.
     */
    @Override
    @SneakyThrows
    protected void finalize() {
        try {
            logger.debug("finalizing... EditionId :", edition);
        } finally {
            super.finalize();
        }
    }
}
