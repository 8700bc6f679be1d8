package com.misalia.app.common.localledger;

import com.misalia.basis.label.UuidValue;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * The ledger keys of an application's editions, by edition id. An id that is not held yet is
 * looked up through {@link #loadEditions(SortedMap)} and kept.
 */
public abstract class EditionKeyMap extends AbstractMap<UuidValue, EditionKey> {

    private final SortedMap<UuidValue, EditionKey> editions = new TreeMap<>();

    protected EditionKeyMap(Map<UuidValue, EditionKey> editions) {
        this.editions.putAll(editions);
    }

    /**
     * Reads the ledger keys of the sought edition ids; an id without an edition is left out.
     */
    protected abstract SortedMap<UuidValue, EditionKey> loadEditions(SortedMap<UuidValue, EditionKey> sought);

    @Override
    public EditionKey get(Object id) {
        if (!(id instanceof UuidValue)) {
            return null;
        }
        EditionKey key = editions.get(id);
        if (key == null) {
            key = getAll(Set.of((UuidValue) id)).get(id);
        }
        return key;
    }

    /**
     * The ledger keys of the given edition ids, loading those not held yet in one lookup.
     */
    public Map<UuidValue, EditionKey> getAll(Collection<UuidValue> ids) {
        SortedMap<UuidValue, EditionKey> sought = new TreeMap<>();
        for (UuidValue id : ids) {
            if (!editions.containsKey(id)) {
                sought.put(id, null);
            }
        }
        if (!sought.isEmpty()) {
            editions.putAll(loadEditions(sought));
        }
        Map<UuidValue, EditionKey> result = new TreeMap<>();
        for (UuidValue id : ids) {
            EditionKey key = editions.get(id);
            if (key != null) {
                result.put(id, key);
            }
        }
        return result;
    }

    @Override
    public boolean containsKey(Object id) {
        return get(id) != null;
    }

    @Override
    public Set<Map.Entry<UuidValue, EditionKey>> entrySet() {
        return editions.entrySet();
    }
}
