package com.misalia.app.api.core.ledger;

import com.misalia.app.api.core.model.LineItem;
import com.misalia.basis.label.Label;
import java.util.List;

/**
 * Creates, updates and removes the dimensions of one application. The domain's DimensionDefinitionService implements it.
 */
public interface DimensionDefinitions extends com.misalia.app.common.environment.DimensionRegistry {

    LineItem findById(OwnerDimensionId id);

    LineItem findByLabel(Label label);

    void update(DimensionChange change,boolean inTest);

    List<LineItem> findAll();

    /** A new dimension with that label and name, borrowing the given one (or none). */
    LineItem createDimension(Label label, com.misalia.basis.label.LocalizedString name, OwnerDimensionId borrowedDimensionId);

    /** A new dimension of the given type with that label and name, borrowing the given one (or none). */
    LineItem createDimensionLogged(Label label, com.misalia.basis.label.LocalizedString name, OwnerDimensionId borrowedDimensionId,
            com.misalia.app.common.dimension.DimensionType2 dimensionType);

    /** Removes the dimension; forced, warnings of the removal checks are ignored. */
    void remove(OwnerDimensionId id, boolean force);

    // The same look-ups, as the ledger and spreadsheet code call them.

    default LineItem get(Label label) {
        return findByLabel(label);
    }

    default LineItem find(Label label) {
        return findByLabel(label);
    }

    /** The model of the dimension of the key (a dimension's label); null when there is none. */
    @Override
    default com.misalia.app.common.dimension.Dimension2 get(com.misalia.basis.model.types.DataKey key) {
        final LineItem item = findByLabel(Label.of(key));
        return item == null ? null : item.getDimension().toDocument();
    }

    default LineItem get(OwnerDimensionId id) {
        return findById(id);
    }

    default LineItem getItem(OwnerDimensionId id) {
        return findById(id);
    }

    default List<LineItem> getAll() {
        return findAll();
    }

    default List<LineItem> getItems() {
        return findAll();
    }
}
