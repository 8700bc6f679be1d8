/*
 * Holds the participant criteria of an authority file, cached per file, and serves them as a
 * LayerSource. create picks the entries by application type: types with shared layers get one
 * snapshot per ApplicationDimension, and other types get a single ledger default. The constructor
 * copies the list and indexes the entries by owner and by label. The alias methods just forward to
 * the lookups.
 */
package com.misalia.app.domain.core.ledger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.app.api.core.model.LayerSource;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.basis.cache.CachedValue;
import com.misalia.basis.blob.BlobException;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;

public final class LayerCollection implements LayerSource {

    private static final TypeCache<LayerCollection> factory = TypeCache.getOrCreate(LayerCollection.class, LayerCollection::newProvider);
    private static final int CACHE_MODE = 2;

    /**
     * The file is the cache key. newProvider receives it as an ApplicationId, and its loader casts
     * it back to AuthorityFile on each load.
     */
    static CachedValue<LayerCollection> of(AuthorityFile file) {
        return factory.get(file);
    }

    @Inject
    static LedgerProvider scope;

    private static CachedValue<LayerCollection> newProvider(ApplicationId applicationId) {
        LayerCollectionLoader loader = new LayerCollectionLoader(applicationId);
        return new CachedValue<>(scope, loader, CACHE_MODE);
    }

    static LayerCollection create(AuthorityFile file) {
        List<Criteria> items;
        // The interceptor is looked up through the service locator on every call. For example, an
        // application whose type lacks shared layers yields exactly one entry, however many
        // dimensions it has.
        if (ServiceLocator.get(EditionInterceptor.class).findApplication(file).getType().supportsSharedLayers()) {
            List<ApplicationDimension> dimensions = ApplicationDimension.findByApplication(file);
            items = new ArrayList<>(dimensions.size());
            for (ApplicationDimension dimension : dimensions) {
                items.add(dimension.toSnapshot());
            }
        } else {
            items = new ArrayList<>();
            items.add(LedgerDefault.create(file));
        }
        return new LayerCollection(items);
    }

    private final List<Criteria> items;
    private final Map<ParticipantId, Criteria> itemsByKey;
    private final Map<Label, Criteria> itemsByLabel;

    private LayerCollection(List<Criteria> items) {
        // Copies the list, so later changes to the caller's list don't reach getItems.
        this.items = new ArrayList<>(items);
        this.itemsByKey = new HashMap<>(items.size());
        this.itemsByLabel = new HashMap<>(items.size());
        for (Criteria item : items) {
            // A repeated owner or label keeps the last entry in its map, while items keeps all of
            // them.
            itemsByKey.put(item.getOwner(), item);
            itemsByLabel.put(item.label(), item);
        }
    }

    public List<Criteria> getItems() {
        return Collections.unmodifiableList(items);
    }

    /**
     * Null on a miss.
     */
    public Criteria findByLabel(Label label) {
        return itemsByLabel.get(label);
    }

    @Override
    public Criteria findByOwner(ParticipantId key) {
        // Unlike findByLabel, a miss here goes to BlobException.requireNotNull, reported against
        // ApplicationDimension.
        return BlobException.requireNotNull(ApplicationDimension.class, itemsByKey.get(key));
    }

    /** The participants in order (getItems). */
    public List<Criteria> getEntries() {
        return getItems();
    }

    /** The participant with the label, or null (findByLabel). */
    public Criteria findByDimension(Label label) {
        return findByLabel(label);
    }

    /** The participant with the id (findByOwner). */
    public Criteria findByKey(ParticipantId key) {
        return findByOwner(key);
    }

    /** The participants' ids, labels and names (getKeys). */
    public List<LabeledValue<ParticipantId>> getKeyList() {
        return getKeys();
    }

    /**
     * Built from the owner map, so a repeated owner gives one key. Sorted by LabeledValue.BY_LABEL because
     * HashMap iteration order is unspecified.
     */
    public List<LabeledValue<ParticipantId>> getKeys() {
        List<LabeledValue<ParticipantId>> result = new ArrayList<>();
        for (Criteria item : itemsByKey.values()) {
            result.add(item.getCache());
        }
        result.sort(LabeledValue.BY_LABEL);
        return Collections.unmodifiableList(result);
    }
}
