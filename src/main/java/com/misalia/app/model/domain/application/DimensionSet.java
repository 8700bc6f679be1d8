package com.misalia.app.model.domain.application;

import java.util.ArrayList;
import java.util.List;

import com.misalia.app.api.core.ledger.DimensionDefinitions;
import com.misalia.app.api.core.ledger.OwnerDimensionId;
import com.misalia.app.api.core.model.LineItem;
import com.misalia.app.common.dimension.DimensionType2;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;

/**
 * The dimensions of an application over its dimension service.
 */
public class DimensionSet {

    private final DimensionDefinitions dimensions;

    DimensionSet(DimensionDefinitions dimensions) {
        this.dimensions = dimensions;
    }

    private static Dimension wrap(LineItem item) {
        return item == null ? null : new Dimension(item);
    }

    public List<Dimension> getDimensions() {
        List<Dimension> result = new ArrayList<>();
        for (LineItem item : dimensions.findAll()) {
            result.add(new Dimension(item));
        }
        return result;
    }

    /** The dimension that the given one borrows, or null. */
    public Dimension getBorrowedDimension(Dimension dimension) {
        OwnerDimensionId borrowed = dimension.getBorrowedDimensionKey();
        return borrowed == null ? null : getDimension(borrowed);
    }

    public Dimension getDimension(Label label) {
        return wrap(dimensions.findByLabel(label));
    }

    public Dimension getDimension(OwnerDimensionId key) {
        return wrap(dimensions.findById(key));
    }

    /** A new dimension borrowing the given one (or none). */
    public Dimension create(Label label, LocalizedString name, OwnerDimensionId borrowed) {
        return wrap(dimensions.createDimension(label, name, borrowed));
    }

    /** A new dimension of the kind, borrowing the given one (or none). */
    public Dimension create(Label label, LocalizedString name, OwnerDimensionId borrowed, DimensionType2 kind) {
        return wrap(dimensions.createDimensionLogged(label, name, borrowed, kind));
    }

    /** Applies the closed draft; forced, issues that only warn are ignored. */
    public void update(DimensionDraft draft, boolean force) {
        dimensions.update(draft.getChange(), force);
    }

    public void remove(OwnerDimensionId key, boolean force) {
        dimensions.remove(key, force);
    }
}
