package com.misalia.app.common.document;

import com.misalia.basis.label.Label;

/**
 * Which dimensions of a cell take their members from the column rather than the row, as the
 * dimension tables of the cell editors tick them ({@link ArbitrationRule} holds them).
 */
public interface ColumnPreferences {

    boolean isAllowed(Label dimensionLabel);

    void setDimensionLabel(Label label, boolean isIncluded);

    default boolean isColumnPreferred(Label dimensionLabel) {
        return isAllowed(dimensionLabel);
    }

    default void setColumnPreferred(Label dimensionLabel, boolean preferred) {
        setDimensionLabel(dimensionLabel, preferred);
    }

    default boolean isPreferred(Label dimensionLabel) {
        return isAllowed(dimensionLabel);
    }

    default void setPreferred(Label dimensionLabel, boolean preferred) {
        setDimensionLabel(dimensionLabel, preferred);
    }
}
