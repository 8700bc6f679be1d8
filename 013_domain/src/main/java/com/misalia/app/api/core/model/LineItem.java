package com.misalia.app.api.core.model;

import com.misalia.app.api.core.ledger.OwnerDimensionId;
import com.misalia.app.common.dimension.DimensionKind;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.domain.core.ledger.Dimension;
import com.misalia.app.model.api.entity.LineItemEditor;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.util.lang.TypeMapping;

/**
 * A dimension of an application as the ledgers use it: its id, label, kind, place in the
 * dimension order and the stored dimension it reads. The domain's DimensionItem implements it.
 */
public interface LineItem {

    /** The application the dimension belongs to. */
    ApplicationId getApplication();

    /** The dimension's id. */
    OwnerDimensionId getOwner();

    int getIndex();

    Label label();

    /** The id with the dimension's label and name. */
    LabeledValue<OwnerDimensionId> getReference();

    DimensionKind getKind();

    LineItemEditor toEditor();

    boolean isHidden();

    Dimension getDimension();

    TypeMapping getMapper();

    /** The id of the parent dimension, or null for a top dimension. */
    OwnerDimensionId getParent();
}
