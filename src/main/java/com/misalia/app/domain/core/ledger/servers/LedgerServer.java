/*
 * Keeps one LedgerServer per application and replaces it whenever the application's version
 * changes. Each instance wraps a line store built by the injected table factory. Most methods pass
 * straight through to that store. getTable assembles the line tables of an edition and its
 * ancestors, and getEditionTable caches one EditionLineTables per edition. The instance map and
 * the per-edition map are each guarded by synchronizing on the map itself.
 */
package com.misalia.app.domain.core.ledger.servers;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.Edition;
import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.app.api.core.model.EditionRole;
import com.misalia.app.api.core.model.EditionScope;
import com.misalia.app.document.model.LedgerGenerationInfo;
import com.misalia.app.domain.core.ledger.line.reader.LineSession;
import com.misalia.app.domain.core.ledger.line.table.EditionChain;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.app.domain.core.ledger.LedgerProvider;
import com.misalia.basis.util.collection.Page;
import com.misalia.basis.util.collection.SimpleMap;
import com.misalia.basis.exception.ApplicationException;
import com.misalia.basis.util.lang.KeyValuePair;
import com.misalia.basis.util.logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

public final class LedgerServer {

    private static final Class<?> clazz = LedgerServer.class;

    private static final Logger logger = new Logger(clazz);

    /**
     * Every read and write happens inside synchronized blocks on this map.
     */
    private static final Map<ApplicationId, LedgerServer> instances = new SimpleMap<>();


    @Inject
    static LedgerProvider ledgerService;

    @Inject
    static LedgerTableFactory serverFactory;

    @Inject
    @Named("app_domain.ledger_line_value_field_length")
    static int lineValueFieldLength;


    /**
     * The application version at construction. getInstance compares it to decide whether this
     * instance is stale.
     */
    private final int version;

    private final LedgerLineStore server;

    /**
     * Starts empty for each instance, so a version change also discards every cached edition
     * table.
     */
    private final Map<Edition, EditionLineTables> editionTables = new SimpleMap<>();


    public static void clearAll() {
        synchronized (instances) {
            instances.clear();
        }
    }

    static void remove(ApplicationId applicationId) {
        synchronized (instances) {
            instances.remove(applicationId);
        }
    }

    public static LedgerServer getInstance(ApplicationId applicationId) {
        synchronized (instances) {
            LedgerServer instance = instances.get(applicationId);
            // The version is fetched even when a cached instance exists. For example, with an
            // instance cached at version 3 and the application now at 4, a new server is built and
            // stored.
            int version = ServiceLocator.get(EditionInterceptor.class).findApplication(applicationId).getVersion();

            if (instance == null || version != instance.version) {
                instance = new LedgerServer(applicationId, version);
                instances.put(applicationId, instance);
            }

            return instance;
        }
    }

    private LedgerServer(ApplicationId applicationId, int version) {
        this.version = version;
        this.server = serverFactory.createTable(applicationId, lineValueFieldLength);
    }

    public Page<LedgerGenerationInfo> query(Object key, int offset, int limit) {
        return server.loadGenerations(key, offset, limit);
    }

    void execute(Object[] updateables, Object principal, int maxGeneration, boolean onlyEffective, Set<KeyValuePair<EditionScope, EditionRole>> editionsWithRoles, int pageOffset, int pageSize) {
        server.loadBatch(updateables, principal, maxGeneration, onlyEffective, editionsWithRoles, pageOffset, pageSize);
    }

    void apply(Object generationKey, EditionScope editionKey) {
        server.storeLine(generationKey, editionKey);
    }

    public int countRows(Object key) {
        return server.latestGeneration(key);
    }

    public int countMatching(Object updateable, boolean onlyEffective) {
        return server.storedGeneration(updateable, onlyEffective);
    }

    public EditionChain getTable(Edition edition) {
        // Maps each edition to its parent. An edition absent from the map is reported as deleted.
        Map<Edition, Edition> parents = server.parents();
        if (!parents.containsKey(edition))
            throw new ApplicationException(clazz, "getTable()", null, "Specified edition \"" + edition + "\" has already been deleted.");

        boolean valid = server.contains((Object) edition);
        // tables of the edition followed by those of its ancestors
        List tables = new ArrayList<>();
        Edition target = edition;
        while (target != null) {
            tables.add(getEditionTable(target).getTable3());
            target = parents.get(target);
        }

        return EditionChain.create(server, valid, tables);
    }

    public LineSession newLineSource(Edition edition) {
        return new LineSession(edition, server);
    }


    EditionLineTables getEditionTable(Edition edition) {
        synchronized (editionTables) {
            EditionLineTables editionTable = editionTables.get(edition);
            // Created and stored on first request. Later calls for the same edition return this
            // one object.
            if (editionTable == null) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Could not find edition table server. edition = [" + edition + "]");
                }
                editionTable = new EditionLineTables(edition, server);
                editionTables.put(edition, editionTable);
            }
            return editionTable;
        }
    }

}
