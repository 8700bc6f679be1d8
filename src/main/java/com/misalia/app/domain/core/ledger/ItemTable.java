/*
 * Holds an application's scenario descriptors, one per DimensionRecord, and caches them per
 * application like the other tables in this package. The constructor turns each record into an
 * ImmutableScenario and indexes it three ways: in record order, by its parent edition scope and by
 * label. It also joins all rows into one text. Nothing is changed after construction, so lookups
 * and getKeys read fixed data.
 */
package com.misalia.app.domain.core.ledger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.EditionScope;
import com.misalia.app.api.core.model.ItemDescriptor;
import com.misalia.basis.cache.CachedValue;
import com.misalia.basis.blob.BlobException;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.util.codec.TextUtils;
import com.misalia.basis.execution.Text;

public final class ItemTable {

    private static final TypeCache<ItemTable> factory = TypeCache.getOrCreate(ItemTable.class,
            ItemTable::newProvider);
    private static final int CACHE_MODE = 2;

    static CachedValue<ItemTable> of(ApplicationId applicationId) {
        return factory.get(applicationId);
    }

    @Inject
    static LedgerProvider scope;

    private static CachedValue<ItemTable> newProvider(ApplicationId applicationId) {
        ItemTableLoader loader = new ItemTableLoader(applicationId);
        return new CachedValue<>(scope, loader, CACHE_MODE);
    }

    /**
     * Builds a new table from the records on each call; only of() goes through the cache.
     */
    static ItemTable create(ApplicationId applicationId) {
        List<DimensionRecord> dimensions = DimensionRecord.findByApplication(applicationId);
        return new ItemTable(applicationId, dimensions);
    }

    private final List<ItemDescriptor> rows;
    private final Map<EditionScope, ItemDescriptor> rowsByKey;
    private final Map<Label, ItemDescriptor> rowsByLabel;
    private final Text text;

    private ItemTable(ApplicationId applicationId, List<DimensionRecord> dimensions) {
        rows = new ArrayList<>(dimensions.size());
        rowsByKey = new HashMap<>(dimensions.size());
        rowsByLabel = new HashMap<>(dimensions.size());
        for (DimensionRecord record : dimensions) {
            ItemDescriptor descriptor = new ImmutableScenario(applicationId, record.getId(), record.label(),
                    record.getName(), record.getLeafPeriodUnitLabelValue(), record.getAssuredViewLabelValue(), record.isEditOfAggregatedNumericValuesAllowed(), record.isEditableAggregatedNumericValuesPreserved(),
                    record.getPrevYearScenarioId(), record.isEditionInsensitive());
            rows.add(descriptor);
            // With duplicate keys or labels, the maps keep the last record while rows keeps every
            // one. For two records labelled A, getRows has both and findByLabel(A) gives the
            // second.
            rowsByKey.put(descriptor.getParent(), descriptor);
            rowsByLabel.put(descriptor.label(), descriptor);
        }
        // one line per row
        text = Text.of(TextUtils.join(rows, '\n'));
    }

    public Text getText() {
        return text;
    }

    /**
     * A read-only view, and the list itself is never changed after construction.
     */
    List<ItemDescriptor> getRows() {
        return Collections.unmodifiableList(rows);
    }

    /**
     * Null when no row has the label.
     */
    ItemDescriptor findByLabel(Label label) {
        return rowsByLabel.get(label);
    }

    /**
     * Returns null when no row has the scope.
     */
    ItemDescriptor find(EditionScope scope) {
        return rowsByKey.get(scope);
    }

    /**
     * A miss is passed to BlobException.requireNotNull, reported against DimensionRecord.
     */
    ItemDescriptor findByKey(EditionScope dimension) {
        return BlobException.requireNotNull(DimensionRecord.class, rowsByKey.get(dimension));
    }

    List<LabeledValue<EditionScope>> getKeys() {
        List<LabeledValue<EditionScope>> result = new ArrayList<>();
        // One state-cache value per row, in row order and with duplicates kept.
        // LayerCollection.getKeys instead sorts and keeps one key per owner.
        for (ItemDescriptor row : rows) {
            result.add(row.getStateCache());
        }
        return Collections.unmodifiableList(result);
    }
}
