package com.misalia.app.model.domain.application;

import com.misalia.app.api.core.ledger.OwnerDimensionId;
import com.misalia.app.api.core.model.LineItem;
import com.misalia.app.common.dimension.DimensionDefinition;
import com.misalia.app.impl.core.ledger.DimensionChangeDto;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.label.LocalizedString;

/**
 * A dimension of an application as the definition document sees it: its key, label, name,
 * definition and the dimension it borrows.
 */
public class Dimension implements Labeled {

    final LineItem item;

    Dimension(LineItem item) {
        this.item = item;
    }

    /** The dimension as the application's dimension service gives it. */
    public LineItem getItem() {
        return item;
    }

    public OwnerDimensionId getKey() {
        return item.getOwner();
    }

    @Override
    public Label label() {
        return item.label();
    }

    public LocalizedString getName() {
        return item.name();
    }

    /** The key of the dimension that this one borrows, or null. */
    public OwnerDimensionId getBorrowedDimensionKey() {
        return item.getParent();
    }

    /** The definition as it is stored now. */
    public DimensionDefinition getDefinition() {
        return new DimensionDefinition(item.getModel().toDocument());
    }

    public DimensionDraft edit() {
        return new DimensionDraft((DimensionChangeDto) item.getChange());
    }

    @Override
    public String toString() {
        return String.valueOf(label());
    }
}
