package com.misalia.app.api.core.ledger;

import com.misalia.app.common.dimension.Dimension2;

/**
 * A changed dimension definition as a client sends it, or as the domain hands out the current one:
 * the dimension's id and label, and its definition, which load parses into an editable dimension.
 */
public interface DimensionChange {

    /** The application the dimension belongs to (the update command takes it from here). */
    com.misalia.app.core.domain.model.ApplicationId getApplicationId();

    OwnerDimensionId getDimensionId();

    /** The dimension's label as text. */
    String getLabelValue();

    /** Parses the definition, so that getDraft gives the editable dimension. */
    void load();

    /** The editable dimension that load parsed; null before load. */
    Dimension2 getDraft();
}
