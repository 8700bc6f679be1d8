/*
 * Turns one application's scenario records into ScenarioSummary shapes and holds them in a list
 * and in lookup maps by script key and by label. The TypeCache factory hands out one CachedValue
 * per application, built by newProvider around a ShapeCollectionLoader, which calls create to read
 * the records again. The maps are filled only in the constructor, and the list leaves only as a
 * read-only view.
 */
package com.misalia.app.domain.core.ledger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.ScriptKey;
import com.misalia.app.core.design.model.ScriptItem;
import com.misalia.basis.cache.CachedValue;
import com.misalia.basis.blob.BlobException;
import com.misalia.basis.label.Label;
import com.misalia.basis.entity.core.EntityId;

/**
 * Per-application shapes built from scenario records, cached per application.
 */
public class ShapeCollection {

    private static final TypeCache<ShapeCollection> factory = TypeCache.getOrCreate(ShapeCollection.class,
            ShapeCollection::newProvider);
    private static final int CACHE_MODE = 2;

    public static CachedValue<ShapeCollection> of(ApplicationId applicationId) {
        return factory.get(applicationId);
    }

    /**
     * Static injection: this must be set before newProvider runs, or the CachedValue is built with
     * a null scope.
     */
    @Inject
    static LedgerProvider scope;

    private final List<ScenarioSummary> shapes;
    private final Map<ScriptKey, ScenarioSummary> shapesByKey;
    private final Map<Label, ScenarioSummary> shapesByLabel;

    /**
     * Shapes keep record order. A repeated shape id or label keeps the last shape in its map.
     */
    private ShapeCollection(List<ApplicationScenario> records) {
        this.shapes = new ArrayList<>(records.size());
        this.shapesByKey = new HashMap<>(records.size());
        this.shapesByLabel = new HashMap<>(records.size());
        for (ApplicationScenario record : records) {
            // Each record is converted once, and that same summary object goes into the list and
            // both maps.
            ScenarioSummary shape = toShape(record);
            shapes.add(shape);
            shapesByKey.put(shape.getIdentifier(), shape);
            shapesByLabel.put(shape.label(), shape);
        }
    }

    private static CachedValue<ShapeCollection> newProvider(ApplicationId applicationId) {
        ShapeCollectionLoader loader = new ShapeCollectionLoader(applicationId);
        return new CachedValue<>(scope, loader, CACHE_MODE);
    }

    static ShapeCollection create(ApplicationId applicationId) {
        // The records are read again on each call; if the lookup finds none, the collection is
        // empty and every findByLabel returns null.
        return new ShapeCollection(ApplicationScenario.findByApplicationId(applicationId));
    }

    /**
     * The view blocks changes made through it, but it reflects the internal list rather than a
     * copy.
     */
    public List<ScriptItem> getShapes() {
        return Collections.unmodifiableList(shapes);
    }

    /**
     * Returns null when no shape has the label.
     */
    ScenarioSummary findByLabel(Label label) {
        return shapesByLabel.get(label);
    }

    /**
     * A miss goes to BlobException.requireNotNull, reported against ApplicationScenario.
     */
    ScenarioSummary findByKey(EntityId key) {
        return BlobException.requireNotNull(ApplicationScenario.class, shapesByKey.get(key));
    }

    /**
     * Only the id, key, title, label, description, position and category reach the summary.
     */
    private ScenarioSummary toShape(ApplicationScenario record) {
        // The cast to ScriptKey throws ClassCastException for any other id type, which stops the
        // whole collection from being built.
        return new ScenarioSummary(record.getApplicationIdValue(), (ScriptKey) record.getId(), record.getVersion(),
                record.label(), record.getNameValue(), record.getScriptTextValue(), record.isEnabled());
    }
}
