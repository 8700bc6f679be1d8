package com.misalia.app.common.spec;

import com.misalia.app.common.document.DimensionSettings;

/**
 * Where a cell takes its ledger, format, formula and sign type from, as the document-spec editor's
 * cell panel chooses it ({@code document.ArbitrationRule} holds it; the same as
 * {@link DimensionSettings}, as that panel reads them): true is the column, false the row.
 */
public interface PositionSettings extends DimensionSettings {

    default boolean isHorizontal() {
        return getHorizontal();
    }

    default boolean isVertical() {
        return getVertical();
    }

    default boolean isMargin() {
        return getAlignment();
    }

    default void setMargin(boolean column) {
        setAlignment(column);
    }

    default boolean isOffset() {
        return getRotation();
    }

    default void setOffset(boolean column) {
        setRotation(column);
    }
}
