/*
 * Adapts EditionLineTables to the GenerationSource interface that GenerationCache calls. build
 * forwards to createTable, the count and presence checks forward to the owner's store queries, and
 * both reuse and diff building are permitted.
 */
package com.misalia.app.domain.core.ledger.servers;

import com.misalia.app.domain.core.ledger.line.table.EditionLayer;
import com.misalia.basis.infra.GenerationSource;

/**
 * Generation source used by {@link com.misalia.basis.infra.GenerationCache}
 * to build ledger line tables.
 */
class TableGenerationSource implements GenerationSource<EditionLayer> {
    /** Owning table manager. */
    final EditionLineTables owner;

    TableGenerationSource(EditionLineTables owner) {
        this.owner = owner;

    }


    @Override
    public EditionLayer build(
            int generation, EditionLayer tab,
            boolean collectChange) {
        // When an existing table is passed, collectChange makes createTable build a diff copy
        // rather than update the table in place.
        return owner.createTable(generation, tab, collectChange);

    }

    @Override
    public int generationCount() {
        return owner.getLatestGeneration();
    }

    @Override
    public boolean hasGenerations() {
        return owner.hasLines();
    }

    @Override
    public boolean allowsReuse() {
        return true;
    }

    @Override
    public boolean allowsDiff() {
        return true;
    }

    @Override
    public int latestGeneration() {
        return owner.getCurrentGeneration();
    }

}
