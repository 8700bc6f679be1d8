/*
 * Implements LedgerAccess for one application. Generation queries and updates are delegated to the
 * application's LedgerServer, and ledger sources are built for editions. postEntry returns an
 * EditionLedger, which calls createLedger to assemble a LedgerServerDataSource from the cached key
 * table, the edition's table chain, a line session and a retrieval strategy. The server field is
 * fetched once in the constructor, so the instance methods keep using it even after flush or a
 * version change replaces the cached server.
 */
package com.misalia.app.domain.core.ledger.servers;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.Edition;
import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.app.api.core.model.EditionRole;
import com.misalia.app.api.core.model.EditionScope;
import com.misalia.app.document.model.LedgerGenerationInfo;
import com.misalia.app.common.dimension.expression.DimensionExpression;
import com.misalia.app.common.localledger.LedgerSource;
import com.misalia.app.common.localledger.QueryContext;
import com.misalia.app.common.localledger.EntryKey;
import com.misalia.app.common.localledger.EntryOperation;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.domain.core.ledger.LedgerAccess;
import com.misalia.app.domain.core.ledger.LedgerSetMetadataCache;
import com.misalia.app.domain.core.ledger.aggregation.PassThroughResolver;
import com.misalia.app.domain.core.ledger.aggregation.RetrievalStrategy;
import com.misalia.app.domain.core.ledger.aggregation.SearchDirection;
import com.misalia.app.domain.core.ledger.keytable.LedgerKeyTableCache;
import com.misalia.app.domain.core.ledger.line.reader.LineSession;
import com.misalia.app.domain.core.ledger.line.table.EditionChain;
import com.misalia.basis.progress.ProgressListener;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.collection.Page;
import com.misalia.basis.util.codec.Pair;
import com.misalia.basis.util.lang.KeyValuePair;

import java.util.Map;
import java.util.Set;

public class LedgerServiceImpl implements LedgerAccess {

    private final ApplicationId applicationId;
    private final DimensionExpression dimensionExpression;

    /**
     * Set in the constructor and never reassigned.
     */
    private LedgerServer server;


    LedgerServiceImpl(ApplicationId applicationId, DimensionExpression dimensionExpression) {
        this.applicationId = applicationId;
        this.dimensionExpression = dimensionExpression;
        this.server = LedgerServer.getInstance(applicationId);
    }


    @Override
    public void flush() {
        // Drops the cached server and key table so that the next lookup for this application
        // builds fresh ones.
        LedgerServer.remove(applicationId);
        KeyTableCache.evict(applicationId);
    }

    @Override
    public Page<LedgerGenerationInfo> queryPage(Object generationKey, int pageSize, int pageOffset) {
        return server().query(generationKey, pageSize, pageOffset);
    }

    @Override
    public void applyBatchInRange(Object[] keys, Object decimalKey, int generation, boolean tail, Set<KeyValuePair<EditionScope, EditionRole>> systemKeys, int pageSize, int pageIndex) {
        server().execute(keys, decimalKey, generation, tail, systemKeys, pageSize, pageIndex);
    }

    @Override
    public void apply(Object systemKey, EditionScope calendarKey) {
        server().apply(systemKey, calendarKey);
    }

    @Override
    public int countFor(Object systemKey) {
        return server().countRows(systemKey);
    }

    @Override
    public int countMatching(Object systemKey, boolean tail) {
        return server().countMatching(systemKey, tail);
    }

    @Override
    public void removeEntry(Edition editionId) {
        EditionChain table = server().getTable(editionId);
    }

    @Override
    public void updateEntry(Edition editionId, ProgressListener progressMonitor) {
        // getTable throws ApplicationException when the edition is no longer among the server's
        // parents. In that case nothing is consolidated.
        EditionChain table = server().getTable(editionId);
        table.consolidate(progressMonitor);
    }

    @Override
    public LedgerSource postEntry(Edition editionId, QueryContext ledgerLockManager, boolean ignorePseudoEdition) {
        // The flag becomes EditionLedger's passThrough. That flag later chooses the pass-through
        // retrieval strategy in createLedger.
        return new EditionLedger(applicationId, editionId, ledgerLockManager, ignorePseudoEdition);
    }

    static LedgerSource createEditionLedger(ApplicationId applicationId, Edition editionId, QueryContext ledgerLockManager) {
        return new EditionLedger(applicationId, editionId, ledgerLockManager, false);
    }

    static LedgerSource createLedger(ApplicationId applicationId, Edition editionId, QueryContext ledgerLockManager, boolean ignorePseudoEdition) {

        // Unlike the instance methods, this looks the server up again, so it gets whatever
        // instance matches the current application version.
        LedgerKeyTableCache keyTable = KeyTableCache.getInstance(applicationId).getKeyTable();
        LedgerServer server = LedgerServer.getInstance(applicationId);
        EditionChain table = server.getTable(editionId);
        LineSession generationSource = server.newLineSource(editionId);
        RetrievalStrategy retrievalStrategy = retrievalStrategy(applicationId, ignorePseudoEdition);
        LedgerRegistry logicSetMetadata = LedgerRegistry.create(LedgerSetMetadataCache.forApplication(applicationId).getMetadata());
        // Every ledger source built here searches in both directions.
        SearchDirection searchDirection = SearchDirection.BOTH;

        return new com.misalia.app.domain.core.ledger.aggregation.LedgerServerDataSource(
                ledgerLockManager,
                searchDirection,
                keyTable,
                table,
                generationSource,
                retrievalStrategy,
                logicSetMetadata.getSettings()
        );

    }

    private static RetrievalStrategy retrievalStrategy(ApplicationId applicationId, boolean ignorePseudoEdition) {

        // Pass-through returns the shared resolver. Otherwise each call builds a LedgerTagResolver
        // bound to the application as found now.
        if (ignorePseudoEdition)
            return PassThroughResolver.INSTANCE;

        EditionInterceptor calendarService = ServiceLocator.get(EditionInterceptor.class);
        ChangeEvent application = calendarService.findApplication(applicationId);
        return new LedgerTagResolver(application);

    }

    @Override
    public Map<EntryKey, Pair<Object, Object>> summarize(Edition editionId, int amountGeneration, int pageSize, EntryOperation summary) {
        // A new builder is created for each call, and its ledger tables are returned as the
        // result.
        LedgerServerBuilder builder = LedgerServerBuilder.create(applicationId, editionId, amountGeneration, pageSize, summary, dimensionExpression);
        return builder.getLedgerTables();
    }

    private LedgerServer server() {
        return server;
    }

}
