package com.misalia.app.api.core.model;

import com.misalia.app.api.core.ledger.DimensionChange;
import com.misalia.app.api.core.ledger.OwnerDimensionId;
import com.misalia.app.common.dimension.CompressedDimensionModel;
import com.misalia.app.common.dimension.DimensionType;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.api.entity.LineItemEditor;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.util.lang.TypeMapping;

/**
 * A dimension of an application as the ledgers use it: its id, label, kind, the version of the
 * stored dimension it was read from and that dimension's model. The domain's DimensionItem
 * implements it.
 */
public interface LineItem extends com.misalia.basis.label.Labeled, com.misalia.basis.model.core.Item {

    /** The application the dimension belongs to. */
    ApplicationId getApplication();

    /** The dimension's id. */
    OwnerDimensionId getOwner();

    /** The version of the stored dimension this item was read from. */
    int getIndex();

    /** The same as getIndex. */
    default int getVersion() {
        return getIndex();
    }

    /** The same as getIndex: the revision of the stored dimension. */
    default int getRevision() {
        return getIndex();
    }

    /** The id of the blob that holds the stored dimension. */
    com.misalia.basis.blob.BlobId getBlobId();

    /** The dimension's model, which the application's ledger-set metadata holds under its label. */
    default com.misalia.basis.label.Labeled getLabelAccessor() {
        return getDimension();
    }

    Label label();

    /** The id with the dimension's label and name. */
    LabeledValue<OwnerDimensionId> getReference();

    /** The same as getReference. */
    default LabeledValue<OwnerDimensionId> getVersionKey() {
        return getReference();
    }

    /** The dimension's name, as its reference holds it. */
    @Override
    default com.misalia.basis.label.LocalizedString name() {
        return getReference().getSource();
    }

    /** Built-in, virtual (kept by the system) or custom. */
    DimensionType getKind();

    /** The dimension's type (general, account, change, period ...): the options of its model. */
    default com.misalia.app.common.dimension.DimensionType2 type() {
        final Object options = getDimension().getOptions();
        return options instanceof com.misalia.app.common.dimension.DimensionType2
                ? (com.misalia.app.common.dimension.DimensionType2) options : null;
    }

    /** Whether the dimension is in use: it is not hidden. */
    default boolean isEnabled() {
        return !isHidden();
    }

    LineItemEditor toEditor();

    /** True for the dimensions that an application has from the start (not custom ones). */
    boolean isHidden();

    /** True for the dimensions the system keeps (virtual ones): no ledger maps them. */
    boolean isReadOnly();

    /** The dimension's model. */
    CompressedDimensionModel getDimension();

    /** The same as getDimension. */
    default CompressedDimensionModel getModel() {
        return getDimension();
    }

    /** The dimension as a change to edit and send back: its ids, version and definition. */
    DimensionChange getChange();

    TypeMapping getMapper();

    /** The id of the dimension this one borrows, or null. */
    OwnerDimensionId getParent();
}
