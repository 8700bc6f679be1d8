package com.misalia.app.domain.core.ledger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.domain.model.Shape;
import com.misalia.app.api.domain.model.ShapeId;
import com.misalia.basis.cache.CachedValue;
import com.misalia.basis.blob.BlobException;
import com.misalia.basis.label.Label;
import com.misalia.basis.model.core.ShapeKey;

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

    @Inject
    static LedgerProvider scope;

    private final List<Shape> shapes;
    private final Map<ShapeId, Shape> shapesByKey;
    private final Map<Label, Shape> shapesByLabel;

    /**
     * Shapes keep record order. A repeated shape id or label keeps the last shape in its map.
     */
    private ShapeCollection(List<ApplicationScenario> records) {
        this.shapes = new ArrayList<>(records.size());
        this.shapesByKey = new HashMap<>(records.size());
        this.shapesByLabel = new HashMap<>(records.size());
        for (ApplicationScenario record : records) {
            Shape shape = toShape(record);
            shapes.add(shape);
            shapesByKey.put(shape.getShapeId(), shape);
            shapesByLabel.put(shape.label(), shape);
        }
    }

    private static CachedValue<ShapeCollection> newProvider(ApplicationId applicationId) {
        ShapeCollectionLoader loader = new ShapeCollectionLoader(applicationId);
        return new CachedValue<>(scope, loader, CACHE_MODE);
    }

    static ShapeCollection create(ApplicationId applicationId) {
        return new ShapeCollection(ApplicationScenario.findByApplicationId(applicationId));
    }

    public List<Shape> getShapes() {
        return Collections.unmodifiableList(shapes);
    }

    /**
     * Returns null when no shape has the label.
     */
    Shape findByLabel(Label label) {
        return shapesByLabel.get(label);
    }

    /**
     * A miss goes to BlobException.requireNotNull, reported against ApplicationScenario.
     */
    Shape findByKey(ShapeKey key) {
        return BlobException.requireNotNull(ApplicationScenario.class, shapesByKey.get(key));
    }

    /**
     * Only the id, key, title, label, description, position and category reach the summary.
     */
    private Shape toShape(ApplicationScenario record) {
        return new ScenarioSummary(record.getId(), record.getKey(), record.getTitle(), record.label(),
                record.getDescription(), record.getPosition(), record.getCategory());
    }
}
