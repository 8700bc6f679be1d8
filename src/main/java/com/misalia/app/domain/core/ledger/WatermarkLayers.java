/*
 * Caches, per application, the line items built from Dimension.findAll, in load order and indexed
 * by owner id and by label. On a reload the factory passes the previous instance as parent. Each
 * dimension whose label, owner id and version all match an item of the parent reuses that item
 * rather than calling toDto again. forApplication returns the per-application CachedValue from
 * TypeCache, keyed on the application's major version counter.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.LineItem;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.ledger.OwnerDimensionId;
import com.misalia.basis.cache.CachedValue;
import com.misalia.basis.blob.BlobException;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.util.lang.ObjectUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 台帳項目をキャッシュするクラスです。
 */
public final class WatermarkLayers {

    /**
     * Registered once for this class; TypeCache creates one holder per application through
     * createHolder.
     */
    private static final TypeCache<WatermarkLayers> cache = TypeCache.getOrCreate(WatermarkLayers.class, WatermarkLayers::createHolder);

    /**
     * アプリケーションIDを指定してキャッシュから台帳項目一覧を取得します。
     */
    static CachedValue<WatermarkLayers> forApplication(ApplicationId applicationId) {
        return cache.get(applicationId);
    }

    private static CachedValue<WatermarkLayers> createHolder(ApplicationId applicationId) {
        final WatermarkLayersFactory factory = new WatermarkLayersFactory(applicationId);
        return new CachedValue<>(scope, factory, 2);
    }

    @Inject
    static LedgerProvider scope;

    /**
     * parent may be null, and then every item is built fresh.
     */
    static WatermarkLayers fromParent(ApplicationId applicationId, WatermarkLayers parent) {
        final List<Dimension> items = Dimension.findAll(applicationId);
        return new WatermarkLayers(items, parent);
    }

    private WatermarkLayers(List<Dimension> items, WatermarkLayers parent) {
        this.layers = new ArrayList<>(items.size());
        this.layersById = new HashMap<>(items.size());
        this.layersByKey = new HashMap<>(items.size());
        for (final Dimension dimension : items) {
            // Reuse requires the parent's item under the same label to have this dimension's id as
            // its owner and an equal version. For example, a dimension whose label changed is
            // looked up under the new label, misses, and is rebuilt.
            final LineItem parentExisting = parent == null ? null : parent.findByKey(dimension.label());
            final LineItem childExisting = parentExisting != null
                    && ObjectUtil.equal(parentExisting.getOwner(), dimension.getId())
                    && parentExisting.getVersion() == dimension.getVersion()
                ? parentExisting
                : dimension.toDto();

            // The maps are keyed by the chosen item's owner and label. If a key repeats, the last
            // item is kept.
            this.layers.add(childExisting);
            this.layersById.put(childExisting.getOwner(), childExisting);
            this.layersByKey.put(childExisting.label(), childExisting);
        }
    }

    private static final int initialCapacity = 2;
    private final List<LineItem> layers;
    private final Map<OwnerDimensionId, LineItem> layersById;
    private final Map<Label, LineItem> layersByKey;

    /**
     * 台帳の項目一覧を取得します。
     */
    public List<LineItem> getLayers() {
        // A read-only view of the list, not a copy.
        return Collections.unmodifiableList(layers);
    }

    /**
     * キーを指定して台帳項目を取得します。
     */
    public LineItem findByKey(Label key) {
        return layersByKey.get(key);
    }

    LineItem findById(OwnerDimensionId id) {
        // Unknown ids go through BlobException.requireNotNull against Dimension, whereas findByKey returns null
        // for an unknown label.
        return BlobException.requireNotNull(Dimension.class, layersById.get(id));
    }

    /**
     * 台帳項目の識別子一覧を取得します。
     */
    public List<LabeledValue<OwnerDimensionId>> getLayerIds() {
        // Builds a new list on each call from every item's getVersionKey, in load order.
        final List<LabeledValue<OwnerDimensionId>> ids = new ArrayList<>();
        for (final LineItem layer : layers) {
            ids.add(layer.getVersionKey());
        }
        return Collections.unmodifiableList(ids);
    }

}
