package com.misalia.app.domain.core.ledger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.inject.Inject;

import com.misalia.app.api.core.model.Edition;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.cache.CacheLoader;
import com.misalia.basis.cache.CachedValue;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.codec.CounterSnapshot;

/**
 * The editions of one application as a tree: each edition's parent and key. Read once from the
 * edition rows and cached per application until the archive counter moves.
 */
public final class LedgerEditionTable {

    private static final TypeCache<LedgerEditionTable> factory = TypeCache.getOrCreate(LedgerEditionTable.class,
            LedgerEditionTable::newProvider);
    private static final int CACHE_MODE = 2;

    @Inject
    static LedgerProvider scope;

    static CachedValue<LedgerEditionTable> tableFor(ApplicationId applicationId) {
        return factory.get(applicationId);
    }

    private static CachedValue<LedgerEditionTable> newProvider(ApplicationId applicationId) {
        return new CachedValue<>(scope, new Loader(applicationId), CACHE_MODE);
    }

    /** Reloads follow the archive counter, which EditionManager advances on each change of editions. */
    private static final class Loader extends CacheLoader<LedgerEditionTable> {

        private final ApplicationId source;

        Loader(ApplicationId source) {
            this.source = source;
        }

        @Override
        public LedgerEditionTable load(int version, LedgerEditionTable previous, boolean hasPrevious) {
            return new LedgerEditionTable(LedgerEdition.findByApplicationId(source));
        }

        @Override
        public CounterSnapshot getKey() {
            return VersionControl.archiveCounter(source);
        }
    }

    private final Set<Edition> editions = new LinkedHashSet<>();
    private final Map<Edition, Edition> parents = new HashMap<>();
    private final Map<Edition, EditionKey> keysByEdition = new HashMap<>();
    private final Map<EditionKey, Edition> editionsByKey = new HashMap<>();
    private final Map<Edition, Integer> childCounts = new HashMap<>();

    private LedgerEditionTable(List<LedgerEdition> rows) {
        for (LedgerEdition row : rows) {
            Edition edition = row.getEditionIdentifier();
            editions.add(edition);
            Edition parent = row.getParentEditionId();
            // A root edition maps to null: every edition of the application is in the map.
            parents.put(edition, parent);
            if (parent != null) {
                childCounts.merge(parent, 1, Integer::sum);
            }
            EditionKey key = row.getLocalLedger();
            if (key != null) {
                keysByEdition.put(edition, key);
                editionsByKey.put(key, edition);
            }
        }
    }

    Set<Edition> editionKeys() {
        return Collections.unmodifiableSet(editions);
    }

    Set<EditionKey> ledgerKeys() {
        return Collections.unmodifiableSet(editionsByKey.keySet());
    }

    /** Each edition mapped to its parent; a root edition to null. */
    Map<Edition, Edition> getEditionMap() {
        return Collections.unmodifiableMap(parents);
    }

    /** The editions from the root down to the given one, the given one last. */
    List<Edition> ancestorChain(Edition edition) {
        LinkedList<Edition> chain = new LinkedList<>();
        for (Edition e = edition; e != null && !chain.contains(e); e = parents.get(e)) {
            chain.addFirst(e);
        }
        return new ArrayList<>(chain);
    }

    /** The key that the edition holds, or null. */
    EditionKey ledgerFor(Edition edition) {
        return keysByEdition.get(edition);
    }

    /** The edition that holds the key, or null. */
    Edition editionFor(EditionKey key) {
        return editionsByKey.get(key);
    }

    Edition getPublicEdition() {
        return editionFor(EditionKey.PUBLIC);
    }

    Edition getWorkspaceEdition() {
        return editionFor(EditionKey.WORKSPACE);
    }

    int getEditionCount() {
        return editions.size();
    }

    /** The keyed editions by the label of their key. */
    SortedMap<Label, Edition> getEditionsByLabel() {
        SortedMap<Label, Edition> result = new TreeMap<>();
        for (Map.Entry<EditionKey, Edition> entry : editionsByKey.entrySet()) {
            result.put(entry.getKey().label(), entry.getValue());
        }
        return result;
    }

    /** The parent of the edition, or null for a root. */
    Edition parentEdition(Edition edition) {
        return parents.get(edition);
    }

    boolean isPublicEdition(Edition edition) {
        return edition != null && edition.equals(getPublicEdition());
    }

    boolean containsEdition(Edition edition) {
        return editions.contains(edition);
    }

    /** The number of editions whose parent is the given one. */
    int countEqualEditions(Edition edition) {
        return childCounts.getOrDefault(edition, 0);
    }
}
