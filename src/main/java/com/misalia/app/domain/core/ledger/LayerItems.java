/*
 * Caches, per application, the ledger definitions that LedgerDefinition.findByApplicationId
 * returns, each converted to a ScenarioConfiguration. forApplication asks this type's shared
 * TypeCache for the application's holder. The cache creates that holder on first use, backed by
 * LayerItemsFactory, which rebuilds the value through load. The constructor fills the list and
 * both lookup maps in one pass, so all three hold the same snapshot objects.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.LedgerDefinitionId;
import com.misalia.app.api.core.model.ScenarioConfiguration;
import com.misalia.basis.cache.CachedValue;
import com.misalia.basis.blob.BlobException;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Snapshot of one application's ledger definitions as ScenarioConfiguration values in load order, with
 * lookups by id and by label.
 */
public final class LayerItems {

    /**
     * Registered once for this class. The method reference lets TypeCache build a holder lazily
     * for each application id.
     */
    private static final TypeCache<LayerItems> cache = TypeCache.getOrCreate(LayerItems.class, LayerItems::createHolder);

    static CachedValue<LayerItems> forApplication(ApplicationId applicationId) {
        return cache.get(applicationId);
    }

    private static CachedValue<LayerItems> createHolder(ApplicationId applicationId) {
        final LayerItemsFactory factory = new LayerItemsFactory(applicationId);
        return new CachedValue<>(scope, factory, 2);
    }

    static LayerItems load(ApplicationId applicationId) {
        final List<LedgerDefinition> items = LedgerDefinition.findByApplicationId(applicationId);
        return new LayerItems(items);
    }

    /**
     * Injected scope that createHolder gives to every holder; it must be set before the first
     * holder is created.
     */
    @Inject
    static LedgerProvider scope;

    private LayerItems(List<LedgerDefinition> items) {
        this.items = new ArrayList<>(items.size());
        this.itemsById = new HashMap<>(items.size());
        this.itemsByKey = new HashMap<>(items.size());
        // Each definition is converted once with toSnapshot, and that one object goes into the
        // list and both maps. A repeated id or label keeps only the last definition in its map.
        for (final LedgerDefinition item : items) {
            final ScenarioConfiguration itemDT = item.toSnapshot();
            this.items.add(itemDT);
            this.itemsById.put(itemDT.getLedgerDef(), itemDT);
            this.itemsByKey.put(itemDT.label(), itemDT);
        }
    }

    private static final int initialCapacity = 2;
    private final List<ScenarioConfiguration> items;
    private final Map<LedgerDefinitionId, ScenarioConfiguration> itemsById;
    private final Map<Label, ScenarioConfiguration> itemsByKey;

    /**
     * 台帳種別一覧を取得します。
     *
     * @return 台帳種別一覧
     */
    public List<ScenarioConfiguration> getItems() {
        // A read-only view of the list, not a copy; the list is never changed after construction.
        return Collections.unmodifiableList(items);
    }

    /**
     * 台帳種別をIDを指定して取得します。
     *
     * @return 台帳種別
     */
    ScenarioConfiguration findById(LedgerDefinitionId id) {
        // Unknown ids go through BlobException.requireNotNull against LedgerDefinition, whereas findByKey
        // returns null.
        return BlobException.requireNotNull(LedgerDefinition.class, itemsById.get(id));
    }

    /**
     * 台帳種別のキーを指定して取得します。
     *
     * @return 台帳種別
     */
    public ScenarioConfiguration findByKey(Label key) {
        return itemsByKey.get(key);
    }

    /**
     * 台帳種別識別子一覧を取得します。
     *
     * @return 台帳種別識別子一覧
     */
    public List<LabeledValue<LedgerDefinitionId>> getItemIds() {
        // Builds a new list on each call from every snapshot's getStateCache, in load order.
        final List<LabeledValue<LedgerDefinitionId>> ids = new ArrayList<>();
        for (final ScenarioConfiguration item : items) {
            ids.add(item.getStateCache());
        }
        return Collections.unmodifiableList(ids);
    }

}
